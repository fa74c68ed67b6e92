// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; no ad is ever filled.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.NoAd;
import com.qq.e.comm.pi.IBidding;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> tags, String token) {
        this(activity, posId, listener);
    }

    public void loadAD() {
        NoAd.answer(listener::onNoAD);
    }

    public void setRefresh(int seconds) {
    }

    public void sendWinNotification(double price) {
    }

    public void destroy() {
    }
}
