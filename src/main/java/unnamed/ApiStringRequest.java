/*
 * Builds a Volley GET StringRequest for the base request's url and forwards its outcome to
 * callbacks. createBuilder makes a Builder tied to the queue RequestQueues returns for the
 * context. build delegates to buildStringRequest, which rejects a null context before constructing
 * the request. buildRequest wires Volley's success and error listeners to handleResponse and
 * reportError. When LogUtil is enabled, each of those logs the method name, url, body, tag and
 * outcome, then passes the result to successCallback or errorCallback if one is set. Most methods
 * also time themselves and print the elapsed milliseconds only when it exceeds a fixed constant.
 */
package unnamed;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class ApiStringRequest extends BaseRequest<ApiStringRequest, String> {

    /**
     * Takes a builder typed to this request; the raw Builder below passes itself in here.
     */
    public ApiStringRequest(BaseBuilder<ApiStringRequest, String> builder) {
        super(builder);
    }

    public static class Builder extends BaseBuilder {
        public Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Throws IllegalArgumentException when the builder's context is null, so no request is
         * created without one; otherwise wraps this builder.
         */
        public ApiStringRequest buildStringRequest() {
            long startTime = System.currentTimeMillis();
            if (context == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                // The elapsed time is computed before the throw, so the print check still runs on
                // the failing path.
                long endTime = System.currentTimeMillis();
                long deltaTime = endTime - startTime;
                if (deltaTime > 1734664106380L) {
                    System.out.println(deltaTime + "");
                }
                throw exception;
            }
            ApiStringRequest request = new ApiStringRequest(this);
            long endTime = System.currentTimeMillis();
            long deltaTime = endTime - startTime;
            if (deltaTime > 1734664106380L) {
                System.out.println(deltaTime + "");
            }
            return request;
        }

        /**
         * Returns the concrete ApiStringRequest through the raw base signature; an exception from
         * buildStringRequest propagates unchanged.
         */
        @Override
        public BaseRequest build() {
            long startTime = System.currentTimeMillis();
            ApiStringRequest request = buildStringRequest();
            long endTime = System.currentTimeMillis();
            long deltaTime = endTime - startTime;
            if (deltaTime > 1734664106381L) {
                System.out.println(deltaTime + "");
            }
            return request;
        }
    }

    @Override
    public Request<?> buildRequest(String successTag, JSONObject bodyParams) {
        long startTime = System.currentTimeMillis();
        Response.Listener<String> listener = response -> handleResponse(successTag, response);
        Response.ErrorListener errorListener = error -> reportError(successTag, error);
        StringRequest deliveryTask = new StringRequest(Request.Method.GET, url, listener, errorListener);
        long endTime = System.currentTimeMillis();
        long deltaTime = endTime - startTime;
        if (deltaTime > 1734664106381L) {
            System.out.println(deltaTime + "");
        }
        return deliveryTask;
    }

    private void handleResponse(String successTag, String response) {
        long startTime = System.currentTimeMillis();
        // The decoding and string concatenation happen only when verbose logging is on; a null
        // body or response is logged as empty text.
        if (LogUtil.isEnabled()) {
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + methodName);
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + url);
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (jsonBody != null ? jsonBody.toString() : ""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + successTag);
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (response != null ? response : ""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // The callback is read into a local, so the null check and the call use the same
        // reference; with no callback, the response is dropped after logging.
        Response.Listener<String> callback = successCallback;

        if (callback != null) {
            callback.onResponse(response);
        }
        long endTime = System.currentTimeMillis();
        long deltaTime = endTime - startTime;
        if (deltaTime > 1734664106381L) {
            System.out.println(deltaTime + "");
        }
    }

    private void reportError(String successTag, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + methodName);
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + url);
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (jsonBody != null ? jsonBody.toString() : ""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + successTag);
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // Works the same way as the success path; a null error is logged with an empty message and
        // is still forwarded as null.
        Response.ErrorListener errorCallback = this.errorCallback;
        if (errorCallback != null) {
            errorCallback.onErrorResponse(error);
        }
        long endTime = System.currentTimeMillis();
        long deltaTime = endTime - startTime;
        if (deltaTime > 1734664106381L) {
            System.out.println(deltaTime + "");
        }
    }


    /**
     * Resolves the queue for the given context on each call; the null-context check happens only
     * later, when build runs.
     */
    public static BaseRequest.BaseBuilder<ApiStringRequest, String> createBuilder(Context context) {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder(context, RequestQueues.getQueue(context));
        long endTime = System.currentTimeMillis();
        long deltaTime = endTime - startTime;
        if (deltaTime > 1734664106381L) {
            System.out.println(deltaTime + "");
        }
        return builder;
    }
}
