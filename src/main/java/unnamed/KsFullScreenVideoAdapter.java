/*
 * Adapts the KsAdSDK full-screen video ad to the app's bidding ad base class. reportLoaded asks
 * the SDK load manager for an ad. The load listener then either stores the first returned ad,
 * records its media extras and eCPM and signals the callback, or refreshes and reports an error.
 * showAd later attaches an interaction listener that forwards clicks, play start and end, skips
 * and dismissal to the same callback, then plays the ad in portrait. The stored ad field is the
 * shared state: the load listener or setKsAd writes it, and isReady, showAd and getExtraInfo read
 * it, so a load must complete before showing. Static helpers take the adapter explicitly so the
 * anonymous listeners reach its fields and base-class methods through them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Relies on inherited members for its callback, ad unit id, sound setting, source tag, scene
 * builder and error and eCPM reporting; this class adds only the full-screen video handling.
 */
public class KsFullScreenVideoAdapter extends KsBiddingAd {

    /**
     * Null until a load succeeds, then holds the first ad of the SDK's returned list; isReady
     * checks nothing else.
     */
    private KsFullScreenVideoAd ksFullScreenAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument, including the bid id, straight to the base constructor; no adapter
     * state is set here, so ksFullScreenAd starts null.
     */
    public KsFullScreenVideoAdapter(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem strategy, AdCallback2 callback, AdContainer container, String bidId) {
        super(context, request, strategy, callback, container, bidId);

    }

