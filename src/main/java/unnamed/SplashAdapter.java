/*
 * Loads a splash ad through the ad SDK, shows it in an AdContainer and reports its lifecycle to an
 * AdCallback2 listener. reportLoaded builds the request with buildAdSlot. Only a successful render
 * stores the ad in splashAd, notifies the listener and attaches the click, close and show
 * callbacks. showAd does nothing until that has happened. When the position config turns on icon
 * mode, showAd also binds a ClickEyeListener and the shared SplashClickEyeManager singleton to the
 * shown view. The bidding overrides expose a token, the rendered ad and its JSON form to the
 * parent class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * 穿山甲开屏广告适配器
 * 负责处理穿山甲(Pangle)开屏广告的加载和展示
 * 开启useIcon时支持点睛视图(ClickEye)功能
 */
public class SplashAdapter extends CsjBiddingAd {
    /** 创建的开屏广告实例 */
    private CSJSplashAd splashAd;

    /** 点睛管理器 */
    private SplashClickEyeManager clickEyeManager;

    /** 点睛监听器 */
    private ClickEyeListener clickEyeListener;

    /** 是否使用Icon模式展示开屏广告 */
    private final boolean useIcon;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param params 广告参数
     * @param bean 广告位配置
     * @param listener 广告监听器
     * @param container 广告容器
     * @param tag 标签
     */
    public SplashAdapter(Context context, AdRequest2 params, PositionConfigBean.PositionConfigItem bean, AdCallback2 listener, AdContainer container, String tag) {
        super(context, params, bean, listener, container, tag);
        // Read once from the position config. It selects the slot shape in buildAdSlot, whether
        // showAd binds the click-eye, and which branch checkClickEyeState and the close handler
        // take.
        useIcon = bean.isUseIcon();
    }

