// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
