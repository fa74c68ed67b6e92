// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): ad services are not rebuilt; no ad is ever filled.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
