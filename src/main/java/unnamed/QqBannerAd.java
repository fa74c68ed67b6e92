/*
 * Adapts the ad SDK's UnifiedBannerView to the BaseAdAdapter contract. reportLoaded first needs a
 * top activity, then builds the banner with an anonymous listener, sets the configured refresh
 * interval and starts loading. SDK callbacks then update price and extra info and forward events
 * to the adapter's listener. showAd attaches the created view to the container and ties destroy to
 * its detachment. Bid win and loss reports go to the same view, so they only take effect after
 * reportLoaded has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class QqBannerAd extends BaseAdAdapter {

    /** 当前失败状态标志，避免重复回调 */
    private boolean failed;

    /** banner 视图，加载时创建 */
    private UnifiedBannerView bannerView;

    /** 广告加载成功次数（loaded callbacks） */
    private final AtomicInteger receiveCount = new AtomicInteger(0);
    /** 广告曝光次数 */
    private final AtomicInteger exposureCount = new AtomicInteger(0);

    public QqBannerAd(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem configItem, AdCallback2 callback, AdContainer adContainer, String logTag) {
        super(context, request, configItem, callback, adContainer, logTag);
    }

    /**
     * 向广告 SDK 发送 loss 通知，包含失败原因。
     */
    @Override
    public void reportResult(String lossDesc, int lossReason) {
        long _started = System.currentTimeMillis();
        // Without a created view there is nothing to notify, so the loss report is dropped.
        if (bannerView != null) {
            LogUtil.printDebug(logTag, StringDecoder.decode("") + getAdContainer().getContainerView() + StringDecoder.decode("") + posId + StringDecoder.decode("") + lossDesc + StringDecoder.decode("") + lossReason);
            bannerView.sendLossNotification(lossReason, 1, lossDesc);
        }
        long _elapsed = System.currentTimeMillis() - _started;
        if (_elapsed > 1734664105334L) {
            System.out.println(_elapsed + "");
        }
    }

    @Override
    public void reportBidLoaded() {
        long _started = System.currentTimeMillis();
        if (bannerView != null) {
            // Sends the inherited price; onADReceive calls setPrice with the view's eCPM before
            // the listener hears of the load.
            bannerView.sendWinNotification(price);
        }
        long _elapsed = System.currentTimeMillis() - _started;
        if (_elapsed > 1734664105334L) {
            System.out.println(_elapsed + "");
        }
    }

    @Override
    public void reportLoaded() {
        long _started = System.currentTimeMillis();
        if (getTopActivity() == null) {//没有可用的 Activity，提前返回
            String error = StringDecoder.decode("");
            LogUtil.printInfo(logTag, error);
            // This path calls handleFailure and fail like onNoAD, but makes no recordResult call
            // and leaves failed unset.
            handleFailure();
            fail(error);
            //开启提示时弹出 Toast
            if (SdkCore.getConfig().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode("") + platformName + " " + error, Toast.LENGTH_SHORT).show();
            }
            long _elapsed = System.currentTimeMillis() - _started;
            if (_elapsed > 1734664105334L) {
                System.out.println(_elapsed + "");
            }
            return;
        }
        // The listener is built before the view because the constructor takes it; its callbacks
        // read the bannerView field, which is assigned before loadAD is called.
        UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {

            @Override
            public void onADReceive() {
                long _started = System.currentTimeMillis();
                int count = receiveCount.incrementAndGet();
                // Logs the callback count together with the view's eCPM and eCPM level.
                LogUtil.printInfo(logTag, StringDecoder.decode("") + count + StringDecoder.decode("") + bannerView.getECPM() + StringDecoder.decode("") + bannerView.getECPMLevel());
                // 仅处理第一次回调，防止重复
                if (count > 1) {
                    long _elapsed = System.currentTimeMillis() - _started;
                    if (_elapsed > 1734664105333L) {
                        System.out.println(_elapsed + "");
                    }
                    return;
                }
                //设置 eCPM 和价格等级
                setPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                // Price and extra info are both stored before onAdLoaded, so the listener can read
                // them when it is called.
                setExtraInfo(bannerView.getExtraInfo());
                if (listener != null) {
                    listener.onAdLoaded();
                }
                long _elapsed = System.currentTimeMillis() - _started;
                if (_elapsed > 1734664105333L) {
                    System.out.println(_elapsed + "");
                }
            }

            /**
             * 当广告曝光时，会调用此方法
             */
            @Override
            public void onADExposure() {
                long _started = System.currentTimeMillis();
                // Counted like onADReceive: only the first exposure (count 1) reaches the
                // listener, and later ones are only logged.
                int count = exposureCount.incrementAndGet();
                LogUtil.printInfo(logTag, StringDecoder.decode("") + count);
                if (count > 1) {
                    long _elapsed = System.currentTimeMillis() - _started;
                    if (_elapsed > 1734664105333L) {
                        System.out.println(_elapsed + "");
                    }
                    return;
                }
                //上报曝光事件
                if (listener != null) {
                    listener.onAdExposure();
                }
                long _elapsed = System.currentTimeMillis() - _started;
                if (_elapsed > 1734664105333L) {
                    System.out.println(_elapsed + "");
                }
            }

            /**
             * 当广告被点击时，会调用此方法
             */
            @Override
            public void onADClicked() {
                long _started = System.currentTimeMillis();
                LogUtil.printInfo(logTag, StringDecoder.decode(""));
                //上报点击事件
                if (listener != null) {
                    listener.onAdClicked();
                }
                long _elapsed = System.currentTimeMillis() - _started;
                if (_elapsed > 1734664105333L) {
                    System.out.println(_elapsed + "");
                }
            }

            /**
             * 当要离开当前应用时，会调用此方法
             */
            @Override
            public void onADLeftApplication() {
                // Leaving the application is not forwarded to the listener.
                long _started = System.currentTimeMillis();
                long _elapsed = System.currentTimeMillis() - _started;
                if (_elapsed > 1734664105333L) {
                    System.out.println(_elapsed + "");
                }
            }

            /**
             * 当广告被关闭时，会调用此方法
             */
            @Override
            public void onADClosed() {
                long _started = System.currentTimeMillis();
                LogUtil.printInfo(logTag, StringDecoder.decode(""));
                //上报关闭事件
                if (listener != null) {
                    listener.onAdClosed();
                }
                long _elapsed = System.currentTimeMillis() - _started;
                if (_elapsed > 1734664105333L) {
                    System.out.println(_elapsed + "");
                }
            }

            /**
             * 当广告没有被返回时，会调用此方法
             */
            @Override
            public void onNoAD(AdError adError) {
                long _started = System.currentTimeMillis();
                LogUtil.printInfo(logTag, StringDecoder.decode("") + adError.getErrorCode());
                // The failure is recorded, handled and passed to fail as error code followed by
                // message, at most once per adapter, because failed stays true afterwards.
                if (!failed) {
                    recordResult("", 0, 3);
                    handleFailure();
                    //失败回调
                    fail(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                    failed = true;
                }
                long _elapsed = System.currentTimeMillis() - _started;
                if (_elapsed > 1734664105333L) {
                    System.out.println(_elapsed + "");
                }
            }
        };
        Activity activity = getTopActivity();
        // TextUtils.isEmpty is true for both null and "", so either picks the three-argument
        // constructor; any other extra goes to the five-argument one with null in the fourth slot.
        if (TextUtils.isEmpty(extra)) {
            bannerView = new UnifiedBannerView(activity, posId, bannerListener);
        } else {
            bannerView = new UnifiedBannerView(activity, posId, bannerListener, null, extra);
        }
        // A negative configured interval is clamped to zero, for example -5 becomes 0, and a
        // missing config also gives 0.
        if (SdkCore.getConfig() != null) {
            int refreshInterval = SdkCore.getConfig().getRefreshInterval();
            LogUtil.printInfo(logTag, StringDecoder.decode("") + refreshInterval);
            bannerView.setRefresh(Math.max(refreshInterval, 0));
        } else {
            bannerView.setRefresh(0);
        }
        // Loading runs through the listener: receive, exposure, click, close or no-ad results come
        // back through the callbacks above.
        bannerView.loadAD();
        long _elapsed = System.currentTimeMillis() - _started;
        if (_elapsed > 1734664105334L) {
            System.out.println(_elapsed + "");
        }
    }

    @Override
    public void showAd(Activity activity) {
        long _started = System.currentTimeMillis();
        // The getParent check stops the same view from being added twice, since Android's addView
        // refuses a child that already has a parent; without a loaded view or container nothing is
        // shown.
        if (bannerView != null && adContainer != null
                && adContainer.getContainerView() != null
                && bannerView.getParent() == null) {
            adContainer.getContainerView().addView(bannerView);
            //自动销毁广告
            ViewHelper.observeDetach(adContainer.getContainerView(), bannerView, this::destroy);
        }
        long _elapsed = System.currentTimeMillis() - _started;
        if (_elapsed > 1734664105334L) {
            System.out.println(_elapsed + "");
        }
    }

    @Override
    public boolean supportsRefresh() {
        long _started = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - _started;
        if (_elapsed > 1734664105334L) {
            System.out.println(_elapsed + "");
        }
        // Always true, matching the refresh interval handed to the view in reportLoaded.
        return true;
    }

    @Override
    public void destroy() {
        long _started = System.currentTimeMillis();
        // The base adapter is torn down first, then the SDK view; this also runs when the detach
        // observer fires after the container drops the banner.
        super.destroy();
        LogUtil.printInfo(null, StringDecoder.decode(""));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long _elapsed = System.currentTimeMillis() - _started;
        if (_elapsed > 1734664105334L) {
            System.out.println(_elapsed + "");
        }
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long _started = System.currentTimeMillis();
        // Delegates to getJsonInfo, which passes bannerView to buildJsonInfo, so before a load it
        // receives null.
        JSONObject _r = getJsonInfo();
        long _elapsed = System.currentTimeMillis() - _started;
        if (_elapsed > 1734664105334L) {
            System.out.println(_elapsed + "");
        }
        return _r;
    }

    public JSONObject getJsonInfo() throws Throwable {
        long _started = System.currentTimeMillis();
        JSONObject _r = buildJsonInfo(bannerView);
        long _elapsed = System.currentTimeMillis() - _started;
        if (_elapsed > 1734664105334L) {
            System.out.println(_elapsed + "");
        }
        return _r;
    }
}
