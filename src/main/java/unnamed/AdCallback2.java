/*
 * A small set of base methods do nothing by default, and every other method forwards to one of
 * them. An implementer overrides only the base methods and still receives calls made under any
 * alias.
 */
package unnamed;

/**
 * 渠道广告加载器通知广告位的回调（加载、展示、点击、关闭、视频播放与奖励）。
 * 各渠道适配器用的名称不同：同一件事的其他名称都转到同一个方法。
 */
public interface AdCallback2 {

    default void onAdLoaded() {
    }

    default void onAdFailed() {
        // The no-argument failure, onFailed and notifyEmpty all pass a null message, so
        // onAdFailed(String) must accept null.
        onAdFailed(null);
    }

    default void onAdFailed(String msg) {
    }

    default void onAdShowed() {
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    /** 视频播放完成 */
    default void onVideoFinish() {
    }

    default void onSkippedVideo() {
    }

    /** 激励视频的奖励达成 */
    default void onReward() {
    }

    /**
     * All show and exposure names, including onAdShow, onShow, onExposure and reportShow, end in
     * onAdShowed.
     */
    default void onAdShow() {
        onAdShowed();
    }

    default void onShow() {
        onAdShowed();
    }

    default void onExposure() {
        onAdShowed();
    }

    default void onAdPresent() {
        onAdShowed();
    }

    default void reportShow() {
        onAdShowed();
    }

    /**
     * onAdTick forwards nowhere and is ignored unless it is overridden.
     */
    default void onAdTick() {
    }

    default void onAdClosing() {
        // The closing, close, dismissed and report names all end in onAdClosed.
        onAdClosed();
    }

    default void onAdClose() {
        onAdClosed();
    }

    default void onClose() {
        onAdClosed();
    }

    default void onPageClosed() {
        onAdClosed();
    }

    default void onPageDismissed() {
        onAdClosed();
    }

    default void reportClose() {
        onAdClosed();
    }

    /** 全屏视频开始播放即展示 */
    default void onPlayStart() {
        // Playback start counts as a show, so the implementation receives it as onAdShowed.
        onAdShowed();
    }

    default void onPlayEnd() {
        // Every end or complete name for video playback, and onFinish, ends in onVideoFinish.
        onVideoFinish();
    }

    default void onVideoPlayEnd() {
        onVideoFinish();
    }

    default void onVideoComplete() {
        onVideoFinish();
    }

    default void onFinish() {
        onVideoFinish();
    }

    default void onRewardVerify() {
        // Reward verification, completion and onRewarded all end in the no-argument onReward.
        onReward();
    }

    default void onRewardComplete() {
        onReward();
    }

    default void onRewarded() {
        onReward();
    }

    default void onFailed() {
        onAdFailed(null);
    }

    default void onAdExposure() {
        onAdShowed();
    }

    default void onAdExposed() {
        onAdShowed();
    }

    default void handleExposure() {
        onAdShowed();
    }

    default void notifyExposure() {
        onAdShowed();
    }

    default void onPageClose() {
        onAdClosed();
    }

    default void handleClose() {
        onAdClosed();
    }

    default void reportClosed() {
        onAdClosed();
    }

    default void notifyVideoComplete() {
        onVideoFinish();
    }

    default void onSkip() {
        onSkippedVideo();
    }

    default void onVideoPlayStart() {
        // onVideoPlayStart goes through onPlayStart, so an override of onPlayStart changes both.
        // By default both reach onAdShowed.
        onPlayStart();
    }

    default void notifyEmpty() {
        onAdFailed(null);
    }
}
