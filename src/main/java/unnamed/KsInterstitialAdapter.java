/*
 * Loads and shows a single interstitial ad through KsAdSDK for the bidding base class.
 * reportLoaded passes loadInterstitial to runWhenSdkReady. The load listener keeps the first ad
 * returned and attaches an interaction listener that forwards skip, click, dismiss and show events
 * to the adapter's callback. It then signals onAdLoaded; an error or an empty result calls
 * retryLoad and then handleFailure. showAd and getExtraInfo need the ad stored by a successful
 * load, and the anonymous listeners read and write adapter state only through the static accessors
 * at the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdapter extends KsBiddingAd {

    /**
     * First ad from the most recent successful load. It is null until onInterstitialAdLoad stores
     * it, and each later load overwrites it.
     */
    private KsInterstitialAd ad;
    /**
     * Built in onInterstitialAdLoad. It is attached to the ad there and attached again in showAd
     * just before showing.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;
    /**
     * Prepended to every log line written by the load and interaction listeners.
     */
    public String logPrefix = StringDecoder.decode("");

    /**
     * Only forwards to the base constructor; no request is made until reportLoaded runs.
     */
    public KsInterstitialAdapter(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 callback, AdContainer container, String id) {
        super(context, adRequest, positionConfigItem, callback, container, id);
    }

    @Override
    public void reportLoaded() {
        long startTime = System.currentTimeMillis();
        // Hands loading to runWhenSdkReady instead of calling loadInterstitial directly, so when
        // and where the request runs is decided by that base-class method.
        runWhenSdkReady(() -> {
            loadInterstitial();
        });
        long threshold = 1734664107026L;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > threshold) {
            System.out.println(duration + "");
        }
    }
    private void loadInterstitial() {
        long startTime = System.currentTimeMillis();
        // The request comes from buildSceneBuilder(), and the result arrives later in exactly one
        // of onError or onInterstitialAdLoad; onRequestResult only reports a count.
        KsAdSDK.getLoadManager().loadInterstitialAd(buildSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The error code and message are joined into one log line; the same pair is
                // concatenated again below as the failure message.
                LogUtil.printError(KsInterstitialAdapter.getPosId(KsInterstitialAdapter.this), KsInterstitialAdapter.this.logPrefix + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // The retry is requested before the failure is forwarded, and the empty-result
                // branch below keeps the same order.
                KsInterstitialAdapter.invokeRetry(KsInterstitialAdapter.this);
                KsInterstitialAdapter.forwardFailure(KsInterstitialAdapter.this, code + StringDecoder.decode("") + message);
                long threshold = 1734664107025L;
                long duration = System.currentTimeMillis() - startTime;
                if (duration > threshold) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onRequestResult(int adCount) {
                long startTime = System.currentTimeMillis();
                // Logs only; whether the load succeeded is decided in onInterstitialAdLoad, not
                // from adCount.
                LogUtil.printInfo(KsInterstitialAdapter.getPosId(KsInterstitialAdapter.this), KsInterstitialAdapter.this.logPrefix + StringDecoder.decode("") + adCount);
                long threshold = 1734664107025L;
                long duration = System.currentTimeMillis() - startTime;
                if (duration > threshold) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ads) {
                long startTime = System.currentTimeMillis();
                LogUtil.printInfo(KsInterstitialAdapter.getPosId(KsInterstitialAdapter.this), KsInterstitialAdapter.this.logPrefix + StringDecoder.decode("") + ads);
                // A null list and an empty list both fall to the failure branch. When several ads
                // come back, only index 0 is kept and the rest are dropped.
                if (ads != null && ads.size() != 0) {
                    KsInterstitialAdapter.setAd(KsInterstitialAdapter.this, ads.get(0));
                    // The stored ad's media extra info is passed on immediately, before the load
                    // is reported to the callback.
                    KsInterstitialAdapter.this.handleExtraMap(KsInterstitialAdapter.getAd(KsInterstitialAdapter.this).getMediaExtraInfo());
                    KsInterstitialAdapter.setInteractionListener(KsInterstitialAdapter.this, new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onSkippedAd() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.printInfo(KsInterstitialAdapter.getPosId(KsInterstitialAdapter.this), KsInterstitialAdapter.this.logPrefix + StringDecoder.decode(""));
                            // The callback may be null, so every forwarded event checks it first
                            // and is silently dropped when it is absent.
                            if (KsInterstitialAdapter.getCallback(KsInterstitialAdapter.this) != null) {
                                KsInterstitialAdapter.getCallback(KsInterstitialAdapter.this).onSkippedVideo();
                            }
                            long threshold = 1734664107025L;
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > threshold) {
                                System.out.println(duration + "");
                            }
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            long startTime = System.currentTimeMillis();
                            LogUtil.printInfo(KsInterstitialAdapter.getPosId(KsInterstitialAdapter.this), KsInterstitialAdapter.this.logPrefix + StringDecoder.decode("") + code + StringDecoder.decode("") + extra);
                            long threshold = 1734664107025L;
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > threshold) {
                                System.out.println(duration + "");
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.printInfo(KsInterstitialAdapter.getPosId(KsInterstitialAdapter.this), KsInterstitialAdapter.this.logPrefix + StringDecoder.decode(""));
                            long threshold = 1734664107025L;
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > threshold) {
                                System.out.println(duration + "");
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.printInfo(KsInterstitialAdapter.getPosId(KsInterstitialAdapter.this), KsInterstitialAdapter.this.logPrefix + StringDecoder.decode(""));
                            long threshold = 1734664107025L;
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > threshold) {
                                System.out.println(duration + "");
                            }
                        }

                        // The SDK's close event is only logged; the callback hears about closing
                        // from onPageDismiss instead.
                        @Override
                        public void onAdClosed() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.printInfo(KsInterstitialAdapter.getPosId(KsInterstitialAdapter.this), KsInterstitialAdapter.this.logPrefix + StringDecoder.decode(""));
                            long threshold = 1734664107025L;
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > threshold) {
                                System.out.println(duration + "");
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.printInfo(KsInterstitialAdapter.getPosId(KsInterstitialAdapter.this), KsInterstitialAdapter.this.logPrefix + StringDecoder.decode(""));
                            if (KsInterstitialAdapter.getCallback(KsInterstitialAdapter.this) != null) {
                                KsInterstitialAdapter.getCallback(KsInterstitialAdapter.this).onAdClicked();
                            }
                            long threshold = 1734664107025L;
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > threshold) {
                                System.out.println(duration + "");
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            // This is the only path that calls the callback's onAdClosed.
                            long startTime = System.currentTimeMillis();
                            LogUtil.printInfo(KsInterstitialAdapter.getPosId(KsInterstitialAdapter.this), KsInterstitialAdapter.this.logPrefix + StringDecoder.decode(""));
                            if (KsInterstitialAdapter.getCallback(KsInterstitialAdapter.this) != null) {
                                KsInterstitialAdapter.getCallback(KsInterstitialAdapter.this).onAdClosed();
                            }
                            long threshold = 1734664107025L;
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > threshold) {
                                System.out.println(duration + "");
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.printInfo(KsInterstitialAdapter.getPosId(KsInterstitialAdapter.this), KsInterstitialAdapter.this.logPrefix + StringDecoder.decode(""));
                            if (KsInterstitialAdapter.getCallback(KsInterstitialAdapter.this) != null) {
                                KsInterstitialAdapter.getCallback(KsInterstitialAdapter.this).onAdShow();
                            }
                            long threshold = 1734664107025L;
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > threshold) {
                                System.out.println(duration + "");
                            }
                        }
                    });
                    // The listener is attached before onAdLoaded fires, so events raised as soon
                    // as the callback reacts are already captured.
                    KsInterstitialAdapter.getAd(KsInterstitialAdapter.this).setAdInteractionListener(KsInterstitialAdapter.getInteractionListener(KsInterstitialAdapter.this));
                    if (KsInterstitialAdapter.getCallback(KsInterstitialAdapter.this) != null) {
                        KsInterstitialAdapter.getCallback(KsInterstitialAdapter.this).onAdLoaded();
                    }
                    long threshold = 1734664107026L;
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > threshold) {
                        System.out.println(duration + "");
                    }
                    // Returning here skips the shared timing block at the end of the method, which
                    // serves only the failure path.
                    return;
                } else {
                    KsInterstitialAdapter.invokeRetry(KsInterstitialAdapter.this);
                    // No code or SDK message exists on this path, so the failure text is built
                    // without them.
                    KsInterstitialAdapter.forwardFailure(KsInterstitialAdapter.this, StringDecoder.decode(""));
                }
                long threshold = 1734664107025L;
                long duration = System.currentTimeMillis() - startTime;
                if (duration > threshold) {
                    System.out.println(duration + "");
                }
            }
        });

        long threshold = 1734664107026L;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > threshold) {
            System.out.println(duration + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports INTERACTION, whatever the loaded ad or its configuration.
        AdSourceType type = AdSourceType.INTERACTION;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664107026L) {
            System.out.println(duration + "");
        }

        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no loaded ad or no activity the call does nothing: nothing is shown and no failure
        // or callback is raised.
        if (this.ad != null && activity != null) {
            // Logs the adjusted price under posId2 before each show.
            LogUtil.printDebug(this.posId2, StringDecoder.decode("") + this.adjustedPrice);
            KsVideoPlayConfig config = (new KsVideoPlayConfig.Builder()).build();
            // The stored listener is reattached right before showing, so events from this showing
            // reach the callback.
            this.ad.setAdInteractionListener(this.interactionListener);
            // soundMode 0 leaves the SDK's default sound setting untouched. A value of 1 turns
            // sound off, and any other non-zero value, such as 2, turns it on.
            if (this.soundMode != 0) {
                config.setVideoSoundEnable(!(this.soundMode == 1));
            }

            this.ad.showInterstitialAd(activity, config);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664107026L) {
                System.out.println(duration + "");
            }

        } else {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664107026L) {
                System.out.println(duration + "");
            }

        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664107026L) {
            System.out.println(duration + "");
        }

        // Returns true unconditionally, even before any load. Callers cannot use it to tell
        // whether an ad is stored; showAd does its own null check.
        return true;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        // Called before a successful load, this.ad is null and getClass() throws
        // NullPointerException. A missing field name throws NoSuchFieldException, and both reach
        // the caller through the declared Throwable.
        long startTime = System.currentTimeMillis();
        // The ad template is only reachable through a private field of the SDK's ad object
        Field templateField = this.ad.getClass().getDeclaredField(StringDecoder.decode(""));
        // The field is private, so without this the get below throws IllegalAccessException.
        templateField.setAccessible(true);
        AdTemplate template = (AdTemplate)templateField.get(this.ad);
        AdInfo info = null;
        // A null template or an empty adInfoList yields null. Otherwise only the first AdInfo is
        // returned, even if the list holds more.
        if (template != null && template.adInfoList.size() > 0) {
            info = template.adInfoList.get(0);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664107026L) {
            System.out.println(duration + "");
        }

        return info;
    }

    /**
     * Returns the base-class field sourceConfig; every interaction and load event is forwarded to
     * this object.
     */
    public static AdCallback2 getCallback(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdCallback2 callback = adapter.sourceConfig;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664107026L) {
            System.out.println(duration + "");
        }

        return callback;
    }

    /**
     * posId2 serves as the tag for every log line from this adapter.
     */
    public static String getPosId(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String posId = adapter.posId2;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664107026L) {
            System.out.println(duration + "");
        }

        return posId;
    }

    /**
     * Overwrites any earlier ad and returns the argument unchanged.
     */
    public static KsInterstitialAd setAd(KsInterstitialAdapter adapter, KsInterstitialAd ad) {
        long startTime = System.currentTimeMillis();
        adapter.ad = ad;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664107026L) {
            System.out.println(duration + "");
        }

        return ad;
    }

    /**
     * Used by the load listener right after setAd, so it returns the ad just stored there.
     */
    public static KsInterstitialAd getAd(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        KsInterstitialAd ad = adapter.ad;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664107026L) {
            System.out.println(duration + "");
        }

        return ad;
    }

    /**
     * Delegates to the base class's retryLoad. Both failure paths in the load listener call this
     * first and forwardFailure second.
     */
    public static void invokeRetry(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.retryLoad();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664107026L) {
            System.out.println(duration + "");
        }

    }

    /**
     * Passes the message straight to the base class's handleFailure without changing it.
     */
    public static void forwardFailure(KsInterstitialAdapter adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.handleFailure(message);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664107026L) {
            System.out.println(duration + "");
        }

    }

    /**
     * Replaces any earlier listener; the new one takes effect on the ad once
     * setAdInteractionListener is called with it.
     */
    public static KsInterstitialAd.AdInteractionListener setInteractionListener(KsInterstitialAdapter adapter, KsInterstitialAd.AdInteractionListener listener) {
        long startTime = System.currentTimeMillis();
        adapter.interactionListener = listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664107026L) {
            System.out.println(duration + "");
        }

        return listener;
    }

    /**
     * Read by the load listener to attach the listener it has just stored.
     */
    public static KsInterstitialAd.AdInteractionListener getInteractionListener(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        KsInterstitialAd.AdInteractionListener listener = adapter.interactionListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664107026L) {
            System.out.println(duration + "");
        }

        return listener;
    }
}
