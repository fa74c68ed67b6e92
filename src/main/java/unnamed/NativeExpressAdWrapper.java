/*
 * Loads one native express ad through the com.qq.e ad SDK, keeps the returned view, and places it
 * into the host container when shown. reportLoaded starts the request and installs a listener:
 * onADLoaded stores the view, its eCPM and extra info, sets loaded and notifies adListener, while
 * onNoAD reports the error and releases. showAd only works after a successful load, because it
 * does nothing while expressView is null. The stored view also feeds the win and loss bid
 * notifications and the JSON from getExtraInfo, and is destroyed through a callback handed to
 * ViewHelper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdWrapper extends BaseAdAdapter {

    public NativeExpressAdWrapper(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdCallback2 lisenter, AdContainer adContainer, String adCode) {
        super(context, adRequest, positionConfig, lisenter, adContainer, adCode);
    }

    //要展示的广告
    private NativeExpressADView expressView;

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();

        // The getParent() check stops a second showAd call from adding the same view again, which
        // Android rejects because a view can have only one parent; nothing happens if no ad has
        // loaded or no container is set.
        if (expressView != null && expressView.getParent() == null && adContainer != null) {
            ViewGroup container = adContainer.getViewGroup();
            if (container != null) {
                // render() is requested before attaching; its outcome arrives in onRenderSuccess
                // or onRenderFail, which here only log.
                expressView.render();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                        (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The wrapper spans the container width and is centered, and the ad inside keeps
                // its own size and is centered again, so an ad narrower than the container ends up
                // horizontally centered.
                FrameLayout parent = new FrameLayout(activity);
                params.gravity = Gravity.CENTER;
                container.addView(parent, params);
                FrameLayout.LayoutParams wp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                wp.gravity = Gravity.CENTER;
                parent.addView(expressView, wp);
                // The callback given to ViewHelper destroys the ad view; ViewHelper decides when
                // it is invoked.
                ViewHelper.attachView(parent, expressView, () -> {
                    destroyExpressView();
                });
            }
        }

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > end - start) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > end - start) {
            System.out.println(elapsed + "");
        }
        // Returns true whether or not onADLoaded has run; loaded and expressView are not checked.
        return true;
    }

    /**
     * Starts the ad request: builds the listener, picks a context and a width, creates the SDK
     * loader and asks for one ad; results arrive later through the listener.
     */
    @Override
    public void reportLoaded() {
        long start = System.currentTimeMillis();

        NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError error) {
                long start = System.currentTimeMillis();

                LogUtil.printInfo(adCode, StringDecoder.decode(""));
                // The error is reported and the adapter released before the message is forwarded,
                // built from the SDK error code, decoded text and the error message.
                reportError("", 0, 3);
                release();
                forwardErrorMessage(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > end - start) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                long start = System.currentTimeMillis();

                LogUtil.printInfo(adCode, StringDecoder.decode(""));
                if (list != null && !list.isEmpty()) {
                    //绑定View
                    expressView = list.get(0);
                    // getBoundData may return null, in which case no eCPM is set.
                    AdData adData = expressView.getBoundData();

                    //得到广告出价
                    if (adData != null) {
                        int ecpm = adData.getECPM();
                        String ecpmLevel = adData.getECPMLevel();
                        NativeExpressAdWrapper.this.setEcpm(ecpm, ecpmLevel);
                    }

                    setExtraInfo(expressView.getExtraInfo());

                    // loaded is set before adListener.onAdLoaded(), so code reacting to that
                    // callback already sees the ad as loaded.
                    loaded = true;
                    //通知广告加载成功
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // A null or empty list releases the adapter without calling adListener or
                    // reporting an error, unlike onNoAD.
                    release();
                }

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > end - start) {
                    System.out.println(elapsed + "");
                }
            }


            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                long start = System.currentTimeMillis();

                LogUtil.printInfo(adCode, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > end - start) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                long start = System.currentTimeMillis();

                LogUtil.printInfo(adCode, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdExposure();
                }

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > end - start) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                long start = System.currentTimeMillis();

                LogUtil.printInfo(adCode, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdClosed();
                }

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > end - start) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                long start = System.currentTimeMillis();

                // A render failure is only logged; adListener is not told and the view stays where
                // it is.
                LogUtil.printInfo(adCode, StringDecoder.decode(""));

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > end - start) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                long start = System.currentTimeMillis();

                LogUtil.printInfo(adCode, StringDecoder.decode(""));

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > end - start) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                long start = System.currentTimeMillis();

                // Leaving the app is only logged and not forwarded to adListener.
                LogUtil.printInfo(adCode, StringDecoder.decode(""));

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > end - start) {
                    System.out.println(elapsed + "");
                }
            }

        };


        // Prefers the wrapper from getContextWrapper(); otherwise falls back to
        // applicationContext, which the cast requires to be a ContextWrapper.
        ContextWrapper realContext = getContextWrapper();

        if (realContext == null) {
            realContext = (ContextWrapper) applicationContext;
        }
        NativeExpressAD nativeExpressAD = null;

        //默认宽度320
        int expressWidth = 320;
        //如果广告容器有显示，取广告容器宽度，计算宽度
        if (adContainer != null && adContainer.getViewGroup() != null) {
            ViewGroup container = adContainer.getViewGroup();
            //广告容器宽度，减去两侧的内边距，计算AD真正展示宽度
            int showWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (showWidth > 0) {
                //转换为dp
                expressWidth = SizeUtils.px2dp(showWidth);
            }
        }

        // 高度 -2 表示自适应
        if (TextUtils.isEmpty(extraData)) {
            nativeExpressAD = new NativeExpressAD(realContext, new ADSize(expressWidth, -2), posId, nativeExpressADListener);
        } else {
            nativeExpressAD = new NativeExpressAD(realContext, new ADSize(expressWidth, -2), posId, nativeExpressADListener, extraData);
        }
        // Video ads autoplay only on Wi-Fi and start muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.loadAD(1);

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > end - start) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void reportBidLoaded() {
        long start = System.currentTimeMillis();

        // winPrice comes from the base class; nothing is sent if no ad view was loaded.
        if (expressView != null) {
            expressView.sendWinNotification(winPrice);
        }

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > end - start) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void reportResult(String win_url, int price) {
        long start = System.currentTimeMillis();

        if (expressView != null) {
            // Logs the ad info, position id, winning URL and price before the loss notification
            // goes out.
            LogUtil.printDebug(adCode, StringDecoder.decode("") + getAdInfo().getInfo() + StringDecoder.decode("") + posId + StringDecoder.decode("") + win_url + StringDecoder.decode("") + price);
            // Passes the supplied price and win_url to the SDK, with the middle argument fixed at
            // 1.
            expressView.sendLossNotification(price, 1, win_url);
        }

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > end - start) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();

        // Delegates to buildAdJson, so both return the same JSON built from expressView.
        JSONObject jsonObject = buildAdJson();

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > end - start) {
            System.out.println(elapsed + "");
        }
        return jsonObject;
    }

    public JSONObject buildAdJson() throws Throwable {
        long start = System.currentTimeMillis();

        // expressView is handed to toJson without a null check here.
        JSONObject jsonObject = toJson(expressView);

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > end - start) {
            System.out.println(elapsed + "");
        }
        return jsonObject;
    }


    //销毁广告View
    private void destroyExpressView() {
        long start = System.currentTimeMillis();

        // Skips the destroy when no ad view was ever loaded.
        if (expressView != null) {
            expressView.destroy();
        }

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > end - start) {
            System.out.println(elapsed + "");
        }
    }
}
