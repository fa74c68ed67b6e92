/*
 * Adapts a full-screen video ad from the TTAdSdk library to the bidding base class CsjBiddingAd.
 * reportLoaded builds an AdSlot and starts an asynchronous load. On success, the load callback
 * stores the returned ad and a new interaction listener in instance fields, reports the load and
 * then fires onAdLoaded. showAd later reads those same two fields, so it does nothing until a load
 * has succeeded. The anonymous listeners reach adapter state through static accessors that take
 * the adapter as an argument, and they relay ad events to the AdCallback2 and, for show and video
 * end, to AdEventTracker.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class FullScreenVideoAdapter extends CsjBiddingAd {

    /**
     * Written only by setFullScreenVideoAd from the load callback; it is null until a load
     * succeeds, and showAd and buildExtraInfo both read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created and stored in the load callback, then attached again by showAd before each show; it
     * stays null before the first successful load.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument straight to CsjBiddingAd; no load starts here, since reportLoaded does
     * that.
     */
    public FullScreenVideoAdapter(Context context, AdRequest2 adRequest2, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback, AdContainer adContainer, String s) {
        super(context, adRequest2, positionConfigItem, adCallback, adContainer, s);
    }

    /**
     * Starts the load with the slot from buildAdSlot and returns at once; the outcome arrives
     * later through the listener below.
     */
    @Override
    public void reportLoaded() {
        long start = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Reports the failure twice: reportLoadError calls onLoadError with no details, then
            // notifyLoadError hands onLoadFailed one string holding the code and the message
            // joined by a separator. For example, code 20 with message "timeout" becomes a single
            // text containing both parts.
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                LogUtil.printError(
                        getPositionId(FullScreenVideoAdapter.this),
                        toString() + StringDecoder.decode("") + getAdUnitName(FullScreenVideoAdapter.this) + StringDecoder.decode("") + getCodeId(FullScreenVideoAdapter.this) + StringDecoder.decode("") + code + StringDecoder.decode("") + message
                );
                reportLoadError(FullScreenVideoAdapter.this);
                notifyLoadError(FullScreenVideoAdapter.this, code + StringDecoder.decode("") + message);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1734664110379L) {
                    System.out.println(elapsed + "");
                }
            }

            // The order here matters: the ad is stored before anything reads it back, and the
            // listener is stored before it is attached. The onAdLoaded callback comes last.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long start = System.currentTimeMillis();
                LogUtil.printInfo(
                        getPositionId(FullScreenVideoAdapter.this),
                        toString() + StringDecoder.decode("") + getAdUnitName(FullScreenVideoAdapter.this) + StringDecoder.decode("") + getCodeId(FullScreenVideoAdapter.this)
                );
                // Must run first, because every later step in this method reads the ad back
                // through getFullScreenVideoAd.
                setFullScreenVideoAd(FullScreenVideoAdapter.this, ttFullScreenVideoAd);
                // Passes the ad's media extra info to the reportLoaded overload that takes an
                // argument, which is a different method from this no-argument reportLoaded.
                reportLoaded(getFullScreenVideoAd(FullScreenVideoAdapter.this).getMediaExtraInfo());
                // Attaches a download listener now; showAd attaches a fresh one again before
                // showing.
                getFullScreenVideoAd(FullScreenVideoAdapter.this).setDownloadListener(new AppDownloadListener(FullScreenVideoAdapter.this));
                // 设置广告互动回调
                setInteractionListener(FullScreenVideoAdapter.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    // Notifies the callback only when one is set, then records the show with
                    // AdEventTracker under the container's key; a null container gives an empty
                    // key instead of being dereferenced.
                    @Override
                    public void onAdShow() {
                        long start = System.currentTimeMillis();
                        LogUtil.printInfo(
                                getPositionId(FullScreenVideoAdapter.this),
                                StringDecoder.decode("") + getAdUnitName(FullScreenVideoAdapter.this) + StringDecoder.decode("") + getCodeId(FullScreenVideoAdapter.this)
                        );
                        if (getAdCallback(FullScreenVideoAdapter.this) != null) {
                            getAdCallback(FullScreenVideoAdapter.this).onAdShowed();
                        }
                        AdEventTracker.getInstance(getApplication(FullScreenVideoAdapter.this)).trackShow(getAdContainer(FullScreenVideoAdapter.this) != null ? getAdContainer(FullScreenVideoAdapter.this).getContainerKey() : "");
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1734664110379L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    // A click on the video bar is reported as a plain onAdClicked; nothing is
                    // tracked here, unlike show and video end.
                    @Override
                    public void onAdVideoBarClick() {
                        long start = System.currentTimeMillis();
                        LogUtil.printInfo(
                                getPositionId(FullScreenVideoAdapter.this),
                                StringDecoder.decode("")
                        );
                        if (getAdCallback(FullScreenVideoAdapter.this) != null) {
                            getAdCallback(FullScreenVideoAdapter.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1734664110379L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    // Sends onAdClosing and then onAdClosed back to back under one null check, so
                    // a callback receives both, in that order, or neither.
                    @Override
                    public void onAdClose() {
                        long start = System.currentTimeMillis();
                        LogUtil.printInfo(
                                getPositionId(FullScreenVideoAdapter.this),
                                StringDecoder.decode("")
                        );
                        if (getAdCallback(FullScreenVideoAdapter.this) != null) {
                            getAdCallback(FullScreenVideoAdapter.this).onAdClosing();
                            getAdCallback(FullScreenVideoAdapter.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1734664110379L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    // The callback call is guarded, but trackVideoEnd runs even when no callback
                    // is set.
                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                        LogUtil.printInfo(
                                getPositionId(FullScreenVideoAdapter.this),
                                StringDecoder.decode("")
                        );
                        if (getAdCallback(FullScreenVideoAdapter.this) != null) {
                            getAdCallback(FullScreenVideoAdapter.this).onVideoFinish();
                        }
                        AdEventTracker.getInstance(getApplication(FullScreenVideoAdapter.this)).trackVideoEnd();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1734664110379L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    // Only relays the skip to the callback; no tracker event is recorded for it.
                    @Override
                    public void onSkippedVideo() {
                        long start = System.currentTimeMillis();
                        LogUtil.printInfo(
                                getPositionId(FullScreenVideoAdapter.this),
                                StringDecoder.decode("")
                        );
                        if (getAdCallback(FullScreenVideoAdapter.this) != null) {
                            getAdCallback(FullScreenVideoAdapter.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1734664110379L) {
                            System.out.println(elapsed + "");
                        }
                    }
                });

                // Attaches the listener that was just stored, read back through the accessor.
                getFullScreenVideoAd(FullScreenVideoAdapter.this).setFullScreenVideoAdInteractionListener(getInteractionListener(FullScreenVideoAdapter.this));

                // Fired last, so a callback that calls showAd right away finds both the ad and the
                // interaction listener already set.
                if (getAdCallback(FullScreenVideoAdapter.this) != null) {
                    getAdCallback(FullScreenVideoAdapter.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1734664110379L) {
                    System.out.println(elapsed + "");
                }
            }

            // Only logs that the video is cached; readiness is signalled by onAdLoaded above, not
            // here.
            @Override
            public void onFullScreenVideoCached() {
                long start = System.currentTimeMillis();
                LogUtil.printInfo(
                        getPositionId(FullScreenVideoAdapter.this),
                        toString() + StringDecoder.decode("")
                );
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1734664110379L) {
                    System.out.println(elapsed + "");
                }
            }

            // Ignores the cached ad it is given; the field keeps the instance stored by
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1734664110379L) {
                    System.out.println(elapsed + "");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Identifies this adapter as the FULL_VIDEO source type.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return adSourceType;
    }

    /**
     * Does nothing, and reports nothing, when no ad has loaded yet or the activity is null.
     * Otherwise it attaches a new AppDownloadListener and the stored interaction listener, then
     * shows with the GAME_GIFT_BONUS scene and a null third argument.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdapter.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns a bidding token that the SDK builds from the same AdSlot the load uses, not the code
     * id itself. The flag true and the value 8 are passed through as given.
     */
    @Override
    public String getSlotId() {
        long start = System.currentTimeMillis();
        AdSlot slot = buildAdSlot();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(slot, true, 8);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return biddingToken;
    }

    /**
     * Delegates to buildExtraInfo and returns its JSONObject typed as Object; any Throwable from
     * the conversion goes to the caller.
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = buildExtraInfo();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return jsonObject;
    }

    /**
     * Converts the loaded ad with convertToJson; before a load succeeds, the field is null and
     * that null is what gets passed.
     */
    public JSONObject buildExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = convertToJson(fullScreenVideoAd);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return jsonObject;
    }

    /**
     * Always true, so this adapter always reports that it takes part in bidding.
     */
    @Override
    public boolean isBiddingSupported() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    /**
     * 设置广告互动回调
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(FullScreenVideoAdapter fullScreenVideoAdapter, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener) {
        // Stores the listener on the given adapter and returns the same listener; the load
        // callback uses it before attaching the listener to the ad.
        long start = System.currentTimeMillis();
        fullScreenVideoAdapter.interactionListener = interactionListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return interactionListener;
    }

    /**
     * May return null; every caller in this document checks the result before each use and reads
     * the field afresh each time.
     */
    public static AdCallback2 getAdCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start = System.currentTimeMillis();
        AdCallback2 adCallback2 = fullScreenVideoAdapter.adCallback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return adCallback2;
    }

    /**
     * Every log call uses this to tag its message with the adapter's position id.
     */
    public static String getPositionId(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start = System.currentTimeMillis();
        String positionId = fullScreenVideoAdapter.positionId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return positionId;
    }

    /**
     * Used only to build the show tracking key; its one caller handles a null result.
     */
    public static AdContainer getAdContainer(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start = System.currentTimeMillis();
        AdContainer adContainer = fullScreenVideoAdapter.adContainer;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return adContainer;
    }

    /**
     * Supplies the unit name that the load, error and show logs include.
     */
    public static String getAdUnitName(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start = System.currentTimeMillis();
        String adUnitName = fullScreenVideoAdapter.adUnitName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return adUnitName;
    }

    /**
     * Forwards the combined code-and-message text to onLoadFailed; onError calls it after
     * reportLoadError.
     */
    public static void notifyLoadError(FullScreenVideoAdapter fullScreenVideoAdapter, String msg) {
        long start = System.currentTimeMillis();
        fullScreenVideoAdapter.onLoadFailed(msg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Supplies the code id for the logs; buildAdSlot reads the field directly.
     */
    public static String getCodeId(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start = System.currentTimeMillis();
        String codeId = fullScreenVideoAdapter.codeId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return codeId;
    }

    /**
     * Builds the slot shared by reportLoaded and getSlotId, so the token and the load describe the
     * same request: code id, 500 by 500 dp accepted size, deep links on, orientation 1. The bid is
     * added only when bidAdm is neither null nor empty, since TextUtils.isEmpty treats both as
     * empty; with bidAdm null, the slot carries the code id alone. applyPrimeRit runs on the
     * builder before build, so whatever it sets ends up in the built slot.
     */
    private AdSlot buildAdSlot() {
        long start = System.currentTimeMillis();
        AdSlot.Builder bidNotify = new AdSlot.Builder()
                .setCodeId(codeId)
                //期望view的大小 单位dp
                .setExpressViewAcceptedSize(500, 500)
                //是否支持 DeepLink
                .setSupportDeepLink(true)
                //设置视频横向竖向
                .setOrientation(1);
        if (!TextUtils.isEmpty(bidAdm)) {
            bidNotify.withBid(bidAdm);
        }
        applyPrimeRit(bidNotify);
        AdSlot adSlot = bidNotify.build();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return adSlot;
    }

    /**
     * Supplies the Application that AdEventTracker.getInstance needs in onAdShow and
     * onVideoComplete.
     */
    public static Application getApplication(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start = System.currentTimeMillis();
        Application application = fullScreenVideoAdapter.application;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return application;
    }

    /**
     * Returns the stored listener, which is null before the first successful load.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = fullScreenVideoAdapter.interactionListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return interactionListener;
    }

    /**
     * Calls onLoadError on the adapter with no arguments; onError runs it before notifyLoadError.
     */
    public static void reportLoadError(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start = System.currentTimeMillis();
        fullScreenVideoAdapter.onLoadError();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Replaces any ad kept from an earlier load and returns the new one.
     */
    public static TTFullScreenVideoAd setFullScreenVideoAd(FullScreenVideoAdapter fullScreenVideoAdapter, TTFullScreenVideoAd fullScreenVideoAd) {
        long start = System.currentTimeMillis();
        fullScreenVideoAdapter.fullScreenVideoAd = fullScreenVideoAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return fullScreenVideoAd;
    }

    /**
     * Returns null until the first successful load has stored an ad.
     */
    public static TTFullScreenVideoAd getFullScreenVideoAd(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start = System.currentTimeMillis();
        TTFullScreenVideoAd fullScreenVideoAd = fullScreenVideoAdapter.fullScreenVideoAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664110379L) {
            System.out.println(elapsed + "");
        }
        return fullScreenVideoAd;
    }
}
