// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; no ad is ever filled.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.NoAd;
import com.qq.e.comm.pi.IBidding;

public class RewardVideoAD implements IBidding {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public boolean hasShown() {
        return false;
    }

    public void showAD() {
    }

    public void loadAD() {
        NoAd.answer(listener::onError);
    }
}
