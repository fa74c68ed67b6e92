// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adstandin.PlainAd;

public class ExpressInterstitialAd implements BiddingAd {
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setAppSid(String appSid) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    /**
     * Never fails, unlike Baidu's SDK; ready stays true until show.
     */
    public void load() {
        PlainAd.post(() -> {
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        PlainAd.showFullScreen(activity, listener::onAdClick, listener::onAdClose);
        listener.onADExposed();
    }
}
