// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
// The plain ad as each kind of CSJ ad: splash, full-screen video, rewarded video, express (feed or banner).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import adstandin.PlainAd;

class TTPlainAd implements CSJSplashAd, TTFullScreenVideoAd, TTRewardVideoAd, TTNativeExpressAd {
    private CSJSplashAd.SplashAdListener splashListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private RewardAdInteractionListener rewardListener;
    private ExpressAdInteractionListener expressListener;
    private final Context context;
    private View view;

    TTPlainAd(Context context) {
        this.context = context;
    }

    // Splash: the countdown's end closes it (close type 3), "Skip" skips it (close type 2).
    @Override
    public View getSplashView() {
        return view;
    }

    @Override
    public void showSplashView(ViewGroup container) {
        view = PlainAd.showSplash(container, () -> splashListener.onSplashAdClick(this),
                () -> splashListener.onSplashAdClose(this, 2), millis -> {
                }, () -> splashListener.onSplashAdClose(this, 3));
        splashListener.onSplashAdShow(this);
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    @Override
    public void showSplashClickEyeView(ViewGroup container) {
    }

    @Override
    public void setSplashAdListener(CSJSplashAd.SplashAdListener listener) {
        splashListener = listener;
    }

    // Full-screen and rewarded video: the video plays until the user closes the ad; the reward comes then.
    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneTag) {
        PlainAd.showFullScreen(activity, fullScreenListener::onAdVideoBarClick, () -> {
            fullScreenListener.onVideoComplete();
            fullScreenListener.onAdClose();
        });
        fullScreenListener.onAdShow();
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        PlainAd.showFullScreen(activity, rewardListener::onAdVideoBarClick, () -> {
            rewardListener.onVideoComplete();
            rewardListener.onRewardArrived(true, 0, new Bundle());
            rewardListener.onAdClose();
        });
        rewardListener.onAdShow();
    }

    @Override
    public long getExpirationTimestamp() {
        return System.currentTimeMillis() + 30 * 60_000;
    }

    // Express: rendering makes the plain ad's view; it is shown once it is on screen.
    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressListener = listener;
    }

    /**
     * Ignored; the CSJ SDK shows its dislike menu and reports the choice to this callback.
     */
    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    @Override
    public void render() {
        view = PlainAd.view(context, () -> expressListener.onAdClicked(view, 0));
        PlainAd.onShown(view, () -> expressListener.onAdShow(view, 0));
        // Fixed -1 by -2 here; the CSJ SDK reports the rendered size.
        PlainAd.post(() -> expressListener.onRenderSuccess(view, -1, -2));
    }

    /**
     * Ignored; the CSJ SDK turns carousel banners at this interval.
     */
    @Override
    public void setSlideIntervalTime(int intervalTime) {
    }

    /**
     * Empty here; the CSJ SDK frees the ad's view and resources.
     */
    @Override
    public void destroy() {
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
