// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk): a billing service that is not rebuilt. Every payment
// answers "cancelled" (resultStatus 6001); only a test's own call to answerNext may set another result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static final String CANCELLED = "6001";
    private static String nextStatus = CANCELLED;

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus the next payment answers with. */
    public static void answerNext(String resultStatus) {
        nextStatus = resultStatus;
    }

    /**
     * Unlike the Alipay SDK, this runs no payment: it returns the queued status, then resets it to
     * 6001.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = nextStatus;
        nextStatus = CANCELLED;
        return result(status);
    }

    static Map<String, String> result(String status) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
