/*
 * Builds a small JSON body for each request and hands it to the JsonApi builder together with the
 * request's path. The Volley success and error listeners receive the outcome.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号的请求：密码登录、发短信验证码。
 * Each goes to the app's server (AppConfig.serverUrl, see RequestQueues) under its own path, the method's name.
 */
public class AuthRequest {
    private final Context context;

    public AuthRequest(Context context) {
        this.context = context;
    }

    public void login(String account, String password, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // Field names come from StringDecoder. If a put throws, the stack trace is printed and
            // the request is still sent with whatever was put.
            body.put(StringDecoder.decode(""), account);
            body.put(StringDecoder.decode(""), password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonApi.newBuilder(context).url("login").jsonBody(body).onSuccess(listener).onError(errorListener).build().send();
    }

    public void sendCode(String phoneNumber, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes the same route as login, under the sendCode path, with only the phone number in the
        // body.
        JsonApi.newBuilder(context).url("sendCode").jsonBody(body).onSuccess(listener).onError(errorListener).build().send();
    }
}
