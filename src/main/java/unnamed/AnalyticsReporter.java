/*
 * Sends the session configuration request: a JSON body holding the refresh flag goes to the URL
 * made from the base URL and a fixed path. The listeners then get the JSON answer or the error.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话配置的请求：首次（带设备信息）或刷新
 */
public class AnalyticsReporter extends AdSourceBase2 {
    private static final String PATH = StringDecoder.decode("");

    public AnalyticsReporter(Context context) {
        super(context);
    }

    public void upload(boolean refresh, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), refresh);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is built and sent at once. Volley delivers the answer to the listeners
        // later, on the main thread by default.
        newRequest().url(decrypt(PATH)).jsonBody(body).onSuccess(listener).onError(errorListener).build().send();
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode("");
    }
}