    @Override
    public void reportLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK request is handed to runWhenSdkReady as a method reference instead of being
        // called directly, so that base method decides when it runs.
        runWhenSdkReady(this::requestFullScreenAd);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    private void requestFullScreenAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request is built from the base scene builder, and results arrive asynchronously on
        // the listener below, so this method returns before any ad or error is known.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.printError(getAdUnitId(KsFullScreenVideoAdapter.this), StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // On failure the adapter refreshes first and then dispatches an error text built
                // from the SDK code and message; the empty-result branch below keeps the same
                // order.
                callBaseRefresh(KsFullScreenVideoAdapter.this);
                notifyLoadError(KsFullScreenVideoAdapter.this, code + StringDecoder.decode("") + message);
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.printError(getAdUnitId(KsFullScreenVideoAdapter.this), StringDecoder.decode(""));
                // Only the first ad is kept; a null list, an empty list or a null first element
                // all count as a failed load and take the error branch.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // Must be assigned before the lines below, since getKsAd just reads this field
                    // and would otherwise return null.
                    KsFullScreenVideoAdapter.this.ksFullScreenAd = list.get(0);
                    handleExtraMap(getKsAd(KsFullScreenVideoAdapter.this).getMediaExtraInfo());
                    // A zero or negative eCPM is not reported at all; a positive value is divided
                    // by 100.0, so 1500 is passed on as 15.0, boxed into the Double that
                    // reportEcpm takes.
                    if (getKsAd(KsFullScreenVideoAdapter.this).getECPM() > 0) {
                        reportEcpm(KsFullScreenVideoAdapter.this, getKsAd(KsFullScreenVideoAdapter.this).getECPM() / 100.0d);
                    }
                    // The callback may be null, so loaded is signalled only when one is set; the
                    // ad stays stored either way.
                    if (getAdCallback(KsFullScreenVideoAdapter.this) != null) {
                        getAdCallback(KsFullScreenVideoAdapter.this).onAdLoaded();
                    }
                } else {
                    callBaseRefresh(KsFullScreenVideoAdapter.this);
                    notifyLoadError(KsFullScreenVideoAdapter.this, StringDecoder.decode(""));
                }
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Fixed type tag telling the base class that this adapter serves full-screen video.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
        return adSourceType;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing needs a loaded ad that the SDK still reports as enabled, plus a non-null
        // activity; if any is missing the method does nothing and no callback fires.
        if (ksFullScreenAd != null && ksFullScreenAd.isAdEnable() && activity != null) {
            // The listener is attached before showFullScreenVideoAd so events from the start of
            // playback reach the callback; each forwarding method checks the callback for null
            // first.
            ksFullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.printInfo(getAdUnitId(KsFullScreenVideoAdapter.this), StringDecoder.decode(""));
                    if (getAdCallback(KsFullScreenVideoAdapter.this) != null) {
                        getAdCallback(KsFullScreenVideoAdapter.this).onAdClicked();
                    }
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
                        System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                    }
                }

                @Override
                public void onPageDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.printInfo(getAdUnitId(KsFullScreenVideoAdapter.this), StringDecoder.decode(""));
                    if (getAdCallback(KsFullScreenVideoAdapter.this) != null) {
                        // A page dismissal is forwarded as two events, onPageDismissed and then
                        // onAdClosed, in that order.
                        getAdCallback(KsFullScreenVideoAdapter.this).onPageDismissed();
                        getAdCallback(KsFullScreenVideoAdapter.this).onAdClosed();
                    }
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
                        System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.printInfo(getAdUnitId(KsFullScreenVideoAdapter.this), StringDecoder.decode(""));
                    if (getAdCallback(KsFullScreenVideoAdapter.this) != null) {
                        getAdCallback(KsFullScreenVideoAdapter.this).onSkippedVideo();
                    }
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
                        System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.printInfo(getAdUnitId(KsFullScreenVideoAdapter.this), StringDecoder.decode(""));
                    if (getAdCallback(KsFullScreenVideoAdapter.this) != null) {
                        getAdCallback(KsFullScreenVideoAdapter.this).onPlayEnd();
                    }
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
                        System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Playback errors are only logged with the two SDK codes; nothing is forwarded
                    // to the callback.
                    LogUtil.printInfo(getAdUnitId(KsFullScreenVideoAdapter.this), StringDecoder.decode("") + i + StringDecoder.decode("") + i1);
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
                        System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.printInfo(getAdUnitId(KsFullScreenVideoAdapter.this), StringDecoder.decode(""));
                    if (getAdCallback(KsFullScreenVideoAdapter.this) != null) {
                        getAdCallback(KsFullScreenVideoAdapter.this).onPlayStart();
                    }
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
                        System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                    }
                }
            });
            // Forces portrait playback before the sound setting below is applied to the same
            // config.
            KsVideoPlayConfig ksPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();

            // 0 keeps the SDK default, 1 mutes the video, anything else enables sound
            if (soundSetting != 0) {
                ksPlayConfig.setVideoSoundEnable(soundSetting != 1);
            }
            LogUtil.printDebug(adUnitId2, StringDecoder.decode("") + sourceTag);
            // Plays with the config built above; the interaction listener set earlier receives the
            // resulting events.
            ksFullScreenAd.showFullScreenVideoAd(activity, ksPlayConfig);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
        // Only checks that an ad was stored; isAdEnable is consulted in showAd, so a ready adapter
        // may still show nothing there.
        return ksFullScreenAd != null;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a private field of the stored ad's runtime class by reflection. With no loaded ad
        // this throws NullPointerException, a missing field throws NoSuchFieldException, and a
        // value of another type fails the AdInfo cast. Each of these propagates through the
        // declared Throwable.
        Field declaredField = ksFullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(ksFullScreenAd);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
        return adInfo;
    }

    /**
     * Static accessors like this one take the adapter explicitly so the anonymous listeners can
     * reach its inherited fields; the returned callback may be null, which is why every caller
     * checks it.
     */
    public static AdCallback2 getAdCallback(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback2 adCallback2 = ksFullScreenVideoAdapter.adCallback;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
        return adCallback2;
    }

    public static void notifyLoadError(KsFullScreenVideoAdapter ksFullScreenVideoAdapter, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to the base dispatchError with the given text; both load-failure paths reach
        // it only after callBaseRefresh.
        ksFullScreenVideoAdapter.dispatchError(str);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    public static String getAdUnitId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the inherited adUnitId2, which tags every log line this class writes.
        String str = ksFullScreenVideoAdapter.adUnitId2;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
        return str;
    }

    public static KsFullScreenVideoAd getKsAd(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        KsFullScreenVideoAd ksFullScreenVideoAd = ksFullScreenVideoAdapter.ksFullScreenAd;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
        return ksFullScreenVideoAd;
    }

    public static void callBaseRefresh(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        // Calls the base refresh; both failure paths call this before reporting the error.
        ksFullScreenVideoAdapter.refresh();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * Writes the stored ad directly and returns the instance it was given; passing null makes
     * isReady false and showAd a no-op.
     */
    public static KsFullScreenVideoAd setKsAd(KsFullScreenVideoAdapter ksFullScreenVideoAdapter, KsFullScreenVideoAd ksFullScreenVideoAd) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFullScreenVideoAdapter.ksFullScreenAd = ksFullScreenVideoAd;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
        return ksFullScreenVideoAd;
    }

    public static void reportEcpm(KsFullScreenVideoAdapter ksFullScreenVideoAdapter, Double d) {
        long currentTimeMillis = System.currentTimeMillis();
        // Passes the already scaled value to the base applyEcpm unchanged, so the division by 100
        // happens only at the call site in the load listener.
        ksFullScreenVideoAdapter.applyEcpm(d);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1734664107017L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }
}
