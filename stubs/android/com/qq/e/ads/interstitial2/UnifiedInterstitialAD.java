// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.BiddingAd;
import com.qq.e.ads.cfg.VideoOption;

import java.util.Map;

import adstandin.PlainAd;

public class UnifiedInterstitialAD implements BiddingAd {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> tags, String token) {
        this(activity, posId, listener);
    }

    public void loadAD() {
        PlainAd.post(() -> {
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void showFullScreenAD(Activity activity) {
        PlainAd.showFullScreen(activity, listener::onADClicked, () -> {
            // Completion is reported whenever the ad closes, even if the user closes it early,
            // while GDT reports it only when the video plays through.
            if (mediaListener != null) mediaListener.onVideoComplete();
            listener.onADClosed();
        });
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
    }
}
