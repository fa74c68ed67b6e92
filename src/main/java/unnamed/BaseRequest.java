/*
 * Builder setters fill mutable fields, a subclass's build() hands the builder to this constructor,
 * and the constructor copies the builder's references into final fields. Reassigning a builder
 * setting after build() therefore leaves a built request unchanged, though both share the same
 * body JSONObject. Each send() asks the subclass for a fresh Volley Request, passing the token
 * AppConfig holds at that moment, and queues it. R is the concrete request type and T is the
 * parsed result that success listeners receive.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import org.json.JSONObject;

/**
 * 一个网络请求：由 BaseBuilder 设定地址、方法、请求体与回调，send() 时建出 Volley 请求加入队列。
 * 子类（JsonApi、ApiStringRequest）决定请求与结果的格式。
 */
public abstract class BaseRequest<R extends BaseRequest<R, T>, T> {
    public final Context context;
    public final RequestQueue queue;
    public final String url;
    public final String baseUrl;
    public final int method;
    public final JSONObject requestBody;
    public final JSONObject jsonBody;
    public final RetryPolicy retryPolicy;
    public final Response.Listener<T> successListenerRef;
    public final Response.Listener<T> successCallback;
    public final Response.ErrorListener errorListenerRef;
    public final Response.ErrorListener errorCallback;
    public final String methodName;
    public boolean decodeResponse;
    /**
     * The constructor does not set this, so it starts at 0.
     */
    public int expectedCode;

    @SuppressWarnings("unchecked")
    public BaseRequest(BaseBuilder<R, T> builder) {
        this.context = builder.context;
        this.queue = builder.queue;
        this.url = builder.url;
        this.baseUrl = builder.url;
        this.method = builder.method;
        // requestBody and jsonBody both point at the JSONObject the builder held, with no copy, so
        // changes to that object after build() are seen by a later send().
        this.requestBody = builder.params;
        this.jsonBody = builder.params;
        this.retryPolicy = builder.retryPolicy;
        this.successListenerRef = builder.successListener;
        this.successCallback = builder.successListener;
        this.errorListenerRef = builder.errorListener;
        this.errorCallback = builder.errorListener;
        this.decodeResponse = builder.decodeResponse;
        // The simple name of the runtime subclass, not of BaseRequest; a JsonApi instance, for
        // example, gives "JsonApi".
        this.methodName = getClass().getSimpleName();
    }

    /** 建出 Volley 请求：token 为会话的凭证 */
    public abstract Request<?> buildRequest(String token, JSONObject body);

    public void send() {
        // The token is read on every send, so a token refreshed between two sends is picked up;
        // requestBody is null when no body setter ran.
        Request<?> request = buildRequest(AppConfig.INSTANCE.getToken(), requestBody);
        // A subclass may return null; then nothing is queued and this method calls neither
        // listener.
        if (request != null) {
            queue.add(request);
        }
    }

    /**
     * enqueue, execute and submit all do what send does: each call builds and queues a new
     * Request, so calling two of them sends the request twice.
     */
    public void enqueue() {
        send();
    }

    public void execute() {
        send();
    }

    public void submit() {
        send();
    }

    /** 请求的设定 */
    public abstract static class BaseBuilder<R extends BaseRequest<R, T>, T> {
        public final Context context;
        public final RequestQueue queue;
        public String url;
        /**
         * POST is the default; every other builder field stays null or false until its setter
         * runs.
         */
        public int method = Request.Method.POST;
        public JSONObject params;
        public RetryPolicy retryPolicy;
        public Response.Listener<T> successListener;
        public Response.ErrorListener errorListener;
        public boolean decodeResponse;

        public BaseBuilder(Context context, RequestQueue queue) {
            this.context = context;
            this.queue = queue;
        }

        /**
         * Setters return BaseBuilder<R, T>, not the subclass builder, so in a chain any
         * subclass-only setter has to come before these.
         */
        public BaseBuilder<R, T> setUrl(String url) {
            this.url = url;
            return this;
        }

        public BaseBuilder<R, T> setMethod(int method) {
            this.method = method;
            return this;
        }

        /**
         * setBody, jsonBody, body and arrayBody all write params, so whichever runs last decides
         * the body.
         */
        public BaseBuilder<R, T> setBody(JSONObject body) {
            this.params = body;
            return this;
        }

        public BaseBuilder<R, T> setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /**
         * Only one success listener is kept, because setSuccessListener, onSuccess, onResponse and
         * success overwrite each other, and the three error setters do the same.
         */
        public BaseBuilder<R, T> setSuccessListener(Response.Listener<T> listener) {
            this.successListener = listener;
            return this;
        }

        public BaseBuilder<R, T> setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public BaseBuilder<R, T> setDecodeResponse(boolean decode) {
            this.decodeResponse = decode;
            return this;
        }

        public BaseBuilder<R, T> url(String url) {
            return setUrl(url);
        }

        public BaseBuilder<R, T> jsonBody(JSONObject body) {
            return setBody(body);
        }

        public BaseBuilder<R, T> onSuccess(Response.Listener<T> listener) {
            return setSuccessListener(listener);
        }

        public BaseBuilder<R, T> onResponse(Response.Listener<T> listener) {
            return setSuccessListener(listener);
        }

        public BaseBuilder<R, T> onError(Response.ErrorListener listener) {
            return setErrorListener(listener);
        }

        public BaseBuilder<R, T> body(JSONObject body) {
            return setBody(body);
        }

        /** A JSON array body, sent wrapped in an object. */
        public BaseBuilder<R, T> arrayBody(org.json.JSONArray array) {
            return setBody(DeviceInfoHelper.wrapArrayInObject(array));
        }

        public BaseBuilder<R, T> method(int method) {
            return setMethod(method);
        }

        public BaseBuilder<R, T> retryPolicy(RetryPolicy retryPolicy) {
            return setRetryPolicy(retryPolicy);
        }

        public BaseBuilder<R, T> success(Response.Listener<T> listener) {
            return setSuccessListener(listener);
        }

        public BaseBuilder<R, T> error(Response.ErrorListener listener) {
            return setErrorListener(listener);
        }

        /** Tries the request again this many times after a failure. */
        public BaseBuilder<R, T> retryCount(int count) {
            // This replaces any policy set before it. Volley's DefaultRetryPolicy adds timeout
            // times multiplier after each failure, so 1f doubles the timeout: with count 2 the
            // three tries time out at 2500, 5000 and 10000 ms.
            return setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                    com.android.volley.DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, count, 1f));
        }

        public abstract R build();

        /**
         * Returns the raw BaseRequest type, so callers lose the R type that build() gives.
         */
        public BaseRequest create() {
            return build();
        }
    }
}
