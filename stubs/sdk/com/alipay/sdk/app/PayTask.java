// Stand-in for Alipay's PayTask (the billing SDK is not served): no payment can be made, so every order answers
// resultStatus 6001 (not completed). Only a test's own call to setResultStatus changes that.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String UNPAID = "6001";
    private static String sResultStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook: the status the next payments answer; null restores "not completed".
     */
    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus == null ? UNPAID : resultStatus;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + sResultStatus + "};memo={};result={}";
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("memo", "");
        result.put("result", "");
        return result;
    }
}
