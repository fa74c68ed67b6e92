/*
 * Sends the SDK's network requests: each sending method gets its URL from decrypt, which joins
 * getBaseUrl with a path through DeviceInfoHelper, builds a body, and hands it to JsonApi or
 * ProtoRequest along with the caller's listeners. Request bodies draw on shared state: the request
 * count from SyncStateManager, cached strategy ids from AdConfigCache, and first-use markers in
 * PositionTypeStats, which requestAdConfig also updates. Each sending method times itself and
 * prints the elapsed milliseconds only above a fixed threshold. Results reach the caller only
 * through the listeners, never as return values.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

/**
 * 客户端
 */
public class AdRequestClient extends AdSourceBase2 {

    private static final String requestTag = StringDecoder.decode("");
    public AdRequestClient(Context context) {
        super(context);
    }

    /**
     * Posts an empty JSON object; the response or failure reaches only the given listeners.
     */
    public void postJson(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime2 = System.currentTimeMillis();
        String url;
        if (SdkCore.getConfig().isEncryptEnabled()) {
            url = decrypt(StringDecoder.decode(""));
        } else {
            url = decrypt(StringDecoder.decode(""));
        }
        JSONObject requestBody = new JSONObject();
        // Volley's DefaultRetryPolicy(15000, 3, 1f) gives a 15 s timeout and up to 3 retries, and
        // with a backoff multiplier of 1 the timeout stays at 15 s, so one call can make 4
        // attempts.
        JsonApi jsonApi = JsonApi.newBuilder(SdkCore.getAppContext())
                .setUrl(url)
                .setBody(requestBody)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 3, 1f))
                .build();
        jsonApi.send();
        // The printout fires only when the elapsed milliseconds exceed the fixed constant; shorter
        // runs print nothing.
        long abs = System.currentTimeMillis() - startTime2;
        if (abs > 1734664109027L) {
            System.out.println(abs + "");
        }

    }

    /**
     * Posts a report keyed by firstKey and tag, together with the network type and the shared
     * request count.
     */
    public void postReport(String firstKey, String tag, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime2 = System.currentTimeMillis();

        String url;
        if (SdkCore.getConfig().isEncryptEnabled()) {
            url = decrypt(StringDecoder.decode(""));
        } else {
            url = decrypt(StringDecoder.decode(""));
        }
        // Any exception while filling the body or building the request goes to errorListener as a
        // VolleyError instead of reaching the caller, so callers handle every outcome through the
        // listeners.
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(""), firstKey);
            requestBody.put(StringDecoder.decode(""), tag);
            requestBody.put(StringDecoder.decode(""), DeviceInfo2.getNetworkType(SdkCore.getAppContext()));
            requestBody.put(StringDecoder.decode(""), SyncStateManager.getInstance().getRequestCount());

            // The strategy id for firstKey is added only when AdConfigCache holds one; otherwise a
            // debug line is logged and the field is left out of the body.
            if (AdConfigCache.containsCachedKey(firstKey)) {
                requestBody.put(StringDecoder.decode(""), AdConfigCache.getStgId(firstKey));
            } else {
                LogUtil.printDebug(StringDecoder.decode("") + firstKey, StringDecoder.decode("") + firstKey + StringDecoder.decode(""));
            }
            AdVersionRegistry.TargetInfo target = AdVersionRegistry.resolveTarget(StringDecoder.decode(""));
            // The flag is set only when the resolved target exists and its targetCode is at least
            // 220; a targetCode of 219, or a null target, leaves the field absent.
            if (target != null && target.targetCode >= 220) {
                requestBody.put(StringDecoder.decode(""), true);
            }
            JsonApi jsonApi = JsonApi.newBuilder(SdkCore.getAppContext())
                    .setUrl(url)
                    .setBody(requestBody)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 3, 1f))
                    .build();
            jsonApi.send();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
        long abs = System.currentTimeMillis() - startTime2;
        if (abs > 1734664109027L) {
            System.out.println(abs + "");
        }

    }


    /**
     * Builds an AdConfigRequest protobuf from strategyRequest and posts it, then delivers the
     * decoded response as a PositionConfigBean. getSubtitle supplies the position and the key for
     * the caches, and getTitle supplies the session id.
     */
    public void requestAdConfig(MetricRecord strategyRequest, Response.Listener<PositionConfigBean> successListener, Response.ErrorListener errorListener) {
        long startTime2 = System.currentTimeMillis();

        String url;
        if (SdkCore.getConfig().isEncryptEnabled()) {
            url = decrypt(StringDecoder.decode(""));
        } else {
            url = decrypt(StringDecoder.decode(""));
        }
        // Realtime bid is always set to true, and the request count is cast to int to fit the
        // protobuf field.
        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(ProtoUtils.toProtoString((strategyRequest.getSubtitle())))
                .setSessionId(ProtoUtils.toProtoString(strategyRequest.getTitle()))
                .setRealtimeBid(true)
                .setNetworkType(ProtoUtils.toProtoString(DeviceInfo2.getNetworkType(SdkCore.getAppContext())))
                .setOperationCount((int) SyncStateManager.getInstance().getRequestCount())
                .setRealTimeBidType(strategyRequest.getStatus());

        if (AdConfigCache.containsCachedKey(strategyRequest.getSubtitle())) {
            builder.setPreStgId(ProtoUtils.toProtoString(AdConfigCache.getStgId(strategyRequest.getSubtitle())));
        } else {
            LogUtil.printDebug(StringDecoder.decode("") + strategyRequest.getSubtitle(), StringDecoder.decode("") + strategyRequest.getSubtitle() + StringDecoder.decode(""));
        }

        AdVersionRegistry.TargetInfo target = AdVersionRegistry.resolveTarget(StringDecoder.decode(""));
        if (target != null && target.targetCode >= 220) {
            builder.setBidSupport(true);
        }
        // Optional fields are set only when present: rank and level above zero, score and weights
        // non-null. Otherwise the protobuf keeps its defaults.
        if (strategyRequest.getRank() > 0) {
            builder.setStgType(strategyRequest.getRank());
        }
        if (strategyRequest.getScore() != null) {
            builder.setCachePrice(strategyRequest.getScore());
        }
        if (strategyRequest.getWeights() != null) {
            builder.putAllMaxBidEcpmMap(strategyRequest.getWeights());
        }
        // Custom tags are copied only when the proxy reports ready, so an unready proxy sends an
        // empty tag map.
        if (AdPositionLoader.AdManagerProxy.isReady()) {
            builder.putAllCustomTagMap(AdPositionLoader.AdManagerProxy.getExtraParams());
        }
        // Checking before marking makes the first request for a level send 1 and every later one
        // send 0; swapping the two calls would always send 0.
        if (strategyRequest.getLevel() > 0) {
            builder.setFirstAdPositionType(!PositionTypeStats.isTypeRecorded(strategyRequest.getLevel()) ? 1 : 0);
            PositionTypeStats.markTypeRecorded(strategyRequest.getLevel());
        }
        builder.setFirstSessionId(ProtoUtils.toProtoString(AdConfigCache.getCachedId()));
        // Tracked per position id and independent of level, so the first request for each subtitle
        // sends 1 and every later one sends 0.
        boolean isFirstUsage = !PositionTypeStats.isIdRecorded(strategyRequest.getSubtitle());
        if (isFirstUsage) {
            PositionTypeStats.markIdRecorded(strategyRequest.getSubtitle());
        }
        builder.setFirstAdPosId(isFirstUsage ? 1 : 0);
        // Without a stored config for the position the policy stays null and is passed on as it
        // is. With one, a single attempt is made using filter.retryTimeout, or 5000 ms when the
        // filter is null or its timeout is 0 or less; for example, a retryTimeout of 3000 gives
        // one 3 s attempt.
        DefaultRetryPolicy policy = null;
        if (ConfigRepository.getInstance().hasConfig(strategyRequest.getSubtitle())) {
            AdConfig filter = AdConfigCache.getStrategyConfig();
            int timeout = null != filter && filter.retryTimeout > 0 ? filter.retryTimeout : 5 * 1000;
            policy = new DefaultRetryPolicy(timeout, 0, 1f);
        }

        ProtoRequest<AdConfigProto.AdConfigResp> protoRequest = ProtoRequest.create(
                SdkCore.getAppContext(),
                AdConfigProto.AdConfigResp.getDefaultInstance()
        ).setRequestMessage(builder.build()).setUrl(url).setMethod(Request.Method.POST).setRetryPolicy(policy).setSuccessListener(
                response -> {
                    long startTime = System.currentTimeMillis();
                    // Conversion is skipped when there is no success listener, so a null listener
                    // discards the response.
                    if (null != successListener) {
                        PositionConfigBean config = AdConfigConverter.convert(response);
                        successListener.onResponse(config);
                    }
                    long abs = System.currentTimeMillis() - startTime;
                    if (abs > 1734664109027L) {
                        System.out.println(abs + "");
                    }

                }
        ).setErrorListener(errorListener).build();
        protoRequest.send();
        long abs = System.currentTimeMillis() - startTime2;
        if (abs > 1734664109027L) {
            System.out.println(abs + "");
        }

    }

    /**
     * Lets the ad manager proxy fill the body first when it is ready, then adds the shared request
     * count. Errors while building are routed to errorListener in the same way as in postReport.
     */
    public void postOperationCount(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime2 = System.currentTimeMillis();

        String url;
        if (SdkCore.getConfig().isEncryptEnabled()) {
            url = decrypt(StringDecoder.decode(""));
        } else {
            url = decrypt(StringDecoder.decode(""));
        }
        JSONObject requestBody = new JSONObject();
        if (AdPositionLoader.AdManagerProxy.isReady()) {
            AdPositionLoader.AdManagerProxy.handleConfigJson(requestBody);
        }
        try {
            requestBody.put(StringDecoder.decode(""), SyncStateManager.getInstance().getRequestCount());

            JsonApi jsonApi = JsonApi.newBuilder(SdkCore.getAppContext())
                    .setUrl(url)
                    .setBody(requestBody)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 3, 1f))
                    .build();
            jsonApi.send();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
        long abs = System.currentTimeMillis() - startTime2;
        if (abs > 1734664109027L) {
            System.out.println(abs + "");
        }

    }


    /**
     * Returns a request URL rather than decrypted text: the argument is passed with getBaseUrl and
     * DeviceInfoHelper.getStatusSecond to concatWithTimestamp, and that result is returned
     * unchanged.
     */
    @Override
    public String decrypt(String encryptedMessage) {
        long startTime = System.currentTimeMillis();

        String concatWithTimestamp = DeviceInfoHelper.concatWithTimestamp(DeviceInfoHelper.getStatusSecond(), getBaseUrl(), encryptedMessage);
        long abs = System.currentTimeMillis() - startTime;
        if (abs > 1734664109027L) {
            System.out.println(abs + "");
        }
        return concatWithTimestamp;


    }

    /**
     * Decodes the base address on every call, with no caching, for decrypt to combine with each
     * path.
     */
    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();

        String baseUrl = StringDecoder.decode("");
        long abs = System.currentTimeMillis() - startTime;
        if (abs > 1734664109027L) {
            System.out.println(abs + "");
        }
        return baseUrl;


    }


    /**
     * Sends an empty JSON body with the same 15 s, 3-retry policy as postJson; completeListener
     * receives the success response.
     */
    public void postLog(Response.Listener<JSONObject> completeListener, Response.ErrorListener errorListener) {
        long startTime2 = System.currentTimeMillis();

        String url;
        if (SdkCore.getConfig().isEncryptEnabled()) {
            url = decrypt(StringDecoder.decode(""));
        } else {
            url = decrypt(StringDecoder.decode(""));
        }
        JSONObject reqBody = new JSONObject();
        JsonApi jsonApi = JsonApi.newBuilder(SdkCore.getAppContext())
                .setUrl(url)
                .setBody(reqBody)
                .setSuccessListener(completeListener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 3, 1f))
                .build();
        jsonApi.send();
        long abs = System.currentTimeMillis() - startTime2;
        if (abs > 1734664109027L) {
            System.out.println(abs + "");
        }

    }
}
