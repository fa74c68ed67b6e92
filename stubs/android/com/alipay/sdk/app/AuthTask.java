// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk): a sign-in service that is not rebuilt. Every
// authorisation answers "cancelled" (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /**
     * Unlike the Alipay SDK, this never authorises.
     */
    public synchronized Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.result(PayTask.CANCELLED);
    }
}
