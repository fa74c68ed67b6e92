/*
 * Adapts a Baidu RewardVideoAd to the bidding loader. reportLoaded builds the SDK ad with a
 * listener, configures it and starts the load. The listener turns SDK events into AdCallback2
 * calls and into the loader's error, failure and eCPM state. The callback is told of a successful
 * load only when the video download succeeds, not when the SDK reports the ad loaded. The SDK ad
 * is held in one field that getAd, showAd and getExtraInfo read, so those rely on reportLoaded
 * having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class RewardVideoAdapter extends BiddingAdLoader2 {

   /**
    * Created in reportLoaded. Until then getAd returns null and showAd has no ad to show.
    */
   private RewardVideoAd rewardVideoAd;

   /**
    * Does no work beyond the superclass constructor; the SDK ad is created later, in reportLoaded.
    */
   public RewardVideoAdapter(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionItem, AdCallback2 adCallback, AdContainer container, String sid) {
      super(context, adRequest, positionItem, adCallback, container, sid);
   }

   /**
    * This and the static helpers below give the anonymous listener in reportLoaded access to the
    * outer adapter's fields and methods. Each reads or calls on the instance at the moment of the
    * event.
    */
   public static String getSlotId(RewardVideoAdapter adapter) {
      long time = System.currentTimeMillis();
      String slotId = adapter.slotId;
      time = System.currentTimeMillis() - time;
      if (time > 1734664106541L) {
         System.out.println(time + "");
      }
      return slotId;
   }

   public static AdCallback2 getAdCallback(RewardVideoAdapter adapter) {
      long time = System.currentTimeMillis();
      AdCallback2 callback = adapter.adCallback;
      time = System.currentTimeMillis() - time;
      if (time > 1734664106541L) {
         System.out.println(time + "");
      }
      return callback;
   }

   /**
    * Used only by onVideoDownloadSuccess, to read the eCPM level once the download has finished.
    */
   public static RewardVideoAd getRewardVideoAd(RewardVideoAdapter adapter) {
      long time = System.currentTimeMillis();
      RewardVideoAd ad = adapter.rewardVideoAd;
      time = System.currentTimeMillis() - time;
      if (time > 1734664106541L) {
         System.out.println(time + "");
      }
      return ad;
   }

   /**
    * Passes the parsed eCPM to setEcpm, with the double from parseEcpmLevel autoboxed to Double.
    */
   public static void applyEcpm(RewardVideoAdapter adapter, Double ecpm) {
      long time = System.currentTimeMillis();
      adapter.setEcpm(ecpm);
      time = System.currentTimeMillis() - time;
      if (time > 1734664106541L) {
         System.out.println(time + "");
      }
   }

   /**
    * The listener calls this before notifyLoadFailed, so the message is already recorded when the
    * failure is signalled.
    */
   public static void reportError(RewardVideoAdapter adapter, String message) {
      long time = System.currentTimeMillis();
      adapter.setErrorMessage(message);
      time = System.currentTimeMillis() - time;
      if (time > 1734664106541L) {
         System.out.println(time + "");
      }
   }

   public static void notifyLoadFailed(RewardVideoAdapter adapter) {
      long time = System.currentTimeMillis();
      adapter.notifyFailure();
      time = System.currentTimeMillis() - time;
      if (time > 1734664106541L) {
         System.out.println(time + "");
      }
   }

   @Override
   public AdSourceType getAdSourceType() {
      AdSourceType type = AdSourceType.FULL_VIDEO;
      long time = System.currentTimeMillis();
      time = System.currentTimeMillis() - time;
      if (time > 1734664106541L) {
         System.out.println(time + "");
      }
      return type;
   }

   @Override
   public Object getAd() {
      long time = System.currentTimeMillis();
      RewardVideoAd ad = this.rewardVideoAd;
      time = System.currentTimeMillis() - time;
      if (time > 1734664106541L) {
         System.out.println(time + "");
      }
      return ad;
   }

   /**
    * Plays the ad through the SDK's own show(); the activity argument is not used.
    */
   @Override
   public void showAd(Activity activity) {
      long time = System.currentTimeMillis();
      this.rewardVideoAd.show();
      time = System.currentTimeMillis() - time;
      if (time > 1734664106541L) {
         System.out.println(time + "");
      }
   }

   @Override
   public boolean isEnabled() {
      long time = System.currentTimeMillis();
      boolean enabled = super.isEnabled();
      time = System.currentTimeMillis() - time;
      if (time > 1734664106541L) {
         System.out.println(time + "");
      }
      return enabled;
   }

   // Reads the SDK's inner ad object through two nested private fields.
   @Override
   public Object getExtraInfo() throws Throwable {
      long time = System.currentTimeMillis();
      // If either field name is absent from the SDK class, the lookup throws, which is why the
      // method declares Throwable.
      Object result = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.rewardVideoAd)
            .field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
      time = System.currentTimeMillis() - time;
      if (time > 1734664106541L) {
         System.out.println(time + "");
      }
      return result;
   }

   @Override
   public void reportLoaded() {
      long l = System.currentTimeMillis();
      // This starts the request rather than reporting one. The listener is passed to the
      // constructor before any setting is applied, so every event caused by load() reaches it.
      this.rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
         @Override
         public void onAdClick() {
            long time = System.currentTimeMillis();
            LogUtil.printInfo(RewardVideoAdapter.getSlotId(RewardVideoAdapter.this), StringDecoder.decode(""));
            // The callback is checked for null before each notification; with no callback, events
            // are only logged.
            if (RewardVideoAdapter.getAdCallback(RewardVideoAdapter.this) != null) {
               RewardVideoAdapter.getAdCallback(RewardVideoAdapter.this).onAdClicked();
            }
            time = System.currentTimeMillis() - time;
            if (time > 1734664106540L) {
               System.out.println(time + "");
            }
         }

         @Override
         public void onAdClose(float playScale) {
            long time = System.currentTimeMillis();
            LogUtil.printInfo(RewardVideoAdapter.getSlotId(RewardVideoAdapter.this), StringDecoder.decode(""));
            AdCallback2 callback = RewardVideoAdapter.getAdCallback(RewardVideoAdapter.this);
            if (callback != null) {
               RewardVideoAdapter.getAdCallback(RewardVideoAdapter.this).onAdClosed();
            }

            time = System.currentTimeMillis() - time;
            if (time > 1734664106540L) {
               System.out.println(time + "");
            }
         }

         @Override
         public void onAdFailed(String message) {
            long time = System.currentTimeMillis();
            // The SDK's message is appended to the log text and stored as the error. Only then is
            // the loader told that the load failed.
            LogUtil.printError(RewardVideoAdapter.getSlotId(RewardVideoAdapter.this), StringDecoder.decode("") + message);
            RewardVideoAdapter.reportError(RewardVideoAdapter.this, message);
            RewardVideoAdapter.notifyLoadFailed(RewardVideoAdapter.this);
            time = System.currentTimeMillis() - time;
            if (time > 1734664106540L) {
               System.out.println(time + "");
            }
         }

         @Override
         public void onAdLoaded() {
            // Only logs. The load is reported to the callback from onVideoDownloadSuccess instead,
            // so the ad counts as loaded only once its video has downloaded.
            long time = System.currentTimeMillis();
            LogUtil.printInfo(RewardVideoAdapter.getSlotId(RewardVideoAdapter.this), StringDecoder.decode(""));
            long threshold = 1734664106540L;
            time = System.currentTimeMillis() - time;
            if (time > threshold) {
               System.out.println(time + "");
            }
         }

         @Override
         public void onAdShow() {
            long time = System.currentTimeMillis();
            LogUtil.printInfo(RewardVideoAdapter.getSlotId(RewardVideoAdapter.this), StringDecoder.decode(""));
            if (RewardVideoAdapter.getAdCallback(RewardVideoAdapter.this) != null) {
               RewardVideoAdapter.getAdCallback(RewardVideoAdapter.this).onAdShowed();
            }

            time = System.currentTimeMillis() - time;
            if (time > 1734664106540L) {
               System.out.println(time + "");
            }
         }

         @Override
         public void onAdSkip(float playScale) {
            long time = System.currentTimeMillis();
            LogUtil.printInfo(RewardVideoAdapter.getSlotId(RewardVideoAdapter.this), StringDecoder.decode(""));
            AdCallback2 callback = RewardVideoAdapter.getAdCallback(RewardVideoAdapter.this);
            if (callback != null) {
               RewardVideoAdapter.getAdCallback(RewardVideoAdapter.this).onSkippedVideo();
            }

            time = System.currentTimeMillis() - time;
            if (time > 1734664106540L) {
               System.out.println(time + "");
            }
         }

         @Override
         public void onRewardVerify(boolean rewardVerified) {
            long time = System.currentTimeMillis();

            time = System.currentTimeMillis() - time;
            if (time > 1734664106540L) {
               System.out.println(time + "");
            }
         }

         @Override
         public void onVideoDownloadFailed() {
            long time = System.currentTimeMillis();
            // A failed video download counts as a failed load. It uses the same store-then-notify
            // order as onAdFailed, but with a fixed message instead of one from the SDK.
            LogUtil.printError(RewardVideoAdapter.getSlotId(RewardVideoAdapter.this), StringDecoder.decode(""));
            RewardVideoAdapter.reportError(RewardVideoAdapter.this, StringDecoder.decode(""));
            RewardVideoAdapter.notifyLoadFailed(RewardVideoAdapter.this);
            time = System.currentTimeMillis() - time;
            if (time > 1734664106540L) {
               System.out.println(time + "");
            }
         }

         @Override
         public void onVideoDownloadSuccess() {
            long time = System.currentTimeMillis();
            LogUtil.printInfo(RewardVideoAdapter.getSlotId(RewardVideoAdapter.this), StringDecoder.decode(""));
            // In the special state, the price is taken from the SDK's eCPM level, parsed by
            // parseEcpmLevel and stored. This happens before onAdLoaded fires, so the price is set
            // by the time the callback hears of the load.
            if (RewardVideoAdapter.this.isSpecialState()) {
               double ecpm = RewardVideoAdapter.this.parseEcpmLevel(RewardVideoAdapter.getRewardVideoAd(RewardVideoAdapter.this).getECPMLevel());
               RewardVideoAdapter.applyEcpm(RewardVideoAdapter.this, ecpm);
            }

            // The callback is fetched again here, after the eCPM step, instead of reusing an
            // earlier read.
            AdCallback2 callback = RewardVideoAdapter.getAdCallback(RewardVideoAdapter.this);
            if (callback != null) {
               RewardVideoAdapter.getAdCallback(RewardVideoAdapter.this).onAdLoaded();
            }

            time = System.currentTimeMillis() - time;
            if (time > 1734664106540L) {
               System.out.println(time + "");
            }
         }

         @Override
         public void playCompletion() {
            long time = System.currentTimeMillis();
            LogUtil.printInfo(RewardVideoAdapter.getSlotId(RewardVideoAdapter.this), StringDecoder.decode(""));
            AdCallback2 callback = RewardVideoAdapter.getAdCallback(RewardVideoAdapter.this);
            if (callback != null) {
               RewardVideoAdapter.getAdCallback(RewardVideoAdapter.this).onVideoComplete();
            }

            time = System.currentTimeMillis() - time;
            if (time > 1734664106540L) {
               System.out.println(time + "");
            }
         }
      }, false);
      // The settings are applied after construction and before load(), so the request is sent with
      // them. The app sid comes from the global SdkCore config; the user id, extra info and
      // request parameters come from the base loader.
      this.rewardVideoAd.setAppSid(SdkCore.getConfig().getBaiduAppSid());
      this.rewardVideoAd.setDownloadAppConfirmPolicy(3);
      this.rewardVideoAd.setUserId(getUserId());
      this.rewardVideoAd.setExtraInfo(this.buildExtraInfo(true));
      this.rewardVideoAd.setRequestParameters(this.buildRequestParameters().build());
      // load() only starts the request. Success or failure arrives later through the listener, not
      // through this method's return.
      this.rewardVideoAd.load();
      l = System.currentTimeMillis() - l;
      if (l > 1734664106541L) {
         System.out.println(l + "");
      }
   }
}
