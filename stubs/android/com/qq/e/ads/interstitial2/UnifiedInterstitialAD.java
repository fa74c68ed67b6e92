// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; no ad is ever filled.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.NoAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.IBidding;

import java.util.Map;

public class UnifiedInterstitialAD implements IBidding {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> tags, String token) {
        this(activity, posId, listener);
    }

    public void loadAD() {
        NoAd.answer(listener::onNoAD);
    }

    public void loadFullScreenAD() {
        NoAd.answer(listener::onNoAD);
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void destroy() {
    }
}
