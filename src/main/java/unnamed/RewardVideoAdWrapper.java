/*
 * Wraps one rewarded-video ad from the SDK behind BaseAdAdapter. reportLoaded creates the ad with
 * a listener and starts the load, and the listener turns each SDK event into state changes,
 * reporter updates and calls on the AdCallback2. The loaded flag, set by the first onADLoad,
 * decides how a later error is handled: as an error of an ad that already loaded, or as a load
 * failure that leads to a retry. showAd plays the ad at most once and registers adKey with
 * AdManager2 first, and onADShow removes that key again. Bid win and loss notices reach the SDK ad
 * only once it exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 激励视频
 */
public class RewardVideoAdWrapper extends BaseAdAdapter
{
    /**
     * Set only in showAd, just before showAD is called, so it blocks a second play and also makes
     * isFinished true.
     */
    private boolean shown;//已经显示

    private RewardVideoAD rewardVideoAD;
    /**
     * Set by the first onADLoad, so a repeated onADLoad returns early. onError also reads it to
     * choose between the after-load branch and the load-failure branch.
     */
    private boolean loaded;
    /**
     * Built in the constructor from a decoded prefix, the position type and this object's
     * hashCode, so wrappers of the same position type get keys that differ by hash code.
     */
    private String adKey;
    /**
     * Filled with four decoded entries in the constructor and handed to AdManager2 together with
     * adKey when the ad is shown.
     */
    private ArrayList<String> showTags;

    public RewardVideoAdWrapper(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback,
                                AdContainer container, String sourceName)
    {
        super(context, adRequest, positionConfigItem, adCallback, container, sourceName);
        adKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        showTags = new ArrayList<>();
        showTags.add(StringDecoder.decode(""));
        showTags.add(StringDecoder.decode(""));
        showTags.add(StringDecoder.decode(""));
        showTags.add(StringDecoder.decode(""));
    }

