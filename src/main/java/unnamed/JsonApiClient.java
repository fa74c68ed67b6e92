/*
 * Builds JSON request bodies and submits them through the request builder inherited from
 * AdSourceBase2, each with request method code 1 to a URL produced by decrypt. postJson nests the
 * caller's payload under one key, and postJsonWithFlag puts a true flag beside it. postWithData
 * sends a name with the payload encrypted by CryptoUtil, or the plain payload if that step fails.
 * Every request shares the same retry policy, and results reach the caller only through the
 * listeners passed in.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.blankj.utilcode.util.JsonUtils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiClient extends AdSourceBase2 {
    private static final String TAG = StringDecoder.decode("");

    public JsonApiClient(Context context) {
        super(context);
    }

    public void postJson(JSONObject payload, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();

        String onlineUrl = decrypt(StringDecoder.decode(""));

        JSONObject data = new JSONObject();

        // A JSONException here leaves the payload out of the body, but the request is still sent.
        try {
            data.put(StringDecoder.decode(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.printDebug(TAG, JsonUtils.formatJson(data.toString()));

        // Volley retry policy: 15000 ms initial timeout, one retry, backoff multiplier 1.0, so the
        // retry's timeout grows to 15000 + 15000 × 1.0 = 30000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        // The method returns right after submit and reads no response itself; the outcome goes
        // only to listener or errorListener.
        newRequest().url(onlineUrl)
                .body(data)
                .retryPolicy(retryPolicy)
                .onSuccess(listener)
                .onError(errorListener)
                .method(1)
                .build()
                .submit();

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1734664109347L) {
            System.out.println((elapsed) + "");
        }
    }

    public void postWithData(String name, JSONObject payload, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();

        String onlineUrl = decrypt(StringDecoder.decode(""));

        JSONObject data = new JSONObject();

        try {
            data.put(StringDecoder.decode(""), name);
            // A null payload sends only the name, with neither an encrypted value nor the flag.
            if (payload != null) {
                String encrypted = CryptoUtil.encrypt(payload.toString());
                data.put(StringDecoder.decode(""), encrypted);
                data.put(StringDecoder.decode(""), true);
            }
        } catch (Exception e) {
            e.printStackTrace();

            // If encryption or any put above threw, the unencrypted payload is put under this
            // line's key instead, and the request still goes out; whether the flag is already set
            // depends on which step failed.
            try {
                data.put(StringDecoder.decode(""), payload);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // The readable name and payload are logged only in debug mode, and any logging error is
        // swallowed so it cannot stop the request.
        if (SdkCore.isDebugMode() && payload != null) {
            try {
                JSONObject debugData = new JSONObject();
                debugData.put(StringDecoder.decode(""), name);
                debugData.put(StringDecoder.decode(""), payload);
                LogUtil.printDebug(TAG, JsonUtils.formatJson(debugData.toString()));
            } catch (Exception e) {
            }
        }

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        newRequest().url(onlineUrl)
                .body(data)
                .retryPolicy(retryPolicy)
                .onSuccess(listener)
                .onError(errorListener)
                .method(1)
                .build()
                .submit();

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1734664109347L) {
            System.out.println((elapsed) + "");
        }
    }

    /**
     * Decodes the constant again on every call; nothing is cached.
     */
    @Override
    public String getBaseUrl() {

        long start = System.currentTimeMillis();

        String result = StringDecoder.decode("");

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1734664109347L) {
            System.out.println((elapsed) + "");
        }

        return result;
    }

	public void postJsonWithFlag(JSONObject payload, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		long start = System.currentTimeMillis();

        String onlineUrl = decrypt(StringDecoder.decode(""));

        JSONObject data = new JSONObject();

        try {
            // The flag is put before the payload; if either put fails, whatever was already added
            // is still sent.
            data.put(StringDecoder.decode(""), true);
            data.put(StringDecoder.decode(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.printDebug(TAG, JsonUtils.formatJson(data.toString()));

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        newRequest().url(onlineUrl)
                .body(data)
                .retryPolicy(retryPolicy)
                .onSuccess(listener)
                .onError(errorListener)
                .method(1)
                .build()
                .submit();

		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1734664109347L) {
			System.out.println((elapsed) + "");
		}
    }

}
