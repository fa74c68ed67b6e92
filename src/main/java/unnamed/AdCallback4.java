package unnamed;

/**
 * 广告位加载器（AdPositionLoader）的状态回调
 */
public interface AdCallback4 {

    default void onAdLoaded() {
    }

    default void onAdShowed() {
    }

    default void onAdClosed() {
    }

    default void onAdFinished() {
    }

    default void onAdFailed(String msg) {
    }

    default void onAdShowFailed() {
    }

    default void onAdShowError(AdError2 error) {
    }
}
