/*
 * Runs a server-side bid for one ad position. requestBid gets a bid token from the KsAdSDK load
 * manager, sends it through KuaiShouBidSource, and on success rewrites the first bid's win-notice
 * URL and ecpm, keeps the rebuilt response in bidResponse and passes the price to bindBidInfo.
 * buildSceneBuilder later attaches bidResponse to the scene, so it must run after a successful bid
 * to carry it. Failures go through runSafely onto a background executor and are reported at most
 * until the reported flag is set. reportBidResult and releaseResources fill URL templates with
 * prices and status and send them as requests.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsBiddingAd extends AbstractBidAdLoader {

    /**
     * Serialized rebuilt bid response; it stays null until a bid succeeds, and buildSceneBuilder
     * only attaches it when it is non-empty.
     */
    public String bidResponse;

    public KsBiddingAd(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback2,
        AdContainer adContainer, String requestPrefix) {
        super(context, adRequest, positionConfigItem, adCallback2, adContainer, requestPrefix);
    }



    @Override
    public void requestBid() {
        // When the SDK has not loaded, no bid is requested and reportLoaded is called instead.
        if (hasSdkLoaded()) {
            String bidRequestToken2 = getBidRequestToken2();
            // A null token, returned when the load manager is missing, also lands here and is
            // reported as 504 without any network request.
            if (TextUtils.isEmpty(bidRequestToken2)) {
                runSafely(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            KuaiShouBidSource.getInstance().requestBid(bidRequestToken2, posId, String.valueOf(adType), new BidCallback<KuaiShouS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(KuaiShouS2SBiddingBean.Resp o) {
                    handleResponse(o);
                }

                @Override
                public void onFail(String msg) {
                    // Transport or request failures are reported with code 510 and the source's
                    // own message.
                    reportError(KsBiddingAd.this, String.valueOf(510), msg);
                }

                public void handleResponse(KuaiShouS2SBiddingBean.Resp resp) {
                    KuaiShouS2SBiddingBean.KsOriginResponse response = resp.getKsOriginResponse();
                    String resultCode = String.valueOf(response.getResult());
                    String errorMsg = response.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBids = response.getAdBidsList();
                    // A bid counts only when the result is 1 and at least one bid exists, and only
                    // the first bid is used; otherwise it falls through with the response's own
                    // code and message.
                    if (response.getResult() == 1 && !adBids.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids adBid = adBids.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(adBid.getBidEcpm()))) {
                            String winNoticeUrl = adBid.getWinNoticeUrl();
                            long bidEcpm = adBid.getEcpm();

                            String winNoticeUrlFina = winNoticeUrl;
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // Puts the raw ecpm into the URL's placeholder, so an ecpm of 1234
                                // is written as "1234"; an empty URL is kept unchanged.
                                winNoticeUrlFina = winNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(bidEcpm));
                            }

                            try {
                                // Builds a new message whose first bid carries the ecpm as bidEcpm
                                // and the rewritten win URL; any exception while building turns
                                // into code 512.
                                KuaiShouS2SBiddingBean.KsOriginResponse responseFina = response.toBuilder().setAdBids(0,
                                    response.getAdBids(0).toBuilder().setBidEcpm(bidEcpm).setWinNoticeUrl(winNoticeUrlFina).build()
                                ).build();
                                bidResponse = responseFina.toString();
                                // The price is the ecpm divided by 100, so 1234 becomes 12.34.
                                Double price = adBid.getEcpm() / 100d;
                                reportBidSuccess(KsBiddingAd.this, bidResponse, price, winNoticeUrlFina, adBid.getLossNoticeUrl());
                                return;
                            } catch (Exception e) {
                                resultCode = String.valueOf(512);
                                errorMsg = StringDecoder.decode("");
                            }
                        }
                    }

                    if (TextUtils.isEmpty(resultCode)) {
                        resultCode = String.valueOf(512);
                    }
                    // An empty message from the response is replaced by a default text before
                    // reporting.
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = StringDecoder.decode("");
                    }
                    reportError(KsBiddingAd.this, resultCode, errorMsg);
                }
            });
        } else {
            reportLoaded();
        }
    }

    public static void reportError(KsBiddingAd ksBiddingAd, String code, String msg) {
        ksBiddingAd.runSafely(code, msg);
    }


    /**
     * Hands the report to BackgroundExecutor2, so callers, including the bid callback, return at
     * once and the report runs on another thread.
     */
    private void runSafely(String code, String msg) {
        BackgroundExecutor2.execute(() -> doReport(code, msg));
    }


    private void doReport(String code, String msg) {
        // Once reported is true, later errors are dropped, so only the first outcome is recorded.
        if (reported) {
            return;
        }
        // Order matters: the not-ready state is reported first, then the code joined to the
        // message is posted, then the bid result URL is sent.
        reportSdkNotReady();

        String errorMsgFinal = code + StringDecoder.decode("") + msg;
        postReport(errorMsgFinal);
        reportBidResult();
    }

    public static void reportBidSuccess(KsBiddingAd ksBiddingAd, String bidResponse, Double result, String winNoticeUrlFina, String lossUrl) {
        ksBiddingAd.bindBidInfo(bidResponse, result, winNoticeUrlFina, lossUrl);
    }

    /**
     * floor(1 + random * 5) is an integer from 1 to 5, so 0.01 to 0.05 is taken off the price
     * before scaling by 100 and truncating; a price of 2.0 with a floor of 5 gives 1.95, then 195.
     * Prices below the cut are clamped to 0.
     */
    @Override
    public int calculateBidPrice() {
        double random = Math.random();
        double v = 1 + random * 5;
        double floor = Math.floor(v);
        int result = Math.max(0, BigDecimal.valueOf(getPrice() - floor * 0.01).multiply(BigDecimal.valueOf(100)).intValue());
        return result;
    }

    private String getBidRequestToken2() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager().getBidRequestToken(buildSceneBuilder().build());
    }

    public KsScene.Builder buildSceneBuilder() {
        // posId must be numeric, or parseLong throws NumberFormatException.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(posId));
        Map<String, String> map = new HashMap<>();
        // The reward user id and extra data go to the SDK as callback data under two fixed keys.
        map.put(StringDecoder.decode(""), getRewardUserId());
        map.put(StringDecoder.decode(""), getRewardExtra());
        builder.rewardCallbackExtraData(map);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    @Override
    public boolean isReady() {
        return hasSdkLoaded();
    }


    @Override
    public void reportBidResult() {
        // Nothing is sent when no report template is set.
        if (reportUrlTemplate != null) {
            int result = -1;
            String bidStatus = StringDecoder.decode("");
            AdLoader adLoader = this.adLoader;
            // Without an adLoader the status is the empty string, which resolveStatusCode maps to
            // 2.
            String errorStr = adLoader != null ? String.valueOf(adLoader.getBidRecord().getStatus()) : "";
            result = resolveStatusCode(errorStr);
            if (result == 2) {
                bidStatus = resolveAdType(errorStr);
            }
            // Three placeholders are filled in order with scaledPrice, the status code and
            // bidStatus, which keeps its default unless the status is 2.
            String reportUrl = reportUrlTemplate.replace(StringDecoder.decode(""), String.valueOf(scaledPrice))
                .replace(StringDecoder.decode(""), String.valueOf(result))
                .replace(StringDecoder.decode(""), bidStatus);

            LogUtil.printDebug(requestPrefix + StringDecoder.decode(""), StringDecoder.decode("") + reportUrlTemplate);
            LogUtil.printDebug(requestPrefix + StringDecoder.decode(""),
                StringDecoder.decode("") + scaledPrice + StringDecoder.decode("") + result + StringDecoder.decode("") + bidStatus);
            LogUtil.printDebug(requestPrefix + StringDecoder.decode(""), StringDecoder.decode("") + reportUrl);

            ApiStringRequest apiRequest = (ApiStringRequest) ApiStringRequest.createBuilder(SdkCore.getAppContext()).setUrl(reportUrl)
                .setSuccessListener(response -> KsBiddingAd.this.logMessage(response))
                .setErrorListener(error -> KsBiddingAd.this.logRequestError(error)).build();
            // The reply and any VolleyError are only logged; a failed report is not retried.
            apiRequest.execute();
        }
    }

    private int resolveStatusCode(String s) {
        // Returns 1 only on an exact match with one fixed value; any other status, including the
        // empty one, gives 2.
        if (StringDecoder.decode("").equals(s)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Maps three known status strings to their labels; any other string gets the last label.
     */
    private String resolveAdType(String s) {
        if (StringDecoder.decode("").equals(s)) {
            return StringDecoder.decode("");
        } else if (StringDecoder.decode("").equals(s)) {
            return StringDecoder.decode("");
        } else if (StringDecoder.decode("").equals(s)) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public void runWhenSdkReady(Runnable runnable) {
        // Without a load manager the runnable is never run; the not-ready state and a fixed
        // message are reported instead.
        if (KsAdSDK.getLoadManager() == null) {
            reportSdkNotReady();
            String errorMsgFinal = StringDecoder.decode("");
            postReport(errorMsgFinal);
        } else {
            runnable.run();
        }
    }

    private void logMessage(String response) {
        LogUtil.printDebug(requestPrefix + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void releaseResources() {
        // Sends nothing when no bidding template is set; otherwise the template gets getPrice() in
        // one placeholder and adjustedPrice in the other.
        if (biddingUrlTemplate != null) {
            double bidPrice = getPrice();
            String bid = String.valueOf(bidPrice);
            String price = String.valueOf(adjustedPrice);
            String url = biddingUrlTemplate.replace(StringDecoder.decode(""), bid);
            url = url.replace(StringDecoder.decode(""), price);
            LogUtil.printDebug(requestPrefix + StringDecoder.decode(""),
                StringDecoder.decode("") + bidPrice + StringDecoder.decode("") + adjustedPrice + url);
            ApiStringRequest apiRequest = (ApiStringRequest) ApiStringRequest.createBuilder(SdkCore.getAppContext()).setUrl(url)
                .setSuccessListener(response -> logEvent(response))
                .setErrorListener(error -> logEventError(error)).build();
            apiRequest.execute();
        }
    }


    private void logEvent(String response) {
        LogUtil.printDebug(requestPrefix + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public void handleExtraMap(Map<String, Object> map) {
        // A null map or a missing key reports nothing; the value is passed on as its toString().
        if (map != null) {
            Object extra = map.get(StringDecoder.decode(""));
            if (extra != null) {
                bidInfoReporter.reportExtra(extra.toString());
            }
        }
    }

    /**
     * Reports availability without any check.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void collectAdInfo() {
        AdInfo adInfo;
        // Any Throwable from getExtraInfo or the cast, such as a ClassCastException, is logged and
        // ends the method with nothing collected.
        try {
            adInfo = (AdInfo) getExtraInfo();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.printError(null, StringDecoder.decode(""));
            return;
        }
        if (adInfo != null) {
            if (adInfo.adBaseInfo != null) {
                // Corporation and package are only set when an app name exists.
                if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                    bidInfoReporter.setAppName(adInfo.adBaseInfo.appName);
                    bidInfoReporter.setCorporation(adInfo.adBaseInfo.corporationName);
                    bidInfoReporter.setAppPackage(adInfo.adBaseInfo.appPackageName);
                } else {
                    // 使用产品名称
                    bidInfoReporter.setAppName(adInfo.adBaseInfo.productName);
                }
                // The description is set whenever base info exists, whichever name branch ran.
                bidInfoReporter.setDescription(adInfo.adBaseInfo.adDescription);
            }
        }
    }

    private void logRequestError(VolleyError error) {
        LogUtil.printDebug(requestPrefix + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logEventError(VolleyError error) {
        LogUtil.printDebug(requestPrefix + StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
