package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Top level api wrapper for json object requests
 **/

public final class ApiRequest extends JsonRequester {

    /** Listeners for incoming Responses */
    private final Response.Listener<JSONObject> responseListener2;

    /** Listener for Cached Response */
    private final Response.Listener<JSONObject> cacheListener;

    /** Temporary variable to retain {@link JSONObject} request */
    private JSONObject lastResponse;

    /**
     *  Builder Pattern
     *
     *  Sets up {@link ApiRequest} using methods and default values
     **/

    public static class Builder {

        private final JsonRequester.Builder helper;

        private Response.Listener<JSONObject> responseListener;
        private Response.Listener<JSONObject> cacheListener;

        public Builder(Context context) {
            helper = JsonRequester.newBuilder(context);
        }

        public static JsonRequester.Builder getHelper(Builder builder) {
            return builder.helper;
        }

        public static Response.Listener<JSONObject> getCacheListener(Builder builder) {
            return builder.cacheListener;
        }

        public static Response.Listener<JSONObject> getResponseListener(Builder builder) {
            return builder.responseListener;
        }

        /**
         * Set the listener for incoming {@link JSONObject} responses.
         *
         * @param responseListener {@link Response.Listener} for {@link JSONObject}
         * @return request builder
         **/
        public Builder setResponseListener(Response.Listener<JSONObject> responseListener) {
            this.responseListener = responseListener;
            return this;
        }

        /**
         * Set the listener that receives the retained {@link JSONObject}
         *
         * @param responseListener {@link Response.Listener} for {@link JSONObject}
         * @return request builder
         **/
        public Builder setCacheListener(Response.Listener<JSONObject> responseListener) {
            this.cacheListener = responseListener;
            return this;
        }

        /**
         *  Set the Url that get executed
         *
         * @param url the api routes/url to execute
         * @return request builder
         **/
        public Builder setUrl(String url) {
            helper.setUrl(url);
            return this;
        }

        /**
         * Set the request method
         *
         * @return request builder
         **/
        public Builder setMethod(int method) {
            helper.setMethod(method);
            return this;
        }

        /**
         * Specify the use of a {@link JSONArray}
         * @param jsonArray the array to send
         * @return request builder
         **/
        public Builder setJsonArray(JSONArray jsonArray) {
            helper.setJsonArray(jsonArray);
            return this;
        }

        public Builder setJsonBody(JSONObject json) {
            helper.setJsonBody(json);
            return this;
        }

        /**
         * Sets the request flag
         *
         * @param flag the request flag
         * @return Request builder
         **/
        public Builder setPriority(int flag) {
            helper.setFlag(flag);
            return this;
        }

        /**
         * Sets the error listener
         *
         * @param errorListener listener for failed requests
         * @return Request builder
         **/
        public Builder setInterceptor(Response.ErrorListener errorListener) {
            helper.setErrorListener(errorListener);
            return this;
        }

        /**
         *  Set custom retry policy
         *
         * @param retryPolicy policy to customize {@link ApiRequest}
         * @return request builder
         **/
        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            helper.setRetryPolicy(retryPolicy);
            return this;
        }

        /**
         *
         * @return the built api request
         **/
        public ApiRequest build() {
            return new ApiRequest(this);
        }
    }

    /**
     * Constructor Pattern
     *
     * @param builder Access to all builder values for request execution
     *
     * Initializes all final variables required for api request
     **/

    public ApiRequest(Builder builder) {

        super(Builder.getHelper(builder));

        this.responseListener2 = Builder.getResponseListener(builder);
        this.cacheListener = Builder.getCacheListener(builder);

        responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverResponse(response);
            }

            public void deliverResponse(JSONObject success) {
                if (cacheListener != null) {
                    cacheListener.onResponse(lastResponse);
                }

                if (responseListener2 != null) {
                    responseListener2.onResponse(success);
                }
            }
        };
    }

    public static Response.Listener<JSONObject> getResponseListener(ApiRequest request) {
        return request.responseListener2;
    }

    /**
     * Logs the failed request and forwards the error to the error listener
     **/

    private void handleError(String TAG, VolleyError error) {
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+ method);
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+ url);
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+ (body != null ? body.toString() : ""));
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + TAG);
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * Logs the response and forwards it to the response listener
     **/

    private void handleResponse(String TAG, JSONObject response) {
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+ method);
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+ url);
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+ (body != null ? body.toString() : ""));
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + TAG);
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+ (response != null ? response.toString() : ""));
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        if (responseListener != null) {
            responseListener.onResponse(response);
        }

    }

    public static Response.Listener<JSONObject> getCacheListener(ApiRequest request) {
        return request.cacheListener;
    }

    public static JSONObject getLastResponse(ApiRequest request) {
        return request.lastResponse;
    }

    /**
     *  Keeps the built {@link JSONObject} so it can be handed to the cache listener
     *
     * @return the built object
     **/

    @Override
    public JSONObject buildRequestBody() {
        lastResponse = super.buildRequestBody();
        return lastResponse;
    }

    /**
     * Sets up request and logs its details
     *
     * @param TAG string name for logcat
     * @param body the payload
     *
     * @return jsonRequest
     **/

    @Override
    public Request<?> createRequest(String TAG, JSONObject body) {
        Request<JSONObject> jsonRequest = new JsonRequest(method, url, body, TAG,
                result -> handleResponse(TAG, result),
                result -> handleError(TAG, result), requestFlag);

        if(retryPolicy != null) {
            jsonRequest.setRetryPolicy(retryPolicy);
        } else {
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        }
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+ method);
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+ url);

        if(jsonArray != null) {
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + jsonArray.toString());
        } else LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (this.body != null ? this.body.toString() : ""));

        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+ TAG);
        LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));

        return jsonRequest;
    }
}
