// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
// The banner holds the plain ad; it is exposed when it comes on screen.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.BiddingAd;

import java.util.Map;

import adstandin.PlainAd;

public class UnifiedBannerView extends FrameLayout implements BiddingAd {
    private final UnifiedBannerADListener listener;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> tags, String token) {
        this(activity, posId, listener);
    }

    public void loadAD() {
        removeAllViews();
        addView(PlainAd.view(getContext(), listener::onADClicked));
        PlainAd.post(listener::onADReceive);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) {
            exposed = true;
            listener.onADExposure();
        }
    }

    /**
     * Ignored here, so the banner never refreshes, while GDT reloads it at the given interval.
     */
    public void setRefresh(int seconds) {
    }

    public void sendWinNotification(double price) {
    }

    public void destroy() {
        removeAllViews();
    }
}
