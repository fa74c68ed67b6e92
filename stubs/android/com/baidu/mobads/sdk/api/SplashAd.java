// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import adstandin.PlainAd;

public class SplashAd implements BiddingAd {
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    /**
     * Always loads and never calls onAdFailed, unlike Baidu's SDK.
     */
    public void load() {
        PlainAd.post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        PlainAd.showSplash(container, listener::onAdClick, listener::onAdSkip, millis -> {
        }, listener::onAdDismissed);
        listener.onAdPresent();
        listener.onAdExposed();
    }

    public void destroy() {
    }
}
