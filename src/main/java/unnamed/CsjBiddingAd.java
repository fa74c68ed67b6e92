/*
 * Loads a server-to-server bid for a ByteDance open ad SDK slot and carries that bid into the ad
 * request and the reports after the auction. requestBid asks BidManager for a bid. The response is
 * handled on BackgroundExecutor2: a win stores the adm, price and win/loss URL lists through
 * bindBidInfo, and every other outcome reports a failure code through reportEventAsync.
 * createAdSlot later attaches the stored bidAdm with withBid, so the bid only reaches the ad
 * request when requestBid has finished first. reportWinUrls, reportBidResult and releaseResources
 * each send one request per URL in a JSON array held in tagValue or sceneId. initBidCache,
 * reportLoaded and parseAndSaveBid copy fields from response data into bidInfoReporter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply getSlotId and may override getAdObject. The bidAdm and renderControlEnabled
 * fields written here are read later when the AdSlot is built.
 */
public abstract class CsjBiddingAd extends AbstractBidAdLoader {

    /**
     * When true, createAdSlot calls supportRenderControl on the slot builder.
     */
    public boolean renderControlEnabled;

    /**
     * Written on the background thread from every bidding response, not only from wins.
     * createAdSlot reads it and attaches it with withBid whenever it is non-empty.
     */
    public String bidAdm;

    public CsjBiddingAd(Context context,
                        AdRequest2 adRequest2,
                        PositionConfigBean.PositionConfigItem positionConfigItem,
                        AdCallback2 adCallback,
                        AdContainer adContainer,
                        String tagName) {
        super(context, adRequest2, positionConfigItem, adCallback, adContainer, tagName);
    }

    /**
     * Has three outcomes. With bidding disabled, the loader takes the fallback path. With an empty
     * slot id, it reports code 504. Otherwise it sends one bid request with timeoutMillis, codeId
     * and bidParams, and the result arrives in the callback below.
     */
    @Override
    public void requestBid() {

        long startTime = System.currentTimeMillis();

        // Without bidding, requestFallback runs and no bid request or failure event is produced.
        if (!isBidEnabled()) {
            requestFallback();

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664110371L) {
                System.out.println(elapsed + "");
            }

            return;
        }

        final String slotId = getSlotId();
        // An empty slot id stops here with failure code 504 and a decoded message, before any
        // network request is made.
        if (TextUtils.isEmpty(slotId)) {
            reportEventAsync(String.valueOf(504), StringDecoder.decode(""));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664110371L) {
                System.out.println(elapsed + "");
            }

