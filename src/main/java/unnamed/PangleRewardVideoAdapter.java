/*
 * Wraps a reward video ad from the TTAdSdk library behind the CsjBiddingAd base class.
 * reportLoaded requests an ad; on success it stores the TTRewardVideoAd and builds one
 * RewardAdInteractionListener that forwards show, click, close, skip, completion, video error and
 * reward events to the AdCallback2 held by the base class. showAd attaches that listener again,
 * registers cacheKey with tagList in AdManager2 and plays the ad, so a load must have succeeded
 * first or showAd does nothing. onAdShow and onVideoError both remove that same cacheKey from
 * AdManager2. rewardedFlag is checked by every reward path, so onRewardComplete fires at most once
 * per adapter instance. The static accessors let the anonymous listeners read and write the
 * adapter's own and inherited fields.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class PangleRewardVideoAdapter extends CsjBiddingAd {
    /**
     * Null until onRewardVideoAdLoad stores the loaded ad through setRewardVideoAd; showAd and
     * getBidJson both read it, so before a successful load showAd does nothing and getBidJson
     * converts null.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Starts false and is only ever moved to true by compareAndSet in onRewardArrived; nothing in
     * this class resets it, so one adapter delivers at most one onRewardComplete.
     */
    private final AtomicBoolean rewardedFlag = new AtomicBoolean(false);

    /**
     * Built once per successful load and attached to the ad both right after loading and again in
     * showAd.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;
    /**
     * Holds the single tag added by the constructor; handed to AdManager2 together with cacheKey
     * each time showAd runs.
     */
    private ArrayList<String> tagList;
    /**
     * Key under which showAd registers this adapter's tags and which onAdShow and onVideoError
     * later remove.
     */
    private String cacheKey;

    /**
     * Passes every argument to the base class unchanged, then builds the cache key and tag list
     * used by showAd.
     */
    public PangleRewardVideoAdapter(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem positionConfigItem,
                                    AdCallback2 callback, AdContainer container, String codeId) {
        super(context, request, positionConfigItem, callback, container, codeId);
        // Appends the position type and this instance's hashCode(), so the key is tied to this
        // adapter as well as to its ad position.
        cacheKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        tagList = new ArrayList<>();
        tagList.add(StringDecoder.decode(""));
    }

    /**
     * Starts a reward video request and returns at once; the outcome arrives only through the
     * RewardVideoAdListener callbacks below, never as a return value.
     */
    @Override
    public void reportLoaded() {
        long m = System.currentTimeMillis();
        TTAdNative adNative = createAdNative();
        // The slot comes from createAdSlot, the same call getSlotId uses, so the bidding token and
        // the actual load are built from the same slot settings.
        adNative.loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long m = System.currentTimeMillis();
                LogUtil.printError(getCodeId(PangleRewardVideoAdapter.this),
                        PangleRewardVideoAdapter.this.getClass().getSimpleName() + StringDecoder.decode("")
                        + getAdUnit(PangleRewardVideoAdapter.this) + StringDecoder.decode("")
                        + getAdSource(PangleRewardVideoAdapter.this) + StringDecoder.decode("") + code
                        + StringDecoder.decode("") + message);
                // State is reset before the failure text is stored, so the stored result is not
                // wiped by the reset.
                refreshState(PangleRewardVideoAdapter.this);
                applyResult(PangleRewardVideoAdapter.this, code + StringDecoder.decode("") + message);
                long m1 = System.currentTimeMillis() - m;
                if (m1 > 1734664110376L) {
                    System.out.println(m1 + "");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long m = System.currentTimeMillis();
                LogUtil.printInfo(getCodeId(PangleRewardVideoAdapter.this),
                        PangleRewardVideoAdapter.this.getClass().getSimpleName() + StringDecoder.decode("")
                        + getAdUnit(PangleRewardVideoAdapter.this) + StringDecoder.decode("")
                        + getAdSource(PangleRewardVideoAdapter.this));
                setRewardVideoAd(PangleRewardVideoAdapter.this, ad);
                // Passes the ad's media extra info to handleExtras before any listener is
                // attached.
                handleExtras(getRewardVideoAd(PangleRewardVideoAdapter.this).getMediaExtraInfo());
                getRewardVideoAd(PangleRewardVideoAdapter.this)
                        .setDownloadListener(new AppDownloadListener(PangleRewardVideoAdapter.this));
                // The listener is saved on the adapter, not just on this ad, so showAd can attach
                // it again later.
                setRewardListener(PangleRewardVideoAdapter.this, new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long m = System.currentTimeMillis();
                        LogUtil.printInfo(getCodeId(PangleRewardVideoAdapter.this), StringDecoder.decode("")
                                + getAdUnit(PangleRewardVideoAdapter.this) + StringDecoder.decode("")
                                + getAdSource(PangleRewardVideoAdapter.this));
                        boolean removeCache = AdManager2.getInstance()
                                .removeAd(getCacheKey(PangleRewardVideoAdapter.this));
                        getAdStats(PangleRewardVideoAdapter.this).setShown(removeCache);
                        boolean validateTrack = AdManager2.getInstance().checkAdAvailable(StringDecoder.decode(""),
                                getAdStats(PangleRewardVideoAdapter.this).getExtraNote());
                        getAdStats(PangleRewardVideoAdapter.this).setEnabled(validateTrack);
                        if (getCallback(PangleRewardVideoAdapter.this) != null) {
                            getCallback(PangleRewardVideoAdapter.this).onShow();
                        }
                        // Without a container the show is tracked with an empty container key
                        // rather than skipped.
                        AdEventTracker.getInstance(getApplication(PangleRewardVideoAdapter.this))
                                .trackShow(getContainer(PangleRewardVideoAdapter.this) != null
                                        ? getContainer(PangleRewardVideoAdapter.this).getContainerKey() : "");
                        long m1 = System.currentTimeMillis() - m;
                        if (m1 > 1734664110375L) {
                            System.out.println(m1 + "");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long m = System.currentTimeMillis();
                        LogUtil.printInfo(getCodeId(PangleRewardVideoAdapter.this), StringDecoder.decode(""));
                        if (getCallback(PangleRewardVideoAdapter.this) != null) {
                            getAdStats(PangleRewardVideoAdapter.this)
                                    .setPinned(AdManager2.getInstance().isPinned());
                            getCallback(PangleRewardVideoAdapter.this).onAdClicked();
                        }
                        long m1 = System.currentTimeMillis() - m;
                        if (m1 > 1734664110375L) {
                            System.out.println(m1 + "");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long m = System.currentTimeMillis();
                        LogUtil.printInfo(getCodeId(PangleRewardVideoAdapter.this),
                                PangleRewardVideoAdapter.this.getClass().getSimpleName() + StringDecoder.decode(""));
                        if (getCallback(PangleRewardVideoAdapter.this) != null) {
                            getCallback(PangleRewardVideoAdapter.this).onClose();
                            getAdStats(PangleRewardVideoAdapter.this)
                                    .setPinned(AdManager2.getInstance().isPinned());
                            getCallback(PangleRewardVideoAdapter.this).onAdClosed();
                        }
                        long m1 = System.currentTimeMillis() - m;
                        if (m1 > 1734664110375L) {
                            System.out.println(m1 + "");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long m = System.currentTimeMillis();
                        if (getCallback(PangleRewardVideoAdapter.this) != null) {
                            getCallback(PangleRewardVideoAdapter.this).onSkippedVideo();
                        }
                        long m1 = System.currentTimeMillis() - m;
                        if (m1 > 1734664110375L) {
                            System.out.println(m1 + "");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long m = System.currentTimeMillis();
                        LogUtil.printInfo(getCodeId(PangleRewardVideoAdapter.this),
                                PangleRewardVideoAdapter.this.getClass().getSimpleName() + StringDecoder.decode(""));
                        if (getCallback(PangleRewardVideoAdapter.this) != null) {
                            getCallback(PangleRewardVideoAdapter.this).onVideoComplete();
                        }
                        AdEventTracker.getInstance(getApplication(PangleRewardVideoAdapter.this)).trackVideoEnd();
                        long m1 = System.currentTimeMillis() - m;
                        if (m1 > 1734664110375L) {
                            System.out.println(m1 + "");
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long m = System.currentTimeMillis();
                        AdManager2.getInstance().removeAd(getCacheKey(PangleRewardVideoAdapter.this));
                        LogUtil.printInfo(getCodeId(PangleRewardVideoAdapter.this),
                                PangleRewardVideoAdapter.this.getClass().getSimpleName() + StringDecoder.decode("")
                                + getAdUnit(PangleRewardVideoAdapter.this) + StringDecoder.decode("")
                                + getAdSource(PangleRewardVideoAdapter.this));
                        AdEventTracker.getInstance(getApplication(PangleRewardVideoAdapter.this)).trackVideoEnd();
                        // an expired ad gets an extra marker in the reported status
                        boolean expired = getRewardVideoAd(PangleRewardVideoAdapter.this) != null
                                && System.currentTimeMillis() > getRewardVideoAd(PangleRewardVideoAdapter.this)
                                .getExpirationTimestamp();
                        // When the ad's expiration timestamp has passed, a marker is appended; for
                        // example a timestamp of 1000 and a current time of 1500 gives expired
                        // true, while a null ad always gives false.
                        recordShowError(PangleRewardVideoAdapter.this,
                                StringDecoder.decode("") + (expired ? StringDecoder.decode("") : ""));
                        // The code -500 is fixed here; notifyError decides whether the callback
                        // receives it as an AdError2 or only as onAdFailed.
                        dispatchError(PangleRewardVideoAdapter.this, -500, StringDecoder.decode(""));
                        long m1 = System.currentTimeMillis() - m;
                        if (m1 > 1734664110375L) {
                            System.out.println(m1 + "");
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extraInfo) {
                        long m = System.currentTimeMillis();
                        RewardBundleReader rewardBundleReader = new RewardBundleReader(extraInfo);
                        LogUtil.printInfo(getCodeId(PangleRewardVideoAdapter.this), StringDecoder.decode("")
                                + rewardVerify + StringDecoder.decode("") + rewardType
                                + StringDecoder.decode("") + rewardBundleReader.getRewardName()
                                + StringDecoder.decode("") + rewardBundleReader.getRewardAmount()
                                + StringDecoder.decode("") + rewardBundleReader.getRewardExtra());
                        // This branch expects the callback to be an AdCallback, since
                        // onRewardVerifyFailed is only reached through that cast; the error code
                        // and message come from the extra info bundle.
                        if (!rewardVerify) {
                            LogUtil.printWarn(getCodeId(PangleRewardVideoAdapter.this), StringDecoder.decode("")
                                    + rewardBundleReader.getErrorCode() + StringDecoder.decode("")
                                    + rewardBundleReader.getErrorMessage());
                            if (getCallback(PangleRewardVideoAdapter.this) != null) {
                                ((AdCallback) getCallback(PangleRewardVideoAdapter.this))
                                        .onRewardVerifyFailed(new AdError2(rewardBundleReader.getErrorCode(),
                                        rewardBundleReader.getErrorMessage()));
                            }
                        } else if (rewardType == 0) {
                            LogUtil.printDebug(getCodeId(PangleRewardVideoAdapter.this), StringDecoder.decode("")
                                    + rewardBundleReader.getRewardName() + StringDecoder.decode("")
                                    + rewardBundleReader.getRewardAmount());
                            // the reward is handed out only once
                            if (getCallback(PangleRewardVideoAdapter.this) != null
                                    && getRewardedFlag(PangleRewardVideoAdapter.this).compareAndSet(false, true)) {
                                // compareAndSet(false, true) succeeds for the first caller only,
                                // so a second verified event, or a racing one on another thread,
                                // does not call onRewardComplete again.
                                getCallback(PangleRewardVideoAdapter.this).onRewardComplete();
                            }
                        } else if (getCallback(PangleRewardVideoAdapter.this) != null
                                && getRewardedFlag(PangleRewardVideoAdapter.this).compareAndSet(false, true)) {
                            // Shares the same flag as the type 0 branch, so the two branches
                            // together still grant at most once.
                            getCallback(PangleRewardVideoAdapter.this).onRewardComplete();
                        }
                        long m1 = System.currentTimeMillis() - m;
                        if (m1 > 1734664110375L) {
                            System.out.println(m1 + "");
                        }
                    }

                    // Only logs the verify flag; granting and verify failures are handled solely
                    // in onRewardArrived.
                    @Deprecated
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardType, String rewardName,
                                               int rewardAmount, String errorMsg) {
                        long m = System.currentTimeMillis();
                        LogUtil.printDebug(getCodeId(PangleRewardVideoAdapter.this),
                                StringDecoder.decode("") + rewardVerify);
                        long m1 = System.currentTimeMillis() - m;
                        if (m1 > 1734664110375L) {
                            System.out.println(m1 + "");
                        }
                    }
                });
                // Attaching here makes events flow even if the ad is shown without going through
                // showAd.
                getRewardVideoAd(PangleRewardVideoAdapter.this)
                        .setRewardAdInteractionListener(getRewardListener(PangleRewardVideoAdapter.this));
                // onAdLoaded is sent only after the ad and its listener are in place, so a
                // callback may call showAd straight from it.
                if (getCallback(PangleRewardVideoAdapter.this) != null) {
                    getCallback(PangleRewardVideoAdapter.this).onAdLoaded();
                }
                long m1 = System.currentTimeMillis() - m;
                if (m1 > 1734664110376L) {
                    System.out.println(m1 + "");
                }
            }

            @Override
            public void onRewardVideoCached() {
                long m = System.currentTimeMillis();
                long m1 = System.currentTimeMillis() - m;
                if (m1 > 1734664110376L) {
                    System.out.println(m1 + "");
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                long m = System.currentTimeMillis();
                long m1 = System.currentTimeMillis() - m;
                if (m1 > 1734664110376L) {
                    System.out.println(m1 + "");
                }
            }
        });
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
    }

    @Override
    public void showAd(Activity activity) {
        long m = System.currentTimeMillis();
        TTRewardVideoAd ad = rewardVideoAd;
        if (ad != null && activity != null) {
            ad.setRewardAdInteractionListener(rewardListener);
            AdManager2.getInstance().putAdKeys(cacheKey, tagList);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
    }

    @Override
    public String getSlotId() {
        long m = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 7);
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return biddingToken;
    }

    /**
     * Converts the currently stored ad, which is still null before a successful load; anything
     * convertToJson throws reaches the caller.
     */
    public JSONObject getBidJson() throws Throwable {
        long m = System.currentTimeMillis();
        JSONObject jsonObject = convertToJson(rewardVideoAd);
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return jsonObject;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long m = System.currentTimeMillis();
        JSONObject bidJson = getBidJson();
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return bidJson;
    }

    @Override
    public boolean isBiddingSupported() {
        long m = System.currentTimeMillis();
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return true;
    }

    /**
     * Stores the ad on the given adapter and returns that same ad, which lets the load callback
     * write the private field from inside the anonymous listener.
     */
    public static TTRewardVideoAd setRewardVideoAd(PangleRewardVideoAdapter adapter, TTRewardVideoAd rewardVideoAd) {
        long m = System.currentTimeMillis();
        adapter.rewardVideoAd = rewardVideoAd;
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return rewardVideoAd;
    }

    /**
     * Read back by the interaction listener on each event, so these events see whichever ad the
     * adapter holds at that moment.
     */
    public static TTRewardVideoAd getRewardVideoAd(PangleRewardVideoAdapter adapter) {
        long m = System.currentTimeMillis();
        TTRewardVideoAd tTRewardVideoAd = adapter.rewardVideoAd;
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return tTRewardVideoAd;
    }

    /**
     * Returns the listener it stored, in the same way as setRewardVideoAd.
     */
    public static TTRewardVideoAd.RewardAdInteractionListener setRewardListener(PangleRewardVideoAdapter adapter,
            TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener) {
        long m = System.currentTimeMillis();
        adapter.rewardListener = rewardAdInteractionListener;
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return rewardAdInteractionListener;
    }

    public static TTRewardVideoAd.RewardAdInteractionListener getRewardListener(PangleRewardVideoAdapter adapter) {
        long m = System.currentTimeMillis();
        TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener = adapter.rewardListener;
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return rewardAdInteractionListener;
    }

    /**
     * Hands out the adapter's single flag object itself, so compareAndSet on the result changes
     * the adapter's state.
     */
    public static AtomicBoolean getRewardedFlag(PangleRewardVideoAdapter adapter) {
        long m = System.currentTimeMillis();
        AtomicBoolean atomicBoolean = adapter.rewardedFlag;
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return atomicBoolean;
    }

    /**
     * Used by onAdShow and onVideoError to remove the key showAd registered.
     */
    public static String getCacheKey(PangleRewardVideoAdapter adapter) {
        long m = System.currentTimeMillis();
        String cacheKey = adapter.cacheKey;
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return cacheKey;
    }

    /**
     * This accessor and the ones that follow read fields inherited from the base class for use
     * inside the listeners.
     */
    public static Application getApplication(PangleRewardVideoAdapter adapter) {
        long m = System.currentTimeMillis();
        Application application = adapter.application;
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return application;
    }

    public static TrackInfo2 getAdStats(PangleRewardVideoAdapter adapter) {
        long m = System.currentTimeMillis();
        TrackInfo2 trackInfo = adapter.adStats;
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return trackInfo;
    }

    public static AdContainer getContainer(PangleRewardVideoAdapter adapter) {
        long m = System.currentTimeMillis();
        AdContainer adContainer = adapter.container;
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return adContainer;
    }

    /**
     * May return null; every caller in the listeners checks for null before calling the callback.
     */
    public static AdCallback2 getCallback(PangleRewardVideoAdapter adapter) {
        long m = System.currentTimeMillis();
        AdCallback2 listener = adapter.callback;
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return listener;
    }

    public static String getAdSource(PangleRewardVideoAdapter adapter) {
        long m = System.currentTimeMillis();
        String adSource = adapter.adSource;
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return adSource;
    }

    public static String getAdUnit(PangleRewardVideoAdapter adapter) {
        long m = System.currentTimeMillis();
        String adUnit = adapter.adUnit;
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return adUnit;
    }

    public static String getCodeId(PangleRewardVideoAdapter adapter) {
        long m = System.currentTimeMillis();
        String codeId = adapter.codeId;
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
        return codeId;
    }

    /**
     * Delegates to the base class resetState; only the load failure path calls it.
     */
    public static void refreshState(PangleRewardVideoAdapter adapter) {
        long m = System.currentTimeMillis();
        adapter.resetState();
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
    }

    /**
     * Delegates to the base class storeResult with the joined code and message text.
     */
    public static void applyResult(PangleRewardVideoAdapter adapter, String string) {
        long m = System.currentTimeMillis();
        adapter.storeResult(string);
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
    }

    /**
     * Static overload that forwards to the instance recordShowError with a single argument.
     */
    public static void recordShowError(PangleRewardVideoAdapter adapter, String string) {
        long m = System.currentTimeMillis();
        adapter.recordShowError(string);
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
    }

    /**
     * Gives the anonymous listener access to the private notifyError.
     */
    public static void dispatchError(PangleRewardVideoAdapter adapter, int n, String string) {
        long m = System.currentTimeMillis();
        adapter.notifyError(n, string);
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
    }

    /**
     * With no callback nothing happens. An AdCallback receives an AdError2 carrying the code and
     * message; any other AdCallback2 receives only onAdFailed, so the code and message are dropped
     * for it.
     */
    private void notifyError(int n, String string) {
        long m = System.currentTimeMillis();
        AdCallback2 listener = this.callback;
        if (listener != null) {
            if (listener instanceof AdCallback) {
                ((AdCallback) listener).onError(new AdError2(n, string));
            } else {
                listener.onAdFailed();
            }
        }
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1734664110376L) {
            System.out.println(m1 + "");
        }
    }
}
