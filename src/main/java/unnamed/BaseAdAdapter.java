/*
 * Adapts a reward-video ad source to the shared bid loader base, adding server-to-server bidding,
 * report URLs and activity lookup. When adType is 5 and bidType is 1, startBidding gets a buyer
 * id, requests a bid, and parses the reply on BackgroundExecutor2. It then either binds the first
 * bid's token, price and URLs, or completes the bid with an error text and sends a result-4
 * report. Report templates held in tagValue and reportTemplate have their placeholder tokens
 * filled before being sent with ApiStringRequest. Subclasses supply reportResult and
 * reportBidLoaded, which onBidSucceed and onBidFail call only when bidding is enabled and bidType
 * is not 1.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通广告源的基础适配器
 */
public abstract class BaseAdAdapter extends AbstractBidAdLoader {
    /**
     * Placeholder tokens searched for in report templates: sendReport fills price, source and
     * level, and releaseResources fills price and the adjusted price.
     */
    private static final String ADJUST_TOKEN = StringDecoder.decode("");
    private static final String PRICE_TOKEN = StringDecoder.decode("");
    private static final String SOURCE_TOKEN = StringDecoder.decode("");
    private static final String LEVEL_TOKEN = StringDecoder.decode("");


    /**
     * Weak cache for getActivity, so the adapter does not keep an Activity reachable; a cleared or
     * null referent makes getActivity resolve again.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Read once per instance at construction. The value 1 selects the server-side bidding path in
     * startBidding, sendReport, releaseResources, updatePrice and isAvailable.
     */
    public final int bidType = AdPositionManager.getInstance().getBidType();

    public BaseAdAdapter(Context context, AdRequest2 requestParams, PositionConfigBean.PositionConfigItem
            positionConfig, AdCallback2 listener, AdContainer adContainerParams, String child) {
        super(context, requestParams, positionConfig, listener, adContainerParams, child);
        // Resolves the activity eagerly so activityRef is set from construction on, even if its
        // referent is null.
        this.getActivity();
    }

    /**
     * Success callback for the request sent by releaseResources; it only logs.
     */
    private void logStatus(String response) {
        LogUtil.printDebug(this.logTag, StringDecoder.decode(""));
    }

