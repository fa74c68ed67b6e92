// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
// The plain ad as each kind of Kuaishou ad: splash, interstitial, full-screen video, rewarded video, feed, draw.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import adstandin.PlainAd;

class KsPlainAd implements KsSplashScreenAd, KsInterstitialAd, KsFullScreenVideoAd, KsRewardVideoAd, KsFeedAd, KsDrawAd {
    private KsInterstitialAd.AdInteractionListener interstitialListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private RewardAdInteractionListener rewardListener;
    private KsFeedAd.AdInteractionListener feedListener;
    private KsDrawAd.AdInteractionListener drawListener;
    private View view;

    @Override
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        view = PlainAd.splashView(context, listener::onAdClicked, listener::onSkippedAd, millis -> {
        }, listener::onAdShowEnd);
        PlainAd.onShown(view, listener::onAdShowStart);
        return view;
    }

    // Interstitial, full-screen and rewarded video: the video plays until the user closes the ad; the reward comes then.
    @Override
    public void setAdInteractionListener(KsInterstitialAd.AdInteractionListener listener) {
        interstitialListener = listener;
    }

    @Override
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        PlainAd.showFullScreen(activity, interstitialListener::onAdClicked, () -> {
            interstitialListener.onAdClosed();
            interstitialListener.onPageDismiss();
        });
        interstitialListener.onAdShow();
    }

    @Override
    public boolean isAdEnable() {
        return true;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    /**
     * The play config is ignored by all show methods here; the Kuaishou SDK applies its
     * orientation and sound settings.
     */
    @Override
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        PlainAd.showFullScreen(activity, fullScreenListener::onAdClicked, () -> {
            fullScreenListener.onVideoPlayEnd();
            fullScreenListener.onPageDismiss();
        });
        fullScreenListener.onVideoPlayStart();
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        PlainAd.showFullScreen(activity, rewardListener::onAdClicked, () -> {
            rewardListener.onVideoPlayEnd();
            rewardListener.onRewardVerify();
            rewardListener.onPageDismiss();
        });
        rewardListener.onVideoPlayStart();
    }

    // Feed and draw: one view each, shown once it is on screen.
    @Override
    public View getFeedView(Context context) {
        if (view == null) {
            view = PlainAd.view(context, () -> feedListener.onAdClicked());
            PlainAd.onShown(view, () -> feedListener.onAdShow());
        }
        return view;
    }

    @Override
    public void setAdInteractionListener(KsFeedAd.AdInteractionListener listener) {
        feedListener = listener;
    }

    /**
     * Ignored here; in the Kuaishou SDK it turns the feed ad's video sound on or off.
     */
    @Override
    public void setVideoSoundEnable(boolean enable) {
    }

    @Override
    public View getDrawView(Context context) {
        if (view == null) {
            view = PlainAd.view(context, () -> drawListener.onAdClicked());
            PlainAd.onShown(view, () -> drawListener.onAdShow());
        }
        return view;
    }

    @Override
    public void setAdInteractionListener(KsDrawAd.AdInteractionListener listener) {
        drawListener = listener;
    }

    /**
     * Always 0 in this stub; the Kuaishou SDK returns the loaded ad's eCPM price.
     */
    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
