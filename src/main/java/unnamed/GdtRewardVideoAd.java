/*
 * Adapts a full-screen interstitial ad from the com.qq.e SDK to the BaseAdAdapter contract.
 * reportLoaded builds a listener, creates the UnifiedInterstitialAD for the current Activity,
 * applies mute options and starts loading. SDK callbacks then feed loaded state, eCPM and
 * lifecycle events back through adCallback. After a load, showAd displays the ad, and the bidding
 * methods send win or loss notices on the same ad object. destroy releases it.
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
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 优量汇提供的插屏广告
 */
public class GdtRewardVideoAd extends BaseAdAdapter {

    /** 广点通加载到的广告对象 */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * 构造方法
     */
    public GdtRewardVideoAd(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdCallback2 adCallback, AdContainer adContainer, String logTag) {
        // All state is passed to the base class; interstitialAd stays null until reportLoaded
        // creates it, so every later method checks it for null.
        super(context, adRequest, positionConfigItem, adCallback, adContainer, logTag);
    }

    /**
     * 加载广告
     */
    @Override
    public void reportLoaded() {

        // UnifiedInterstitialAD needs an Activity, so without one the load fails at once and no ad
        // object is created.
        if (getActivity() == null) {
            // 没有可用的 Activity，无法加载广告
            String error = StringDecoder.decode("");
            LogUtil.printInfo(logTag, error);
            // State is cleared before notifyFailure so that code reacting to the failure sees a
            // reset adapter.
            clearAdState();
            notifyFailure(error);
            // 如果开通 toast，就给出提示
            if (SdkCore.getConfig().isToastEnabled()) {
                // The toast is shown only when the SDK config enables it; the failure is already
                // logged and reported either way.
                Toast.makeText(context, StringDecoder.decode("") + tipPrefix + " " + error, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The listener must exist before the ad object because the constructor takes it. Its
        // callbacks read the interstitialAd field when they run, and that field is assigned just
        // below, before loading starts.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            /**
             * 广告加载成功
             */
            @Override
            public void onADReceive() {
                LogUtil.printInfo(null, StringDecoder.decode(""));

                // 记录 ecpm 信息
                reportEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                // 处理广告的扩展信息
                handleExtraInfo(interstitialAd.getExtraInfo());

                // 标注已经加载成功
                loaded = true;

                // 通知回调：广告加载成功
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }

                // The media listener is attached only once the ad is received, so video events are
                // delivered from that point on.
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
                    public void onVideoReady(long durationMillis) {
                        LogUtil.printInfo(null, StringDecoder.decode("") + durationMillis);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtil.printInfo(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtil.printInfo(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.printInfo(null, StringDecoder.decode(""));
                        // Of all the video events, only completion is forwarded to the callback;
                        // the others are only logged.
                        if (adCallback != null) {
                            adCallback.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // A null adError adds nothing to the log line instead of throwing.
                        LogUtil.printInfo(null, StringDecoder.decode("") + (adError != null ? StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode() : ""));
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

            @Override
            public void onVideoCached() {
                LogUtil.printInfo(null, StringDecoder.decode(""));
            }

            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {
                LogUtil.printInfo(null, StringDecoder.decode(""));
                if (adCallback != null) {
                    adCallback.handleExposure();
                }
            }

            /**
             * 广告关闭
             */
            @Override
            public void onADClosed() {
                LogUtil.printInfo(null, StringDecoder.decode(""));
                if (adCallback != null) {
                    // handleClose runs before onAdClosed, so the adapter's close handling is done
                    // before the caller learns the ad closed.
                    adCallback.handleClose();
                    adCallback.onAdClosed();
                }
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onADClicked() {
                LogUtil.printInfo(null, StringDecoder.decode(""));
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            /**
             * 广告打开
             */
            @Override
            public void onADOpened() {
                LogUtil.printInfo(null, StringDecoder.decode(""));
            }

            /**
             * 广告错误回调
             */
            @Override
            public void onNoAD(AdError adError) {
                // On a failed load the error is reported, state is cleared, and the caller gets
                // the error code joined to the message.
                reportError("", 0, 3);
                LogUtil.printInfo(null, StringDecoder.decode("") + adError.getErrorMsg());
                clearAdState();
                notifyFailure(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            /**
             * 广告渲染成功回调
             */
            @Override
            public void onRenderSuccess() {

            }

            /**
             * 广告渲染失败回调
             */
            @Override
            public void onRenderFail() {

            }
        };

        // 创建插屏 2.0 的广告对象
        Activity activity = getActivity();
        // An empty or null extraParam uses the three-argument constructor; otherwise extraParam
        // goes to the five-argument form with null in the fourth slot. Mute options are applied
        // after creation and before loadFullScreenAD, so they take effect for this load.
        if (TextUtils.isEmpty(extraParam)) {
            interstitialAd = new UnifiedInterstitialAD(activity, posId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, posId, listener, null, extraParam);
        }

        // 设置视频播放选项
        applyVideoOption();

        // 加载广告
        interstitialAd.loadFullScreenAD();
    }

    /**
     * 设置播放参数：自动播放选项
     * 0: 不设置，使用广点通的默认参数
     * 1: 静音播放
     * 其他: 不静音
     */
    private void applyVideoOption() {

        // Does nothing when no ad object exists yet.
        if (interstitialAd != null) {
            // muteMode 0 leaves the SDK defaults. With 1, isMuted is true. With any other value,
            // for example 2, isMuted is false and playback is unmuted.
            if (0 != this.muteMode) {
                VideoOption.Builder builder = new VideoOption.Builder();
                // 只有 1 为静音
                boolean isMuted = 1 == this.muteMode;
                // The same flag controls both auto-play and the detail page, so the two never
                // differ.
                VideoOption videoOption = builder.setAutoPlayMuted(isMuted).setDetailPageMuted(isMuted).build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
    }

    /**
     * 获取广告平台类型
     */
    @Override
    public AdSourceType getAdSourceType() {
        // The same source type is returned whatever the ad's load state.
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * 显示广告
     *
     * @param activity 目标 activity
     */
    @Override
    public void showAd(Activity activity) {
        // Does nothing before a load; the ad is shown on the Activity passed here, which may
        // differ from the one used to load it.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    /**
     * 当前广告是否准备就绪
     *
     * @return true 准备就绪, false 尚未就绪
     */
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * 通知竞价失败，携带对方的价格
     */
    @Override
    public void reportResult(String winnerInstanceName, int winnerPriceCents) {
        if (interstitialAd != null) {
            // The log line pairs this adapter's position ids with the winner's name and price
            // before the loss notice is sent.
            LogUtil.printDebug(logTag, StringDecoder.decode("") + getAdInfo().getPosId() + StringDecoder.decode("")
                    + posId + StringDecoder.decode("") + winnerInstanceName + StringDecoder.decode("") + winnerPriceCents);
            // The winner's price is passed in cents as received, with its instance name.
            interstitialAd.sendLossNotification(winnerPriceCents, 1, winnerInstanceName);
        }
    }

    /**
     * 通知竞价成功
     */
    @Override
    public void reportBidLoaded() {
        if (interstitialAd != null) {
            // The win notice carries adjustedPrice from the base class, not the raw eCPM.
            interstitialAd.sendWinNotification(adjustedPrice);
        }
    }

    public JSONObject buildExtraJson() throws Throwable {
        // Builds from the current ad object, which is still null if no load has been started.
        return buildAdExtra(interstitialAd);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; the SDK object is destroyed afterward only if one was created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        // Extra info is the same JSON that buildExtraJson produces, and it may throw as that
        // method does.
        return buildExtraJson();
    }

    @Override
    public boolean isBiddingSupported() {
        // Marks the adapter as able to bid, which the win and loss notifications above support.
        return true;
    }
}
