/*
 * Wraps the Baidu rewarded-video SDK ad as a bidding-capable ad source for the base loader.
 * reportLoaded creates the SDK RewardVideoAd, attaches a listener, configures the request and
 * starts loading. The SDK's callbacks are then translated into calls on the base class's
 * AdCallback2 listener, or into error-message and failure reporting. getAd, showAd and
 * getExtraInfo all read the rewardVideoAd field, which only reportLoaded assigns, so reportLoaded
 * must run before them. The static helpers give the anonymous listener access to the outer
 * instance's fields and base-class methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class RewardVideoAdSource extends BiddingAdLoader2 {
    /**
     * Null until reportLoaded runs; each further reportLoaded call replaces it with a fresh SDK
     * instance, so callbacks from an older instance still reach this source.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Only hands everything to the base class; no SDK object exists until reportLoaded.
     */
    public RewardVideoAdSource(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback, AdContainer adContainer, String extra) {
        super(context, adRequest, positionConfigItem, adCallback, adContainer, extra);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The result is fixed, so the base loader always classifies this source as a rewarded
        // video whatever the position config says.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        final long timeElapsed = System.currentTimeMillis() - startTime;
        final long TIME_THRESHOLD = 1734664106554L;
        if (timeElapsed > TIME_THRESHOLD) {
            System.out.println(timeElapsed + "");
        }
        return adSourceType;
    }

    @Override
    public Object getAd() {
        long startTime = System.currentTimeMillis();
        // Returns the raw SDK object, or null when reportLoaded has not yet run.
        RewardVideoAd ad = this.rewardVideoAd;
        final long timeElapsed = System.currentTimeMillis() - startTime;
        final long TIME_THRESHOLD = 1734664106554L;
        if (timeElapsed > TIME_THRESHOLD) {
            System.out.println(timeElapsed + "");
        }
        return ad;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is unused; the SDK ad shows itself, and this throws
        // NullPointerException if reportLoaded never assigned rewardVideoAd.
        this.rewardVideoAd.show();
        final long timeElapsed = System.currentTimeMillis() - startTime;
        final long TIME_THRESHOLD = 1734664106554L;
        if (timeElapsed > TIME_THRESHOLD) {
            System.out.println(timeElapsed + "");
        }
    }

    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        // Adds no condition of its own; enablement is whatever the base class decides.
        boolean enabled = super.isEnabled();
        final long timeElapsed = System.currentTimeMillis() - startTime;
        final long TIME_THRESHOLD = 1734664106554L;
        if (timeElapsed > TIME_THRESHOLD) {
            System.out.println(timeElapsed + "");
        }
        return enabled;
    }

    // Reads an inner object of the SDK ad through two reflected fields.
    @Override
    public Object getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The outer reflect reads one field of the SDK ad, and the inner reflect reads a second
        // field from that result; reflection failures and a null rewardVideoAd propagate through
        // the declared Throwable.
        Object result = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.rewardVideoAd)
                .field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
        final long timeElapsed = System.currentTimeMillis() - startTime;
        final long TIME_THRESHOLD = 1734664106554L;
        if (timeElapsed > TIME_THRESHOLD) {
            System.out.println(timeElapsed + "");
        }
        return result;
    }

    @Override
    public boolean isBiddingSupported() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        final long TIME_THRESHOLD = 1734664106554L;
        if (elapsedTime > TIME_THRESHOLD) {
            System.out.println(elapsedTime + "");
        }
        // Returning true marks this source as taking part in bidding, which is why onAdLoaded may
        // report an eCPM.
        return true;
    }

    @Override
    public void reportLoaded() {
        long startTime = System.currentTimeMillis();
        (this.rewardVideoAd = new RewardVideoAd(this.context, this.slotId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                LogUtil.printDebug(RewardVideoAdSource.getPosId(RewardVideoAdSource.this), StringDecoder.decode(""));
                if (RewardVideoAdSource.getAdListener(RewardVideoAdSource.this) != null) {
                    // Forwarded only when a listener is set; getAdListener may return null, so
                    // every forwarding callback checks it first.
                    RewardVideoAdSource.getAdListener(RewardVideoAdSource.this).onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664106553L) {
                    System.out.println(elapsed + "");
                }

            }

            @Override
            public void onAdClose(float playProgress) {
                long startTime = System.currentTimeMillis();
                LogUtil.printDebug(RewardVideoAdSource.getPosId(RewardVideoAdSource.this), StringDecoder.decode(""));
                if (RewardVideoAdSource.getAdListener(RewardVideoAdSource.this) != null) {
                    // Close is reported as finish and then closed, in that order; the play
                    // progress value is ignored.
                    RewardVideoAdSource.getAdListener(RewardVideoAdSource.this).onFinish();
                    RewardVideoAdSource.getAdListener(RewardVideoAdSource.this).onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664106553L) {
                    System.out.println(elapsed + "");
                }

            }

            @Override
            public void onAdFailed(String message) {
                long startTime = System.currentTimeMillis();
                LogUtil.printError(RewardVideoAdSource.getPosId(RewardVideoAdSource.this), StringDecoder.decode("") + message);
                // The message is recorded before the failure is signalled, and this path does not
                // depend on adListener being set, unlike the forwarding callbacks.
                RewardVideoAdSource.callSetErrorMessage(RewardVideoAdSource.this, message);
                RewardVideoAdSource.callNotifyFailure(RewardVideoAdSource.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664106553L) {
                    System.out.println(elapsed + "");
                }

            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                LogUtil.printDebug(RewardVideoAdSource.getPosId(RewardVideoAdSource.this), StringDecoder.decode(""));
                // A price is reported only in the special state; the SDK's ECPM level string goes
                // through parsePrice, and the resulting double is boxed for callReportEcpm.
                if (RewardVideoAdSource.this.isSpecialState()) {
                    double ecpm = RewardVideoAdSource.this.parsePrice(RewardVideoAdSource.getRewardVideoAd(RewardVideoAdSource.this).getECPMLevel());
                    // Reporting happens before onAdLoaded is forwarded, so the price is already
                    // recorded when the listener learns that the ad is ready.
                    RewardVideoAdSource.callReportEcpm(RewardVideoAdSource.this, ecpm);
                }

                if (RewardVideoAdSource.getAdListener(RewardVideoAdSource.this) != null) {
                    RewardVideoAdSource.getAdListener(RewardVideoAdSource.this).onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664106553L) {
                    System.out.println(elapsed + "");
                }

            }

            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                LogUtil.printDebug(RewardVideoAdSource.getPosId(RewardVideoAdSource.this), StringDecoder.decode(""));
                if (RewardVideoAdSource.getAdListener(RewardVideoAdSource.this) != null) {
                    // The SDK's show event counts as an exposure for the listener.
                    RewardVideoAdSource.getAdListener(RewardVideoAdSource.this).onExposure();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664106553L) {
                    System.out.println(elapsed + "");
                }

            }

            @Override
            public void onAdSkip(float playProgress) {
                long startTime = System.currentTimeMillis();
                LogUtil.printDebug(RewardVideoAdSource.getPosId(RewardVideoAdSource.this), StringDecoder.decode(""));
                if (RewardVideoAdSource.getAdListener(RewardVideoAdSource.this) != null) {
                    // A skip maps to onSkippedVideo; as on close, the play progress is not passed
                    // on.
                    RewardVideoAdSource.getAdListener(RewardVideoAdSource.this).onSkippedVideo();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664106553L) {
                    System.out.println(elapsed + "");
                }

            }

            @Override
            public void onRewardVerify(boolean rewardValid) {
                long startTime = System.currentTimeMillis();
                LogUtil.printDebug(RewardVideoAdSource.getPosId(RewardVideoAdSource.this), StringDecoder.decode("") + rewardValid);
                if (RewardVideoAdSource.getAdListener(RewardVideoAdSource.this) != null) {
                    // Only a valid reward reaches onRewardVerify; an invalid one becomes an error
                    // with code -500 instead.
                    if (rewardValid) {
                        LogUtil.printDebug(RewardVideoAdSource.getPosId(RewardVideoAdSource.this), StringDecoder.decode(""));
                        RewardVideoAdSource.getAdListener(RewardVideoAdSource.this).onRewardVerify();
                    } else {
                        ((AdCallback) RewardVideoAdSource.getAdListener(RewardVideoAdSource.this))
                                .onError(new AdError2(-500, StringDecoder.decode("")));
                    }
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664106553L) {
                    System.out.println(elapsed + "");
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                // A failed video download is treated exactly like a load failure, using a fixed
                // message instead of an SDK one.
                LogUtil.printError(RewardVideoAdSource.getPosId(RewardVideoAdSource.this), StringDecoder.decode(""));
                RewardVideoAdSource.callSetErrorMessage(RewardVideoAdSource.this, StringDecoder.decode(""));
                RewardVideoAdSource.callNotifyFailure(RewardVideoAdSource.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664106553L) {
                    System.out.println(elapsed + "");
                }

            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // Only logs; readiness is signalled through onAdLoaded, not through this callback.
                LogUtil.printDebug(RewardVideoAdSource.getPosId(RewardVideoAdSource.this), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664106553L) {
                    System.out.println(elapsed + "");
                }

            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                LogUtil.printDebug(RewardVideoAdSource.getPosId(RewardVideoAdSource.this), StringDecoder.decode(""));
                if (RewardVideoAdSource.getAdListener(RewardVideoAdSource.this) != null) {
                    // Completion is forwarded on its own, separate from reward verification and
                    // from close.
                    RewardVideoAdSource.getAdListener(RewardVideoAdSource.this).onVideoComplete();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664106553L) {
                    System.out.println(elapsed + "");
                }

            }
        }, false)).setAppSid(SdkCore.getConfig().getAppSid());
        this.rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id, extra info and request parameters are all set before load so that they are
        // part of the request it sends.
        this.rewardVideoAd.setUserId(this.getUserIdForRequest());
        // The true argument is passed unchanged to the base class's buildExtraInfo.
        this.rewardVideoAd.setExtraInfo(this.buildExtraInfo(true));
        // The base class supplies a builder, and build is called here to produce the parameters
        // object.
        this.rewardVideoAd.setRequestParameters(this.buildRequestParameters().build());
        // Returns without a result; success, failure and the later display events come back
        // through the listener attached above.
        this.rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664106553L) {
            System.out.println(elapsed + "");
        }

    }

    /**
     * Lets the anonymous listener reach the outer instance's reportEcpm; onAdLoaded passes the
     * parsed price boxed as a Double.
     */
    public static void callReportEcpm(RewardVideoAdSource adSource, Double ecpm) {
        long startTime = System.currentTimeMillis();
        adSource.reportEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664106554L) {
            System.out.println(elapsed + "");
        }

    }

    /**
     * May return null when no listener was supplied, which is why each caller checks before use.
     */
    public static AdCallback2 getAdListener(RewardVideoAdSource adSource) {
        long startTime = System.currentTimeMillis();
        AdCallback2 listener = adSource.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664106554L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static void callNotifyFailure(RewardVideoAdSource adSource) {
        long startTime = System.currentTimeMillis();
        // Moves the base-class failure handling out of the anonymous listener; both failure
        // callbacks call it only after callSetErrorMessage.
        adSource.notifyFailure();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664106554L) {
            System.out.println(elapsed + "");
        }

    }

    public static RewardVideoAd getRewardVideoAd(RewardVideoAdSource adSource) {
        long startTime = System.currentTimeMillis();
        // Lets onAdLoaded read the ad that raised the callback through the outer field, so the
        // ECPM is read from whichever instance reportLoaded assigned most recently.
        RewardVideoAd ad = adSource.rewardVideoAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664106554L) {
            System.out.println(elapsed + "");
        }

        return ad;
    }

    public static void callSetErrorMessage(RewardVideoAdSource adSource, String message) {
        long startTime = System.currentTimeMillis();
        // Paired with callNotifyFailure, this stores the text that the failure path reports.
        adSource.setErrorMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664106554L) {
            System.out.println(elapsed + "");
        }

    }

    public static String getPosId(RewardVideoAdSource adSource) {
        long startTime = System.currentTimeMillis();
        // Every log line in the listener is tagged with this position id.
        String posId = adSource.posId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664106554L) {
            System.out.println(elapsed + "");
        }

        return posId;
    }
}
