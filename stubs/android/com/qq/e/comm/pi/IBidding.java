// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; no ad is ever filled.
// The price and bidding results of a loaded ad (none ever loads here).
package com.qq.e.comm.pi;

import java.util.Collections;
import java.util.Map;

public interface IBidding {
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
