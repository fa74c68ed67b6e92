/*
 * Sends JSON requests through the builder returned by the inherited newRequest(). Each public
 * method builds its URL with DeviceInfoHelper.concatWithTimestamp, passing getStatusSeventh(), a
 * path and one of the static keys. It attaches an optional body holding the name and value fields,
 * sets the listeners and one retry, and then calls execute. The method returns once execute
 * returns, and any response reaches the listeners. Every method also times its own work with
 * System.currentTimeMillis and prints the elapsed value only when it is larger than a fixed
 * constant.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestClient extends AdSourceBase2 {
    /**
     * Passed as the last argument to concatWithTimestamp. signKey, valueKey and cacheKey each
     * choose the URL for one method.
     */
    private static final String nameKey = StringDecoder.decode("");
    private static final String valueKey = StringDecoder.decode("");
    private static final String signKey = StringDecoder.decode("");
    private static final String cacheKey = StringDecoder.decode("");

    public JsonRequestClient(Context context) {
        super(context);
    }

    public void postSignedJson(String name, String value,
                                Response.Listener<JSONObject> successListener,
                                Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();

        JSONObject body = new JSONObject();
        // If a put fails, the stack trace is printed and the request still goes out with only the
        // fields added before the failure.
        try {
            body.put(StringDecoder.decode(""), name);
            body.put(StringDecoder.decode(""), value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built on every call, so each request gets the timestamp current at send time.
        String fullUrl = DeviceInfoHelper.concatWithTimestamp(
                DeviceInfoHelper.getStatusSeventh(),
                StringDecoder.decode(""),
                signKey
        );

        newRequest()
                .setUrl(fullUrl)
                .setBody(body)
                .onSuccess(successListener)
                .onError(errorListener)
                .retryCount(1)
                .build()
                .execute();

        // Covers only building and starting the request, not the time until the response arrives.
        long elapsedTime = System.currentTimeMillis() - startTime;

        boolean shouldLog = false;
        // The print happens only if the elapsed milliseconds exceed this constant.
        long threshold1 = 1734664105580L - 1;
        if (elapsedTime > threshold1) {
            shouldLog = true;
        }

        if (shouldLog == true) {
            System.out.println(elapsedTime + "");
        }
    }

    public void postJsonAsync(String name, String value) {
        long startTime = System.currentTimeMillis();

        String urlPath = DeviceInfoHelper.concatWithTimestamp(
                DeviceInfoHelper.getStatusSeventh(),
                StringDecoder.decode(""),
                cacheKey
        );

        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(""), name);
            payload.put(StringDecoder.decode(""), value);
        } catch (JSONException ignored) {}

        newRequest()
                .setUrl(urlPath)
                .setBody(payload)
                .onSuccess(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long t = System.currentTimeMillis();
                        logTiming(response);
                        long e = System.currentTimeMillis() - t;
                        long target = 1734664105580L - 2;
                        if (e > target) System.out.println(e + "");
                    }

                    public void logTiming(JSONObject r) {
                        // Both readings are taken back to back, so e measures only the gap between
                        // them.
                        long t = System.currentTimeMillis();
                        long e = System.currentTimeMillis() - t;
                        long target = 1734664105580L - 2;
                        if (e > target) System.out.println(e + "");
                    }
                })
                .onError(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error is only timed here and is not reported to the caller.
                        long t = System.currentTimeMillis();
                        long e = System.currentTimeMillis() - t;
                        long target = 1734664105580L - 2;
                        if (e > target) System.out.println(e + "");
                    }
                })
                .retryCount(1)
                .build()
                .execute();

        long duration = System.currentTimeMillis() - startTime;
        long checkVal = 1734664105590L - 11;
        if (duration > checkVal) System.out.println(duration + "");
    }

    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        // The base URL is recomputed by StringDecoder on every call.
        String result = StringDecoder.decode("");
        long duration = System.currentTimeMillis() - startTime;
        long check = 1734664105590L - 11;
        if (duration > check) System.out.println(duration + "");
        return result;
    }

    public void postWithoutBody(Response.Listener<JSONObject> successListener,
                                 Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();

        String fullUrl = DeviceInfoHelper.concatWithTimestamp(
                DeviceInfoHelper.getStatusSeventh(),
                StringDecoder.decode(""),
                valueKey
        );

        // No body is attached, so the builder gets null in place of a JSONObject.
        JSONObject body = null;

        newRequest()
                .setUrl(fullUrl)
                .setBody(body)
                .onSuccess(successListener)
                .onError(errorListener)
                .retryCount(1)
                .build()
                .execute();

        long elapsedTime = System.currentTimeMillis() - startTime;

        boolean shouldLog = false;
        // Uses the same threshold and print as postSignedJson.
        long threshold1 = 1734664105580L - 1;
        if (elapsedTime > threshold1) {
            shouldLog = true;
        }

        if (shouldLog == true) {
            System.out.println(elapsedTime + "");
        }
    }
}
