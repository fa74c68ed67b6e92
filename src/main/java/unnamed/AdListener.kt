/*
 * Base class whose methods all default to no-ops, so a subclass overrides just the slot events it
 * needs.
 */
package unnamed

/**
 * 广告位回调：AdSlot3 在各状态变化时通知
 */
abstract class AdListener {
    open fun onAdLoaded(slot: AdSlot3) {}
    open fun onAdShowed(slot: AdSlot3) {}
    open fun onAdClicked(slot: AdSlot3) {}
    open fun onAdClosed(slot: AdSlot3) {}
    // 播放完成 / 奖励发放
    open fun onAdFinished(slot: AdSlot3) {}
    open fun onAdFailed(slot: AdSlot3) {}
    open fun onAdShowFailed(slot: AdSlot3) {}
    open fun onAdRetry(slot: AdSlot3) {}
}
