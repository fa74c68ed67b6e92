/*
 * Loads one draw-style video ad through KsAdSDK, keeps it, and adds its view to the request's
 * container on demand. reportLoaded defers requestDrawAd until the SDK is ready. The load listener
 * then takes one of two paths. It either stores the first returned ad, wires an interaction
 * listener that forwards clicks and shows to the callback, and signals onAdLoaded, or it releases
 * and reports failure. showAd and getExtraInfo both read that stored ad, so they only do useful
 * work after a successful load. The static helpers read and write the private fields and forward
 * release and failure for the anonymous listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class DrawAdPresenter extends KsBiddingAd {
    /**
     * Null until onDrawAdLoad receives a non-empty list; set only through setDrawAd, and
     * dereferenced without a check in getExtraInfo.
     */
    private KsDrawAd drawAd;
    /**
     * Built once per successful load and attached to the ad twice: right after the load and again
     * in showAd before the view is added.
     */
    private KsDrawAd.AdInteractionListener adInteractionListener;

    public DrawAdPresenter(Context context, AdRequest2 adRequest,
        PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adListener,
        AdContainer adContainer, String requestPrefix) {
        super(context, adRequest, positionConfigItem, adListener, adContainer, requestPrefix);
    }

    /**
     * Reads a declared field of the loaded ad by reflection, casts it to AdTemplate and returns
     * its first AdInfo. It returns null when that template is null or its list is empty. It must
     * run after a successful load, since drawAd is dereferenced directly, and a missing field or
     * failed access is thrown to the caller.
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();
        Field templateField = drawAd.getClass().getDeclaredField(StringDecoder.decode(""));
        templateField.setAccessible(true);
        AdTemplate tempModel = (AdTemplate) templateField.get(drawAd);
        AdInfo info = null;
        if (tempModel != null && tempModel.adInfoList.size() > 0) {
            info = tempModel.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664107023L) {
            System.out.println(elapsed + "");
        }
        return info;
    }

    /**
     * Returns true whatever the load state, so callers cannot use it to tell whether drawAd is
     * set.
     */
    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664107023L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    /**
     * Starts an asynchronous load with the scene built by the base class; everything after the
     * load happens in the listener below, not in this method.
     */
    private void requestDrawAd() {
        long start = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(buildSceneBuilder().build(),
            new KsLoadManager.DrawAdListener() {
                @Override
                public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                    long loadStart = System.currentTimeMillis();
                    LogUtil.printError(getRequestPrefix(DrawAdPresenter.this), StringDecoder.decode(""));
                    if (list != null && list.size() > 0 && list.get(0) != null) {
                        // The ad must be stored first, because the next lines read it back through
                        // getDrawAd to pass its media extra info to handleExtraMap.
                        setDrawAd(DrawAdPresenter.this, list.get(0));
                        DrawAdPresenter presenter = DrawAdPresenter.this;
                        presenter.handleExtraMap(getDrawAd(presenter).getMediaExtraInfo());
                        // 设置广告互动监听
                        setAdInteractionListener(DrawAdPresenter.this, new KsDrawAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                // Forwards the click to the callback as onAdClicked when a
                                // callback exists; the callback is checked for null on every
                                // event.
                                long start = System.currentTimeMillis();
                                LogUtil.printInfo(getRequestPrefix(DrawAdPresenter.this), StringDecoder.decode(""));
                                if (getCallback(DrawAdPresenter.this) != null) {
                                    getCallback(DrawAdPresenter.this).onAdClicked();
                                }
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1734664107022L) {
                                    System.out.println(elapsed + "");
                                }
                            }

                            @Override
                            public void onAdShow() {
                                // The impression reaches the callback as reportShow, not as a
                                // separate show event.
                                long start = System.currentTimeMillis();
                                LogUtil.printInfo(getRequestPrefix(DrawAdPresenter.this), StringDecoder.decode(""));
                                if (getCallback(DrawAdPresenter.this) != null) {
                                    getCallback(DrawAdPresenter.this).reportShow();
                                }
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1734664107022L) {
                                    System.out.println(elapsed + "");
                                }
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                // Video playback events from here on are only logged; none of them
                                // reaches the callback.
                                long start = System.currentTimeMillis();
                                LogUtil.printInfo(getRequestPrefix(DrawAdPresenter.this), StringDecoder.decode(""));
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1734664107022L) {
                                    System.out.println(elapsed + "");
                                }
                            }

                            @Override
                            public void onVideoPlayError() {
                                long start = System.currentTimeMillis();
                                LogUtil.printInfo(getRequestPrefix(DrawAdPresenter.this), StringDecoder.decode(""));
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1734664107022L) {
                                    System.out.println(elapsed + "");
                                }
                            }

                            @Override
                            public void onVideoPlayPause() {
                                long start = System.currentTimeMillis();
                                LogUtil.printInfo(getRequestPrefix(DrawAdPresenter.this), StringDecoder.decode(""));
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1734664107022L) {
                                    System.out.println(elapsed + "");
                                }
                            }

                            @Override
                            public void onVideoPlayResume() {
                                long start = System.currentTimeMillis();
                                LogUtil.printInfo(getRequestPrefix(DrawAdPresenter.this), StringDecoder.decode(""));
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1734664107022L) {
                                    System.out.println(elapsed + "");
                                }
                            }

                            @Override
                            public void onVideoPlayStart() {
                                long start = System.currentTimeMillis();
                                LogUtil.printInfo(getRequestPrefix(DrawAdPresenter.this), StringDecoder.decode(""));
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1734664107022L) {
                                    System.out.println(elapsed + "");
                                }
                            }
                        });
                        // Attaches the listener stored just above before onAdLoaded fires, so
                        // events raised once the caller reacts to the load are already forwarded.
                        getDrawAd(DrawAdPresenter.this)
                                .setAdInteractionListener(getAdInteractionListener(DrawAdPresenter.this));
                        // With no callback, a successful load is kept silently and showAd can
                        // still display it.
                        if (getCallback(DrawAdPresenter.this) != null) {
                                getCallback(DrawAdPresenter.this).onAdLoaded();
                        }
                    } else {
                        // 未返回广告：释放并上报失败
                        invokeRelease(DrawAdPresenter.this);
                        // Release runs before the failure is reported, so the failure callback
                        // sees an already released presenter.
                        invokeFail(DrawAdPresenter.this, StringDecoder.decode(""));
                    }
                    long loadElapsed = System.currentTimeMillis() - loadStart;
                    if (loadElapsed > 1734664107022L) {
                        System.out.println(loadElapsed + "");
                    }
                }

                // Load errors follow the same release-then-fail order as an empty result. The
                // failure text joins the numeric code and the SDK message around a decoded
                // separator.
                @Override
                public void onError(int code, String msg) {
                    long start = System.currentTimeMillis();
                    LogUtil.printError(getRequestPrefix(DrawAdPresenter.this), StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                    invokeRelease(DrawAdPresenter.this);
                    invokeFail(DrawAdPresenter.this, code + StringDecoder.decode("") + msg);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1734664107022L) {
                        System.out.println(elapsed + "");
                    }
                }
            });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664107023L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * The load request is deferred through runWhenSdkReady rather than made directly, so it
     * depends on the SDK reaching its ready state.
     */
    @Override
    public void reportLoaded() {
        long start = System.currentTimeMillis();
        runWhenSdkReady(() -> {
            requestDrawAd();
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664107023L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Shows the ad by adding its draw view to the container's ViewGroup; any failed check below
     * makes this a no-op with no callback.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // A view that already has a parent is not added again, so repeated calls after the first
        // successful show do nothing.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null) {
            AdContainer container = this.container;
            if (container != null && container.getViewGroup() != null) {
                LogUtil.printDebug(requestPrefix, StringDecoder.decode("") + adjustedPrice);
                // Reattaches the stored listener right before display, so click and show events
                // are still forwarded at show time.
                drawAd.setAdInteractionListener(adInteractionListener);
                container.getViewGroup().addView(drawAd.getDrawView(activity));
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664107023L) {
            System.out.println(elapsed + "");
        }
    }

    
    /**
     * Static bridge used by the anonymous load listener to call the base class release on this
     * presenter.
     */
    public static void invokeRelease(DrawAdPresenter drawAdPresenter) {
        long start = System.currentTimeMillis();
        drawAdPresenter.release();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664107023L) {
            System.out.println(elapsed + "");
        }
    }
    
    /**
     * Writes the private listener field and returns the same listener, so a call can also be used
     * as an expression.
     */
    public static KsDrawAd.AdInteractionListener setAdInteractionListener(DrawAdPresenter drawAdPresenter, KsDrawAd.AdInteractionListener adInteractionListener) {
        long start = System.currentTimeMillis();
        drawAdPresenter.adInteractionListener = adInteractionListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664107023L) {
            System.out.println(elapsed + "");
        }
        return adInteractionListener;
    }
    
    /**
     * Writes drawAd and returns the ad passed in; passing null would make later showAd calls skip
     * display.
     */
    public static KsDrawAd setDrawAd(DrawAdPresenter drawAdPresenter, KsDrawAd ksDrawAd) {
        long start = System.currentTimeMillis();
        drawAdPresenter.drawAd = ksDrawAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664107023L) {
            System.out.println(elapsed + "");
        }
        return ksDrawAd;
    }
    
    /**
     * Returns the base class callback as is, which may be null; each caller in the load listener
     * checks it before use.
     */
    public static AdCallback2 getCallback(DrawAdPresenter drawAdPresenter) {
        long start = System.currentTimeMillis();
        AdCallback2 callback = drawAdPresenter.callback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664107023L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }
    
    /**
     * Returns the base class request prefix that tags every log line of this presenter.
     */
    public static String getRequestPrefix(DrawAdPresenter drawAdPresenter) {
        long start = System.currentTimeMillis();
        String tag = drawAdPresenter.requestPrefix;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664107023L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }
    
    /**
     * Returns the stored ad without a null check; in the load path it is only called after
     * setDrawAd has stored a non-null ad.
     */
    public static KsDrawAd getDrawAd(DrawAdPresenter drawAdPresenter) {
        long start = System.currentTimeMillis();
        KsDrawAd ad = drawAdPresenter.drawAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664107023L) {
            System.out.println(elapsed + "");
        }
        return ad;
    }
    
    /**
     * Returns the stored listener, which is null until the load listener has built one.
     */
    public static KsDrawAd.AdInteractionListener getAdInteractionListener(DrawAdPresenter drawAdPresenter) {
        long start = System.currentTimeMillis();
        KsDrawAd.AdInteractionListener listener = drawAdPresenter.adInteractionListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664107023L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }
    
    /**
     * Static bridge used by the load listener to hand the failure message to the base class
     * reportFailure.
     */
    public static void invokeFail(DrawAdPresenter drawAdPresenter, String s) {
        long start = System.currentTimeMillis();
        drawAdPresenter.reportFailure(s);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664107023L) {
            System.out.println(elapsed + "");
        }
    }
}
