/*
 * Gson model for top-up history. Each record holds a numeric payment channel code, the channel's
 * label, the pay time, the order number and the amount, the last four as strings.
 */
package hxzc.com.planetplan.entry;

import java.util.List;

/**
 * 充值记录
 */
public class RechargeNote {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int out_trade_type;  //1 微信，其他 支付宝
        /**
         * Display text for the channel, sent alongside the numeric code.
         */
        private String out_trade_type_remark;
        private String paytime;
        private String order_sn;
        private String money;

        public int getOut_trade_type() {
            return out_trade_type;
        }

        public String getOut_trade_type_remark() {
            return out_trade_type_remark;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getMoney() {
            return money;
        }
    }
}
