/*
 * Sends an authorization code to the server as a one-field JSON body, using the request builder of
 * AdSourceBase2. The reply or error goes to the given Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把微信授权码交给服务端
 */
public class WxClient extends AdSourceBase2 {
    private static final String PATH = StringDecoder.decode("");

    public WxClient(Context context) {
        super(context);
    }

    public void request(String code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL is decrypt(PATH). PATH is decoded once, when the class loads, and getBaseUrl
        // gives this client's base.
        newRequest().url(decrypt(PATH)).jsonBody(body).onSuccess(listener).onError(errorListener).build().send();
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode("");
    }
}
