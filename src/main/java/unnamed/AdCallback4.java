/*
 * An abstract class with empty bodies for every callback, so a subclass, even an anonymous one,
 * overrides only the states it needs.
 */
package unnamed;

/**
 * 广告位加载器（AdPositionLoader）的状态回调
 */
public abstract class AdCallback4 {

    public void onAdLoaded() {
    }

    public void onAdShowed() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    /** 视频播放完成（激励视频的奖励） */
    public void onAdFinished() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdShowFailed() {
    }

    public void onAdShowError(AdError2 error) {
    }
}
