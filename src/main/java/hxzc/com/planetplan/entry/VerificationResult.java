/*
 * Gson model for the real-name verification record: name, ID number, uploaded image urls, and the
 * state as both a numeric code and a display remark. The field names must match response keys such
 * as id_card and state_remark for Gson to fill them.
 */
package hxzc.com.planetplan.entry;

import java.util.List;

/**
 * 实名认证记录
 */
public class VerificationResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String realname;
        private String id_card;
        private List<String> imgurl;
        private String state_remark;
        private int state;

        public String getRealname() {
            return realname;
        }

        public String getId_card() {
            return id_card;
        }

        public List<String> getImgurl() {
            return imgurl;
        }

        public String getState_remark() {
            return state_remark;
        }

        public int getState() {
            return state;
        }
    }
}
