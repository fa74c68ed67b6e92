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

public class FullScreenVideoAdLoader extends CsjBiddingAd {

    private TTFullScreenVideoAd ad;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdLoader(Context context, AdRequest2 adRequest2, PositionConfigBean.PositionConfigItem config, AdCallback2 adCallback, AdContainer container, String placementId) {
        super(context, adRequest2, config, adCallback, container, placementId);
    }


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

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        if (ad != null && activity != null)  {
            ad.setDownloadListener(new AppDownloadListener(this));
            ad.setFullScreenVideoAdInteractionListener(interactionListener);
            ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
    }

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

    @Override
    public boolean isBiddingSupported() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return false;
    }

    @Override
    public void reportLoaded() {
        long start = System.currentTimeMillis();
        createAdNative2().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                LogUtil.printError(getSlotIdAlt(FullScreenVideoAdLoader.this), this.toString() + StringDecoder.decode("") + getPositionNameRef(FullScreenVideoAdLoader.this) + StringDecoder.decode("") + getPlacementIdTwo(FullScreenVideoAdLoader.this) + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                closeAd(FullScreenVideoAdLoader.this);
                logErrorAndReport(FullScreenVideoAdLoader.this, code + StringDecoder.decode("") + message);
                long end = System.currentTimeMillis();
                if (end - start > 1734664110380L) {
                    System.out.println(end - start + "");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                LogUtil.printInfo(getSlotIdRef(FullScreenVideoAdLoader.this), this.toString() + StringDecoder.decode("") + getSceneName(FullScreenVideoAdLoader.this) + StringDecoder.decode("") + getPlacementIdRef(FullScreenVideoAdLoader.this));
                setAd(FullScreenVideoAdLoader.this, ad);
                handleExtras(getAd(FullScreenVideoAdLoader.this).getMediaExtraInfo());
                getAd(FullScreenVideoAdLoader.this).setDownloadListener(new AppDownloadListener(FullScreenVideoAdLoader.this));
                setInteractionListener(FullScreenVideoAdLoader.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long start = System.currentTimeMillis();
                        LogUtil.printInfo(getSlotIdSix(FullScreenVideoAdLoader.this), StringDecoder.decode("") + getPositionName(FullScreenVideoAdLoader.this) + StringDecoder.decode("") + getPlacementIdThree(FullScreenVideoAdLoader.this));
                        if (getAdCallback(FullScreenVideoAdLoader.this) != null) {
                            getAdCallbackE(FullScreenVideoAdLoader.this).onAdShow();
                        }
                        AdEventTracker.getInstance(getApplication(FullScreenVideoAdLoader.this)).trackShow(getConfigRef(FullScreenVideoAdLoader.this) != null ? getConfig(FullScreenVideoAdLoader.this).getContainerKey() : "");
                        long end = System.currentTimeMillis();
                        if (end - start > 1734664110380L) {
                            System.out.println(end - start + "");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long start = System.currentTimeMillis();
                        LogUtil.printInfo(getSlotIdThree(FullScreenVideoAdLoader.this), StringDecoder.decode(""));
                        if (getAdCallbackG(FullScreenVideoAdLoader.this) != null) {
                            getAdCallbackB(FullScreenVideoAdLoader.this).onAdClicked();
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1734664110380L) {
                            System.out.println(end - start + "");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long start = System.currentTimeMillis();
                        LogUtil.printInfo(getSlotIdFour(FullScreenVideoAdLoader.this), StringDecoder.decode(""));
                        if (getAdCallbackA(FullScreenVideoAdLoader.this) != null) {
                            getAdCallbackK(FullScreenVideoAdLoader.this).onAdClose();
                            getAdCallbackI(FullScreenVideoAdLoader.this).onAdClosed();
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1734664110380L) {
                            System.out.println(end - start + "");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                        LogUtil.printInfo(getSlotIdFive(FullScreenVideoAdLoader.this), StringDecoder.decode(""));
                        if (getAdCallbackRef(FullScreenVideoAdLoader.this) != null) {
                            getAdCallbackD(FullScreenVideoAdLoader.this).onVideoComplete();
                        }
                        AdEventTracker.getInstance(getApplicationRef(FullScreenVideoAdLoader.this)).trackVideoEnd();
                        long end = System.currentTimeMillis();
                        if (end - start > 1734664110380L) {
                            System.out.println(end - start + "");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long start = System.currentTimeMillis();
                        LogUtil.printInfo(getSlotIdCopy(FullScreenVideoAdLoader.this), StringDecoder.decode(""));
                        if (getAdCallbackF(FullScreenVideoAdLoader.this) != null) {
                            getAdCallbackH(FullScreenVideoAdLoader.this).onSkippedVideo();
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1734664110380L) {
                            System.out.println(end - start + "");
                        }
                    }
                });
                getAd(FullScreenVideoAdLoader.this).setFullScreenVideoAdInteractionListener(getInteractionListener(FullScreenVideoAdLoader.this));
                if (getAdCallbackC(FullScreenVideoAdLoader.this) != null) {
                    getAdCallbackJ(FullScreenVideoAdLoader.this).onAdLoaded();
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
    public static String getSlotIdAlt(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        String slotId = loader.slotId;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return slotId;
    }

    public static String getPositionNameRef(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        String positionName = loader.positionName;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return positionName;
    }

    public static String getPlacementIdTwo(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        String placementId = loader.placementId;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return placementId;
    }

    public static void closeAd(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        loader.resetState();
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
    }

    public static void logErrorAndReport(FullScreenVideoAdLoader loader, String message) {
        long start = System.currentTimeMillis();
        loader.logError(message);
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
    }

    public static String getSlotIdRef(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        String slotId = loader.slotId;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return slotId;
    }

    public static String getSceneName(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        String positionName = loader.positionName;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return positionName;
    }

    public static String getPlacementIdRef(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        String placementId = loader.placementId;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return placementId;
    }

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
        long start = System.currentTimeMillis();
        TTFullScreenVideoAd currentAd = loader.ad;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return currentAd;
    }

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
        long start = System.currentTimeMillis();
        String positionName = loader.positionName;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return positionName;
    }

    public static AdCallback2 getAdCallback(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback2 callback = loader.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    public static AdCallback2 getAdCallbackA(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback2 callback = loader.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    public static AdContainer getConfigRef(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        AdContainer container = loader.adContainer;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return container;
    }

    public static AdCallback2 getAdCallbackRef(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback2 callback = loader.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    public static Application getApplication(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        Application application = loader.application;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return application;
    }

    public static Application getApplicationRef(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        Application application = loader.application;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return application;
    }

    public static AdContainer getConfig(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        AdContainer container = loader.adContainer;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return container;
    }

    public static String getPlacementIdThree(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        String placementId = loader.placementId;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return placementId;
    }

    public static String getSlotIdSix(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        String slotId = loader.slotId;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return slotId;
    }

    public static AdCallback2 getAdCallbackB(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback2 callback = loader.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    public static String getSlotIdThree(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        String slotId = loader.slotId;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return slotId;
    }

    public static AdCallback2 getAdCallbackC(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback2 callback = loader.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    public static AdCallback2 getAdCallbackD(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback2 callback = loader.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    public static AdCallback2 getAdCallbackE(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback2 callback = loader.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110380L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    public static AdCallback2 getAdCallbackF(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback2 callback = loader.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener = loader.interactionListener;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return listener;
    }

    public static AdCallback2 getAdCallbackG(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback2 callback = loader.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    public static String getSlotIdFour(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        String slotId = loader.slotId;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return slotId;
    }

    public static AdCallback2 getAdCallbackH(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback2 callback = loader.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    public static AdCallback2 getAdCallbackI(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback2 callback = loader.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    public static AdCallback2 getAdCallbackJ(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback2 callback = loader.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    public static String getSlotIdCopy(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        String slotId = loader.slotId;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return slotId;
    }

    public static String getSlotIdFive(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        String slotId = loader.slotId;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return slotId;
    }

    public static AdCallback2 getAdCallbackK(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback2 callback = loader.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    public static String getSlotId(FullScreenVideoAdLoader loader) {
        long start = System.currentTimeMillis();
        String slotId = loader.slotId;
        long end = System.currentTimeMillis();
        if (end - start > 1734664110381L) {
            System.out.println(end - start + "");
        }
        return slotId;
    }
}
