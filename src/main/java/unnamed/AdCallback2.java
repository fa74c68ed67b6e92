package unnamed;

/**
 * 渠道广告加载器通知广告位的回调（加载、展示、点击、关闭、视频播放与奖励）
 */
public interface AdCallback2 {

    default void onAdLoaded() {
    }

    default void onAdFailed(String msg) {
    }

    default void onAdShow() {
    }

    default void onAdShowed() {
    }

    default void onExposure() {
    }

    default void onAdPresent() {
    }

    default void onAdTick() {
    }

    default void onAdClicked() {
    }

    default void onAdClosing() {
    }

    default void onAdClose() {
    }

    default void onAdClosed() {
    }

    default void onPageClosed() {
    }

    default void onPageDismissed() {
    }

    default void onPlayStart() {
    }

    default void onPlayEnd() {
    }

    default void onVideoPlayEnd() {
    }

    default void onVideoComplete() {
    }

    default void onVideoFinish() {
    }

    default void onSkippedVideo() {
    }

    default void onRewardVerify() {
    }

    default void onReward() {
    }

    default void onFinish() {
    }

    default void onFailed() {
    }

    default void reportShow() {
    }

    default void reportClose() {
    }
}
