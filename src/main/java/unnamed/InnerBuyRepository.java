package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内购与服务端的交互：商品、会员状态、下单、签约、订单记录与状态、兑换码
 */
public class InnerBuyRepository extends AdSourceBase2 {

    public InnerBuyRepository(Context context) {
        super(context);
    }

    public void fetchProductList(String functionId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(body(StringDecoder.decode(""), functionId), listener, errorListener);
    }

    public void fetchOrderInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(new JSONObject(), listener, errorListener);
    }

    public void pay(String userId, String productId, int amount, int payType, String remark,
                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = body(StringDecoder.decode(""), userId);
        put(body, StringDecoder.decode(""), productId);
        put(body, StringDecoder.decode(""), amount);
        put(body, StringDecoder.decode(""), payType);
        put(body, StringDecoder.decode(""), remark);
        post(body, listener, errorListener);
    }

    public void queryPay(String userId, String productId, int payType,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = body(StringDecoder.decode(""), userId);
        put(body, StringDecoder.decode(""), productId);
        put(body, StringDecoder.decode(""), payType);
        post(body, listener, errorListener);
    }

    public void queryRecords(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(body(StringDecoder.decode(""), userId), listener, errorListener);
    }

    public void verifyCode(String code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(body(StringDecoder.decode(""), code), listener, errorListener);
    }

    public void queryStatus(String orderId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(body(StringDecoder.decode(""), orderId), listener, errorListener);
    }

    private JSONObject body(String key, Object value) {
        return put(new JSONObject(), key, value);
    }

    private JSONObject put(JSONObject body, String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    private void post(JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        newRequest().url(decrypt(StringDecoder.decode(""))).jsonBody(body).onSuccess(listener).onError(errorListener).build().send();
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode("");
    }
}
