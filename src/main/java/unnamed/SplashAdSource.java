/*
 * Adapts a Baidu SDK splash ad to the BiddingAdLoader2 loading and bidding flow. reportLoaded
 * builds screen-sized request parameters, creates the SplashAd with a listener, sets the app SID
 * from SdkCore's config and starts the load. The listener forwards SDK events to the base class's
 * AdCallback2. showAd and getExtraInfo use the ad that reportLoaded creates, so they rely on it
 * having run first. A load failure records the SDK message and hands control to loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/** 百度开屏广告适配器 */
public class SplashAdSource extends BiddingAdLoader2 {

  /**
   * Null until reportLoaded assigns it; showAd calls it without a null check, so it must follow a
   * load.
   */
  private SplashAd splashAd;

  public SplashAdSource(Context context, AdRequest2 request,
      PositionConfigBean.PositionConfigItem item, AdCallback2 callback, AdContainer container, String slotId) {
    super(context, request, item, callback, container, slotId);
  }

  @Override public AdSourceType getAdSourceType() {
    return AdSourceType.SPLASH;
  }

  @Override public Object getAd() {
    return splashAd;
  }

  @Override public void showAd(Activity activity) {
    // With no container view there is nowhere to attach the ad, so the failure is logged and
    // reported through showFailed instead.
    if (container.getContainerView() == null) {
      String error = StringDecoder.decode("");
      LogUtil.printError(slotId, error);
      showFailed(error);
      return;
    }
    splashAd.show(container.getContainerView());
  }

  @Override public boolean isEnabled() {
    return super.isEnabled();
  }

  @Override public void destroy() {
    // Base teardown runs first; the SDK ad is released only if reportLoaded created one.
    super.destroy();
    if (splashAd != null) {
      splashAd.destroy();
    }
  }

  @Override public Object getExtraInfo() throws Throwable {
    // Reads a field of the SplashAd by reflection, then a field of that value, and returns the
    // inner value; a missing field or access error propagates as the declared Throwable.
    return ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd).field(StringDecoder.decode(""))
        .get()).field(StringDecoder.decode("")).get();
  }

  @Override public void reportLoaded() {
    // Width and height are the current configuration's screen size in dp, not pixels; three fixed
    // decoded key/value extras are added.
    RequestParameters.Builder builder = buildRequestParameters()
        .setHeight(context.getResources().getConfiguration().screenHeightDp)
        .setWidth(context.getResources().getConfiguration().screenWidthDp)
        .addExtra( StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        .addExtra( StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        .addExtra( StringDecoder.decode(""),
            StringDecoder.decode("")
        );
    // The SDK receives the application context rather than the context passed to the constructor.
    splashAd = new SplashAd(context.getApplicationContext(), unitId, builder.build(),
        new SplashInteractionListener() {
          // Nothing is reported here; onAdCacheSuccess is where the callback learns the ad loaded.
          @Override public void onADLoaded() {
          }

          @Override public void onAdDismissed() {
            LogUtil.printInfo(SplashAdSource.getSlotId(SplashAdSource.this), StringDecoder.decode(
                ""));
            if (SplashAdSource.getCallback(SplashAdSource.this) != null) {
              SplashAdSource.getCallback(SplashAdSource.this).onAdClosed();
            }
          }

          @Override public void onAdFailed(String s) {
            LogUtil.printError(SplashAdSource.getSlotId(SplashAdSource.this), StringDecoder.decode("") + s);
            // The SDK message is stored as the fail reason before loadNext runs.
            SplashAdSource.setLoadFailReason(SplashAdSource.this, s);
            SplashAdSource.loadNext(SplashAdSource.this);
          }

          @Override public void onAdPresent() {
            LogUtil.printInfo(SplashAdSource.getSlotId(SplashAdSource.this), StringDecoder.decode(
                ""));
            if (SplashAdSource.getCallback(SplashAdSource.this) != null) {
              SplashAdSource.getCallback(SplashAdSource.this).onAdShowed();
            }
          }

          @Override public void onAdClick() {
            LogUtil.printInfo(SplashAdSource.getSlotId(SplashAdSource.this), StringDecoder.decode(
                ""));
            if (SplashAdSource.getCallback(SplashAdSource.this) != null) {
              SplashAdSource.getCallback(SplashAdSource.this).onAdClicked();
            }
          }

          @Override public void onAdSkip() {
            LogUtil.printInfo(SplashAdSource.getSlotId(SplashAdSource.this), StringDecoder.decode(
                ""));
            if (SplashAdSource.getCallback(SplashAdSource.this) != null) {
              SplashAdSource.getCallback(SplashAdSource.this).onSkippedVideo();
            }
          }

          @Override public void onLpClosed() {
            LogUtil.printInfo(SplashAdSource.getSlotId(SplashAdSource.this), StringDecoder.decode(
                ""));
          }

          @Override public void onAdExposed() {
            LogUtil.printInfo(SplashAdSource.getSlotId(SplashAdSource.this), StringDecoder.decode(
                ""));
          }

          @Override public void onAdCacheSuccess() {
            LogUtil.printInfo(SplashAdSource.getSlotId(SplashAdSource.this), StringDecoder.decode(
                ""));
            //设置价格
            if (SplashAdSource.this.isSpecialState()) {
              SplashAdSource source = SplashAdSource.this;
              double price = source.parsePrice(SplashAdSource.getSplashAd(source).getECPMLevel());
              SplashAdSource.setEcpm(SplashAdSource.this, price);
            }
            if (SplashAdSource.getCallback(SplashAdSource.this) != null) {
              SplashAdSource.getCallback(SplashAdSource.this).onAdLoaded();
            }
          }

          // Cache failure is ignored here; only onAdFailed moves on to loadNext.
          @Override public void onAdCacheFailed() {
          }
        });
    // The app SID is set before load() so the request carries it.
    splashAd.setAppSid(SdkCore.getConfig().getBaiduAppSid());
    splashAd.load();
  }

  /**
   * These static helpers let the anonymous listener reach this instance's fields and base-class
   * methods.
   */
  public static SplashAd getSplashAd(SplashAdSource splashSource) {
    return splashSource.splashAd;
  }

  public static void loadNext(SplashAdSource splashSource) {
    splashSource.loadNext();
  }

  public static String getSlotId(SplashAdSource splashSource) {
    return splashSource.slotId;
  }

  public static void setLoadFailReason(SplashAdSource splashSource, String error) {
    splashSource.setLoadFailReason(error);
  }

  public static AdCallback2 getCallback(SplashAdSource splashSource) {
    return splashSource.callback;
  }

  /**
   * The parsed price is boxed into a Double and passed to updateEcpm.
   */
  public static void setEcpm(SplashAdSource splashSource, Double info) {
    splashSource.updateEcpm(info);
  }
}
