package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号的请求：密码登录、发短信验证码
 */
public class AuthRequest extends AdSourceBase2 {
    private static final String PATH_LOGIN = StringDecoder.decode("");
    private static final String PATH_CODE = StringDecoder.decode("");

    public AuthRequest(Context context) {
        super(context);
    }

    public void login(String account, String password, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), account);
            body.put(StringDecoder.decode(""), password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        newRequest().url(decrypt(PATH_LOGIN)).jsonBody(body).onSuccess(listener).onError(errorListener).build().send();
    }

    public void sendCode(String phoneNumber, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        newRequest().url(decrypt(PATH_CODE)).jsonBody(body).onSuccess(listener).onError(errorListener).build().send();
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode("");
    }
}
