/*
 * Wraps one KsAdSDK splash ad through load, readiness, show and ad info. reportLoaded passes
 * loadSplashAd to runWhenSdkReady, and the load listener then either stores the ad and tells the
 * listener onAdLoaded, or calls notifyFailed and onLoadError. showAd comes after a successful
 * load: it adds the ad's view to the container's view, and SDK events reach the listener as
 * onAdShow, onAdClicked or onAdClosed. The static helpers at the end give the anonymous listeners
 * the adapter's fields and inherited calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

/**
 * container, price, requestPrefix, listener, notifyFailed, onLoadError, runWhenSdkReady,
 * buildSceneBuilder and handleExtraMap are all inherited from KsBiddingAd; this class adds only
 * splashAd.
 */
public class KsSplashAdAdapter extends KsBiddingAd {
    /**
     * Null until onSplashScreenAdLoad receives a non-null ad, and never cleared here; showAd
     * checks it, but getExtraInfo reads it directly and so needs a loaded ad.
     */
    private KsSplashScreenAd splashAd;

    public KsSplashAdAdapter(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem item, AdCallback2 callback, AdContainer container, String prefix) {
        super(context, request, item, callback, container, prefix);
    }

    /**
     * Starts a load rather than reporting one: loadSplashAd is handed to runWhenSdkReady, and the
     * outcome reaches the listener later through the SDK's load callback, not through this call.
     */
    @Override
    public void reportLoaded() {
        long a, b;
        a = System.currentTimeMillis();
        runWhenSdkReady(this::loadSplashAd);
        b = System.currentTimeMillis() - a;
        if (b > 1734664107024L) {
            System.out.println(b + "");
        }
    }

    /**
     * Shows only when splashAd is set and both the container and its view exist; otherwise it
     * returns with no callback, so a show before load is never heard of. The price is logged just
     * before the view is added.
     */
    @Override
    public void showAd(Activity act) {
        long a, b;
        a = System.currentTimeMillis();
        if (splashAd != null) {
            AdContainer adContainer = container;
            if (adContainer != null && adContainer.getContainerView() != null) {
                LogUtil.printDebug(requestPrefix, StringDecoder.decode("") + price);
                showSplashAd(act, container.getContainerView());
            }
        }
        b = System.currentTimeMillis() - a;
        if (b > 1734664107025L) {
            System.out.println(b + "");
        }
    }

    /**
     * True whether or not a load has finished; showAd makes its own null check.
     */
    @Override
    public boolean isReady() {
        long a, b;
        a = System.currentTimeMillis();
        b = System.currentTimeMillis() - a;
        if (b > 1734664107025L) {
            System.out.println(b + "");
        }
        return true;
    }

