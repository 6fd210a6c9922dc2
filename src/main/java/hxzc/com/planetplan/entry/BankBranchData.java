/*
 * Gson target for the branch list response: data.list holds items whose only field is branchname,
 * which ChooiceBranchActivity shows and returns.
 */
package hxzc.com.planetplan.entry;

import java.util.List;

/**
 * 银行支行列表
 */
public class BankBranchData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String branchname;

            public String getBranchname() {
                return branchname;
            }
        }
    }
}