    @Override
    public void reportLoaded()
    {
        // Every callback reaches this wrapper's fields through the static accessors below, passing
        // RewardVideoAdWrapper.this.
        RewardVideoADListener listener = new RewardVideoADListener()
        {
            @Override
            public void onADLoad()
            {
                LogUtil.printDebug(getPositionId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode("") + getErrorLabel(RewardVideoAdWrapper.this) + StringDecoder.decode("") + getPlacementId(RewardVideoAdWrapper.this));
                // Guards against repeated load events, so the eCPM, the extra info and onAdLoaded
                // are each applied at most once per wrapper.
                if (isLoaded(RewardVideoAdWrapper.this))
                {
                    return;
                }
                setLoaded(RewardVideoAdWrapper.this,true);
                // eCPM and extra info are read from the SDK ad before ready is set and before the
                // callback runs, so a listener of onAdLoaded already sees the price.
                setEcpm(getRewardVideoAD(RewardVideoAdWrapper.this).getECPM(), getRewardVideoAD(RewardVideoAdWrapper.this).getECPMLevel());
                setExtraInfo(getRewardVideoAD(RewardVideoAdWrapper.this).getExtraInfo());
                setReady(RewardVideoAdWrapper.this,true);
                if (getAdCallback(RewardVideoAdWrapper.this) != null)
                {
                    getAdCallback(RewardVideoAdWrapper.this).onAdLoaded();
                }
            }

            @Override
            public void onVideoCached()
            {
                LogUtil.printDebug(getPositionId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode(""));

            }

            @Override
            public void onADShow()
            {
                LogUtil.printDebug(getPositionId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode("") + getErrorLabel(RewardVideoAdWrapper.this) + StringDecoder.decode("") + getPlacementId(RewardVideoAdWrapper.this));
                // Removes the key that showAd registered just before showAD, and records on the
                // reporter whether the removal succeeded.
                boolean result = AdManager2.getInstance()
                        .removeAd(getAdKey(RewardVideoAdWrapper.this));
                getReporter(RewardVideoAdWrapper.this).setResult(result);
                // Stores on the reporter whether AdManager2 still counts an ad as available for
                // the reporter's referrer.
                boolean result2 = AdManager2.getInstance()
                        .checkAdAvailable(StringDecoder.decode(""), getReporter(RewardVideoAdWrapper.this).getReferrer());
                getReporter(RewardVideoAdWrapper.this).setEnabled(result2);
                if (getAdCallback(RewardVideoAdWrapper.this) != null)
                {
                    getAdCallback(RewardVideoAdWrapper.this).onAdShow();
                }
            }

            @Override
            public void onADExpose()
            {
                LogUtil.printDebug(getPositionId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode("") + getErrorLabel(RewardVideoAdWrapper.this) + StringDecoder.decode("") + getPlacementId(RewardVideoAdWrapper.this));
            }

            @Override
            public void onReward(Map<String, Object> map)
            {

                LogUtil.printDebug(getPositionId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode(""));
                // The reward value is only logged. onReward on the callback receives no arguments.
                Object value = map.get(StringDecoder.decode(""));
                LogUtil.printDebug(getPositionId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() +value);
                if (getAdCallback(RewardVideoAdWrapper.this) != null)
                {
                    getAdCallback(RewardVideoAdWrapper.this).onReward();
                }
            }

            @Override
            public void onADClick()
            {
                LogUtil.printDebug(getPositionId(RewardVideoAdWrapper.this), StringDecoder.decode(""));
                // The click is reported to the reporter only when a callback is set, and it is
                // reported before the callback hears of it.
                if (getAdCallback(RewardVideoAdWrapper.this) != null)
                {
                    getReporter(RewardVideoAdWrapper.this).reportClick(AdManager2.getInstance().getSessionId());
                    getAdCallback(RewardVideoAdWrapper.this).onAdClicked();
                }

            }

            @Override
            public void onVideoComplete()
            {
                LogUtil.printDebug(getPositionId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode(""));
                if (getAdCallback(RewardVideoAdWrapper.this) != null)
                {
                    getAdCallback(RewardVideoAdWrapper.this).onVideoComplete();
                }
            }

            @Override
            public void onADClose()
            {
                LogUtil.printDebug(getPositionId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode(""));
                if (getAdCallback(RewardVideoAdWrapper.this) != null)
                {
                    // Order is reportClose on the callback, then the reporter call with the
                    // session id, then onAdClosed. Nothing here runs when no callback is set.
                    getAdCallback(RewardVideoAdWrapper.this).reportClose();
                    getReporter(RewardVideoAdWrapper.this).reportClick(AdManager2.getInstance().getSessionId());
                    getAdCallback(RewardVideoAdWrapper.this).onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError)
            {

                // A null adError only gets the fallback code and an empty message, and is then
                // just logged, because every later step sits inside the non-null branch.
                int code = 0;
                String msg = "";
                if (adError != null)
                {
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                else
                {
                    code = 500;
                }
                LogUtil.printDebug(getPositionId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode("") + getErrorLabel(RewardVideoAdWrapper.this) + StringDecoder.decode("") + getPlacementId(RewardVideoAdWrapper.this) + StringDecoder.decode("") + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null)
                {
                    // After a successful load, an error drops the registered key, stores the code
                    // and message, and reports them with no retry. Before a load, it reports a
                    // failure, hands the message to handleErrorMessage, and calls retry.
                    if (isLoaded(RewardVideoAdWrapper.this))
                    {
                        AdManager2.getInstance()
                                .removeAd(getAdKey(RewardVideoAdWrapper.this));
                        setErrorMessage(RewardVideoAdWrapper.this, adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        reportErrorInfo(code, msg);
                    }
                    else
                    {
                        reportFailure("", 0, 3);
                        handleError(RewardVideoAdWrapper.this, adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        triggerRetry(RewardVideoAdWrapper.this);
                    }
                }

            }
        };
        // The field is assigned before loadAD, so the callbacks that read it through
        // getRewardVideoAD find the ad. Each call to reportLoaded builds a new SDK ad and replaces
        // the previous one.
        rewardVideoAD = createRewardAd(context, placementId, listener, adUnitId);
        rewardVideoAD.loadAD();
    }

    /**
     * These static accessors let the anonymous listener read and set the wrapper's fields and call
     * its base-class methods.
     */
    public static String getErrorLabel(RewardVideoAdWrapper rewardVideoAdWrapper) {
        return rewardVideoAdWrapper.errorLabel;
    }

    public static String getPlacementId(RewardVideoAdWrapper rewardVideoAdWrapper) {
        return rewardVideoAdWrapper.placementId;
    }

    /**
     * Returns the value it assigned, which no caller here uses.
     */
    public static boolean setLoaded(RewardVideoAdWrapper rewardVideoAdWrapper, boolean b) {
        return rewardVideoAdWrapper.loaded = b;
    }

    public static boolean isLoaded(RewardVideoAdWrapper rewardVideoAdWrapper) {
        return rewardVideoAdWrapper.loaded;
    }

    public static AdCallback2 getAdCallback(RewardVideoAdWrapper rewardVideoAdWrapper) {
        return rewardVideoAdWrapper.adCallback;
    }

    public static boolean setReady(RewardVideoAdWrapper rewardVideoAdWrapper, boolean b) {
        return rewardVideoAdWrapper.ready = b;
    }

    public static String getPositionId(RewardVideoAdWrapper rewardVideoAdWrapper) {
        return rewardVideoAdWrapper.positionId;
    }

    public static String getAdKey(RewardVideoAdWrapper rewardVideoAdWrapper) {
        return rewardVideoAdWrapper.adKey;
    }

    public static RewardVideoAD getRewardVideoAD(RewardVideoAdWrapper rewardVideoAdWrapper) {
        return rewardVideoAdWrapper.rewardVideoAD;
    }

    public static void triggerRetry(RewardVideoAdWrapper rewardVideoAdWrapper) {
        rewardVideoAdWrapper.retry();
    }

    public static void setErrorMessage(RewardVideoAdWrapper rewardVideoAdWrapper, String s) {
        rewardVideoAdWrapper.applyErrorMessage(s);
    }

    public static void handleError(RewardVideoAdWrapper rewardVideoAdWrapper, String s) {
        rewardVideoAdWrapper.handleErrorMessage(s);
    }

    public static TrackInfo2 getReporter(RewardVideoAdWrapper rewardVideoAdWrapper) {
        return rewardVideoAdWrapper.reporter;
    }

    @Override
    public void reportResult(String status, int reportValue)
    {
        if (rewardVideoAD != null)
        {
            LogUtil.printDebug(positionId, StringDecoder.decode("") + getBidInfo().getPrice() + StringDecoder.decode("") + placementId + StringDecoder.decode("")+status+StringDecoder.decode("")+reportValue);
            // Sends the given status and report value to the SDK as a loss notice, with a fixed 1
            // as the middle argument. Nothing happens before reportLoaded has created the ad.
            rewardVideoAD.sendLossNotification(reportValue, 1, status);
        }
    }

    @Override
    public void reportBidLoaded()
    {
        if (rewardVideoAD != null)
        {
            // Reports the win to the SDK with adjustedPrice. Nothing happens until the ad has been
            // created.
            rewardVideoAD.sendWinNotification(adjustedPrice);
        }
    }

    public JSONObject buildExtraJson() throws Throwable
    {
        // Builds the extra JSON from the current SDK ad through parseJson, and any Throwable it
        // raises is passed on.
        return parseJson(rewardVideoAD);
    }

    @Override
    public boolean isFinished()
    {
        // Finished once this wrapper has started a show, or once the SDK reports the ad as shown,
        // for example after a show started elsewhere.
        return shown || (rewardVideoAD != null && rewardVideoAD.hasShown());
    }

    @Override
    public void showAd(Activity activity)
    {
        // A repeated call only logs a warning, so the ad is played at most once per wrapper.
        if (shown)
        {
            LogUtil.printWarn(null, StringDecoder.decode(""));
            return;
        }
        // With no SDK ad yet, the call does nothing and shown stays false, so a later call can
        // still show the ad.
        if (rewardVideoAD != null)
        {
            if (!rewardVideoAD.hasShown())
            {
                // shown is set and the key registered before showAD, so onADShow's removeAd finds
                // the key even if the SDK reports the show at once.
                shown = true;
                AdManager2.getInstance()
                        .putAdKeys(adKey, showTags);
                rewardVideoAD.showAD();
            }
            else
            {
                LogUtil.printWarn(null, StringDecoder.decode(""));
            }
        }

    }


    @Override
    public boolean isReady()
    {
        // Always returns true. It does not read the ready field that onADLoad sets.
        return true;
    }

    @Override
    public Object getExtraInfo() throws Throwable
    {
        // Delegates to buildExtraJson, so the same JSON and the same Throwable behaviour apply.
        return buildExtraJson();
    }

    @Override
    public boolean isBiddingSupported()
    {
        return true;
    }

    @Override
    public boolean supportsPreload()
    {
        return true;
    }
}
