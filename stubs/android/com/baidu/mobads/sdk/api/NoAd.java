// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): ad services are not rebuilt; no ad is ever filled.
// Answers every load with "no ad" on the main thread.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class NoAd {
    static final int NO_AD = 3040002;
    static final String MESSAGE = "no ad";

    private NoAd() {
    }

    static void answer(Runnable onNoAd) {
        new Handler(Looper.getMainLooper()).post(onNoAd);
    }
}
