/*
 * Adapts a full-screen interstitial ad from the com.qq.e ads SDK to the shared adapter base class.
 * reportLoaded first checks for a host activity, then builds an SDK listener, creates the ad
 * object with or without an ad unit id, applies muted video options and starts a full-screen load.
 * SDK callbacks record price and extra info, set the loaded flag, and pass load, exposure, click,
 * close, video-complete and failure events on to the callback. Bid win and loss notices, showing
 * and destroying act only once reportLoaded has created the ad object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class InterstitialAdAdapter extends BaseAdAdapter {

    /**
     * Assigned only in reportLoaded and null before that, so the bid notices, showAd and destroy
     * do nothing until a load has been started.
     */
    private UnifiedInterstitialAD interstitialAd;

    public InterstitialAdAdapter(Context context, AdRequest2 request,
                                 PositionConfigBean.PositionConfigItem positionConfig, AdCallback2 callback,
                                 AdContainer adContainer, String appId) {
        super(context, request, positionConfig, callback, adContainer, appId);
    }

    @Override
    public void reportBidLoaded() {
        // Muted video options are applied again before the win notice, which sends adjustedPrice
        // as the winning price.
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.sendWinNotification(adjustedPrice);
        }
    }

    @Override
    public void reportResult(String lossWinner, int bidPrice) {
        if (interstitialAd != null) {
            LogUtil.printDebug(tag, StringDecoder.decode("") + getRequestInfo().getAdUnitName()
                    + StringDecoder.decode("") + posId + StringDecoder.decode("")
                    + lossWinner + StringDecoder.decode("") + bidPrice);
            // reason code 1 is passed to the SDK as the loss reason
            interstitialAd.sendLossNotification(bidPrice, 1, lossWinner);
        }
    }

    @Override
    public void reportLoaded() {
        // The SDK constructor below needs an Activity, so without one the load fails here: state
        // is reset, the error is reported, and a toast is shown only when the SDK config enables
        // toasts.
        if (getActivity() == null) {
            String msg = StringDecoder.decode("");
            LogUtil.printInfo(tag, msg);
            resetState();
            reportError(msg);
            if (SdkCore.getConfig().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode("") + errorPrefix + " " + msg, Toast.LENGTH_SHORT).show();
            }
            // Returning here means no SDK ad object is created, so interstitialAd stays as it was.
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            /**
             * 广告加载成功，可在此回调后进行广告显示
             */
            @Override
            public void onADReceive() {
                LogUtil.printInfo(null, StringDecoder.decode(""));
                // eCPM and extra info are handed to the base class before loaded is set and the
                // callback is told, so they are already recorded when onAdLoaded runs.
                reportEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                handleExtraInfo(interstitialAd.getExtraInfo());
                loaded = true;
                if (callback != null) {
                    callback.onAdLoaded();
                }

                // The media listener is attached only after a successful receive; of its events,
                // only video completion reaches the callback, and the rest are only logged.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoInit() {
                        LogUtil.printInfo(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtil.printInfo(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        LogUtil.printInfo(null, StringDecoder.decode("") + duration);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtil.printInfo(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtil.printInfo(null, StringDecoder.decode(""));
                    }

                    /**
                     * 视频播放完成回调
                     */
                    @Override
                    public void onVideoComplete() {
                        LogUtil.printInfo(null, StringDecoder.decode(""));
                        if (callback != null) {
                            callback.notifyVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        LogUtil.printInfo(null, StringDecoder.decode("") + (error != null
                                ? (StringDecoder.decode("") + error.getErrorMsg()
                                + StringDecoder.decode("") + error.getErrorCode()) : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtil.printInfo(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtil.printInfo(null, StringDecoder.decode(""));
                    }
                });
            }

            /**
             * 广告曝光回调
             */
            @Override
            public void onADExposure() {
                LogUtil.printInfo(null, StringDecoder.decode(""));
                if (callback != null) {
                    callback.notifyExposure();
                }
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onADClicked() {
                LogUtil.printInfo(null, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            /**
             * 广告关闭回调
             */
            @Override
            public void onADClosed() {
                LogUtil.printInfo(null, StringDecoder.decode(""));
                if (callback != null) {
                    // reportClosed runs before onAdClosed, so the close is reported before the
                    // callback's close handling.
                    callback.reportClosed();
                    callback.onAdClosed();
                }
            }

            /**
             * 当广告打开浮层时调用，如打开内置浏览器、内容详情页等
             */
            @Override
            public void onADOpened() {
                LogUtil.printInfo(null, StringDecoder.decode(""));
            }

            /**
             * 当请求广告条件不满足时的广播，广告不再继续请求
             *
             * @param error 错误
             * @see AdError
             */
            @Override
            public void onNoAD(AdError error) {
                // A no-fill reports the failure, resets state, then reports an error text built
                // from the SDK error code followed by its message.
                reportFailure("", 0, 3);
                LogUtil.printInfo(null, StringDecoder.decode("") + error.getErrorMsg());
                resetState();
                reportError(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
            }

            /**
             * 广告离开应用时回调
             */
            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onVideoCached() {
                LogUtil.printInfo(null, StringDecoder.decode(""));
            }
        };
        Activity activity = getActivity();
        // With a null or empty adUnitId the three-argument constructor is used; otherwise the
        // five-argument form is used, with null as its fourth argument and adUnitId as its fifth.
        if (TextUtils.isEmpty(adUnitId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, posId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, posId, listener, null, adUnitId);
        }
        // Options are set before loadFullScreenAD so that they apply to this load.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
    }

    private void applyVideoOption() {
        if (interstitialAd != null) {
            // Video plays muted both when it autoplays and on the detail page.
            VideoOption option = new VideoOption.Builder().setAutoPlayMuted(true).setDetailPageMuted(true).build();
            interstitialAd.setVideoOption(option);
        }
    }

    @Override
    public boolean isReady() {
        // Reports ready without checking loaded or interstitialAd; showAd itself skips the call
        // when no ad object exists.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public void destroy() {
        // Base-class cleanup runs first, and then the SDK ad object is released if one was
        // created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        // The extra info is the JSON object built from the SDK ad object.
        return buildJson();
    }

    public JSONObject buildJson() throws Throwable {
        // Passes the current ad object, which is still null if reportLoaded has not run.
        return buildJsonFrom(interstitialAd);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
