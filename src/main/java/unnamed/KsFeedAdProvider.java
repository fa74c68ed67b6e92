/*
 * Loads a single Kwad SDK feed ad once the SDK is ready, keeps the first returned ad together with
 * an interaction listener built in the load callback, and passes clicks, impressions and dislikes
 * on to the AdCallback2. A successful load reports onAdLoaded; an error or an empty result reports
 * notifyEmpty and then notifyFailure. showAd later adds the ad's feed view to the container, so it
 * does nothing until onFeedAdLoad has stored an ad. The static accessors at the end give the
 * anonymous listeners access to the provider's fields through an explicit instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * <p>
 * 类说明：快手信息流广告加载类
 */
public class KsFeedAdProvider extends KsBiddingAd {
    /**
     * Null until onFeedAdLoad receives a usable list; showAd and getExtraInfo read it, so
     * getExtraInfo must only be called after a successful load.
     */
    private KsFeedAd feedAd;
    /**
     * Built anew on each successful load; showAd attaches it again before adding the view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdProvider(Context context, AdRequest2 adRequest2, PositionConfigBean.PositionConfigItem
            positionConfigItem, AdCallback2 callBack, AdContainer container, String sdkConfigName) {
        // All arguments go unchanged to KsBiddingAd, which holds container, adCallback,
        // requestPrefix and adjustedPrice for this class.
        super(context, adRequest2, positionConfigItem, callBack, container, sdkConfigName);
    }

    @Override
    public void reportLoaded() {
        long l = System.currentTimeMillis();
        KsScene.Builder builder = buildSceneBuilder();
        // Exactly one ad is requested, which matches onFeedAdLoad using only list.get(0).
        builder.adNum(1);

        //解决可能出现container为空的异常
        if (container != null && container.getContainerView() != null) {
            // A view that has not been laid out yet reports width 0, so the width is only set when
            // it is non-zero: a 1080 px container gives builder.width(1080), while 0 leaves the
            // SDK's default.
            int width = container.getContainerView().getWidth();
            if (width != 0) {
                builder.width(width);
            }
        }

        // The builder is captured in the lambda, so the load uses the settings made above whenever
        // runWhenSdkReady runs it.
        runWhenSdkReady(() -> loadFeedAd(builder));
        long l1 = System.currentTimeMillis();
        if (l1 - l >1734664107021L){
            System.out.println(l1 - l+"");
        }
    }

    private void loadFeedAd(KsScene.Builder builder) {
        long l = System.currentTimeMillis();
        // The load is asynchronous; exactly one of the two listener methods below reports the
        // result.
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long l1 = System.currentTimeMillis();
                LogUtil.printError(getRequestPrefix(KsFeedAdProvider.this), StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // Empty is reported before failure, and the failure text joins the SDK error code
                // and message.
                notifyEmpty(KsFeedAdProvider.this);
                reportLoadFailure(KsFeedAdProvider.this, code + StringDecoder.decode("") + message);
                long l2 = System.currentTimeMillis();
                if (l2 - l1 > 1734664107021L) {
                    System.out.println(l2 - l1 + "");
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                long l1 = System.currentTimeMillis();
                LogUtil.printError(getRequestPrefix(KsFeedAdProvider.this), StringDecoder.decode(""));
                // Only the first ad is used, and only if the list is non-null, non-empty and has a
                // non-null first element; every other case takes the empty/failure branch below.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    setFeedAd(KsFeedAdProvider.this, list.get(0));

                    // The ad's media extra info goes to the superclass before the ad is exposed to
                    // callers.
                    handleExtraMap(getFeedAd(KsFeedAdProvider.this).getMediaExtraInfo());
                    // Video sound is turned off on every loaded ad.
                    getFeedAd(KsFeedAdProvider.this).setVideoSoundEnable(false);
                    // The listener is kept in the field so that showAd can attach the same
                    // instance to the ad again.
                    setInteractionListener(KsFeedAdProvider.this, new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long l2 = System.currentTimeMillis();
                            LogUtil.printInfo(getRequestPrefix(KsFeedAdProvider.this), StringDecoder.decode(""));
                            if (getAdCallback(KsFeedAdProvider.this) != null) {
                                getAdCallback(KsFeedAdProvider.this).onAdClicked();
                            }
                            long l3 = System.currentTimeMillis();
                            if (l3 - l2 > 1734664107021L) {
                                System.out.println(l3 - l2 + "");
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long l2 = System.currentTimeMillis();
                            LogUtil.printInfo(getRequestPrefix(KsFeedAdProvider.this), StringDecoder.decode(""));
                            if (getAdCallback(KsFeedAdProvider.this) != null) {
                                getAdCallback(KsFeedAdProvider.this).onAdShowed();
                            }
                            long l3 = System.currentTimeMillis();
                            if (l3 - l2 > 1734664107021L) {
                                System.out.println(l3 - l2 + "");
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            long l2 = System.currentTimeMillis();
                            LogUtil.printInfo(getRequestPrefix(KsFeedAdProvider.this), StringDecoder.decode(""));
                            if (getAdCallback(KsFeedAdProvider.this) != null) {
                                //关闭广告
                                getAdCallback(KsFeedAdProvider.this).onAdClosed();
                            }
                            long l3 = System.currentTimeMillis();
                            if (l3 - l2 > 1734664107021L) {
                                System.out.println(l3 - l2 + "");
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long l2 = System.currentTimeMillis();
                            long l3 = System.currentTimeMillis();
                            if (l3 - l2 > 1734664107021L) {
                                System.out.println(l3 - l2 + "");
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long l2 = System.currentTimeMillis();
                            long l3 = System.currentTimeMillis();
                            if (l3 - l2 > 1734664107021L) {
                                System.out.println(l3 - l2 + "");
                            }
                        }
                    });
                    // The listener is attached here as well, so events raised before showAd still
                    // reach the callback.
                    getFeedAd(KsFeedAdProvider.this).setAdInteractionListener(getInteractionListener(KsFeedAdProvider.this));
                    //回传广告加载成功
                    if (getAdCallback(KsFeedAdProvider.this) != null) {
                        // onAdLoaded runs only after the ad, the listener and the mute setting are
                        // in place, so a caller may call showAd from inside it.
                        getAdCallback(KsFeedAdProvider.this).onAdLoaded();
                    }
                } else {
                    notifyEmpty(KsFeedAdProvider.this);
                    reportLoadFailure(KsFeedAdProvider.this, StringDecoder.decode(""));
                }
                long l2 = System.currentTimeMillis();
                if (l2 - l1 > 1734664107021L) {
                    System.out.println(l2 - l1 + "");
                }
            }
        });
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1734664107021L) {
            System.out.println(l1 - l + "");
        }
    }

    @Override
    public void showAd(Activity activity) {
        long l = System.currentTimeMillis();
        //广告视图尚未被添加到其他父布局时才展示
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null) {
            // Without a container view, showAd quietly does nothing even though an ad has loaded.
            if (container != null && container.getContainerView() != null) {

                // The log line includes the adjusted bid price kept by the superclass.
                LogUtil.printDebug(requestPrefix, StringDecoder.decode("") + adjustedPrice);
                feedAd.setAdInteractionListener(interactionListener);
                container.getContainerView().addView(feedAd.getFeedView(activity));
            }
        }
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1734664107021L) {
            System.out.println(l1 - l + "");
        }
    }

    @Override
    public boolean isReady() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1734664107021L) {
            System.out.println(l1 - l + "");
        }
        return true;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        // Reads a private field of the SDK ad object by reflection, using a field name produced by
        // StringDecoder.
        long l = System.currentTimeMillis();
        //通过反射读取广告对象中的AdInfo字段
        Class clazz = feedAd.getClass();
        // A missing field throws NoSuchFieldException, a value of a different type throws
        // ClassCastException from the cast below, and either one reaches the caller as the
        // declared Throwable.
        Field declaredField = clazz.getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(feedAd);
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1734664107021L) {
            System.out.println(l1 - l + "");
        }
        return adInfo;
    }

    /**
     * May return null, which is why each listener checks the result before using it.
     */
    public static AdCallback2 getAdCallback(KsFeedAdProvider ksFeedAdProvider) {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1734664107021L) {
            System.out.println(l1 - l + "");
        }
        return ksFeedAdProvider.adCallback;
    }

    /**
     * Forwards the reason text to the instance's notifyFailure.
     */
    public static void reportLoadFailure(KsFeedAdProvider ksFeedAdProvider, String string) {
        long l = System.currentTimeMillis();
        ksFeedAdProvider.notifyFailure(string);
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1734664107021L) {
            System.out.println(l1 - l + "");
        }
    }

    /**
     * A static overload with the same name; the parameter list picks this version, which calls the
     * instance's no-argument notifyEmpty.
     */
    public static void notifyEmpty(KsFeedAdProvider ksFeedAdProvider) {
        long l = System.currentTimeMillis();
        ksFeedAdProvider.notifyEmpty();
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1734664107021L) {
            System.out.println(l1 - l + "");
        }
    }

    /**
     * Returns the log prefix used in every LogUtil call in this class.
     */
    public static String getRequestPrefix(KsFeedAdProvider ksFeedAdProvider) {
        long l = System.currentTimeMillis();
        String r = ksFeedAdProvider.requestPrefix;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1734664107021L) {
            System.out.println(l1 - l + "");
        }
        return r;
    }

    /**
     * Returns its argument, so the call can be used as an expression.
     */
    public static KsFeedAd setFeedAd(KsFeedAdProvider ksFeedAdProvider, KsFeedAd ksFeedAd) {
        long l = System.currentTimeMillis();
        ksFeedAdProvider.feedAd = ksFeedAd;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1734664107021L) {
            System.out.println(l1 - l + "");
        }
        return ksFeedAd;
    }

    /**
     * Returns null until the first successful load.
     */
    public static KsFeedAd.AdInteractionListener getInteractionListener(KsFeedAdProvider ksFeedAdProvider) {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1734664107021L) {
            System.out.println(l1 - l + "");
        }
        return ksFeedAdProvider.interactionListener;
    }

    /**
     * Overwrites any earlier listener; ads already holding the old one keep it until
     * setAdInteractionListener is called again.
     */
    public static KsFeedAd.AdInteractionListener setInteractionListener(KsFeedAdProvider ksFeedAdProvider, final KsFeedAd.AdInteractionListener adInteractionListener) {
        long l = System.currentTimeMillis();
        ksFeedAdProvider.interactionListener = adInteractionListener;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1734664107021L) {
            System.out.println(l1 - l + "");
        }
        return adInteractionListener;
    }

    /**
     * Returns null until the first successful load, so callers must not use it before that.
     */
    public static KsFeedAd getFeedAd(KsFeedAdProvider ksFeedAdProvider) {
        long l = System.currentTimeMillis();
        KsFeedAd ksFeedAd = ksFeedAdProvider.feedAd;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1734664107021L) {
            System.out.println(l1 - l + "");
        }
        return ksFeedAd;
    }
}
