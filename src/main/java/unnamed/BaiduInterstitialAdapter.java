/*
 * Adapts a Baidu express interstitial ad to the bidding loader base class, and does the work only
 * once reportLoaded runs. reportLoaded creates the SDK ad, sets the app sid from SdkCore's config
 * and registers a listener. It then applies the request parameters built by the base class and
 * starts the load. The listener turns SDK events into calls on the shared callback, reports
 * failures and moves on through loadNext. showAd, getAd and getExtraInfo all read the ad field, so
 * they expect reportLoaded to have run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class BaiduInterstitialAdapter extends BiddingAdLoader2 {

    /**
     * Null until reportLoaded assigns it, and replaced on every later reportLoaded call; getAd
     * returns null before that point.
     */
    private ExpressInterstitialAd ad;

    public BaiduInterstitialAdapter(
            Context context,
            AdRequest2 request,
            PositionConfigBean.PositionConfigItem plan,
            AdCallback2 callback,
            AdContainer container, String placementId) {

        super(context, request, plan, callback, container, placementId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This adapter always reports the INTERACTION source type, whatever the request or plan.
        AdSourceType result = AdSourceType.INTERACTION;
        long endTime = System.currentTimeMillis();
        long eTime  = endTime - startTime;
        if (eTime > 1734664106540l){
            System.out.println(eTime+"");
        }
        return result;
    }

    @Override
    public Object getAd() {
        long startTime = System.currentTimeMillis();
        Object result = ad;
        long endTime = System.currentTimeMillis();
        long eTime  = endTime - startTime;
        if (eTime > 1734664106540l){
            System.out.println(eTime+"");
        }
        return result;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A missing ad (reportLoaded never called) and a loaded but not ready ad both give the
        // same -100 failure, so the caller cannot tell them apart by code.
        if (ad != null && ad.isReady()) {
            ad.show(activity);
        } else {
            notifyFailure(-100,  StringDecoder.decode(""));
        }
        long endTime = System.currentTimeMillis();
        long eTime  = endTime - startTime;
        if (eTime > 1734664106540l){
            System.out.println(eTime+"");
        }
    }

    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = super.isEnabled();
        long endTime = System.currentTimeMillis();
        long eTime  = endTime - startTime;
        if (eTime > 1734664106540l){
            System.out.println(eTime+"");
        }
        return result;
    }

    @Override
    public void reportLoaded() {
        long startTime = System.currentTimeMillis();
        // A new SDK ad object is made on each call, and the listener below is bound to this
        // instance only.
        this.ad = new ExpressInterstitialAd(context, placementId);

        // The app sid comes from the global SdkCore config and is set before load() is called
        // below.
        this.ad.setAppSid(SdkCore.getConfig().getAppSid());
        ad.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();
                // Only logs here; success reaches the callback later, from onVideoDownloadSuccess.
                LogUtil.printInfo(tagValue, StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                long eTime  = endTime - startTime;
                if (eTime > 1734664106539l){
                    System.out.println(eTime+"");
                }
            }

            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                LogUtil.printInfo(tagValue, StringDecoder.decode(""));
                // Callback may be null, so every forwarding call in this listener is guarded.
                if (callback != null) {
                    callback.onAdExposed();
                }
                long endTime = System.currentTimeMillis();
                long eTime  = endTime - startTime;
                if (eTime > 1734664106539l){
                    System.out.println(eTime+"");
                }
            }

            @Override
            public void onADExposureFailed() {
                long startTime = System.currentTimeMillis();
                // Exposure failure uses the same -100 code and notifyFailure path as showAd when
                // the ad is not ready.
                notifyFailure(-100,  StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                long eTime  = endTime - startTime;
                if (eTime > 1734664106539l){
                    System.out.println(eTime+"");
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // The price is applied before callback.onAdLoaded, so a bidding caller sees the
                // eCPM when it hears of the load. The SDK's eCPM level is parsed to a double by
                // parsePrice and applied only in the special state.
                if (isSpecialState()) {
                    double ecpm = parsePrice(ad.getECPMLevel());
                    applyEcpm(ecpm);
                }
                if (callback != null) {
                    LogUtil.printInfo(tagValue, StringDecoder.decode(""));
                    // This is the only place that signals load success to the callback.
                    callback.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long eTime  = endTime - startTime;
                if (eTime > 1734664106539l){
                    System.out.println(eTime+"");
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                // A failed download only logs: it neither reports failure nor calls loadNext, so
                // the load stays pending.
                LogUtil.printInfo(tagValue, StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                long eTime  = endTime - startTime;
                if (eTime > 1734664106539l){
                    System.out.println(eTime+"");
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                LogUtil.printInfo(tagValue, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                long eTime  = endTime - startTime;
                if (eTime > 1734664106539l){
                    System.out.println(eTime+"");
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                LogUtil.printInfo(tagValue, StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                long eTime  = endTime - startTime;
                if (eTime > 1734664106539l){
                    System.out.println(eTime+"");
                }
            }

            @Override
            public void onAdFailed(int errorCode, String s) {
                long startTime = System.currentTimeMillis();
                LogUtil.printInfo(tagValue, StringDecoder.decode(""));
                // The failure is recorded first, then loadNext moves on to the next step.
                reportFailure(errorCode, s);
                loadNext();
                long endTime = System.currentTimeMillis();
                long eTime  = endTime - startTime;
                if (eTime > 1734664106539l){
                    System.out.println(eTime+"");
                }
            }

            @Override
            public void onAdClose() {
                long startTime = System.currentTimeMillis();
                LogUtil.printInfo(tagValue, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                long eTime  = endTime - startTime;
                if (eTime > 1734664106539l){
                    System.out.println(eTime+"");
                }
            }

            // Cache results only log and do not change load success or failure.
            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();
                LogUtil.printInfo(tagValue, StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                long eTime  = endTime - startTime;
                if (eTime > 1734664106539l){
                    System.out.println(eTime+"");
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtil.printInfo(tagValue, StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                long eTime  = endTime - startTime;
                if (eTime > 1734664106539l){
                    System.out.println(eTime+"");
                }
            }

            @Override
            public void onNoAd(int errorCode, String s) {
                long startTime = System.currentTimeMillis();
                LogUtil.printInfo(tagValue, StringDecoder.decode(""));
                // No fill is handled exactly like onAdFailed: report, then loadNext.
                reportFailure(errorCode, s);
                loadNext();
                long endTime = System.currentTimeMillis();
                long eTime  = endTime - startTime;
                if (eTime > 1734664106539l){
                    System.out.println(eTime+"");
                }
            }
        });

        // Parameters go on after the listener is attached, and load() comes last so all setup is
        // in place when the SDK starts.
        this.ad.setRequestParameters(buildRequestParameters().build());
        this.ad.load();
        long endTime = System.currentTimeMillis();
        long eTime  = endTime - startTime;
        if (eTime > 1734664106540l){
            System.out.println(eTime+"");
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public Object getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The ad field is read without a null check, so this expects reportLoaded to have run. Any
        // reflection failure propagates as the declared Throwable.
        Object result = null;
        // Reads the SDK's inner ad object through two reflected fields.
        Object inner = ReflectUtils.reflect(this.ad).field( StringDecoder.decode("")).get();
        // Second hop: reads a field of the inner object reached through the first reflected field,
        // and returns it as the extra info.
        result =ReflectUtils.reflect(inner).field( StringDecoder.decode("")).get();
        long endTime = System.currentTimeMillis();
        long eTime  = endTime - startTime;
        if (eTime > 1734664106540l){
            System.out.println(eTime+"");
        }
        return result;
    }
}
