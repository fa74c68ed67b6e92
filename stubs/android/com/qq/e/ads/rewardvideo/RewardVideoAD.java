// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.BiddingAd;

import java.util.HashMap;

import adstandin.PlainAd;

public class RewardVideoAD implements BiddingAd {
    private final Context context;
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    /**
     * Ignored here, while GDT uses these options for its server-side reward check.
     */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public boolean hasShown() {
        return shown;
    }

    /** The video plays until the user closes the ad; then it has played to its end and the reward comes. */
    public void showAD() {
        shown = true;
        PlainAd.showFullScreen(context, listener::onADClick, () -> {
            listener.onVideoComplete();
            // An empty map here, while GDT fills it with the reward's details.
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
        listener.onADShow();
        listener.onADExpose();
    }

    public void loadAD() {
        PlainAd.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }
}