    // Reads the SDK's internal ad template by reflection and returns its first ad info, if any.
    @Override
    public Object getExtraInfo() throws Throwable {
        long a, b;
        a = System.currentTimeMillis();
        // The field is looked up by a name from StringDecoder on the ad's runtime class. A missing
        // field throws NoSuchFieldException and a value of another type throws ClassCastException,
        // and both leave through throws Throwable.
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        // A null template or an empty adInfoList gives null; otherwise only the first ad info is
        // returned.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            b = System.currentTimeMillis() - a;
            if (b > 1734664107025L) {
                System.out.println(b + "");
            }
            return adTemplate.adInfoList.get(0);
        }
        b = System.currentTimeMillis() - a;
        if (b > 1734664107025L) {
            System.out.println(b + "");
        }
        return null;
    }

    /**
     * Builds the scene from buildSceneBuilder and passes it, with an anonymous listener, to the
     * SDK's load manager; the result comes back through onError or onSplashScreenAdLoad.
     */
    private void loadSplashAd() {
        long a, b;
        a = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            // Failure order is notifyFailed first, then onLoadError. The message passed on joins
            // the error code, a StringDecoder separator and the SDK message, so code 40003 with
            // message m gives "40003", the separator, then m.
            @Override
            public void onError(int errorCode, String msg) {
                long a, b;
                a = System.currentTimeMillis();
                LogUtil.printError(getRequestPrefix(KsSplashAdAdapter.this), StringDecoder.decode("") + errorCode + StringDecoder.decode("") + msg);
                callNotifyFailed(KsSplashAdAdapter.this);
                dispatchLoadError(KsSplashAdAdapter.this, errorCode + StringDecoder.decode("") + msg);
                b = System.currentTimeMillis() - a;
                if (b > 1734664107023L) {
                    System.out.println(b + "");
                }

            }

            @Override
            public void onRequestResult(int adNumber) {
                long a, b;
                a = System.currentTimeMillis();
                b = System.currentTimeMillis() - a;
                if (b > 1734664107023L) {
                    System.out.println(b + "");
                }
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                long a, b;
                a = System.currentTimeMillis();
                LogUtil.printInfo(getRequestPrefix(KsSplashAdAdapter.this), StringDecoder.decode("") + ad);
                // A null ad is treated as a load error: the same two failure calls run, with a
                // fixed StringDecoder message and no code.
                if (ad == null) {
                    callNotifyFailed(KsSplashAdAdapter.this);
                    dispatchLoadError(KsSplashAdAdapter.this, StringDecoder.decode(""));
                    b = System.currentTimeMillis() - a;
                    if (b > 1734664107023L) {
                        System.out.println(b + "");
                    }
                    return;
                }

                // splashAd is set before handleExtraMap and onAdLoaded run, so a listener that
                // shows the ad at once from onAdLoaded finds it, and the extra info is handled
                // before the listener hears of the load.
                setSplashAd(KsSplashAdAdapter.this, ad);
                handleExtraMap(getSplashAd(KsSplashAdAdapter.this).getMediaExtraInfo());

                if (getListener(KsSplashAdAdapter.this) != null) getListener(KsSplashAdAdapter.this).onAdLoaded();

                b = System.currentTimeMillis() - a;
                if (b > 1734664107023L) {
                    System.out.println(b + "");
                }
            }
        });
        b = System.currentTimeMillis() - a;
        if (b > 1734664107025L) {
            System.out.println(b + "");
        }
    }

    /**
     * Asks the loaded ad for its view, passing act and an interaction listener, and adds that view
     * to the given container; it is reached only from showAd, after both null checks.
     */
    private void showSplashAd(final Activity act, ViewGroup container) {
        long a, b;
        a = System.currentTimeMillis();
        View view = splashAd.getView(act, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            // Each interaction callback logs under the request prefix and forwards to the listener
            // only when one is set; with no listener the event goes only to the log.
            @Override
            public void onAdClicked() {
                long a, b;
                a = System.currentTimeMillis();
                LogUtil.printInfo(getRequestPrefix(KsSplashAdAdapter.this), StringDecoder.decode(""));
                if (getListener(KsSplashAdAdapter.this) != null) getListener(KsSplashAdAdapter.this).onAdClicked();
                b = System.currentTimeMillis() - a;
                if (b > 1734664107023L) {
                    System.out.println(b + "");
                }
            }

            // A show error reaches the listener as onAdClosed, the same as a skip or the end of
            // the ad, so all three cases look alike to it; the code and message go only to the
            // log.
            @Override
            public void onAdShowError(int code, String msg) {
                long a, b;
                a = System.currentTimeMillis();
                LogUtil.printInfo(getRequestPrefix(KsSplashAdAdapter.this), StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                if (getListener(KsSplashAdAdapter.this) != null) getListener(KsSplashAdAdapter.this).onAdClosed();
                b = System.currentTimeMillis() - a;
                if (b > 1734664107023L) {
                    System.out.println(b + "");
                }
            }

            @Override
            public void onAdShowStart() {
                long a, b;
                a = System.currentTimeMillis();
                LogUtil.printInfo(getRequestPrefix(KsSplashAdAdapter.this), StringDecoder.decode(""));
                if (getListener(KsSplashAdAdapter.this) != null) getListener(KsSplashAdAdapter.this).onAdShow();
                b = System.currentTimeMillis() - a;
                if (b > 1734664107023L) {
                    System.out.println(b + "");
                }
            }

            @Override
            public void onSkippedAd() {
                long a, b;
                a = System.currentTimeMillis();
                LogUtil.printInfo(getRequestPrefix(KsSplashAdAdapter.this), StringDecoder.decode(""));
                if (getListener(KsSplashAdAdapter.this) != null) getListener(KsSplashAdAdapter.this).onAdClosed();
                b = System.currentTimeMillis() - a;
                if (b > 1734664107023L) {
                    System.out.println(b + "");
                }
            }

            @Override
            public void onAdShowEnd() {
                long a, b;
                a = System.currentTimeMillis();
                LogUtil.printInfo(getRequestPrefix(KsSplashAdAdapter.this), StringDecoder.decode(""));
                if (getListener(KsSplashAdAdapter.this) != null) getListener(KsSplashAdAdapter.this).onAdClosed();
                b = System.currentTimeMillis() - a;
                if (b > 1734664107023L) {
                    System.out.println(b + "");
                }
            }

            // The three download-tip dialog events are not passed on to the listener.
            @Override
            public void onDownloadTipsDialogShow() {
                long a, b;
                a = System.currentTimeMillis();
                b = System.currentTimeMillis() - a;
                if (b > 1734664107023L) {
                    System.out.println(b + "");
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long a, b;
                a = System.currentTimeMillis();
                b = System.currentTimeMillis() - a;
                if (b > 1734664107023L) {
                    System.out.println(b + "");
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long a, b;
                a = System.currentTimeMillis();
                b = System.currentTimeMillis() - a;
                if (b > 1734664107023L) {
                    System.out.println(b + "");
                }
            }
        });
        // A null view leaves the container as it was, and no callback fires from here.
        if (view != null) container.addView(view);
        b = System.currentTimeMillis() - a;
        if (b > 1734664107025L) {
            System.out.println(b + "");
        }
    }

    /**
     * The static helpers take the adapter as i; the anonymous listeners above call them with
     * KsSplashAdAdapter.this.
     */
    public static KsSplashScreenAd getSplashAd(KsSplashAdAdapter i) {
        long a, b;
        a = System.currentTimeMillis();
        KsSplashScreenAd splashAd = i.splashAd;
        b = System.currentTimeMillis() - a;
        if (b > 1734664107025L) {
            System.out.println(b + "");
        }
        return splashAd;
    }

    /**
     * Returns the ad it stored, so the store can also serve as an expression.
     */
    public static KsSplashScreenAd setSplashAd(KsSplashAdAdapter i, KsSplashScreenAd ad) {
        long a, b;
        a = System.currentTimeMillis();
        i.splashAd = ad;
        b = System.currentTimeMillis() - a;
        if (b > 1734664107025L) {
            System.out.println(b + "");
        }
        return ad;
    }

    /**
     * Runs the inherited notifyFailed; in both load failure paths it comes before
     * dispatchLoadError.
     */
    public static void callNotifyFailed(KsSplashAdAdapter i) {
        long a, b;
        a = System.currentTimeMillis();
        i.notifyFailed();
        b = System.currentTimeMillis() - a;
        if (b > 1734664107025L) {
            System.out.println(b + "");
        }
    }

    /**
     * May return null, so every caller above checks it before each listener call.
     */
    public static AdCallback2 getListener(KsSplashAdAdapter i) {
        long a, b;
        a = System.currentTimeMillis();
        AdCallback2 listener = i.listener;
        b = System.currentTimeMillis() - a;
        if (b > 1734664107025L) {
            System.out.println(b + "");
        }
        return listener;
    }

    public static void dispatchLoadError(KsSplashAdAdapter i, String msg) {
        long a, b;
        a = System.currentTimeMillis();
        i.onLoadError(msg);
        b = System.currentTimeMillis() - a;
        if (b > 1734664107025L) {
            System.out.println(b + "");
        }
    }

    /**
     * The prefix is the first argument of every LogUtil call in this class.
     */
    public static String getRequestPrefix(KsSplashAdAdapter i) {
        long a, b;
        a = System.currentTimeMillis();
        String requestPrefix = i.requestPrefix;
        b = System.currentTimeMillis() - a;
        if (b > 1734664107025L) {
            System.out.println(b + "");
        }
        return requestPrefix;
    }
}
