/*
 * Every public call builds a JSONObject body and passes it, with the path and the caller's Volley
 * listeners, to post, which builds and sends a JsonApi request in one chain. All field keys come
 * from StringDecoder, and fetchOrderInfo alone posts an empty object. Because put prints and
 * swallows JSONException, a field that fails to go in is left out and the request is still sent.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内购与服务端的交互：商品、会员状态、下单、签约、订单记录与状态、校验码。
 * Each request goes to the app's server (AppConfig.serverUrl, see RequestQueues) under its own path, the method's name,
 * as MessageSender's do; the answer's payload reaches the listener.
 */
public class InnerBuyRepository {
    private final Context context;

    public InnerBuyRepository(Context context) {
        this.context = context;
    }

    public void fetchProductList(String functionId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("fetchProductList", body(StringDecoder.decode(""), functionId), listener, errorListener);
    }

    public void fetchOrderInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("fetchOrderInfo", new JSONObject(), listener, errorListener);
    }

    /**
     * Builds the body in five steps: user id, product id, amount, pay type and remark. The ints
     * are boxed and stored as JSON numbers, so amount 600 is sent as 600, not "600".
     */
    public void pay(String userId, String productId, int amount, int payType, String remark,
                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = body(StringDecoder.decode(""), userId);
        put(body, StringDecoder.decode(""), productId);
        put(body, StringDecoder.decode(""), amount);
        put(body, StringDecoder.decode(""), payType);
        put(body, StringDecoder.decode(""), remark);
        post("pay", body, listener, errorListener);
    }

    /**
     * The same fields as pay, minus amount and remark.
     */
    public void queryPay(String userId, String productId, int payType,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = body(StringDecoder.decode(""), userId);
        put(body, StringDecoder.decode(""), productId);
        put(body, StringDecoder.decode(""), payType);
        post("queryPay", body, listener, errorListener);
    }

    public void queryRecords(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("queryRecords", body(StringDecoder.decode(""), userId), listener, errorListener);
    }

    public void verifyCode(String code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("verifyCode", body(StringDecoder.decode(""), code), listener, errorListener);
    }

    public void queryStatus(String orderId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("queryStatus", body(StringDecoder.decode(""), orderId), listener, errorListener);
    }

    /**
     * Starts a fresh object each time, so no body is shared between requests.
     */
    private JSONObject body(String key, Object value) {
        return put(new JSONObject(), key, value);
    }

    /**
     * Returns the body it was given, so callers can chain or return it. org.json removes the key
     * when value is null, so a null userId, remark or code sends no such field.
     */
    private JSONObject put(JSONObject body, String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * path goes to JsonApi's url as is, and send runs at once, so every public method fires its
     * request as soon as it is called.
     */
    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonApi.newBuilder(context).url(path).jsonBody(body).onSuccess(listener).onError(errorListener).build().send();
    }
}
