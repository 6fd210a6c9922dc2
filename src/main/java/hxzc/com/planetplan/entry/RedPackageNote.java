/*
 * Gson model for gem record entries. data is the list read from the response, and each entry holds
 * a remark, addtime and money as strings.
 */
package hxzc.com.planetplan.entry;

import java.util.List;

/**
 * 宝石（红包）记录
 */
public class RedPackageNote {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String remark;
        private String addtime;
        private String money;

        public String getRemark() {
            return remark;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getMoney() {
            return money;
        }
    }
}
