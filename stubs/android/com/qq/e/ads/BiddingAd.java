// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
// The price and bidding results of a loaded ad: the plain ad has no price.
package com.qq.e.ads;

import java.util.Collections;
import java.util.Map;

public interface BiddingAd {
    /**
     * Every ad here reports -1 and ignores win and loss notices, while a loaded GDT ad gives its
     * price.
     */
    default int getECPM() {
        return -1;
    }

    default String getECPMLevel() {
        return "";
    }

    default Map<String, Object> getExtraInfo() {
        return Collections.emptyMap();
    }

    default void sendWinNotification(int price) {
    }

    default void sendLossNotification(int price, int reason, String adnId) {
    }
}
