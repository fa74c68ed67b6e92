// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public interface CSJSplashAd {
    /** The stand-in's plain ad offers no app to download. */
    default void setDownloadListener(TTAppDownloadListener listener) {
    }

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    View getSplashView();

    void showSplashView(ViewGroup container);

    int getInteractionType();

    void setSplashClickEyeListener(SplashClickEyeListener listener);

    void showSplashClickEyeView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);

    Map<String, Object> getMediaExtraInfo();
}
