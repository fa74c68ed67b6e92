/*
 * Sends JSON payloads over the network through the request builder inherited from AdSourceBase2,
 * and forwards named events to the shared StatsStore. sendJson wraps the caller's data in a new
 * object under a single key, takes the request URL from a decrypted decoded string, and attaches
 * the caller's listeners with one retry. report does no networking of its own; it passes the event
 * to StatsStore.getInstance for the context given at construction.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonEventReporter extends AdSourceBase2 {
    /**
     * Log tag used when building the request body fails.
     */
    private final String tag = StringDecoder.decode("");

    public JsonEventReporter(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        final String channel = StringDecoder.decode("");
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1734664109029L) {
            System.out.println(executionTime + "");
        }
        return channel;
    }

    public void sendJson(JSONObject data, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The URL is worked out before the try block, so it is computed even when building the
        // body fails afterwards.
        String key = this.decrypt(StringDecoder.decode(""));
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(""), data);
            // Results arrive only through the supplied listeners. If put throws a JSONException,
            // the request is never built, and neither listener is called.
            this.newRequest()
                    .url(key)
                    .body(requestBody)
                    .onSuccess(successListener)
                    .onError(errorListener)
                    .retryCount(1)
                    .build()
                    .execute();
        } catch (JSONException e) {
            LogUtil.printThrowable(this.tag, e);
            e.printStackTrace();
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1734664109029L) {
            System.out.println(executionTime + "");
        }
    }

    public void report(String eventName, JSONObject eventData) {
        long startTime = System.currentTimeMillis();
        StatsStore.getInstance(this.context).report(eventName, eventData);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1734664109029L) {
            System.out.println(executionTime + "");
        }
    }
}
