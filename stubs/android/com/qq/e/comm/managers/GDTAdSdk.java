// Stand-in for the Tencent GDT ad SDK (com.qq.e): not rebuilt; start-up succeeds at once, no network.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;
    private static final GDTAdManager AD_MANAGER = new GDTAdManager();

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static GDTAdManager getGDTAdManger() {
        return AD_MANAGER;
    }

    public static void start(OnStartListener listener) {
        if (appId == null) {
            listener.onStartFailed(new IllegalStateException("initWithoutStart not called"));
        } else {
            listener.onStartSuccess();
        }
    }
}
