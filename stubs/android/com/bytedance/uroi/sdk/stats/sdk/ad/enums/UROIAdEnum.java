// Stand-in for the UROI SDK's UROIAdEnum (com.bytedance.uroi): an ad-revenue analytics service that is not rebuilt.
// The ad networks it tells apart.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {
    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }

    private UROIAdEnum() {
    }
}
