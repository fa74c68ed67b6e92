/*
 * Asks the ad server for the ad core's settings through AdRequestClient. requestAdConfig wraps the
 * listener so the JSON answer is parsed into an AdConfig with fastjson before it is passed on.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Asks the ad server for the ad core's own settings (AdConfig), as JSON or read into an AdConfig.
 */
public class AnalyticsSdk {
    private final AdRequestClient client;

    public AnalyticsSdk(Context context) {
        this.client = new AdRequestClient(context);
    }

    public void requestAdConfigJson(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        client.postJson(listener, errorListener);
    }

    public void requestAdConfig(Response.Listener<AdConfig> listener, Response.ErrorListener errorListener) {
        // errorListener gets only request errors. A parsing failure is thrown from the success
        // path instead.
        requestAdConfigJson(json -> listener.onResponse(JSON.parseObject(json.toString(), AdConfig.class)), errorListener);
    }
}
