/*
 * Loads one Baidu express native ad for a feed slot and shows it inside the ad container.
 * reportLoaded builds the request and starts the load. Its callback keeps the first returned
 * response in expressResponse, records its price in the special state, attaches an interaction
 * listener and renders it. A render success is forwarded to the ad listener as loaded, while each
 * load or render failure records the error and calls reload. showAd works only after a response
 * has been stored; it binds the activity and adds the response's view to the container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/**
 * Feed ad backed by Baidu express (template) native ads.
 */
public class BaiduExpressFeedAd extends BiddingAdLoader2 {

    /**
     * Created once in the constructor; every load request in reportLoaded goes through it.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Set by the load callback to the first returned response and null until a load succeeds;
     * showAd, getAd and getExtraInfo all read it.
     */
    private ExpressResponse expressResponse;
    /**
     * Style type that gets the narrower three-quarter-width layout in showAd; every other style
     * type fills the container width.
     */
    private static final int STYLE_TYPE_FEED = 41;

    public BaiduExpressFeedAd(Context context, AdRequest2 slot, PositionConfigBean.PositionConfigItem config, AdCallback2 adListener, AdContainer adContainer, String adSlotId) {
        super(context, slot, config, adListener, adContainer, adSlotId);
        // adPlaceId comes from the superclass, and the final manager stays bound to that id for
        // this instance's lifetime.
        nativeManager = new BaiduNativeManager(context, adPlaceId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public Object getAd() {
        // Null before a successful load.
        return expressResponse;
    }

    @Override
    public void showAd(Activity activity) {
        // Guards against showing before a load has stored a response, or after the SDK reports it
        // unavailable; both cases report failure code -100 and return without touching the
        // container.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyFailure(-100, StringDecoder.decode(""));
            return;
        }
        View expressAdView = expressResponse.getExpressAdView();
        // A missing container view group or express view also ends in failure code -100, and
        // nothing is added.
        if (adContainer.getViewGroup() == null || expressAdView == null) {
            notifyFailure(-100, StringDecoder.decode(""));
        } else {
            ViewGroup.LayoutParams layoutParams;
            // Example: a screen width of 1080 gives 1080 * 3 / 4 = 810 pixels; the multiply runs
            // before the integer divide, so only the final fraction is dropped.
            if (expressResponse.getStyleType() == STYLE_TYPE_FEED) {
                layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The showing activity is bound to the response before its view is added to the
            // container.
            expressResponse.bindInteractionActivity(activity);

            adContainer.getViewGroup().addView(expressAdView, layoutParams);
        }
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled();
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        // Reads a named field of the response by reflection; any reflection failure propagates
        // through the throws Throwable clause.
        return ReflectUtils.reflect(expressResponse).field(StringDecoder.decode("")).get();
    }

    /**
     * The static helpers from here on take the instance as an explicit argument, and the anonymous
     * callbacks in reportLoaded reach this instance's fields and inherited methods through them.
     */
    public static void reloadAd(BaiduExpressFeedAd ad) {
        ad.reload();
    }

    public static AdCallback2 getAdListener(BaiduExpressFeedAd ad) {
        AdCallback2 temp = ad.adListener;
        return temp;
    }

    public static void recordError(BaiduExpressFeedAd ad, String msg) {
        ad.recordError(msg);
    }

    public static String getPosId(BaiduExpressFeedAd ad) {
        String temp = ad.posId;
        return temp;
    }

    public static ExpressResponse getExpressResponse(BaiduExpressFeedAd ad) {
        ExpressResponse temp = ad.expressResponse;
        return temp;
    }

    /**
     * Returns the stored response so a caller can use it inline; the call in onNativeLoad ignores
     * the value.
     */
    public static ExpressResponse setExpressResponse(BaiduExpressFeedAd ad, ExpressResponse response) {
        ad.expressResponse = response;
        return response;
    }

    public static void setEcpm(BaiduExpressFeedAd ad, Double value) {
        ad.recordEcpm(value);
    }

    /**
     * Starts an express ad request; the result arrives later through the callbacks registered
     * here.
     */
    @Override
    public void reportLoaded() {
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is read from the global SDK config on every call, so a changed value applies
        // from the next load on.
        nativeManager.setAppSid(SdkCore.getConfig().getAppSid());
        // 注册Express相关广告回调监听
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeFail(int reason, String message) {
                // Failure path: log, record the code and message, then reload; onNoAd and
                // onAdRenderFail follow the same three steps.
                String msg = reason + StringDecoder.decode("") + message;
                LogUtil.printInfo(getPosId(BaiduExpressFeedAd.this), StringDecoder.decode("") + msg);
                recordError(BaiduExpressFeedAd.this, msg);

                reloadAd(BaiduExpressFeedAd.this);
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> ads) {
                LogUtil.printDebug(getPosId(BaiduExpressFeedAd.this), StringDecoder.decode(""));
                // A null or empty list is handled as a failure and triggers a reload, just as
                // onNativeFail does.
                if (ads == null || ads.size() == 0) {
                    recordError(BaiduExpressFeedAd.this, StringDecoder.decode(""));
                    reloadAd(BaiduExpressFeedAd.this);
                } else {
                    // Only the first response is kept; any further responses in the list are
                    // ignored.
                    setExpressResponse(BaiduExpressFeedAd.this, ads.get(0));

                    // The price is parsed from the response's ECPM level and recorded only in the
                    // special state; otherwise no ecpm is recorded here.
                    if(isSpecialState()) {
                        double ecpm = parsePrice(getExpressResponse(BaiduExpressFeedAd.this).getECPMLevel());
                        setEcpm(BaiduExpressFeedAd.this, ecpm);
                    }
                    // The interaction listener is attached before render() is called at the end of
                    // this branch, so the render outcome reaches it.
                    getExpressResponse(BaiduExpressFeedAd.this).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdExposed() {
                            LogUtil.printInfo(getPosId(BaiduExpressFeedAd.this), StringDecoder.decode(""));

                            // The ad listener may be null, so each forward to it is guarded.
                            if(getAdListener(BaiduExpressFeedAd.this) != null){
                                getAdListener(BaiduExpressFeedAd.this).onAdShow();
                            }

                        }
                        @Override
                        public void onAdClick() {
                            LogUtil.printInfo(getPosId(BaiduExpressFeedAd.this), StringDecoder.decode(""));

                            if(getAdListener(BaiduExpressFeedAd.this) != null){
                                getAdListener(BaiduExpressFeedAd.this).onAdClicked();
                            }

                        }

                        @Override
                        public void onAdRenderSuccess(View view, float width, float height) {
                            LogUtil.printInfo(getPosId(BaiduExpressFeedAd.this), StringDecoder.decode("") + width + StringDecoder.decode("") + height);
                            if(getAdListener(BaiduExpressFeedAd.this) != null){
                                // Loaded is reported only after rendering succeeds, not when the
                                // response first arrives.
                                getAdListener(BaiduExpressFeedAd.this).onAdLoaded();
                            }
                        }

                        @Override
                        public void onAdRenderFail(View view, String reason, int code) {
                            String msg = code + StringDecoder.decode("") + reason;
                            LogUtil.printInfo(getPosId(BaiduExpressFeedAd.this), StringDecoder.decode("") + msg);
                            recordError(BaiduExpressFeedAd.this, msg);
                            reloadAd(BaiduExpressFeedAd.this);
                        }

                        @Override
                        public void onAdUnionClick() {
                            // Only logged; nothing is forwarded to the ad listener.
                            LogUtil.printInfo(getPosId(BaiduExpressFeedAd.this), StringDecoder.decode(""));
                        }
                    });
                    getExpressResponse(BaiduExpressFeedAd.this).render();
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                String msg = reason + StringDecoder.decode("") + message;
                LogUtil.printInfo(getPosId(BaiduExpressFeedAd.this), StringDecoder.decode("") + msg);
                recordError(BaiduExpressFeedAd.this, msg);
                reloadAd(BaiduExpressFeedAd.this);
            }

            @Override
            public void onVideoDownloadSuccess() {
                // This callback and the next two only log.
                LogUtil.printDebug(getPosId(BaiduExpressFeedAd.this), StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtil.printDebug(getPosId(BaiduExpressFeedAd.this), StringDecoder.decode(""));
            }

            @Override
            public void onLpClosed() {
                LogUtil.printDebug(getPosId(BaiduExpressFeedAd.this), StringDecoder.decode(""));
            }
        });
    }

}
