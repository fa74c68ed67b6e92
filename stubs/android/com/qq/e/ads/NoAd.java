// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; no ad is ever filled.
// Answers every load with "no ad" on the main thread.
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

public final class NoAd {
    public static final int NO_AD = 5004;

    private NoAd() {
    }

    public static void answer(Consumer<AdError> onNoAd) {
        new Handler(Looper.getMainLooper()).post(() -> onNoAd.accept(new AdError(NO_AD, "no ad")));
    }
}
