package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiClient extends AdSourceBase2 {
    private static final String TAG = StringDecoder2.xorDecrypt("");

    public JsonApiClient(Context context) {
        super(context);
    }

    public void postJson(JSONObject payload, final ResponseCallbacks.Consumer2<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        long start = System.currentTimeMillis();

        String onlineUrl = buildUrl(StringDecoder2.xorDecrypt(""));

        JSONObject data = new JSONObject();

        try {
            data.put(StringDecoder2.xorDecrypt(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.printDebug(TAG, LogFormatter.format(data.toString()));

        RequestRetryPolicy retryPolicy = new RequestRetryPolicy(15000, 1, 1.0f);
        requestBuilder().url(onlineUrl)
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

    public void postWithData(String name, JSONObject payload, ResponseCallbacks.Consumer2<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        long start = System.currentTimeMillis();

        String onlineUrl = buildUrl(StringDecoder2.xorDecrypt(""));

        JSONObject data = new JSONObject();

        try {
            data.put(StringDecoder2.xorDecrypt(""), name);
            if (payload != null) {
                String encrypted = CryptoUtil.encrypt(payload.toString());
                data.put(StringDecoder2.xorDecrypt(""), encrypted);
                data.put(StringDecoder2.xorDecrypt(""), true);
            }
        } catch (Exception e) {
            e.printStackTrace();

            try {
                data.put(StringDecoder2.xorDecrypt(""), payload);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        if (DebugConfig.isDebugEnabled() && payload != null) {
            try {
                JSONObject debugData = new JSONObject();
                debugData.put(StringDecoder2.xorDecrypt(""), name);
                debugData.put(StringDecoder2.xorDecrypt(""), payload);
                LogUtil.printDebug(TAG, LogFormatter.format(debugData.toString()));
            } catch (Exception e) {
            }
        }

        RequestRetryPolicy retryPolicy = new RequestRetryPolicy(15000, 1, 1.0f);
        requestBuilder().url(onlineUrl)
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

    @Override
    public String getTag() {

        long start = System.currentTimeMillis();

        String result = StringDecoder2.xorDecrypt("");

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1734664109347L) {
            System.out.println((elapsed) + "");
        }

        return result;
    }

	public void postJsonWithFlag(JSONObject payload, final ResponseCallbacks.Consumer2<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
		long start = System.currentTimeMillis();

        String onlineUrl = buildUrl(StringDecoder2.xorDecrypt(""));

        JSONObject data = new JSONObject();

        try {
            data.put(StringDecoder2.xorDecrypt(""), true);
            data.put(StringDecoder2.xorDecrypt(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.printDebug(TAG, LogFormatter.format(data.toString()));

        RequestRetryPolicy retryPolicy = new RequestRetryPolicy(15000, 1, 1.0f);
        requestBuilder().url(onlineUrl)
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
