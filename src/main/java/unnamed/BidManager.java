/*
 * Packs the bidding token, timeout, code id and any extra params into a protobuf request, posts it
 * through ProtoRequest, and routes Volley's result to the callback.
 */
package unnamed;

import com.android.volley.Request;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.Map;

/**
 * CSJ server-to-server bidding: posts the slot's bidding token to the bidding server and hands back its answer.
 */
public final class BidManager {
    /**
     * Created eagerly when the class loads; the class holds no other state, so every caller shares
     * it.
     */
    private static final BidManager INSTANCE = new BidManager();

    public static BidManager getInstance() {
        return INSTANCE;
    }

    public void requestBidding(String biddingToken, long timeoutMillis, String codeId, Map<String, Object> params,
                               final BidCallback<CSJS2SBiddingBean.Resp> callback) {
        CSJS2SBiddingBean.Req.Builder req = CSJS2SBiddingBean.Req.newBuilder()
                .setBiddingToken(ProtoUtils.toProtoString(biddingToken))
                .setTimeoutMillis(timeoutMillis)
                .setCodeId(ProtoUtils.toProtoString(codeId));
        // A null map adds no ext entries. Otherwise each value becomes text through
        // String.valueOf, so 30 becomes "30" and a null value becomes "null".
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                req.putExt(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // The response is parsed against Resp's default instance; on failure, onFail receives the
        // error's message, which Throwable allows to be null.
        ProtoRequest.create(SdkCore.getAppContext(), CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequest(req.build())
                .setUrl(DeviceInfoHelper.concatWithTimestamp(DeviceInfoHelper.getStatusSecond(), StringDecoder.decode(""), StringDecoder.decode("")))
                .setMethod(Request.Method.POST)
                .setSuccessListener(callback::onSuccess)
                .setErrorListener(e -> callback.onFail(e.getMessage()))
                .build()
                .execute();
    }
}
