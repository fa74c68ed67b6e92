/*
 * Adds error methods that take an AdError2. onError passes the error's message to onAdFailed, or
 * null when the error is null, and two other names route through onError.
 */
package unnamed;

/**
 * 广告位交给加载链和渠道广告加载器的回调：加载与展示的结果，以及错误
 */
public interface AdCallback extends BaseAdCallback {

    default void onError(AdError2 error) {
        onAdFailed(error != null ? error.message : null);
    }

    default void onFailure(AdError2 error) {
        onError(error);
    }

    default void onAdError(AdError2 error) {
        onError(error);
    }

    default void onShowFailed(AdError2 error) {
    }

    /** The network refused the reward: no reward is given. */
    default void onRewardVerifyFailed(AdError2 error) {
    }

    default void onReward(AdRewardEvent event) {
        // An event-based reward goes to the no-argument onReward, dropping the event.
        onReward();
    }
}
