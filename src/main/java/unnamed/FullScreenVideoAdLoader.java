/*
 * Loads a single full-screen video ad through the TTAdSdk library and shows it on request, passing
 * the ad's lifecycle events on to an AdCallback2 and to AdEventTracker. reportLoaded starts an
 * asynchronous load. On success, onFullScreenVideoAdLoad stores the ad, builds and stores an
 * interaction listener, and only then signals onAdLoaded. showAd does nothing until that callback
 * has stored an ad, and destroy clears the ad again. The anonymous listeners read and write
 * instance and inherited state through the public static accessors at the end of the class.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Relies on CsjBiddingAd for the inherited fields and helpers used here, such as createAdNative2,
 * createAdSlot, convertToJson, handleExtras, resetState, logError, slotId, positionName,
 * adCallback, application and adContainer.
 */
public class FullScreenVideoAdLoader extends CsjBiddingAd {

    /**
     * Null until onFullScreenVideoAdLoad stores a loaded ad, and set back to null by destroy;
     * showAd and buildBidJson read whatever it holds at call time.
     */
    private TTFullScreenVideoAd ad;
    /**
     * Assigned in the load-success callback and attached to the ad there; showAd attaches it again
     * before each show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Adds no state of its own; every argument goes straight to the CsjBiddingAd constructor.
     */
    public FullScreenVideoAdLoader(Context context, AdRequest2 adRequest2, PositionConfigBean.PositionConfigItem config, AdCallback2 adCallback, AdContainer container, String placementId) {
        super(context, adRequest2, config, adCallback, container, placementId);
    }


    /**
     * Returns AdSourceType.INTERACTION on every call, whether or not an ad has loaded.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return type;
    }

    /**
     * Shows the ad only when both a loaded ad and an activity are present; otherwise it returns
     * without showing anything and without calling any callback.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        if (ad != null && activity != null)  {
            // A new AppDownloadListener and the stored interaction listener are attached again
            // right before showing, so the ad shows with this loader's listeners attached.
            ad.setDownloadListener(new AppDownloadListener(this));
            ad.setFullScreenVideoAdInteractionListener(interactionListener);
            // Passes the GAME_GIFT_BONUS scene constant and null as the third argument.
            ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
    }

    /**
     * Runs the superclass teardown first, then drops the ad reference so a later showAd becomes a
     * no-op; interactionListener keeps its value.
     */
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        if (ad!=null) {
            ad = null;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
    }

