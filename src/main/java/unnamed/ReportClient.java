/*
 * Sends a statistics event through MessageSender under the reportEvent command and turns its
 * answer into Volley's listener shapes, so callers written for Volley can use it. One shared
 * instance serves the whole app.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 统计事件发往服务端（MessageSender 的事件上报）
 */
public class ReportClient {
    private static final ReportClient instance = new ReportClient();

    public static ReportClient getInstance() {
        return instance;
    }

    public void report(JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        MessageSender.send("reportEvent", body, new Protocol.JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (listener != null) {
                    listener.onResponse(json);
                }
            }

            @Override
            public void onFailure(JSONObject json) {
                // Both failure paths end in onError, which wraps the failure JSON's text in a
                // VolleyError. With no JSON, the message is the text null.
                onError(json);
            }

            @Override
            public void onError(JSONObject json) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new VolleyError(String.valueOf(json)));
                }
            }
        });
    }

    public void track(JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        report(body, listener, errorListener);
    }

    public void sendEvent(String type, JSONObject body) {
        // Sends the body with no listeners, so its answer is ignored.
        report(body, null, null);
    }
}
