// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
