// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
// One express (feed) ad: its view is the plain ad; rendering reports success; it is exposed once it is on screen.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adstandin.PlainAd;

class PlainExpressResponse implements ExpressResponse {
    private final View view;
    private ExpressInteractionListener listener;

    PlainExpressResponse(Context context) {
        view = PlainAd.view(context, () -> listener.onAdClick());
        PlainAd.onShown(view, () -> listener.onAdExposed());
    }

    @Override
    public boolean isAdAvailable() {
        return true;
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    @Override
    public void bindInteractionActivity(Activity activity) {
    }

    @Override
    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void render() {
        PlainAd.post(() -> listener.onAdRenderSuccess(view, -1, -2));
    }
}
