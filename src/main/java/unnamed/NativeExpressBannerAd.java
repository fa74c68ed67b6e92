/*
 * Loads, renders and shows one express banner ad through the ad SDK, building on the shared
 * bidding-ad base class. reportLoaded builds a slot sized to the container and requests a banner.
 * From the first callback that delivers ads it keeps the first ad, wires download and interaction
 * listeners and starts rendering, and a successful render tells the listener the ad is loaded.
 * showAd needs that stored ad: it reattaches the listeners, sets a dislike callback tied to the
 * activity and adds the ad view to the container. destroy releases the ad and clears the field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class NativeExpressBannerAd extends CsjBiddingAd {
    /**
     * Requested express view height in dp, passed to setExpressViewAcceptedSize; it stays 0 unless
     * set before a slot is built.
     */
    public int expressHeight = 0;
    private TTNativeExpressAd expressAd;
    /**
     * Counts load callbacks that delivered ads so only the first is used; it is never reset, so
     * each instance handles one load.
     */
    private final AtomicInteger loadCount = new AtomicInteger(0);
    /**
     * Counts onAdShow callbacks so the listener hears of a show only once per instance.
     */
    private final AtomicInteger showCount = new AtomicInteger(0);
    /**
     * Kept in a field so showAd can attach the same listener again before adding the view.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public NativeExpressBannerAd(Context context,
                                 AdRequest2 adRequest,
                                 PositionConfigBean.PositionConfigItem item,
                                 AdCallback2 listener,
                                 AdContainer container,
                                 String source) {
        super(context, adRequest, item, listener, container, source);
    }

    /**
     * Builds the slot used both for the load request and for the bidding token, so both carry the
     * same size and bid data.
     */
    private AdSlot createAdSlot2() {
        // 容器可用宽度（dp），无法获取时使用默认值 320
        int adWidth = 320;
        if (adContainer != null && adContainer.getContainerView() != null) {
            ViewGroup containerView = adContainer.getContainerView();
            int paddingStart = containerView.getPaddingStart();
            int paddingEnd = containerView.getPaddingEnd();
            // Pixel width inside the padding; before layout getWidth returns 0, so the result is
            // not positive and the 320 default stays. Example: 1080 px with 24 px padding on each
            // side gives 1032 px, which px2dp turns into 344 dp at a density of 3.
            int containerWidth = containerView.getWidth() - paddingStart - paddingEnd;
            if (containerWidth > 0) {
                adWidth = com.blankj.utilcode.util.SizeUtils.px2dp(containerWidth);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, expressHeight)
                .setImageAcceptedSize(640, 320);

        // With a null or empty bid response the slot is built without a bid.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The base class gets the builder before build, so anything it sets ends up in the slot.
        applyPrimeRit(builder);
        return builder.build();
    }

    @Override
    public String getSlotId() {
        // Returns the SDK bidding token for a freshly built slot rather than the configured id, so
        // the width reflects the container at call time.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot2(), true, 1);
    }

    public JSONObject getBidJson() throws Throwable {
        // Converts the stored ad to JSON; before a load succeeds expressAd is null, and the result
        // then depends on convertToJson.
        return convertToJson(expressAd);
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        return getBidJson();
    }

    @Override
    public void reportLoaded() {
        AdSlot adSlot = createAdSlot2();
        TTAdNative adNative = createAdNative2();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // On a load failure the code and message are logged and reported, then
                // reloadAfterFail is asked to retry.
                LogUtil.printInfo(tag, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                reportError(i + StringDecoder.decode("") + s);
                reloadAfterFail();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list returns before the counter is touched, so a later callback
                // with ads can still be used.
                if (list == null || list.size() == 0) {
                    return;
                }
                int currentLoadIndex = loadCount.incrementAndGet();
                LogUtil.printInfo(tag, StringDecoder.decode("") + currentLoadIndex);
                // Only the first callback with ads gets past here; later ones return before
                // expressAd is replaced.
                if (currentLoadIndex > 1) {
                    return;
                }
                expressAd = list.get(0);
                handleExtras(expressAd.getMediaExtraInfo());
                // 轮询的间隔时间
                if (SdkCore.getConfig() != null &&
                        SdkCore.getConfig().getSlideInterval() > 0) {
                    int slideInterval = SdkCore.getConfig().getSlideInterval();
                    LogUtil.printInfo(tag, StringDecoder.decode("") + slideInterval);
                    if (slideInterval > 0) {
                        // The configured interval is multiplied by 1000 before it is passed on, so
                        // 5 becomes 5000.
                        expressAd.setSlideIntervalTime(slideInterval * 1000);
                    }
                }

                expressAd.setDownloadListener(new AppDownloadListener(NativeExpressBannerAd.this));
                //设置广告的交互类型回调
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            // The listener hears of a loaded ad only after rendering succeeds, not
                            // when the load callback arrives.
                            adListener.onAdLoaded();
                        }
                        LogUtil.printInfo(tag, StringDecoder.decode(""));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A failed render takes the same retry path as a failed load.
                        reloadAfterFail();
                        LogUtil.printError(tag, StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        int currentShowIndex = showCount.incrementAndGet();
                        LogUtil.printInfo(tag, StringDecoder.decode("") + currentShowIndex);
                        // Only the first show is forwarded; later calls just log their count.
                        if (currentShowIndex > 1) {
                            return;
                        }
                        // Resets the base class's loading and shown flags.
                        loading = false;
                        shown = false;

                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                        LogUtil.printInfo(tag, StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        LogUtil.printInfo(tag, StringDecoder.decode(""));
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);

                //调用render开始渲染广告
                expressAd.render();
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        if (expressAd == null) {
            return;
        }
        // A view that already has a parent is not added again, since Android throws
        // IllegalStateException when a child with a parent is added.
        if (expressAd.getExpressAdView().getParent() != null) {
            return;
        }
        if (adContainer == null || adContainer.getContainerView() == null) {
            return;
        }
        // Listeners are set again with this instance before the view is added.
        expressAd.setDownloadListener(new AppDownloadListener(this));
        expressAd.setExpressInteractionListener(interactionListener);
        //使用activity对象
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                LogUtil.printInfo(tag, StringDecoder.decode(""));
                //用户选择不喜欢原因后，移除广告展示
                if (expressAd != null) {
                    VideoPlayerManager.release(expressAd.getExpressAdView());
                }
                // The close is reported even when expressAd was already cleared by destroy.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onCancel() {
                LogUtil.printInfo(tag, StringDecoder.decode(""));
            }

            @Override
            public void onShow() {
                LogUtil.printInfo(tag, StringDecoder.decode(""));
            }
        });
        // The view is added last, after all callbacks are in place.
        adContainer.getContainerView().addView(expressAd.getExpressAdView());
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; then the ad is destroyed and the field nulled, so a later
        // showAd returns at its first guard.
        super.destroy();
        LogUtil.printInfo(tag, StringDecoder.decode(""));
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
