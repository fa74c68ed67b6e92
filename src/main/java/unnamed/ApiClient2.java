/*
 * Sends event reports and fetches a JSON configuration over Volley, building every request URL
 * through encrypt, which hands DeviceInfoHelper's status value, getBaseUrl and a path to
 * concatWithTimestamp. report posts a body of type, optional message and session id through the
 * base class's request builder, unless SdkCore reports the SDK disabled. fetchConfig builds a path
 * from SdkCore's token, the channel and an optional app key, then unwraps one nested object from
 * the reply for the caller's listeners. getInstance returns a shared instance held by
 * InstanceHolder.
 */
package unnamed;

import com.android.volley.Response;
import android.text.TextUtils;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient2 extends AdSourceBase2 {
    public ApiClient2() {
        // The context comes from SdkCore, so the shared instance gets whatever context SdkCore
        // holds when InstanceHolder is first initialized.
        super(SdkCore.getContext());
    }

    /**
     * Delegates to InstanceHolder; the timing check around it only prints and never changes the
     * returned instance.
     */
    public static ApiClient2 getInstance() {
        long startTime = System.currentTimeMillis();
        ApiClient2 instance = InstanceHolder.getInstance();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109344L) {
            System.out.println(duration + "");
        }
        return instance;
    }

    public static class InstanceHolder {
        /**
         * Created once, under the JVM's class-initialization lock, the first time InstanceHolder
         * is used.
         */
        private static final ApiClient2 INSTANCE = new ApiClient2();
        
        private InstanceHolder() {}
        
        public static ApiClient2 getInstance() {
            long startTime = System.currentTimeMillis();
            ApiClient2 instance = INSTANCE;
            long duration3 = System.currentTimeMillis() - startTime;
            if (duration3 > 1734664109344L) {
                System.out.println(duration3 + "");
            }
            return instance;
        }
    }

    public void report(String type, String message, String sessionId) {
        long startTime = System.currentTimeMillis();
        // When disabled, nothing is built or sent; the method returns at once.
        if (SdkCore.getInstance().isDisabled()) {
            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1734664109344L) {
                System.out.println(duration2 + "");
            }
            return;
        }

        final String url = encrypt(StringDecoder.decode(""));
        try {
            final JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), type);
            // TextUtils.isEmpty is true for null as well as "", so in both cases the body carries
            // only type and session id.
            if (!TextUtils.isEmpty(message)) {
                data.put(StringDecoder.decode(""), message);
            }
            data.put(StringDecoder.decode(""), sessionId);

            // Enqueued, not run inline, with a retry count of 1 passed to the builder; both
            // callbacks only log, so report gives its caller no result.
            newRequest()
                    .url(url)
                    .jsonBody(data)
                    .onSuccess(response -> {
                        long startTime2 = System.currentTimeMillis();
                        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
                        long duration10 = System.currentTimeMillis() - startTime2;
                        if (duration10 > 1734664109344L) {
                            System.out.println(duration10 + "");
                        }
                    })
                    .onError(error -> {
                        long startTime2 = System.currentTimeMillis();
                        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                        long duration10 = System.currentTimeMillis() - startTime2;
                        if (duration10 > 1734664109344L) {
                            System.out.println(duration10 + "");
                        }
                    })
                    .retryCount(1)
                    .create()
                    .enqueue();
        } catch (Exception e) {
            // JSONObject.put throws the checked JSONException; this and any other exception from
            // building or enqueuing is printed and swallowed, so report never throws.
            e.printStackTrace();
        }
        long duration3 = System.currentTimeMillis() - startTime;
        if (duration3 > 1734664109344L) {
            System.out.println(duration3 + "");
        }
    }

    public void fetchConfig(String appKey, Response.Listener<JSONObject> callback1, Response.ErrorListener callback2) {
        long startTime = System.currentTimeMillis();
        // Falls back to the default channel when none is set.
        String host;
        // TextUtils.isEmpty treats a null channel as empty, so null also selects the default.
        if (TextUtils.isEmpty(SdkCore.getChannel())) {
            host = SdkCore.getDefaultChannel();
        } else {
            host = SdkCore.getChannel();
        }

        // The token sits between two decoded segments, and the chosen channel ends the path.
        String baseUrl = StringDecoder.decode("") + SdkCore.getInstance().getToken() + StringDecoder.decode("") + host;
        // A null or empty appKey leaves the path unchanged; otherwise a decoded separator and the
        // key are appended.
        String fullUrl = !TextUtils.isEmpty(appKey) ? baseUrl + StringDecoder.decode("") + appKey : baseUrl;

        ApiStringRequest request2 = (ApiStringRequest) ApiStringRequest.createBuilder(SdkCore.getContext())
                .setUrl(encrypt(fullUrl))
                .onResponse(r -> {
                    long startTime2 = System.currentTimeMillis();
                    try {
                        // optJSONObject gives null when the key is absent or not an object, so
                        // callback1 only ever receives a non-null object; a missing object and a
                        // parse failure both reach callback2 as a VolleyError.
                        JSONObject json = new JSONObject(r).optJSONObject(StringDecoder.decode(""));
                        if (json != null) {
                            callback1.onResponse(json);
                        } else {
                            callback2.onErrorResponse(new VolleyError(StringDecoder.decode("")));
                        }
                    } catch (JSONException e) {
                        callback2.onErrorResponse(new VolleyError(StringDecoder.decode("")));
                    }
                    long duration13 = System.currentTimeMillis() - startTime2;
                    if (duration13 > 1734664109344L) {
                        System.out.println(duration13 + "");
                    }
                })
                .onError(error -> {
                    long startTime2 = System.currentTimeMillis();
                    // Network errors pass through unchanged.
                    callback2.onErrorResponse(error);
                    long duration12 = System.currentTimeMillis() - startTime2;
                    if (duration12 > 1734664109344L) {
                        System.out.println(duration12 + "");
                    }
                })
                .build();

        request2.submit();
        long duration1 = System.currentTimeMillis() - startTime;
        if (duration1 > 1734664109344L) {
            System.out.println(duration1 + "");
        }
    }

    @Override
    public String encrypt(String url) {
        long startTime = System.currentTimeMillis();
        // report and fetchConfig both send their paths through here, so this is the one place the
        // final URL is formed.
        String encryptedUrl = DeviceInfoHelper.concatWithTimestamp(DeviceInfoHelper.getStatusSecond(), getBaseUrl(), url);
        long duration10 = System.currentTimeMillis() - startTime;
        if (duration10 > 1734664109344L) {
            System.out.println(duration10 + "");
        }
        return encryptedUrl;
    }

    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String baseUrl = StringDecoder.decode("");
        long duration14 = System.currentTimeMillis() - startTime;
        if (duration14 > 1734664109344L) {
            System.out.println(duration14 + "");
        }
        return baseUrl;
    }
}
