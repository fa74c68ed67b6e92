// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; no ad is ever filled.
package com.qq.e.ads.splash;

import android.content.Context;

import com.qq.e.ads.BiddingAd;
import com.qq.e.ads.NoAd;

public class SplashAD implements BiddingAd {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    public void showAd(android.view.ViewGroup container) {
    }

    public void fetchAdOnly() {
        NoAd.answer(listener::onNoAD);
    }
}