    /**
     * Success callback for the request sent by sendReport; it only logs.
     */
    private void logWithTag(String response) {
        LogUtil.printDebug(this.logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Error callback for the sendReport request; a failed report only logs and is not retried.
     */
    private void onRequestError(VolleyError error) {
        LogUtil.printDebug(this.logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Error callback for the releaseResources request; it only logs.
     */
    private void logRequestError(VolleyError error) {
        LogUtil.printDebug(this.logTag, StringDecoder.decode(""));
    }

    /**
     * Holds only int state constants. The result states that sendReport receives in this class are
     * 1 after a win and 4 after a failed bid.
     */
    public interface ResponseListener {
        int STATE_TWO = 2;
        int STATE_FOUR = 4;
        int STATE_NONE = -1;
        int STATE_THREE = 3;
        int STATE_ONE = 1;
        int STATE_BIDDING = 5;
    }

    @Override
    public AdSourceType getSourceType() {
        return AdSourceRouter.resolveSourceType(this);
    }

    @Override
    public boolean hasActivity() {
        return getActivity() != null;
    }


    /**
     * An AdCallback listener receives the code and message as an AdError2. Any other listener is
     * told only that no ad is available, and a null listener is skipped.
     */
    public void notifyAdError(int code, String error) {
        if (this.listener != null) {
            if (this.listener instanceof AdCallback) {
                ((AdCallback) this.listener).onError(new AdError2(code, error));
            } else {
                this.listener.notifyEmpty();
            }
        }

    }

    /**
     * Runs only with a non-null tagValue, adType 5 and bidType 1. A price of 0 becomes an empty
     * string, so a loss report sent with price 0 clears the price placeholder instead of writing
     * "0".
     */
    public void sendReport(String sourceId, int price, int resultState) {
        if (this.tagValue != null && this.adType == 5 && this.bidType == 1) {
            String formattedPrice = price == 0 ? "" : String.valueOf(price);
            LogUtil.printDebug(logTag + StringDecoder.decode(""), StringDecoder.decode("") + tagValue + StringDecoder.decode("") + PRICE_TOKEN + StringDecoder.decode("") + formattedPrice + StringDecoder.decode("") + SOURCE_TOKEN + StringDecoder.decode("") + sourceId + StringDecoder.decode("") + LEVEL_TOKEN + StringDecoder.decode("") + resultState);
            // Writes the filled URL back into tagValue, so a later call finds no tokens left and
            // sends the already filled URL again.
            tagValue = tagValue.replace(PRICE_TOKEN, formattedPrice).replace(SOURCE_TOKEN, sourceId).replace(LEVEL_TOKEN, String.valueOf(resultState));
            LogUtil.printDebug(logTag + StringDecoder.decode(""), StringDecoder.decode("") + price + StringDecoder.decode("") + tagValue);
            // Fire-and-forget: the result only reaches the logging callbacks.
            ApiStringRequest request = (ApiStringRequest) ApiStringRequest.createBuilder(SdkCore.getAppContext()).setUrl(tagValue).setSuccessListener(this::logWithTag).setErrorListener(this::onRequestError).build();
            request.execute();
        }
    }

    @Override
    public void reportBidResult() {
        // Reports a win using the winner's source name, encoded by HashEncoder, with this.position
        // as the price argument and result state 1.
        String info = winnerLoader.getAdInfo().getSourceName();
        sendReport(HashEncoder.encode(info), this.position, 1);
    }

    @Override
    public void releaseResources() {
        // Same adType and bidType guard as sendReport, applied to reportTemplate.
        if (this.reportTemplate != null && this.adType == 5 && this.bidType == 1) {
            // BigDecimal avoids double rounding noise; a bid price of 1.23 becomes "123.00",
            // because the scale of 1.23 (two places) is kept in the product.
            String finalReport = this.reportTemplate.replace(PRICE_TOKEN, BigDecimal.valueOf(getBidPrice()).multiply(BigDecimal.valueOf(100L)).toString());
            // An adjusted price of 0 clears that placeholder instead of writing "0"; the filled
            // template replaces reportTemplate.
            this.reportTemplate = finalReport.replace(ADJUST_TOKEN, this.adjustedPrice == 0 ? "" : String.valueOf(this.adjustedPrice));
            LogUtil.printDebug(this.logTag, StringDecoder.decode("") + this.adjustedPrice + StringDecoder.decode("") + this.reportTemplate);
            ApiStringRequest request = (ApiStringRequest) ApiStringRequest.createBuilder(SdkCore.getAppContext()).setUrl(this.reportTemplate).setSuccessListener(this::logStatus).setErrorListener(this::logRequestError).build();
            request.execute();
        }
    }


    /**
     * With adType 5 and bidType 1 the arguments are ignored and the price bound by bidding is
     * applied, if any. With adType 5 and another bidType, sourcePrice is divided by 100 (250 gives
     * 2.5), with -1 meaning no price. Other ad types parse the string.
     */
    public void updatePrice(int sourcePrice, String price) {
        if (this.adType == 5) {
            if (this.bidType == 1) {
                if (this.price != null) {
                    applyPrice(this.price);
                }
            } else if (sourcePrice != -1) {
                applyPrice(sourcePrice / 100.0);
            }
        } else {
            try {
                // A null or unparsable string throws here and is swallowed, leaving the current
                // price unchanged.
                applyPrice(Double.valueOf(price));
            } catch (Exception e) {
            }

        }

    }

    /**
     * Returns null when JsonConverter yields null. A non-JSONObject result throws
     * ClassCastException to the caller, and the elapsed milliseconds are logged either way.
     */
    public JSONObject parseResponse(Object preObj) throws Throwable {
        LogUtil.printDebug(logTag, StringDecoder.decode(""));
        long startTime = System.currentTimeMillis();
        Object object = JsonConverter.convert(StringDecoder.decode(""), preObj);
        long endTime = System.currentTimeMillis();
        JSONObject result = object == null ? null : ((JSONObject) object);
        LogUtil.printDebug(logTag, StringDecoder.decode("") + StringDecoder.decode(object != null ? "" : "") + StringDecoder.decode("") + (endTime - startTime) + StringDecoder.decode(""));
        return result;
    }

    public String getAppIdValue() {
        // Requires getSdk to return a GdtSdkInitializer; any other SDK type throws
        // ClassCastException.
        return ((GdtSdkInitializer) this.getSdk()).getAppId();
    }


    /**
     * Resolution order is the cached activity, then the activity behind this.context, then the top
     * activity. A null result is cached as well, so the next call tries again.
     */
    public Activity getActivity() {
        if (this.activityRef != null && this.activityRef.get() != null) {
            return this.activityRef.get();
        } else {
            Activity activity = ActivityUtils.getActivityByContext(this.context);
            if (activity == null) {
                activity = ActivityUtils.getTopActivity();
            }

            this.activityRef = new WeakReference<>(activity);
            return this.activityRef.get();
        }
    }


    @Override
    public void onBidSucceed(AdLoader loader) {
        super.onBidSucceed(loader);
        // isAvailable is true only for bidType 1, so the subclass is notified only on the
        // non-server bidding path; the first argument depends on which source won.
        if (this.isBidEnabled() && !this.isAvailable()) {
            reportResult(loader.getAdInfo().getSourceName().equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""), this.position);
        }

    }

    @Override
    public void onBidFail(AdLoader loader) {
        super.onBidFail(loader);
        // Same condition as onBidSucceed; the subclass hook reports the loaded bid after a loss.
        if (this.isBidEnabled() && !this.isAvailable()) {
            this.reportBidLoaded();
        }

    }

    /**
     * Builds adInfo from the extra info, reading some fields from a detail object parsed out of a
     * string field. If the top-level id is empty it is taken from an object nested in detail.
     * Whatever was put into adInfo before an exception is still pushed to BidInfoReporter in the
     * finally block.
     */
    @Override
    public void collectAdInfo() {
        JSONObject adInfo = null;
        try {
            JSONObject extraInfo = (JSONObject) getExtraInfo();
            if (extraInfo != null) {
                adInfo = new JSONObject();
                String adId = extraInfo.optString(StringDecoder.decode(""), null);
                adInfo.put(StringDecoder.decode(""), extraInfo.optString(StringDecoder.decode(""), null));
                adInfo.put(StringDecoder.decode(""), extraInfo.optString(StringDecoder.decode(""), null));
                // A string field is parsed as JSON here. If it is not valid JSON, the exception
                // skips the remaining puts, so the id and the last two fields are missing from
                // adInfo.
                JSONObject detail = new JSONObject(extraInfo.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                adInfo.put(StringDecoder.decode(""), detail.optString(StringDecoder.decode(""), null));
                adInfo.put(StringDecoder.decode(""), detail.optString(StringDecoder.decode(""), null));
                // 顶层没有时从嵌套对象中取
                if (TextUtils.isEmpty(adId)) {
                    JSONObject nested = detail.optJSONObject(StringDecoder.decode(""));
                    if (nested != null) {
                        // optString with no default returns an empty string when the key is
                        // absent.
                        adId = nested.optString(StringDecoder.decode(""));
                    }
                }
                adInfo.put(StringDecoder.decode(""), adId);
            }
            if (SdkCore.isDebug()) {
                LogUtil.printInfo(logTag, StringDecoder.decode("") + (adInfo != null ? adInfo.toString() : StringDecoder.decode("")));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.printError(null, StringDecoder.decode(""));
        } finally {
            // 无论解析是否出错，已收集到的字段都要上报
            if (adInfo != null) {
                BidInfoReporter.setAdTitle(adInfo.optString(StringDecoder.decode(""), null));
                BidInfoReporter.setAdDescription(adInfo.optString(StringDecoder.decode(""), null));
                BidInfoReporter.setAppName(adInfo.optString(StringDecoder.decode(""), null));
                BidInfoReporter.setPackageName(adInfo.optString(StringDecoder.decode(""), null));
                BidInfoReporter.setLandingUrl(adInfo.optString(StringDecoder.decode(""), null));
            }
        }
        try {
            // Kept in its own try so a failure reading the plugin version cannot affect the fields
            // reported above.
            BidInfoReporter.setSdkVersion(String.valueOf(SDKStatus.getPluginVersion()));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean isAvailable() {
        // True only on the server-side bidding path (bidType 1).
        return this.bidType == 1;
    }

    /**
     * videoMode 0 leaves muting to the SDK default, 1 unmutes, and any other value mutes;
     * videoMode 2, for example, gives isMuted true.
     */
    public RewardVideoAD createRewardAd(Context context, String placementId, RewardVideoADListener outerListener, String mediaParam) {
        Boolean isMuted = null;
        if (this.videoMode != 0) {
            isMuted = this.videoMode != 1;
        }

        RewardVideoAD rewardAd;
        if (TextUtils.isEmpty(mediaParam)) {
            if (isMuted == null) {
                rewardAd = new RewardVideoAD(context, placementId, outerListener);
            } else {
                rewardAd = new RewardVideoAD(context, placementId, outerListener, isMuted);
            }
        } else if (isMuted != null) {
            rewardAd = new RewardVideoAD(context, placementId, outerListener, isMuted, mediaParam);
        } else {
            // The constructor that takes mediaParam requires a mute flag, so videoMode 0 with a
            // media parameter passes true, which mutes.
            rewardAd = new RewardVideoAD(context, placementId, outerListener, true, mediaParam);
        }

        // Attaches server-side verification with the user id and custom data from the base class,
        // whichever constructor was used.
        ServerSideVerificationOptions options = (new ServerSideVerificationOptions.Builder()).setUserId(this.getServerUserId()).setCustomData(this.getCustomData()).build();
        rewardAd.setServerSideVerificationOptions(options);
        return rewardAd;
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }

    /**
     * Only a String value under that key is taken as the token; a null map or any other value type
     * is ignored.
     */
    public void applyExtras(Map<String, Object> extras) {
        if (extras != null) {
            Object bidInfo = extras.get(StringDecoder.decode(""));
            if (bidInfo instanceof String) {
                BidInfoReporter.setToken((String) bidInfo);
            }
        }

    }

    public abstract void reportResult(String childPosition, int price);

    public abstract void reportBidLoaded();

    @Override
    public void startBidding() {
        if (this.adType == 5) {
            if (this.bidType == 1) {
                // Needs a buyer id from the ad manager. If it is empty, the bid fails at once with
                // an error result and completeBid, and no request is sent.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                if (TextUtils.isEmpty(buyerId)) {
                    this.processBidResult(StringDecoder.decode(""));
                    this.completeBid();
                    return;
                }
                GdtBidSource.getInstance().requestBid(this.getAppIdValue(), this.placementId, buyerId, this.scene, new BidCallback<GDTS2SBiddingBean.Resp>() {
                    @Override
                    public void onSuccess(GDTS2SBiddingBean.Resp data) {
                        // Parsing moves to BackgroundExecutor2 instead of running on the
                        // callback's thread.
                        this.handleResponseAsync(data);
                    }

                    @Override
                    public void onFail(String error) {
                        // Request failures are reported with code 510 and the callback's error
                        // text.
                        this.reportFailure(String.valueOf(510), error);
                    }

                    private void handleResponse(GDTS2SBiddingBean.Resp respData) {
                        String token = respData.getToken();
                        List<GDTS2SBiddingBean.SeatBid> list = respData.getSeatbidList();
                        // Only the first bid of the first seat is considered; binding it returns
                        // early and skips the failure path.
                        if (!list.isEmpty()) {
                            List<GDTS2SBiddingBean.Bid> bidList = list.get(0).getBidList();
                            if (!bidList.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                if (String.valueOf(bid.getPrice()) != null) {
                                    try {
                                        // The price is divided by 100 before binding, so 1500
                                        // binds as 15.0. An exception here falls through to the
                                        // failure path with code 512.
                                        Double price = bid.getPrice() / 100.0;
                                        timedBindBidInfo(BaseAdAdapter.this, token, price, bid.getNurl(), bid.getLurl());
                                        return;
                                    } catch (Exception ignored) {
                                        // 出价处理失败时按竞价失败上报
                                    }
                                }
                            }
                        }
                        // Default code 512 when there is no bid. A non-empty nbr value replaces
                        // it, and a known nbr value appends a matching reason to the message.
                        String errorCode = String.valueOf(512);
                        String errorMessage = StringDecoder.decode("");
                        if (!TextUtils.isEmpty(respData.getNbr())) {
                            errorCode = respData.getNbr();
                            if (StringDecoder.decode("").equals(errorCode)) {
                                errorMessage = errorMessage + StringDecoder.decode("");
                            } else if (StringDecoder.decode("").equals(errorCode)) {
                                errorMessage = errorMessage + StringDecoder.decode("");
                            } else if (StringDecoder.decode("").equals(errorCode)) {
                                errorMessage = errorMessage + StringDecoder.decode("");
                            } else if (StringDecoder.decode("").equals(errorCode)) {
                                errorMessage = errorMessage + StringDecoder.decode("");
                            } else if (StringDecoder.decode("").equals(errorCode)) {
                                errorMessage = errorMessage + StringDecoder.decode("");
                            } else if (StringDecoder.decode("").equals(errorCode)) {
                                errorMessage = errorMessage + StringDecoder.decode("");
                            } else if (StringDecoder.decode("").equals(errorCode)) {
                                errorMessage = errorMessage + StringDecoder.decode("");
                            } else if (StringDecoder.decode("").equals(errorCode)) {
                                errorMessage = errorMessage + StringDecoder.decode("");
                            } else if (StringDecoder.decode("").equals(errorCode)) {
                                errorMessage = errorMessage + StringDecoder.decode("");
                            } else if (StringDecoder.decode("").equals(errorCode)) {
                                errorMessage = errorMessage + StringDecoder.decode("");
                            } else if (StringDecoder.decode("").equals(errorCode)) {
                                errorMessage = errorMessage + StringDecoder.decode("");
                            }
                        }
                        this.reportFailure(errorCode, errorMessage);
                    }

                    // Hops to BackgroundExecutor2 before finishing, so both the failure path and
                    // the network error path finish on that executor.
                    private void reportFailure(String errorCode, String errorMessage) {
                        BackgroundExecutor2.execute(() -> {
                            this.reportSuccess(errorCode, errorMessage);
                        });
                    }

                    // Completes the bid, records the error as code plus separator plus message,
                    // then sends a result-4 report with an empty source and price 0.
                    private void reportSuccess(String errorCode, String errorMessage) {
                        timedCompleteBid(BaseAdAdapter.this);
                        timedProcessBidResult(BaseAdAdapter.this, errorCode + StringDecoder.decode("") + errorMessage);
                        BaseAdAdapter.this.sendReport("", 0, 4);
                    }

                    public void handleResponseAsync(GDTS2SBiddingBean.Resp respData) {
                        BackgroundExecutor2.execute(() -> {
                            this.handleResponse(respData);
                        });
                    }
                });
            } else {
                // Any other bidType drops the bid loader and price and clears the bid state, so no
                // stale bid is kept.
                this.bidLoader = null;
                this.price = null;
                this.clearBidState();
            }
        } else {
            // Ad types other than 5 take the same reset as the branch above.
            this.bidLoader = null;
            this.price = null;
            this.clearBidState();
        }

    }

    /**
     * Static helpers that let the anonymous callback call the adapter's own bid methods through an
     * explicit adapter argument.
     */
    public static void timedProcessBidResult(BaseAdAdapter baseAdAdapter, String bidResult) {
        baseAdAdapter.processBidResult(bidResult);
    }

    public static void timedCompleteBid(BaseAdAdapter baseAdAdapter) {
        baseAdAdapter.completeBid();
    }

    /**
     * Forwards the token, price and win and loss URLs to bindBidInfo.
     */
    public static void timedBindBidInfo(BaseAdAdapter baseAdAdapter, String token, Double price, String nurl, String lurl) {
        baseAdAdapter.bindBidInfo(token, price, nurl, lurl);
    }

}
