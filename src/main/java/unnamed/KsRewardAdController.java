/*
 * Loads and shows one Kuaishou reward video ad for a placement and passes the SDK's load and
 * playback events on to the shared callback. reportLoaded does not load right away: it hands
 * loadRewardAd to runWhenSdkReady. A successful load stores the first returned ad in rewardAd,
 * which isReady, showAd and getExtraInfo all rely on, so showAd does nothing until a load has
 * succeeded. While the ad is showing, the anonymous listener reaches the controller's state
 * through the static accessors. The key that showAd registers with AdManager2 is removed again
 * when playback starts or fails. Load failures go to onLoadFailed and reportLoadError, and
 * playback failures go to reportPlayError and notifyError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 快手激励视频广告控制器
 */
public class KsRewardAdController extends KsBiddingAd {

    /**
     * Ad from the latest successful load, null until then. isReady and showAd check it, but
     * getExtraInfo dereferences it without a check, so getExtraInfo must only be called after a
     * load.
     */
    private KsRewardVideoAd rewardAd;

    /**
     * Built once from a decoded prefix, the placement's position type and this instance's
     * hashCode, so two controllers for the same position type normally get different keys. showAd
     * registers it with AdManager2, and the play start and play error handlers remove it.
     */
    private String adKey;
    /**
     * Passed with adKey to AdManager2.putAdKeys on every show.
     */
    private ArrayList<String> keyList;

    public KsRewardAdController(final Context context, final AdRequest2 adRequest, final PositionConfigBean.PositionConfigItem positionItem, final AdCallback2 callback, final AdContainer container, final String reqId) {
        super(context, adRequest, positionItem, callback, container, reqId);
        adKey = StringDecoder.decode("") + positionItem.getAdPositionType() + hashCode();
        keyList = new ArrayList<>();
        // The list gets its one entry here and this class never changes it afterwards, so every
        // show registers the same single entry.
        keyList.add(StringDecoder.decode(""));
    }

    /**
     * The static methods from here to setRewardAd let the anonymous listener classes read or
     * assign the controller's fields and call its failure methods; apart from the timing check,
     * each does only that read, assignment or forwarded call.
     */
    public static String getRequestPrefix(KsRewardAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String prefix = controller.requestPrefix;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
        return prefix;
    }

    public static TrackInfo2 getAdConfig(KsRewardAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        TrackInfo2 config = controller.adConfig;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
        return config;
    }

    /**
     * The load listener always calls this together with forwardError, onLoadFailed first and then
     * reportLoadError with the message.
     */
    public static void notifyLoadFailed(KsRewardAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.onLoadFailed();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
    }

