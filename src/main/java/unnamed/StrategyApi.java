/*
 * Fetches automatic ad strategies from the server in three forms. The form depends on the method:
 * a strategy reply, a strategy-file reply or an all-strategies JSON object. Each address is
 * decoded and passed through the inherited decrypt before use. Success or error goes to the
 * listeners given, and nothing is cached here.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

/**
 * 向服务端要自动策略：策略（protobuf）、策略文件（protobuf）与全部策略（JSON）
 */
public class StrategyApi extends AdSourceBase2 {

    public StrategyApi(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode("");
    }

    public void fetchStrategies(Response.Listener<AdAutoStrategyProto.AdAutoStrategyResponse> listener, Response.ErrorListener errorListener) {
        // The reply message's default instance is passed to ProtoRequest, so this request is built
        // for that protobuf type.
        ProtoRequest.create(context, AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
                .setUrl(decrypt(StringDecoder.decode("")))
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .build()
                .send();
    }

    public void fetchStrategy(Response.Listener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> listener, Response.ErrorListener errorListener) {
        ProtoRequest.create(context, AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance())
                .setUrl(decrypt(StringDecoder.decode("")))
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .build()
                .send();
    }

    /**
     * Unlike the two protobuf fetches, this one posts an empty JSON object and receives JSON back.
     */
    public void fetchAllStrategies(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonApi.newBuilder(context)
                .setUrl(decrypt(StringDecoder.decode("")))
                .setBody(new JSONObject())
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .build()
                .send();
    }
}
