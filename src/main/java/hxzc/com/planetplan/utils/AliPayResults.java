/*
 * Wraps a raw payment result map by copying its "resultStatus" and "result" entries at
 * construction; a missing key leaves that field null.
 */
package hxzc.com.planetplan.utils;

import java.util.Map;

/**
 * 支付宝支付结果
 */
public class AliPayResults {
    private String resultStatus;
    private String result;

    public AliPayResults(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