    /**
     * Returns false on every call.
     */
    @Override
    public boolean isBiddingSupported() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return false;
    }

    /**
     * Despite its name, this method starts the load request; it returns at once, and the result
     * arrives later through one of the listener methods below.
     */
    @Override
    public void reportLoaded() {
        long start = System.currentTimeMillis();
        // A new TTAdNative and a new ad slot are built from inherited helpers on each call, so
        // calling this again starts a separate request.
        createAdNative2().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                LogUtil.printError(getSlotId(FullScreenVideoAdLoader.this), this.toString() + StringDecoder.decode("") + getPositionName(FullScreenVideoAdLoader.this) + StringDecoder.decode("") + getPlacementId(FullScreenVideoAdLoader.this) + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                resetState(FullScreenVideoAdLoader.this);
                logErrorAndReport(FullScreenVideoAdLoader.this, code + StringDecoder.decode("") + message);
                long end = System.currentTimeMillis();
                if (end - start > 1734664110380L) {
                    System.out.println(end - start + "");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                LogUtil.printInfo(getSlotId(FullScreenVideoAdLoader.this), this.toString() + StringDecoder.decode("") + getPositionName(FullScreenVideoAdLoader.this) + StringDecoder.decode("") + getPlacementId(FullScreenVideoAdLoader.this));
                setAd(FullScreenVideoAdLoader.this, ad);
                // Hands the ad's media extra info to the inherited handleExtras before any
                // listener is attached.
                handleExtras(getAd(FullScreenVideoAdLoader.this).getMediaExtraInfo());
                getAd(FullScreenVideoAdLoader.this).setDownloadListener(new AppDownloadListener(FullScreenVideoAdLoader.this));
                // The listener is kept in a field as well as attached, so that showAd can attach
                // it again.
                setInteractionListener(FullScreenVideoAdLoader.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long start = System.currentTimeMillis();
                        LogUtil.printInfo(getSlotId(FullScreenVideoAdLoader.this), StringDecoder.decode("") + getPositionName(FullScreenVideoAdLoader.this) + StringDecoder.decode("") + getPlacementId(FullScreenVideoAdLoader.this));
                        if (getAdCallback(FullScreenVideoAdLoader.this) != null) {
                            getAdCallback(FullScreenVideoAdLoader.this).onAdShow();
                        }
                        // Records a show under the container's key, or under an empty key when no
                        // container is set.
                        AdEventTracker.getInstance(getApplication(FullScreenVideoAdLoader.this)).trackShow(getAdContainer(FullScreenVideoAdLoader.this) != null ? getAdContainer(FullScreenVideoAdLoader.this).getContainerKey() : "");
                        long end = System.currentTimeMillis();
                        if (end - start > 1734664110380L) {
                            System.out.println(end - start + "");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long start = System.currentTimeMillis();
                        LogUtil.printInfo(getSlotId(FullScreenVideoAdLoader.this), StringDecoder.decode(""));
                        if (getAdCallback(FullScreenVideoAdLoader.this) != null) {
                            getAdCallback(FullScreenVideoAdLoader.this).onAdClicked();
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1734664110380L) {
                            System.out.println(end - start + "");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long start = System.currentTimeMillis();
                        LogUtil.printInfo(getSlotId(FullScreenVideoAdLoader.this), StringDecoder.decode(""));
                        if (getAdCallback(FullScreenVideoAdLoader.this) != null) {
                            getAdCallback(FullScreenVideoAdLoader.this).onAdClose();
                            getAdCallback(FullScreenVideoAdLoader.this).onAdClosed();
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1734664110380L) {
                            System.out.println(end - start + "");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                        LogUtil.printInfo(getSlotId(FullScreenVideoAdLoader.this), StringDecoder.decode(""));
                        if (getAdCallback(FullScreenVideoAdLoader.this) != null) {
                            getAdCallback(FullScreenVideoAdLoader.this).onVideoComplete();
                        }
                        AdEventTracker.getInstance(getApplication(FullScreenVideoAdLoader.this)).trackVideoEnd();
                        long end = System.currentTimeMillis();
                        if (end - start > 1734664110380L) {
                            System.out.println(end - start + "");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long start = System.currentTimeMillis();
                        LogUtil.printInfo(getSlotId(FullScreenVideoAdLoader.this), StringDecoder.decode(""));
                        if (getAdCallback(FullScreenVideoAdLoader.this) != null) {
                            getAdCallback(FullScreenVideoAdLoader.this).onSkippedVideo();
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1734664110380L) {
                            System.out.println(end - start + "");
                        }
                    }
                });
                getAd(FullScreenVideoAdLoader.this).setFullScreenVideoAdInteractionListener(getInteractionListener(FullScreenVideoAdLoader.this));
                if (getAdCallback(FullScreenVideoAdLoader.this) != null) {
                    getAdCallback(FullScreenVideoAdLoader.this).onAdLoaded();
                }
                long end = System.currentTimeMillis();
                if (end - start > 1734664110380L) {
                    System.out.println(end - start + "");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long start = System.currentTimeMillis();
                LogUtil.printInfo(getSlotId(FullScreenVideoAdLoader.this), this.toString() + StringDecoder.decode(""));
                long end = System.currentTimeMillis();
                if (end - start > 1734664110380L) {
                    System.out.println(end - start + "");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                if (end - start > 1734664110380L) {
                    System.out.println(end - start + "");
                }
            }
        });
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
    }



    /**
     * Converts the current ad field with the inherited convertToJson; before a successful load or
     * after destroy, that field is null.
     */
    public JSONObject buildBidJson() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject bidJson = convertToJson(ad);
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return bidJson;
    }

    // Returns the bidding token for this ad slot.
    @Override
    public String getSlotId() {
        long start = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return biddingToken;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject bidJson = buildBidJson();
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return bidJson;
    }

    // Static accessors used by the anonymous listeners.
    public static String getPlacementId(FullScreenVideoAdLoader loader) {
        // Returns the inherited placementId field, which the log lines use.
        long start = System.currentTimeMillis();
        String placementId = loader.placementId;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return placementId;
    }

    /**
     * Passes straight through to the instance resetState inherited from the superclass.
     */
    public static void resetState(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        loader.resetState();
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
    }

    /**
     * Calls only the inherited logError with the given message.
     */
    public static void logErrorAndReport(FullScreenVideoAdLoader loader, String message) {
        long start = System.currentTimeMillis();
        loader.logError(message);
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
    }

    /**
     * Stores the ad on the given loader and returns the same reference, so callers can chain the
     * call.
     */
    public static TTFullScreenVideoAd setAd(FullScreenVideoAdLoader loader, TTFullScreenVideoAd newAd) {
        long start = System.currentTimeMillis();
        loader.ad = newAd;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return newAd;
    }

    public static TTFullScreenVideoAd getAd(FullScreenVideoAdLoader loader) {
        // Reads the field at call time, so it reflects any later setAd or destroy.
        long start = System.currentTimeMillis();
        TTFullScreenVideoAd currentAd = loader.ad;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return currentAd;
    }

    /**
     * Stores the listener on the given loader and returns the same reference.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(FullScreenVideoAdLoader loader, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        long start = System.currentTimeMillis();
        loader.interactionListener = listener;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return listener;
    }

    public static String getPositionName(FullScreenVideoAdLoader loader) {
        // Returns the inherited positionName field, used in the log lines.
        long start = System.currentTimeMillis();
        String positionName = loader.positionName;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return positionName;
    }

    public static AdCallback2 getAdCallback(FullScreenVideoAdLoader loader) {
        // Can return null, which is why each listener checks it before calling a method on it.
        long start = System.currentTimeMillis();
        AdCallback2 callback = loader.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    public static Application getApplication(FullScreenVideoAdLoader loader) {
        // Supplies the Application that AdEventTracker.getInstance needs.
        long start = System.currentTimeMillis();
        Application application = loader.application;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return application;
    }

    public static AdContainer getAdContainer(FullScreenVideoAdLoader loader) {
        // Can return null; onAdShow falls back to an empty key in that case.
        long start = System.currentTimeMillis();
        AdContainer container = loader.adContainer;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return container;
    }

    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(FullScreenVideoAdLoader loader) {
        // Returns the listener stored by setInteractionListener, or null if nothing has been
        // stored yet.
        long start = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener = loader.interactionListener;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return listener;
    }

    public static String getSlotId(FullScreenVideoAdLoader loader) {
        // Returns the inherited slotId field, used as the log tag, and not the bidding token that
        // the instance getSlotId returns.
        long start = System.currentTimeMillis();
        String slotId = loader.slotId;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return slotId;
    }
}
