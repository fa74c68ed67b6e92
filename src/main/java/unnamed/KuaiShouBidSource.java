/*
 * Sends a bid request for one ad position to Kuaishou and delivers a KuaiShouS2SBiddingBean.Resp
 * to a BidCallback. requestBid chooses the path on each call: when AdConfigHolder2 reports high
 * priority, it POSTs a JSON body through a Volley queue and rebuilds the protobuf response from
 * the returned JSON; otherwise it sends a protobuf Req through ProtoRequest and passes the parsed
 * reply on unchanged. Results and most failures reach the caller through callback.onSuccess or
 * callback.onFail rather than through a return value. One shared instance lives in the nested
 * InstanceHolder and is reached through getInstance. Each method except the constructors wraps its
 * body in the same elapsed-time check against a fixed threshold.
 */
package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快手竞价数据源实现类
 *
 * 该类负责处理快手平台的竞价逻辑，支持两种竞价模式：
 * 1. S2S 模式：通过 Volley 发送 JSON 竞价请求
 * 2. 否则：通过 protobuf 请求发送竞价请求
 */
public class KuaiShouBidSource extends BaseBidSource {

    /**
     * Hands the application context from SdkCore to BaseBidSource, so SdkCore must be able to
     * supply it when the singleton is first created.
     */
    public KuaiShouBidSource() {
        super(SdkCore.getAppContext());
    }

    /**
     * Delegates to InstanceHolder, so the instance is created when that nested class is first
     * initialised, not when KuaiShouBidSource itself loads; JVM class initialisation runs that
     * creation once.
     */
    public static KuaiShouBidSource getInstance() {
        long startTime = System.currentTimeMillis();
        KuaiShouBidSource instance = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        // 耗时超过阈值时输出
        if (elapsed > 1734664107027L) {
            System.out.println(elapsed + "");
        }
        return instance;
    }

