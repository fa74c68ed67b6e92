/*
 * Wraps one SDK splash ad behind the shared adapter base. reportLoaded creates the SplashAD with a
 * listener and only fetches it. showAd later places it in the container's view, provided the
 * activity and view can still be used. The listener stores price, extra info and the loaded flag
 * back on the adapter, and forwards present, click, close and tick events to the AdCallback2. The
 * static accessors let that anonymous listener read and write adapter state, and bidding results
 * reach the SDK through its win and loss notifications.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class SplashAdAdapter extends BaseAdAdapter {
    /**
     * Created in reportLoaded, so the win and loss reports below do nothing until that call has
     * run.
     */
    private SplashAD splashAd;

    /**
     * 是否处理过倒计时的逻辑，避免多次回调
     */
    private boolean tickHandled;

    /**
     * 是否加载完成
     */
    private boolean loaded;

    public SplashAdAdapter(Context context, AdRequest2 request2, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback, AdContainer adContainer, String adId) {
        super(context, request2, positionConfigItem, adCallback, adContainer, adId);
    }

    // 以下静态方法供监听器读写适配器的状态

    public static String getTag(SplashAdAdapter adapter) {
        return adapter.tag;
    }

    /**
     * Each setter returns the stored value so the listener can use the call as an expression.
     */
    public static boolean setTickHandled(SplashAdAdapter adapter, boolean value) {
        adapter.tickHandled = value;
        return value;
    }

    public static void finishLoad(SplashAdAdapter adapter) {
        adapter.finishRequest();
    }

    public static boolean isLoaded(SplashAdAdapter adapter) {
        return adapter.loaded;
    }

    public static AdCallback2 getAdCallback(SplashAdAdapter adapter) {
        return adapter.adCallback;
    }

    public static boolean isTickHandled(SplashAdAdapter adapter) {
        return adapter.tickHandled;
    }

    public static void reportNoAdFailure(SplashAdAdapter adapter, String message) {
        adapter.handleNoAd(message);
    }

    public static SplashAD getSplashAd(SplashAdAdapter adapter) {
        return adapter.splashAd;
    }

    public static boolean setRetryFlag(SplashAdAdapter adapter, boolean value) {
        adapter.retry = value;
        return value;
    }

    public static void reportLoadFailure(SplashAdAdapter adapter, String message) {
        adapter.onLoadFailed(message);
    }

    public static boolean setLoaded(SplashAdAdapter adapter, boolean value) {
        adapter.loaded = value;
        return value;
    }

    private void showSplashAd(Activity activity) {
        // The ad is shown only into a view already attached to a window, for a live activity that
        // is not finishing. Otherwise the adapter reports no ad with code -500 and then a load
        // failure.
        boolean isReady = container != null && container.getView() != null && activity != null && !activity.isFinishing() && container.getView().isAttachedToWindow();
        LogUtil.printInfo(this.tag, StringDecoder.decode("") + isReady);
        if (isReady) {
            splashAd.showAd(container.getView());
        } else {
            LogUtil.printError(null, StringDecoder.decode(""));
            notifyNoAd(-500, StringDecoder.decode(""));
            onLoadFailed(StringDecoder.decode(""));
        }
    }

    @Override
    public void reportResult(String rivalId, int winnerPrice) {
        if (splashAd != null) {
            LogUtil.printDebug(tag, StringDecoder.decode("") + getContainer().getView() + StringDecoder.decode("") + this.adjustedPrice + StringDecoder.decode("") + rivalId + StringDecoder.decode("") + winnerPrice);
            // Passes the winner's price, the fixed value 1 and the rival id to the SDK's loss
            // notification.
            splashAd.sendLossNotification(winnerPrice, 1, rivalId);
        }
    }

    @Override
    public void reportBidLoaded() {
        if (splashAd != null) {
            // winPrice is held by the base class and sent unchanged.
            splashAd.sendWinNotification(winPrice);
        }
    }

    public JSONObject buildExtraInfo() throws Throwable {
        return extractExtraInfo(splashAd);
    }

    @Override
    public void reportLoaded() {
        SplashADListener adListener = new SplashADListener() {

            /**
             * 广告成功展示
             */
            @Override
            public void onADPresent() {
                LogUtil.printInfo(getTag(SplashAdAdapter.this), StringDecoder.decode(""));
                if (getAdCallback(SplashAdAdapter.this) != null) {
                    getAdCallback(SplashAdAdapter.this).onAdPresent();
                }
            }

            /**
             * 广告加载成功
             */
            @Override
            public void onADLoaded(long ecpm) {
                // Price comes from the SDK object, as both ECPM and ECPM level, rather than from
                // the ecpm parameter.
                setPrice(getSplashAd(SplashAdAdapter.this).getECPM(), getSplashAd(SplashAdAdapter.this).getECPMLevel());
                setLoaded(SplashAdAdapter.this, true);
                setExtraInfo(getSplashAd(SplashAdAdapter.this).getExtraInfo());

                if (getAdCallback(SplashAdAdapter.this) != null) {
                    getAdCallback(SplashAdAdapter.this).onAdLoaded();
                }
            }

            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {
                LogUtil.printInfo(getTag(SplashAdAdapter.this), StringDecoder.decode(""));
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onADClicked() {
                LogUtil.printInfo(getTag(SplashAdAdapter.this), StringDecoder.decode(""));
                if (getAdCallback(SplashAdAdapter.this) != null) {
                    getAdCallback(SplashAdAdapter.this).onAdClicked();
                }
            }

            /**
             * 广告关闭回调
             */
            @Override
            public void onADDismissed() {
                LogUtil.printInfo(getTag(SplashAdAdapter.this), StringDecoder.decode(""));

                if (getAdCallback(SplashAdAdapter.this) != null) {
                    getAdCallback(SplashAdAdapter.this).onAdClosed();
                }
            }

            /**
             * 倒计时回调
             * @param millisUntilFinished 剩余毫秒数
             */
            @Override
            public void onADTick(long millisUntilFinished) {
                // 剩余时间小于等于900毫秒时才处理，且只处理一次
                if (millisUntilFinished <= 900) {
                    // The flag is set only after a callback has actually received the tick. A tick
                    // that arrives while no callback exists therefore does not use up the single
                    // forward. With ticks at 1200, 800 and 300 ms, only the 800 one is forwarded.
                    if(getAdCallback(SplashAdAdapter.this) != null && !isTickHandled(SplashAdAdapter.this)){
                        LogUtil.printInfo(getTag(SplashAdAdapter.this), StringDecoder.decode("") + millisUntilFinished);
                        getAdCallback(SplashAdAdapter.this).onAdTick();
                        setTickHandled(SplashAdAdapter.this, true);
                    }
                }
            }

            /**
             * 广告无填充
             */
            @Override
            public void onNoAD(AdError adError) {
                // These defaults apply only when the SDK passes no AdError.
                int errorCode = 500;
                String reason = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    reason = adError.getErrorMsg();
                }
                LogUtil.printError(getTag(SplashAdAdapter.this), StringDecoder.decode("") + errorCode + StringDecoder.decode("") + reason);

                // Retry is cleared before either failure path runs.
                setRetryFlag(SplashAdAdapter.this,false);
                // After a load, the failure is reported as no ad plus a load failure. Before a
                // load, it goes through handleError and handleNoAd, and finishRequest then closes
                // the request.
                if (isLoaded(SplashAdAdapter.this)) {
                    notifyNoAd(errorCode, reason);
                    reportLoadFailure(SplashAdAdapter.this, errorCode + StringDecoder.decode("") + reason);
                } else {
                    handleError("",0,3);
                    reportNoAdFailure(SplashAdAdapter.this, errorCode + StringDecoder.decode("") + reason);
                    finishLoad(SplashAdAdapter.this);
                }
            }
        };
        // The constructor that takes adUnitId is used only when adUnitId is non-empty; both calls
        // pass the same 5000 value.
        if (TextUtils.isEmpty(adUnitId)) {
            splashAd = new SplashAD(context, getSplashPosId(), adListener, 5000);
        } else {
            splashAd = new SplashAD(context, getSplashPosId(), adListener, 5000, adUnitId);
        }
        // fetchAdOnly loads the ad without displaying it; it is displayed later through showAd.
        splashAd.fetchAdOnly();
    }

    @Override
    public boolean isBiddingSupported() {
        // Bidding is always declared supported, so win and loss reports may arrive once the ad
        // exists.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        showSplashAd(activity);
    }

    @Override
    public boolean isReady() {
        // Always reports ready, whatever the loaded flag says; the real checks happen in
        // showSplashAd.
        return true;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        // Delegates to buildExtraInfo, which reads from the current SplashAD.
        return buildExtraInfo();
    }
}