    /**
     * 构建广告请求的AdSlot
     * 如果不是Icon模式，则使用createAdSlot()
     * 如果是Icon模式，则创建AdSlot并设置大小、bid等参数
     *
     * @return 构建的AdSlot
     */
    private AdSlot buildAdSlot() {
        AdSlot slot;
        // Outside icon mode the parent class builds the slot. Icon mode builds its own slot so the
        // requested image size can follow the container.
        if (!useIcon) {
            // 如果不是使用Icon模式，使用父类方法创建AdSlot
            slot = createAdSlot();
        } else {
            // Icon模式下创建定制的AdSlot
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(slotId)
                    .setImageAcceptedSize(1080, 1920);
            // The size starts at 1080x1920. A missing ViewGroup keeps that default. A laid-out
            // container replaces it with its own size, for example 720x1280. A container that is
            // not yet measured reports 0 and falls back to the app screen size.
            ViewGroup viewGroup = container.getViewGroup();
            if (viewGroup != null) {
                // 根据容器大小设置图片接受大小
                int width = viewGroup.getWidth();
                int height = viewGroup.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(
                            ScreenUtils.getAppScreenWidth(),
                            ScreenUtils.getAppScreenHeight());
                }
            }
            // A bid payload is attached only when bidAdm is non-empty, so a plain request carries
            // no bid.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            // Runs before build() so that whatever it sets on the builder is part of the returned
            // slot.
            applyPrimeRit(builder);
            slot = builder.build();
        }
        return slot;
    }

    /**
     * 加载开屏广告
     */
    @Override
    public void reportLoaded() {
        AdSlot slot = buildAdSlot();
        TTAdNative ttAdNative = createAdNative2();
        // The last argument, 5000, is the load timeout in milliseconds that the SDK allows before
        // it reports a failure.
        ttAdNative.loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            /**
             * 开屏广告加载失败回调
             *
             * @param csjAdError 广告错误信息
             */
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Both the load and render failure paths call handleLoadFailure first and then
                // onError. onError gets the SDK error code and message joined by a decoded string.
                handleLoadFailure();
                onError(
                        csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                LogUtil.printDebug(adKey, StringDecoder.decode(""));
            }

            /**
             * 开屏广告加载成功但未渲染
             *
             * @param ad 广告实例
             */
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            /**
             * 开屏广告渲染失败
             *
             * @param ad 广告实例
             * @param csjAdError 错误信息
             */
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                // A render failure is reported exactly like a load failure, so the caller cannot
                // tell the two apart from the listener alone.
                handleLoadFailure();
                onError(
                        csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                LogUtil.printDebug(adKey, StringDecoder.decode(""));
            }

            /**
             * 开屏广告渲染成功
             *
             * @param ad 广告实例
             */
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                LogUtil.printDebug(adKey, StringDecoder.decode(""));
                // The ad is stored before onAdLoaded fires, so a listener that calls showAd
                // straight away finds splashAd set. Until this point getBidResponse returns null
                // and buildJsonData converts null.
                splashAd = ad;
                // Media extra info is handled before the listener hears about the load, so
                // anything derived from it is ready when onAdLoaded runs.
                handleMediaExtra(ad.getMediaExtraInfo());
                if (listener != null) {
                    // 回调onAdLoaded，通知广告加载完成
                    listener.onAdLoaded();
                }
                // 交互类型为4时设置下载监听器
                if (ad.getInteractionType() == 4) {
                    // The download listener is attached only for interaction type 4 and is given
                    // this adapter.
                    ad.setDownloadListener(new AppDownloadListener(SplashAdapter.this));
                }
                // 设置广告交互监听器
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    /**
                     * 广告点击回调
                     *
                     * @param ad 广告实例
                     */
                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        LogUtil.printDebug(adKey, StringDecoder.decode(""));
                        if (listener != null) {
                            // 回调onAdClicked
                            listener.onAdClicked();
                        }
                    }

                    /**
                     * 广告关闭回调
                     *
                     * @param ad 广告实例
                     * @param closeType 关闭类型
                     */
                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        LogUtil.printDebug(adKey, StringDecoder.decode("") + closeType);
                        // The click-eye state is checked and logged before any listener callback
                        // runs.
                        checkClickEyeState();
                        // Close types 2 and 4 report onSkip and then onAdClosed. Types 1, 3 and
                        // any other value report only onAdClosed. Every close therefore yields
                        // exactly one onAdClosed when a listener is set.
                        switch (closeType) {
                            case 1:
                                LogUtil.printDebug(adKey, StringDecoder.decode(""));
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                LogUtil.printDebug(adKey, StringDecoder.decode(""));
                                if (listener != null) {
                                    listener.onSkip();
                                    listener.onAdClosed();
                                }
                                break;
                            case 3:
                                LogUtil.printDebug(adKey, StringDecoder.decode(""));
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                                break;
                            default:
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                                break;
                        }
                        // 处理ClickEye相关状态
                        boolean isShowing = SplashClickEyeManager.getInstance().isShowing();
                        // The singleton is queried here rather than the clickEyeManager field, so
                        // this also works when bindClickEye never ran. In icon mode, a manager
                        // that is not showing is hidden.
                        if (useIcon && !isShowing) {
                            SplashClickEyeManager.getInstance().hide();
                        }
                    }

                    /**
                     * 广告显示回调
                     *
                     * @param ad 广告实例
                     */
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        LogUtil.printDebug(adKey, StringDecoder.decode(""));
                        if (listener != null) {
                            listener.onShow();
                        }
                    }
                });
            }
        }, 5000);
    }

    /**
     * 绑定ClickEye点睛视图
     *
     * @param activity 活动上下文
     * @param ad 广告实例
     * @param splashView 开屏视图
     */
    private void bindClickEye(Activity activity, CSJSplashAd ad, View splashView) {
        // Returning early leaves clickEyeManager null. In icon mode, checkClickEyeState then logs
        // nothing for this ad.
        if (ad == null || splashView == null) {
            return;
        }
        // The container's click-eye switch is separate from useIcon. showClickEye draws only when
        // both are on.
        clickEyeListener = new ClickEyeListener(activity, ad, container.getViewGroup(), splashView, container.isClickEyeEnabled());
        ad.setSplashClickEyeListener(clickEyeListener);
        clickEyeManager = SplashClickEyeManager.getInstance();
        // The activity's decor view is passed along with the splash view.
        clickEyeManager.bind(ad, splashView, activity.getWindow().getDecorView());
    }

    /**
     * 检查ClickEye状态
     */
    private void checkClickEyeState() {
        // There are three outcomes. Icon mode with a bound manager logs its showing state. Icon
        // mode without a bound manager does nothing. Non-icon mode logs an info line.
        if (useIcon && clickEyeManager != null) {
            boolean isShowing = clickEyeManager.isShowing();
            String tips = StringDecoder.decode("") + isShowing;
            LogUtil.printWarn(null, tips);
            // The toast appears only in debug mode, and only when the click-eye is not showing.
            if (SdkCore.isDebugMode() && !isShowing) {
                Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            // 关闭了ClickEye
            LogUtil.printInfo(null, StringDecoder.decode(""));
        }
    }

    /**
     * 获取广告展示的源类型
     *
     * @return 源类型
     */
    @Override
    public AdSourceType getSourceType() {
        return AdSourceType.SPLASH;
    }

    /**
     * 展示广告
     *
     * @param activity 活动上下文
     */
    @Override
    public void showAd(Activity activity) {
        // Before a successful render, or without a container view, the call silently does nothing.
        if(splashAd != null && container != null && container.getViewGroup() != null) {
            splashAd.showSplashView(container.getViewGroup());
            if (useIcon) {
                LogUtil.printWarn(adKey, StringDecoder.decode(""));
                // The splash view is fetched after showSplashView has placed the ad in the
                // container.
                bindClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                LogUtil.printDebug(adKey, StringDecoder.decode(""));
            }
        }
    }

    /**
     * 获取竞价Token
     *
     * @return 竞价Token
     */
    @Override
    public String getSlotId() {
        // This returns a bidding token rather than a slot id. A fresh slot is built on each call,
        // so in icon mode the token reflects the container size at that moment.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 3);
    }

    /**
     * 获取竞价对象
     *
     * @return 竞价对象
     */
    @Override
    public Object getBidResponse() {
        return splashAd;
    }

    /**
     * 获取竞价数据
     *
     * @return 竞价数据
     * @throws Throwable 可能抛出的异常
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        return buildJsonData();
    }

    /**
     * 构建竞价JSON数据
     *
     * @return JSON格式的竞价数据
     * @throws Throwable 可能抛出的异常
     */
    public JSONObject buildJsonData() throws Throwable {
        return convertToJson(splashAd);
    }

    /**
     * ClickEye监听器，处理开屏广告的点睛效果
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        /** 日志TAG */
        private static final String TAG = StringDecoder.decode("");

        /** 活动的软引用 */
        private SoftReference<Activity> activityRef;

        /** 开屏广告实例 */
        private CSJSplashAd splashAd;

        /** 是否使用ClickEye功能 */
        private boolean useClickEye = false;

        /** 广告容器视图 */
        private ViewGroup container;

        /** 开屏视图 */
        private View view;

        /**
         * The activity is held through a SoftReference so the listener does not keep it strongly
         * reachable. showClickEye and finishActivity stop once it has been cleared.
         */
        public ClickEyeListener(Activity activity, CSJSplashAd ad, ViewGroup container, View splashView, boolean onOff) {
            activityRef = new SoftReference<>(activity);
            splashAd = ad;
            this.container = container;
            view = splashView;
            useClickEye = onOff;
        }

        /**
         * ClickEye点击回调
         */
        @Override
        public void onSplashClickEyeClick() {
            LogUtil.printInfo(TAG, StringDecoder.decode(""));
        }

        /**
         * ClickEye关闭回调
         */
        @Override
        public void onSplashClickEyeClose() {
            LogUtil.printInfo(TAG, StringDecoder.decode(""));
            SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();
            splashClickEyeManager.isShowing();
            // Closing the click-eye hides the shared manager regardless of which adapter bound it.
            splashClickEyeManager.hide();
        }

        /**
         * ClickEye准备显示回调
         *
         * @param ad 广告实例
         */
        @Override
        public void onSplashClickEyeReadyToShow(final CSJSplashAd ad) {
            LogUtil.printInfo(TAG, StringDecoder.decode(""));
            // The ready flag is set before showClickEye runs. It stays set even when showClickEye
            // returns early because of its guards.
            SplashClickEyeManager.getInstance().setReadyToShow(true);
            showClickEye(ad);
        }

        /**
         * 显示ClickEye视图
         *
         * @param ad 广告实例
         */
        private void showClickEye(final CSJSplashAd ad) {
            // Nothing is drawn once the activity is gone, or when the ad or container was never
            // supplied.
            if (activityRef.get() == null || splashAd == null || container == null) {
                return;
            }
            // The container's click-eye switch, passed in as onOff, can disable drawing even in
            // icon mode.
            if (!useClickEye) {
                return;
            }
            // When the manager reports that it is showing, the ad draws its click-eye view into
            // the container. The manager then hides its own view, so only the ad's view remains.
            SplashClickEyeManager.ClickEyeCallback callback = new SplashClickEyeManager.ClickEyeCallback() {
                @Override
                public void onShow() {
                    ad.showSplashClickEyeView(container);
                    SplashClickEyeManager.getInstance().hide();
                }

                @Override
                public void onFailed(int errorCode) {
                }
            };
            // Uses the splash view captured at construction, not a view read from the ad now.
            SplashClickEyeManager.getInstance().show(view, container, callback);
        }

        /**
         * 结束Activity
         */
        private void finishActivity() {
            // Closes the activity only while the soft reference still holds it.
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();
        }
    }
}
