/*
 * Wraps a full-screen video ad from the Ks ad SDK in the KsBiddingAd lifecycle. reportLoaded
 * queues loadAd behind the base class's SDK-ready hook. The load listener keeps the first returned
 * ad in fullScreenVideoAd, passes its media extra info to handleExtraMap and then signals
 * adCallback. On failure it releases the ad and reports the error. showAd relays playback and
 * click events to adCallback. getExtraInfo reads the stored ad's AdInfo by reflection, so it needs
 * a successful load first.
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

import java.lang.reflect.Field;
import java.util.List;

public class FullScreenVideoAdWrapper extends KsBiddingAd {

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * First ad from the last successful load; it stays null until onFullScreenVideoAdLoad accepts
     * a list, and showAd and getExtraInfo both read it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoAdWrapper(Context mContext, AdRequest2 request,
                                    PositionConfigBean.PositionConfigItem configItem, AdCallback2 adCallback,
                                    AdContainer adContainer, String requestPrefix) {
        super(mContext, request, configItem, adCallback, adContainer, requestPrefix);
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void reportLoaded() {
        // This starts a load rather than reporting one: loadAd is passed to runWhenSdkReady, so
        // the request goes through that base-class helper instead of running here directly.
        runWhenSdkReady(this::loadAd);
    }

    /**
     * 向第三方平台拉取广告
     */
    private void loadAd() {
        // The request comes from the base class's buildSceneBuilder, and the result arrives only
        // through the listener below.
        KsAdSDK.getLoadManager()
                .loadFullScreenVideoAd(buildSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.printError(requestPrefix,
                                StringDecoder.decode("") + code
                                        + StringDecoder.decode("") + msg);
                        // The ad is released before the error is reported, so whatever
                        // notifyLoadError triggers sees no leftover ad.
                        releaseAd();
                        notifyLoadError(code + StringDecoder.decode("") + msg);
                    }

                    @Override
                    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {

                    }

                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                        LogUtil.printError(requestPrefix, StringDecoder.decode(""));
                        // Only the first ad is used; a null list, an empty list or a null first
                        // entry all count as a failed load.
                        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                            fullScreenVideoAd = adList.get(0);
                            // Extra info is handled before onAdLoaded, so base-class state built
                            // from it is in place when the callback runs.
                            handleExtraMap(fullScreenVideoAd.getMediaExtraInfo());
                            if (adCallback != null) {
                                adCallback.onAdLoaded();
                            }
                        } else {
                            releaseAd();
                            notifyLoadError(StringDecoder.decode(""));
                        }
                    }
                });
    }

    @Override
    public void showAd(Activity activity) {
        // If there is no ad, the ad is not enabled or the activity is null, nothing is shown and
        // no callback fires.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // showLandscape(false) asks for portrait playback.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            LogUtil.printDebug(requestPrefix, StringDecoder.decode("") + adjustedPrice);
            // The listener is set before showFullScreenVideoAd so that events from the start of
            // playback are caught.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtil.printInfo(requestPrefix, StringDecoder.decode(""));
                    if (adCallback != null) {
                        adCallback.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    LogUtil.printInfo(requestPrefix, StringDecoder.decode(""));
                    if (adCallback != null) {
                        // A dismiss sends both onPageClose and then onAdClosed to the callback, in
                        // that order.
                        adCallback.onPageClose();
                        adCallback.onAdClosed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtil.printInfo(requestPrefix, StringDecoder.decode(""));
                    if (adCallback != null) {
                        adCallback.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtil.printInfo(requestPrefix, StringDecoder.decode(""));
                    if (adCallback != null) {
                        adCallback.onVideoPlayEnd();
                    }
                }

                @Override
                public void onVideoPlayError(int what, int what2) {
                    // Play errors are only logged; adCallback receives no notice of them.
                    LogUtil.printInfo(requestPrefix,
                            StringDecoder.decode("") + what
                                    + StringDecoder.decode("") + what2);
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtil.printInfo(requestPrefix, StringDecoder.decode(""));
                    if (adCallback != null) {
                        adCallback.onVideoPlayStart();
                    }
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        // getDeclaredField searches only the ad's runtime class and not its superclasses. A null
        // fullScreenVideoAd, a missing field or a value that is not an AdInfo raises an exception,
        // and the throws clause passes it to the caller.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        return (AdInfo) field.get(fullScreenVideoAd);
    }
}
