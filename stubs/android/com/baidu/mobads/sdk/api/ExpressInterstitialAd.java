// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): ad services are not rebuilt; no ad is ever filled.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class ExpressInterstitialAd implements BiddingAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setAppSid(String appSid) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        NoAd.answer(() -> listener.onNoAd(NoAd.NO_AD, NoAd.MESSAGE));
    }

    public boolean isReady() {
        return false;
    }

    public void show(Activity activity) {
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public void biddingSuccess(String channel, Map<String, Object> params) {
    }

    @Override
    public void biddingFail(String channel, Map<String, Object> params) {
    }
}
