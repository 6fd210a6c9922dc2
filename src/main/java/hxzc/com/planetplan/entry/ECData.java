/*
 * Gson model for collectable crystals. Each item carries an id, a money amount as text and a
 * numeric source code.
 */
package hxzc.com.planetplan.entry;

import java.util.List;

/**
 * 首页可收取的水晶
 */
public class ECData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String money;
        private int source;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public int getSource() {
            return source;
        }
    }
}
