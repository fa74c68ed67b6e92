// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
// One feed ad: rendering puts the plain ad in it; it is exposed when it comes on screen.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.ads.BiddingAd;
import com.qq.e.comm.pi.AdData;

import adstandin.PlainAd;

public class NativeExpressADView extends FrameLayout implements BiddingAd {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public AdData getBoundData() {
        // A fresh, empty AdData on each call, so its price is the BiddingAd default of -1, while
        // GDT's holds the ad's details.
        return new AdData() {
        };
    }

    public void render() {
        removeAllViews();
        addView(PlainAd.view(getContext(), () -> listener.onADClicked(this)));
        PlainAd.post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
