// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import adstandin.PlainAd;

public class BaiduNativeManager {
    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    private final Context context;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
    }

    public void setAppSid(String appSid) {
    }

    /**
     * Always succeeds with one local ad, unlike Baidu's SDK, which may fail or find none.
     */
    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        PlainAd.post(() -> listener.onNativeLoad(Collections.singletonList(new PlainExpressResponse(context))));
    }
}