            return;
        }

        // The request calls getSlotId a second time, so the emptiness check above covers it only
        // if the subclass returns the same value on both calls.
        BidManager.getInstance().requestBidding(getSlotId(), timeoutMillis, codeId, bidParams,
                new BidCallback<CSJS2SBiddingBean.Resp>() {
                    // Called only from onSuccess. It queues the parsing and reporting on
                    // BackgroundExecutor2 and returns as soon as the task is queued.
                    public void dispatchResponse(final CSJS2SBiddingBean.Resp responsePb) {

                        long startTime = System.currentTimeMillis();

                        // Handle the bidding response off the calling thread
                        BackgroundExecutor2.execute(() -> {

                            long taskStart = System.currentTimeMillis();

                            // The numeric status code is compared as text. 512 is used as the
                            // fallback code when the text is empty.
                            String statusCode = String.valueOf(responsePb.getStatusCode());
                            if (TextUtils.isEmpty(statusCode)) {
                                statusCode = String.valueOf(512);
                            }
                            // Assigned before the status check, so a failed response with a
                            // non-empty adm still replaces any earlier value that createAdSlot
                            // would use.
                            bidAdm = responsePb.getAdm();
                            // A win needs both a status matching the decoded constant and a
                            // non-empty adm. Anything else falls to the failure branch and keeps
                            // the response's own status code.
                            if (StringDecoder.decode("").equals(statusCode) && !TextUtils.isEmpty(bidAdm)) {
                                try {
                                    // Whatever getPrice returns is turned into text and then
                                    // parsed, so a price of 12.5 becomes "12.5" and then 12.5. Any
                                    // exception thrown in this block, including a parse error,
                                    // turns the result into a failure.
                                    Double price = Double.parseDouble(String.valueOf(responsePb.getPrice()));
                                    List<String> winNoticeUrlList = responsePb.getWinNoticeUrlList();
                                    List<String> lossNoticeUrlList = responsePb.getLossNoticeUrlList();
                                    // Both URL lists are serialized to JSON array strings with
                                    // fastjson before binding. The reporting methods below read
                                    // JSON arrays of URL strings back with JSON.parseArray.
                                    reportBidWin(CsjBiddingAd.this, bidAdm, price, JSON.toJSONString(winNoticeUrlList),
                                            JSON.toJSONString(lossNoticeUrlList));
                                } catch (Exception e) {
                                    // After an exception the failure code is always 512, whatever
                                    // status the response carried.
                                    statusCode = String.valueOf(512);
                                    String errorMsg = responsePb.getDesc();
                                    if (TextUtils.isEmpty(errorMsg)) {
                                        // An empty description is replaced by a decoded default,
                                        // so the failure report never carries an empty message.
                                        errorMsg = StringDecoder.decode("");
                                    }
                                    reportBidFailure(CsjBiddingAd.this, statusCode, errorMsg);
                                }
                            } else {
                                // Non-matching status or an empty adm: the response's status code
                                // and description become the failure report.
                                String errorMsg = responsePb.getDesc();
                                if (TextUtils.isEmpty(errorMsg)) {
                                    errorMsg = StringDecoder.decode("");
                                }
                                reportBidFailure(CsjBiddingAd.this, statusCode, errorMsg);
                            }

                            long taskElapsed = System.currentTimeMillis() - taskStart;
                            if (taskElapsed > 1734664110370L) {
                                System.out.println(taskElapsed + "");
                            }
                        });

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1734664110370L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    // Passes the response straight to dispatchResponse, so all parsing happens on
                    // the background executor.
                    @Override
                    public void onSuccess(CSJS2SBiddingBean.Resp response) {

                        long startTime = System.currentTimeMillis();

                        dispatchResponse(response);

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1734664110370L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onFail(String msg) {

                        long startTime = System.currentTimeMillis();

                        reportBidFailure(CsjBiddingAd.this, String.valueOf(510),
                                TextUtils.isEmpty(msg) ? StringDecoder.decode("") : msg);

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1734664110370L) {
                            System.out.println(elapsed + "");
                        }
                    }
                }
        );

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Supplied by each subclass. An empty result makes requestBid report 504 instead of requesting
     * a bid.
     */
    public abstract String getSlotId();

    /**
     * Returns true in every case.
     */
    @Override
    public boolean isCacheEnabled() {

        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }

        return true;
    }

    /**
     * Converts through JsonConverter with a decoded key and casts the result to JSONObject. A null
     * result gives null, and a result of another type throws ClassCastException. The debug log
     * records whether conversion produced a value and how long it took; a start of 100 ms and an
     * end of 103 ms logs 3.
     */
    public JSONObject convertToJson(Object convert) throws Throwable {

        long startTime = System.currentTimeMillis();

        long convertStart = System.currentTimeMillis();

        Object convertJson = JsonConverter.convert(StringDecoder.decode(""), convert);

        long convertEnd = System.currentTimeMillis();
        JSONObject jsonObject = null;
        if (convertJson != null) {
            jsonObject = (JSONObject) convertJson;
        }

        LogUtil.printDebug(TAG, StringDecoder.decode("")
                + StringDecoder.decode(convertJson != null ? "" : "")
                + StringDecoder.decode("") + (convertEnd - convertStart)
                + StringDecoder.decode(""));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }

        return jsonObject;
    }

    /**
     * Error listener for the requests sent by reportWinUrls. It logs a fixed message and does not
     * read the error.
     */
    private void logClickError(VolleyError error) {

        long startTime = System.currentTimeMillis();

        LogUtil.printDebug(TAG + StringDecoder.decode(""), StringDecoder.decode(""));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Success listener for the requests sent by reportWinUrls. It logs a fixed message and does
     * not read the response body.
     */
    private void reportEventHelper(String response) {

        long startTime = System.currentTimeMillis();

        LogUtil.printDebug(TAG + StringDecoder.decode(""), StringDecoder.decode(""));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Runs the base behaviour first, then reads tagValue as a JSON array of URL strings. It sends
     * one request per URL, and the listeners only log. Requests are sent without waiting for
     * replies, and a null parse result ends the method.
     */
    @Override
    public void reportWinUrls() {

        long startTime = System.currentTimeMillis();

        super.reportWinUrls();

        List<String> urls = JSON.parseArray(tagValue, String.class);
        if (urls == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664110371L) {
                System.out.println(elapsed + "");
            }

            return;
        }

        for (String url : urls) {
            // Only one decoded placeholder is substituted here, unlike reportBidResult, which also
            // fills in the price and the winner label.
            String completeUrl = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printDebug(TAG + StringDecoder.decode(""), StringDecoder.decode("") + completeUrl);
            ((ApiStringRequest) ApiStringRequest.createBuilder(SdkCore.getAppContext())
                    .setUrl(completeUrl)
                    .setSuccessListener(response -> reportEventHelper(response))
                    .setErrorListener(error -> logClickError(error))
                    .build())
                    .send();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Sends one request for each URL in the JSON array held in sceneId, using the URLs unchanged.
     * Nothing is sent when sceneId is null, bidding is disabled or the array does not parse.
     */
    @Override
    public void releaseResources() {

        long startTime = System.currentTimeMillis();

        // Checking null first keeps JSON.parseArray from being given a null sceneId.
        if (sceneId == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664110371L) {
                System.out.println(elapsed + "");
            }

            return;
        }

        if (!isBidEnabled()) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664110371L) {
                System.out.println(elapsed + "");
            }

            return;
        }

        List<String> urls = JSON.parseArray(sceneId, String.class);
        if (urls == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664110371L) {
                System.out.println(elapsed + "");
            }

            return;
        }

        for (String url : urls) {
            // Each URL is logged before its request is queued. Replies only reach logSceneResponse
            // or logWinError.
            LogUtil.printDebug(TAG, StringDecoder.decode("") + url);
            ((ApiStringRequest) ApiStringRequest.createBuilder(SdkCore.getAppContext())
                    .setUrl(url)
                    .setSuccessListener(response -> logSceneResponse(response))
                    .setErrorListener(error -> logWinError(error))
                    .build())
                    .send();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Error listener for the requests sent by reportBidResult. It logs a fixed message only.
     */
    private void logShowError(VolleyError error) {

        long startTime = System.currentTimeMillis();

        LogUtil.printDebug(TAG + StringDecoder.decode(""), StringDecoder.decode(""));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns true in every case, so callers relying on this method never wait.
     */
    @Override
    public boolean isReady() {

        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }

        return true;
    }

    /**
     * Sends every URL in tagValue after three substitutions: a fixed decoded value, scaledPrice,
     * and a label for the winning source. Nothing is sent when tagValue is null, bidding is
     * disabled or the array does not parse.
     */
    @Override
    public void reportBidResult() {

        long startTime = System.currentTimeMillis();

        if (tagValue == null || !isBidEnabled()) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664110371L) {
                System.out.println(elapsed + "");
            }

            return;
        }

        // 找到我输给了谁，以及我的价格是多少
        String winLabel = "";
        // winLabel stays empty when there is no winner or when the winner's source name matches
        // none of the five decoded names. In that case the last placeholder is replaced by an
        // empty string.
        if (winnerLoader != null) {
            String sn = winnerLoader.getLoaderConfig().getSourceName();
            if (sn.equals(StringDecoder.decode(""))) {
                winLabel = StringDecoder.decode("");
            } else if (sn.equals(StringDecoder.decode(""))) {
                winLabel = StringDecoder.decode("");
            } else if (sn.equals(StringDecoder.decode(""))) {
                winLabel = StringDecoder.decode("");
            } else if (sn.equals(StringDecoder.decode(""))) {
                winLabel = StringDecoder.decode("");
            } else if (sn.equals(StringDecoder.decode(""))) {
                winLabel = StringDecoder.decode("");
            }
        }

        List<String> urls = JSON.parseArray(tagValue, String.class);
        if (urls == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664110371L) {
                System.out.println(elapsed + "");
            }

            return;
        }

        for (String url : urls) {
            // Replacements run in order on each URL. With a scaledPrice of 150, the price
            // placeholder becomes "150".
            String completeUrl = url
                    .replace(StringDecoder.decode(""), StringDecoder.decode(""))
                    .replace(StringDecoder.decode(""), String.valueOf(scaledPrice))
                    .replace(StringDecoder.decode(""), winLabel);
            // Logs the price, the label and the final URL for each request before sending it.
            LogUtil.printDebug(TAG + StringDecoder.decode(""), StringDecoder.decode("") + String.valueOf(scaledPrice)
                    + StringDecoder.decode("") + winLabel + StringDecoder.decode("") + completeUrl);
            ((ApiStringRequest) ApiStringRequest.createBuilder(SdkCore.getAppContext())
                    .setUrl(completeUrl)
                    .setSuccessListener(response -> logShowUrl(response))
                    .setErrorListener(error -> logShowError(error))
                    .build())
                    .send();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Logs the ad type and key, then runs the base reportStart.
     */
    @Override
    public void reportStart() {

        long startTime = System.currentTimeMillis();

        LogUtil.printDebug(TAG, StringDecoder.decode("") + getAdType() + StringDecoder.decode("") + getAdKey() + StringDecoder.decode(""));
        super.reportStart();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Runs on BackgroundExecutor2 by way of reportEventAsync. Once loadFinished is true, nothing
     * is reported. Otherwise it prepares the report, sends the code and message joined by a
     * decoded separator, and then sends the bid-result URLs.
     */
    private void reportEvent(String statusCode, String msg) {

        long startTime = System.currentTimeMillis();

        if (loadFinished) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664110371L) {
                System.out.println(elapsed + "");
            }

            return;
        }
        // prepareReport runs before sendReport, and reportBidResult comes last, so the URL reports
        // follow the event report.
        prepareReport();
        sendReport(statusCode + StringDecoder.decode("") + msg);
        reportBidResult();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Static entry point used from the anonymous callback. It binds adm, price and the serialized
     * URL lists onto the given loader.
     */
    public static void reportBidWin(CsjBiddingAd csjBiddingAd, String adm, Double price, String winUrls, String lossUrls) {

        long startTime = System.currentTimeMillis();

        csjBiddingAd.bindBidInfo(adm, price, winUrls, lossUrls);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Static entry point used from the callback. The report is queued again through
     * reportEventAsync even when the caller is already running on BackgroundExecutor2.
     */
    public static void reportBidFailure(CsjBiddingAd csjBiddingAd, String bidFailureCode, String msg) {

        long startTime = System.currentTimeMillis();

        csjBiddingAd.reportEventAsync(bidFailureCode, msg);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Reads two values from extMap under decoded keys and logs both. Each is copied into
     * bidInfoReporter only if it is a String, so a null map or values of another type leave the
     * reporter unchanged.
     */
    public void reportLoaded(Map<String, Object> extMap) {

        long startTime = System.currentTimeMillis();

        if (extMap != null) {
            Object message = extMap.get(StringDecoder.decode(""));
            Object legacyLabel = extMap.get(StringDecoder.decode(""));
            LogUtil.printDebug(TAG + StringDecoder.decode(""), StringDecoder.decode("") + message);
            LogUtil.printDebug(TAG + StringDecoder.decode(""), StringDecoder.decode("") + legacyLabel);
            if (message instanceof String) {
                bidInfoReporter.setMessage((String) message);
            }
            if (legacyLabel instanceof String) {
                bidInfoReporter.setLegacyLabel((String) legacyLabel);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Reads getBidResponse as a JSONObject. When it has the decoded key, that field is parsed as a
     * nested JSON object, and two outer fields are copied into it before five fields go to
     * bidInfoReporter. Any failure logs an error and records the ad object's class name.
     */
    @Override
    public void initBidCache() {

        long startTime = System.currentTimeMillis();

        JSONObject jsonObject = null;
        JSONObject jsonObject2 = null;
        try {
            // A response that is not a JSONObject throws ClassCastException here, which the
            // Throwable catch handles.
            jsonObject2 = (JSONObject) getBidResponse();
            if (jsonObject2 != null && jsonObject2.has(StringDecoder.decode(""))) {
                String embeddedJson = jsonObject2.optString(StringDecoder.decode(""), StringDecoder.decode(""));
                // If the string is not valid JSON, the JSONException leaves jsonObject null, so
                // the finally block skips the five setters.
                jsonObject = new JSONObject(embeddedJson);
                jsonObject.put(StringDecoder.decode(""), jsonObject2.optString(StringDecoder.decode(""), null));
                jsonObject.put(StringDecoder.decode(""), jsonObject2.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            LogUtil.printError(null, StringDecoder.decode(""));

            if (getAdObject() != null) {
                bidInfoReporter.setDescription2(getAdObject().getClass().getName());
            }
        } finally {
            // Runs only when the nested object was parsed, whether or not a later put threw.
            if (jsonObject != null) {
                bidInfoReporter.setEmail(jsonObject.optString(StringDecoder.decode(""), null));
                bidInfoReporter.setHost2(jsonObject.optString(StringDecoder.decode(""), null));
                bidInfoReporter.setNote2(jsonObject.optString(StringDecoder.decode(""), null));
                bidInfoReporter.setTitle3(jsonObject.optString(StringDecoder.decode(""), null));
                bidInfoReporter.setSummary(jsonObject.optString(StringDecoder.decode(""), null));
            }
            // Runs after the setters above, so when the title is empty the default host overwrites
            // any host taken from the nested object.
            if (jsonObject2 != null && TextUtils.isEmpty(bidInfoReporter.getTitle())) {
                bidInfoReporter.setHost2(bidInfoReporter.getDefaultHost());
            }
        }
        try {
            // The plugin version is recorded on its own. Any Throwable from the SDK call is
            // ignored, which leaves the path unset.
            bidInfoReporter.setPath(TTAdSdk.getAdManager().getPluginVersion());
        } catch (Throwable ignore) {

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Error listener for the requests sent by releaseResources. It logs a fixed message only.
     */
    private void logWinError(VolleyError error) {

        long startTime = System.currentTimeMillis();

        LogUtil.printDebug(TAG, StringDecoder.decode(""));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Success listener for the requests sent by reportBidResult. The response text is not read.
     */
    private void logShowUrl(String showUrl) {

        long startTime = System.currentTimeMillis();

        LogUtil.printDebug(TAG + StringDecoder.decode(""), StringDecoder.decode(""));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * When SdkConfig has preload enabled, primeRit and adloadSeq are set on the builder and
     * logged. Otherwise only codeId is logged and the builder is left unchanged.
     */
    public void applyPrimeRit(AdSlot.Builder builder) {

        long startTime = System.currentTimeMillis();

        if (SdkConfig.getInstance().isPreloadEnabled()) {
            LogUtil.printInfo(TAG, StringDecoder.decode("") + codeId + StringDecoder.decode("") + primeRit + StringDecoder.decode("") + adloadSeq);
            builder.setPrimeRit(primeRit)
                    .setAdloadSeq(adloadSeq);
        } else {
            LogUtil.printInfo(TAG, StringDecoder.decode("") + codeId + StringDecoder.decode(""));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Builds a request for one ad on codeId, with deep links allowed, the user id, media extra and
     * orientation 1. It then adds the prime rit, render control and the stored bid where they
     * apply.
     */
    public AdSlot createAdSlot() {

        long startTime = System.currentTimeMillis();

        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();

        // Image size is in pixels and express size in dp. A 1080 px wide screen at density 3 gives
        // 360 dp.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight).setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(getUserId()).setMediaExtra(getMediaExtra()).setOrientation(1);
        applyPrimeRit(builder);

        if (renderControlEnabled) {
            builder.supportRenderControl(); // 开启渲染控制模块
        }
        if (!TextUtils.isEmpty(bidAdm)) {
            // The bid is attached only when the stored adm is non-empty. Without it, the request
            // goes out as a normal load.
            builder.withBid(bidAdm); // 设置竞价信息
        }

        // Splash slots are sized to the container's measured view. A width or height of 0 falls
        // back to the screen size, and a null view keeps the screen size set above.
        if (getAdSourceType() == AdSourceType.SPLASH && adContainer != null) {
            ViewGroup viewGroup = adContainer.getAdViewGroup();
            if (viewGroup != null) {
                int width = viewGroup.getWidth();
                int height = viewGroup.getHeight();

                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height)
                            .setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                } else {
                    builder.setImageAcceptedSize(screenWidth, screenHeight)
                            .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }
        AdSlot build = builder.build();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }

        return build;
    }

    // Tries three response layouts in turn and stores the first non-empty value found
    private void parseAndSaveBid(JSONObject jsonObject) {

        // Each JSON layout is tried only if the earlier ones yielded nothing. Parse errors in the
        // first two are swallowed so the next layout still runs, and bidInfoReporter is unchanged
        // when no layout has a non-empty value.
        long startTime = System.currentTimeMillis();

        // First layout: a string field holding a JSON document whose named field gives the host.
        boolean hasV1 = jsonObject.has(StringDecoder.decode(""));
        if (hasV1) {
            try {
                String body = jsonObject.optString(StringDecoder.decode(""));
                JSONObject bodyObject = new JSONObject(body);
                String hosts = bodyObject.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(hosts)) {
                    bidInfoReporter.setHost2(hosts);

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664110371L) {
                        System.out.println(elapsed + "");
                    }

                    return;
                }
            } catch (JSONException ignored) {

            }
        }
        // Second layout: an object holding a string of JSON, whose sub-object gives the host.
        boolean hasV2 = jsonObject.has(StringDecoder.decode(""));
        if (hasV2) {
            try {
                JSONObject bodyObject = jsonObject.optJSONObject(StringDecoder.decode(""));
                if (bodyObject != null) {
                    String body = bodyObject.optString(StringDecoder.decode(""));
                    JSONObject rawObject = new JSONObject(body);
                    JSONObject previObject = rawObject.optJSONObject(StringDecoder.decode(""));
                    if (previObject != null) {
                        String hosts = previObject.optString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(hosts)) {
                            bidInfoReporter.setHost2(hosts);

                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1734664110371L) {
                                System.out.println(elapsed + "");
                            }

                            return;
                        }
                    }
                }
            } catch (JSONException ignored) {

            }
        }

        // Last layout: the host is read directly from the top-level object.
        try {
            String hosts = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(hosts)) {
                bidInfoReporter.setHost2(hosts);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664110371L) {
                    System.out.println(elapsed + "");
                }

                return;
            }
        } catch (Exception ignored) {

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Each call creates a new TTAdNative from the SDK's ad manager using this loader's context.
     */
    public TTAdNative createAdNative2() {

        long startTime = System.currentTimeMillis();

        TTAdNative createAdNative = TTAdSdk.getAdManager().createAdNative(context);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }

        return createAdNative;
    }

    /**
     * Returns null here, so the error path in initBidCache records a class name only when a
     * subclass returns an object.
     */
    public Object getAdObject() {

        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }

        return null;
    }

    /**
     * Success listener for the requests sent by releaseResources. It logs a fixed message only.
     */
    private void logSceneResponse(String response) {

        long startTime = System.currentTimeMillis();

        LogUtil.printDebug(TAG, StringDecoder.decode(""));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Queues reportEvent on BackgroundExecutor2 and returns at once. The loadFinished check is
     * made when the task runs, not when it is queued.
     */
    private void reportEventAsync(String statusCode, String msg) {

        long startTime = System.currentTimeMillis();

        BackgroundExecutor2.execute(() -> reportEvent(statusCode, msg));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664110371L) {
            System.out.println(elapsed + "");
        }
    }
}
