/*
 * Gson model for the team member list. Each member has id, logo, realname, mobile and
 * calculate_grade_remark, all strings. The field names match the response keys, so Gson can fill
 * the private fields by reflection.
 */
package hxzc.com.planetplan.entry;

import java.util.List;

/**
 * 我的团队
 */
public class FriendData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String logo;
        private String realname;
        private String mobile;
        private String calculate_grade_remark;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCalculate_grade_remark() {
            return calculate_grade_remark;
        }
    }
}
