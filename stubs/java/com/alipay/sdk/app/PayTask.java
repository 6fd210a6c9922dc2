package com.alipay.sdk.app;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). A billing stand-in that never takes money:
 * it always answers unpaid (6001, 用户取消), unless a test has called setPaidForTest(true). Paid, it first
 * posts the payment notice (out_trade_no, total_amount, trade_status=TRADE_SUCCESS) to the order string's
 * notify_url, as the payment service tells a merchant's server, then answers 9000.
 */
public class PayTask {

    private static volatile boolean sPaidForTest;

    /**
     * The activity is ignored; the SDK's PayTask uses it to open the payment app or page.
     */
    public PayTask(Activity activity) {
    }

    /** Only tests call this. */
    public static void setPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    /**
     * showPayLoading is ignored and no payment screen appears; the map is built at once on the
     * calling thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (sPaidForTest) {
            notifyMerchant(orderInfo);
            result.put("resultStatus", "9000");
            result.put("memo", "");
            try {
                result.put("result", new JSONObject().put("orderInfo", orderInfo).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        }
        return result;
    }

    private static void notifyMerchant(String orderInfo) {
        HttpUrl order = HttpUrl.get("http://order/?" + orderInfo);
        String notifyUrl = order.queryParameter("notify_url");
        if (notifyUrl == null) {
            return;
        }
        FormBody notice = new FormBody.Builder()
                .add("out_trade_no", String.valueOf(order.queryParameter("out_trade_no")))
                .add("total_amount", String.valueOf(order.queryParameter("total_amount")))
                .add("trade_status", "TRADE_SUCCESS")
                .build();
        try {
            OkHttpUtils.getInstance().getOkHttpClient()
                    .newCall(new Request.Builder().url(notifyUrl).post(notice).build()).execute().close();
        } catch (IOException e) {
            // the payment stands; only the notice was lost
            e.printStackTrace();
        }
    }
}