    @Override
    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        String sourceName = DeviceInfoHelper.getDeviceId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664107027L) {
            System.out.println(elapsed + "");
        }
        return sourceName;
    }

    @Override
    public String getPlatformName() {
        long startTime = System.currentTimeMillis();
        String platformName = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664107027L) {
            System.out.println(elapsed + "");
        }
        return platformName;
    }

    public static class InstanceHolder {
        /**
         * Initialised on the first access to InstanceHolder; the constructor reads
         * SdkCore.getAppContext() at that moment, and that context is the one this instance passes
         * to BaseBidSource.
         */
        private static final KuaiShouBidSource INSTANCE = new KuaiShouBidSource();

        /**
         * The private constructor keeps the holder from being instantiated; it only carries the
         * static field.
         */
        private InstanceHolder() {
        }

        public static KuaiShouBidSource getInstance() {
            long startTime = System.currentTimeMillis();
            KuaiShouBidSource instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664107027L) {
                System.out.println(elapsed + "");
            }
            return instance;
        }
    }

    /**
     * 通过 S2S 方式发送竞价请求
     *
     * @param sdkToken     SDK 令牌
     * @param positionId   广告位 ID
     * @param callback     竞价回调，用于处理成功或失败的结果
     */
    private final void sendS2sBid(String sdkToken, String positionId,
                                  String impExtValue, String l2ExtValue,
                                  BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        // requestBid passes its impExtStr as impExtValue and AdConfigHolder2's source name as
        // l2ExtValue; both go into the top level of the JSON body next to the token.
        long startTime = System.currentTimeMillis();
        String requestUrl = StringDecoder.decode("");
        // Failures while building the JSON or enqueueing the request call onFail before this
        // method returns; network results arrive later through the two listeners below.
        try {
            JSONObject requestParamsJsonObject = new JSONObject();
            requestParamsJsonObject.put(StringDecoder.decode(""), impExtValue);
            requestParamsJsonObject.put(StringDecoder.decode(""), l2ExtValue);
            requestParamsJsonObject.put(StringDecoder.decode(""), sdkToken);

            // 仅一条
            JSONArray jSONArray = new JSONArray();
            // The single impression entry holds the position ID as a string plus the constant 1;
            // put(0, ...) fills index 0, so the array has exactly one element.
            JSONObject jSONObjectV1 = new JSONObject();
            jSONObjectV1.put(StringDecoder.decode(""), positionId);
            jSONObjectV1.put(StringDecoder.decode(""), 1);
            jSONArray.put(0, jSONObjectV1);
            requestParamsJsonObject.put(StringDecoder.decode(""), jSONArray);
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + requestUrl);
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + requestParamsJsonObject.toString());
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));

            // 使用 Volley 发送请求
            RequestQueues.getQueue(SdkCore.getAppContext()).add(new JsonObjectRequest(
                    // POST 请求
                    Request.Method.POST,
                    // 竞价接口地址
                    requestUrl,
                    // 请求参数
                    requestParamsJsonObject,
                    // 成功回调
                    responseJsonObject -> {
                        long responseStartTime = System.currentTimeMillis();
                        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + requestUrl);
                        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + responseJsonObject.toString());
                        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
                        try {
                            // 从响应中解析数据
                            long result = responseJsonObject.optLong(StringDecoder.decode(""), -1L);
                            String errorMsg = responseJsonObject.optString(StringDecoder.decode(""), "");
                            long llsid = responseJsonObject.optLong(StringDecoder.decode(""), -1L);

                            KuaiShouS2SBiddingBean.KsOriginResponse.Builder ksOriginResponse = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                                    .setResult(result)
                                    .setErrorMsg(errorMsg)
                                    .setLlsid(llsid)
                                    .setEgid(responseJsonObject.optString(StringDecoder.decode(""), ""))
                                    .setCookie(responseJsonObject.optString(StringDecoder.decode(""), ""))
                                    .setImpAdInfo(responseJsonObject.optString(StringDecoder.decode(""), ""))
                                    .setExtra(responseJsonObject.optString(StringDecoder.decode(""), ""));

                            JSONArray adBidsJsonArray = responseJsonObject.optJSONArray(StringDecoder.decode(""));
                            // A missing or empty array leaves the response with no AdBids. Null
                            // elements are skipped, so an array shaped like [bid, null, bid]
                            // produces two AdBids entries.
                            if (adBidsJsonArray != null && adBidsJsonArray.length() > 0) {
                                KuaiShouS2SBiddingBean.AdBids.Builder adBidsBuilder;
                                JSONObject adBidObj;
                                for (int i = 0; i < adBidsJsonArray.length(); i++) {
                                    adBidObj = adBidsJsonArray.optJSONObject(i);
                                    if (adBidObj != null) {
                                        // A missing creative ID defaults to -1, while both ECPM
                                        // fields default to 0 and the notice URLs default to "".
                                        adBidsBuilder = KuaiShouS2SBiddingBean.AdBids
                                                .newBuilder()
                                                .setCreativeId(adBidObj.optLong(StringDecoder.decode(""), -1L))
                                                .setEcpm(adBidObj.optLong(StringDecoder.decode(""), 0L))
                                                .setBidEcpm(adBidObj.optLong(StringDecoder.decode(""), 0L))
                                                .setWinNoticeUrl(adBidObj.optString(StringDecoder.decode(""), ""))
                                                .setLossNoticeUrl(adBidObj.optString(StringDecoder.decode(""), ""));
                                        ksOriginResponse.addAdBids(adBidsBuilder.build());
                                    }
                                }
                            }
                            // The request ID is llsid rendered as a decimal string, so 12345
                            // becomes "12345".
                            callback.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId(llsid + "").setKsOriginResponse(ksOriginResponse.build()).build());
                        } catch (Exception e) {
                            callback.onFail(e.getMessage());
                        }
                        long responseElapsed = System.currentTimeMillis() - responseStartTime;
                        if (responseElapsed > 1734664107027L) {
                            System.out.println(responseElapsed + "");
                        }
                    },
                    // 错误回调
                    error -> {
                        long errorStartTime = System.currentTimeMillis();
                        // The message starts as the decoded constant and is replaced by the
                        // error's own message when an error object exists; Throwable.getMessage
                        // can return null, so onFail may receive null.
                        String errorMsg = StringDecoder.decode("");
                        if (error != null) {
                            errorMsg = error.getMessage();
                        }
                        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + requestUrl);
                        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + errorMsg);
                        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
                        callback.onFail(errorMsg);
                        long errorElapsed = System.currentTimeMillis() - errorStartTime;
                        if (errorElapsed > 1734664107027L) {
                            System.out.println(errorElapsed + "");
                        }
                    }
            ));
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664107027L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 通过 protobuf 请求发送竞价请求
     *
     * @param sdkToken   SDK 令牌
     * @param positionId 广告位 ID
     * @param callback   竞价回调，用于处理成功或失败的结果
     */
    private void sendRpcBid(String sdkToken, String positionId, BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // positionId must parse as a long. Long.parseLong throws NumberFormatException for a null
        // or non-numeric ID, and with no try here that exception reaches requestBid's caller
        // instead of onFail.
        ProtoRequest rpcRequest = (ProtoRequest) ProtoRequest.create(context,
                        KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequest(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(ProtoUtils.toProtoString(sdkToken))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                                .setPosId(Long.parseLong(positionId)).build())
                        .build())
                .setParams(DeviceInfoHelper.buildParams(
                        DeviceInfoHelper.getDeviceId(), // 设备 ID
                        StringDecoder.decode(""),
                        StringDecoder.decode(""))
                )
                .setPriority(1)
                .onResponse(data -> {
                    long responseStartTime = System.currentTimeMillis();
                    // 如果日志开启，打印 JSON 格式的调试信息
                    if (LogUtil.isEnabled()) {
                        LogUtil.printInfo(StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + data.toString());
                    }
                    // 回调成功，响应数据
                    callback.onSuccess(data);
                    long responseElapsed = System.currentTimeMillis() - responseStartTime;
                    if (responseElapsed > 1734664107027L) {
                        System.out.println(responseElapsed + "");
                    }
                })
                .onError(e -> {
                    long errorStartTime = System.currentTimeMillis();
                    // The exception's message may be null, and that value is passed through to
                    // onFail unchanged.
                    callback.onFail(e.getMessage());
                    long errorElapsed = System.currentTimeMillis() - errorStartTime;
                    if (errorElapsed > 1734664107027L) {
                        System.out.println(errorElapsed + "");
                    }
                })
                .build();
        // Sends the built request; the handlers registered above deliver the reply or the error to
        // the callback.
        rpcRequest.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664107027L) {
            System.out.println(elapsed + "");
        }
    }


    public final void requestBid(String sdkToken, String positionId, String impExtStr,
                                 BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The path is chosen on each call, so a change in AdConfigHolder2's priority flag affects
        // the next bid without recreating this object.
        if (AdConfigHolder2.getInstance().isHighPriority()) {
            sendS2sBid(sdkToken, positionId, impExtStr, AdConfigHolder2.getInstance().getSourceName(), callback);
        } else {
            sendRpcBid(sdkToken, positionId, callback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664107027L) {
            System.out.println(elapsed + "");
        }
    }
}
