// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.qq.e.ads.splash;

import android.content.Context;

import com.qq.e.ads.BiddingAd;

import adstandin.PlainAd;

public class SplashAD implements BiddingAd {
    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    public void showAd(android.view.ViewGroup container) {
        PlainAd.showSplash(container, listener::onADClicked, listener::onADDismissed, listener::onADTick, listener::onADDismissed);
        listener.onADPresent();
        listener.onADExposure();
    }

    public void fetchAdOnly() {
        // The expiry is always 30 minutes (1,800,000 ms) from now, while GDT gives the ad's own
        // expiry.
        PlainAd.post(() -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60_000));
    }
}
