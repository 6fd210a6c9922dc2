/*
 * Gson model for a list of compute records, each with source, addtime and money kept as strings
 * exactly as the response sends them.
 */
package hxzc.com.planetplan.entry;

import java.util.List;

/**
 * 算力记录
 */
public class CalculateForce {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String source;
        private String addtime;
        private String money;

        public String getSource() {
            return source;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getMoney() {
            return money;
        }
    }
}
