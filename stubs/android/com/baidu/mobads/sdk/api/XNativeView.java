// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.PlainAd;

public class XNativeView extends FrameLayout {
    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int height) {
    }

    /**
     * Ignores the response; render shows a plain ad, not that ad's video.
     */
    public void setNativeItem(NativeResponse response) {
    }

    /** Shows the ad's video: here the plain ad; a tap on it is a tap on this view. */
    public void render() {
        removeAllViews();
        addView(PlainAd.view(getContext(), this::performClick));
    }
}
