// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): not rebuilt; start-up succeeds at once, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /**
     * Calls back at once and contacts no server, unlike Pangle's SDK.
     */
    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(-1, "init not called");
        } else {
            callback.success();
        }
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
