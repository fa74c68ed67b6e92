// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