    public static void forwardError(KsRewardAdController controller, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.reportLoadError(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
    }

    public static AdCallback2 getCallback(KsRewardAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback2 callback = controller.callback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Within this class it is called only from onVideoPlayError.
     */
    public static void forwardVideoError(KsRewardAdController controller, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.reportPlayError(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
    }

    public static String getAdKey(KsRewardAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = controller.adKey;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
        return key;
    }

    public static KsRewardVideoAd getRewardAd(KsRewardAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        KsRewardVideoAd ad = controller.rewardAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
        return ad;
    }

    /**
     * Returns the ad it stored so the call can be chained; the load listener ignores the return
     * value.
     */
    public static KsRewardVideoAd setRewardAd(KsRewardAdController controller, KsRewardVideoAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.rewardAd = ad;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
        return ad;
    }

    /**
     * Starts the load instead of reporting one: loadRewardAd runs only when runWhenSdkReady
     * invokes the runnable, so this method can return before any request has been made.
     */
    @Override
    public void reportLoaded() {
        final long currentTimeMillis = System.currentTimeMillis();
        runWhenSdkReady(new Runnable() {
            @Override
            public void run() {
                loadRewardAd();
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
    }

    /**
     * Builds the request from buildSceneBuilder and passes it to the SDK load manager. The result
     * arrives asynchronously in the listener, which either stores the ad and fires onAdLoaded or
     * reports a failure.
     */
    private void loadRewardAd() {
        final long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                final long currentTimeMillis = System.currentTimeMillis();
                // Logs the code and message, then sends both failure paths a message made of the
                // code, a decoded separator and the SDK text. For example, code 40003 with text
                // "no fill" becomes "40003", then the separator, then "no fill".
                LogUtil.printError(KsRewardAdController.getRequestPrefix(KsRewardAdController.this), StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMsg);
                notifyLoadFailed(KsRewardAdController.this);
                forwardError(KsRewardAdController.this, errorCode + StringDecoder.decode("") + errorMsg);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1734664107015L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                final long currentTimeMillis = System.currentTimeMillis();
                LogUtil.printError(KsRewardAdController.getRequestPrefix(KsRewardAdController.this), StringDecoder.decode(""));
                // A null or empty list and a null first element are handled like an SDK error, so
                // the callback never gets onAdLoaded in those cases. When the list holds several
                // ads, only the first one is used.
                if (list == null || list.size() <= 0) {
                    notifyLoadFailed(KsRewardAdController.this);
                    forwardError(KsRewardAdController.this, StringDecoder.decode(""));
                } else if (list.get(0) == null) {
                    notifyLoadFailed(KsRewardAdController.this);
                    forwardError(KsRewardAdController.this, StringDecoder.decode(""));
                } else {
                    KsRewardAdController.setRewardAd(KsRewardAdController.this, list.get(0));
                    // handleExtraMap processes the ad's media extra info before the callback hears
                    // onAdLoaded, so whatever it records is already in place when the listener
                    // reacts.
                    handleExtraMap(KsRewardAdController.getRewardAd(KsRewardAdController.this).getMediaExtraInfo());
                    if (KsRewardAdController.getCallback(KsRewardAdController.this) != null) {
                        KsRewardAdController.getCallback(KsRewardAdController.this).onAdLoaded();
                    }
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1734664107015L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                // This class acts only on onRewardVideoAdLoad; this callback does nothing with its
                // list.
                final long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1734664107015L) {
                    System.out.println(l + "");
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
    }

    @Override
    public boolean isReady() {
        final long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
        return rewardAd != null;
    }

    @Override
    public void showAd(final Activity activity) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (rewardAd != null && rewardAd.isAdEnable() && activity != null) {
            rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.printInfo(KsRewardAdController.getRequestPrefix(KsRewardAdController.this), StringDecoder.decode(""));
                    if (KsRewardAdController.getCallback(KsRewardAdController.this) != null) {
                        // Copies the current pinned state from AdManager2 into the ad config
                        // before forwarding the click. getAdConfig is only reached when a callback
                        // exists.
                        KsRewardAdController.getAdConfig(KsRewardAdController.this).setPinned(AdManager2.getInstance().isPinned());
                        KsRewardAdController.getCallback(KsRewardAdController.this).onAdClicked();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1734664107015L) {
                        System.out.println(l + "");
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int type) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.printInfo(KsRewardAdController.getRequestPrefix(KsRewardAdController.this), StringDecoder.decode("") + type);
                    // Only extra reward type 1 produces an onReward event, and only when the
                    // callback is also an AdCallback. Any other type is logged as a warning and
                    // dropped.
                    if (type == 1) {
                        if (KsRewardAdController.getCallback(KsRewardAdController.this) != null && KsRewardAdController.getCallback(KsRewardAdController.this) instanceof AdCallback) {
                            ((AdCallback) KsRewardAdController.getCallback(KsRewardAdController.this)).onReward(new AdRewardEvent());
                        }
                    } else {
                        LogUtil.printWarn(KsRewardAdController.getRequestPrefix(KsRewardAdController.this), StringDecoder.decode("") + type + StringDecoder.decode(""));
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1734664107016L) {
                        System.out.println(l + "");
                    }
                }

                @Override
                public void onPageDismiss() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.printInfo(KsRewardAdController.getRequestPrefix(KsRewardAdController.this), StringDecoder.decode(""));
                    if (KsRewardAdController.getCallback(KsRewardAdController.this) != null) {
                        // Refreshes the pinned state, then fires onPageClosed before onAdClosed,
                        // in that fixed order.
                        KsRewardAdController.getAdConfig(KsRewardAdController.this).setPinned(AdManager2.getInstance().isPinned());
                        KsRewardAdController.getCallback(KsRewardAdController.this).onPageClosed();
                        KsRewardAdController.getCallback(KsRewardAdController.this).onAdClosed();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1734664107015L) {
                        System.out.println(l + "");
                    }
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1734664107016L) {
                        System.out.println(l + "");
                    }
                }

                @Override
                public void onRewardVerify() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.printInfo(KsRewardAdController.getRequestPrefix(KsRewardAdController.this), StringDecoder.decode(""));
                    if (KsRewardAdController.getCallback(KsRewardAdController.this) != null) {
                        KsRewardAdController.getCallback(KsRewardAdController.this).onRewardVerify();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1734664107016L) {
                        System.out.println(l + "");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.printInfo(KsRewardAdController.getRequestPrefix(KsRewardAdController.this), StringDecoder.decode(""));
                    if (KsRewardAdController.getCallback(KsRewardAdController.this) != null) {
                        KsRewardAdController.getCallback(KsRewardAdController.this).onVideoPlayEnd();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1734664107016L) {
                        System.out.println(l + "");
                    }
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    // Removes the key from AdManager2 first. The error then goes to
                    // reportPlayError as what, separator, extra (what 1 and extra -1004 give "1",
                    // the separator, then "-1004"), and to notifyError with what as the code and a
                    // decoded prefix plus extra as the message.
                    AdManager2.getInstance().removeAd(KsRewardAdController.getAdKey(KsRewardAdController.this));
                    LogUtil.printInfo(KsRewardAdController.getRequestPrefix(KsRewardAdController.this), StringDecoder.decode("") + what + StringDecoder.decode("") + extra);
                    KsRewardAdController.forwardVideoError(KsRewardAdController.this, what + StringDecoder.decode("") + extra);
                    KsRewardAdController.this.notifyError(what, StringDecoder.decode("") + extra);
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1734664107015L) {
                        System.out.println(l + "");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.printInfo(KsRewardAdController.getRequestPrefix(KsRewardAdController.this), StringDecoder.decode(""));
                    // Playback start removes the key registered in showAd and records through
                    // setFlag whether that removal happened. It then records through setEnabled
                    // the result of the availability check against the config's referrer, all
                    // before onAdShow fires. Unlike the click and dismiss handlers, this one uses
                    // getAdConfig even when there is no callback.
                    boolean removeAd = AdManager2.getInstance().removeAd(KsRewardAdController.getAdKey(KsRewardAdController.this));
                    KsRewardAdController.getAdConfig(KsRewardAdController.this).setFlag(removeAd);
                    boolean available = AdManager2.getInstance().checkAdAvailable(StringDecoder.decode(""), KsRewardAdController.getAdConfig(KsRewardAdController.this).getReferrer());
                    KsRewardAdController.getAdConfig(KsRewardAdController.this).setEnabled(available);
                    if (KsRewardAdController.getCallback(KsRewardAdController.this) != null) {
                        KsRewardAdController.getCallback(KsRewardAdController.this).onAdShow();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1734664107016L) {
                        System.out.println(l + "");
                    }
                }

                @Override
                public void onVideoSkipToEnd(long playTime) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.printInfo(KsRewardAdController.getRequestPrefix(KsRewardAdController.this), StringDecoder.decode(""));
                    // Skipping to the end is forwarded as onSkippedVideo; playTime is ignored.
                    if (KsRewardAdController.getCallback(KsRewardAdController.this) != null) {
                        KsRewardAdController.getCallback(KsRewardAdController.this).onSkippedVideo();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1734664107016L) {
                        System.out.println(l + "");
                    }
                }
            });
            LogUtil.printDebug(this.requestPrefix, StringDecoder.decode("") + this.positionType);
            // Always plays in portrait. For sound, setVideoSoundEnable receives soundType != 1, so
            // soundType 2 enables sound and soundType 1 disables it.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // 0 keeps the SDK default, 1 mutes the video
            if (soundType != 0)
                videoPlayConfig.setVideoSoundEnable(soundType != 1);
            AdManager2.getInstance().putAdKeys(adKey, keyList);
            rewardAd.showRewardVideoAd(activity, videoPlayConfig);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        final long currentTimeMillis = System.currentTimeMillis();
        // reads the SDK's AdInfo field by reflection
        Field declaredField = rewardAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(rewardAd);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
        return adInfo;
    }

    /**
     * A callback that is an AdCallback gets an AdError2 carrying the code and message. Any other
     * callback gets only onAdFailed without those details, and a null callback gets nothing.
     */
    public void notifyError(int code, String msg) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (callback != null) {
            if (callback instanceof AdCallback) {
                ((AdCallback) callback).onAdError(new AdError2(code, msg));
            } else {
                callback.onAdFailed();
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
    }

    @Override
    public boolean isSkippable() {
        final long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664107016L) {
            System.out.println(l + "");
        }
        return true;
    }
}
