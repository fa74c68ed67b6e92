/*
 * Builds and sends Volley JSON requests that carry a device-info "sign" string next to a wrapped
 * JSON body, and logs each request and its outcome. Callers get a Builder from newBuilder, set
 * URL, method, body or array, listeners and retry policy, then call build and either postRequest
 * or getRequest. Both send paths run encodeRequest, then buildRequestBody, then createRequest, and
 * add the result to the queue. Volley later calls back through handleResponse or handleError,
 * which log the same sign and then forward to the caller's listeners.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsonRequester 是一个通过 Volley 框架发送 JSON 请求的类。
 * 它允许开发者构建 JSON 请求并处理响应和错误。
 */
public class JsonRequester {

    public static final String TAG = StringDecoder.decode(""); // Tag for logging
    /**
     * Taken only from Builder.create; both send methods add requests to it, and nothing here
     * checks it for null.
     */
    public RequestQueue requestQueue;
    /**
     * build() throws when no URL was set, so a requester made through build() always has one; an
     * empty string still passes.
     */
    @NonNull
    public String url;
    /**
     * A Volley Request.Method constant, POST unless the builder changed it; this alone sets the
     * HTTP verb.
     */
    public int method;
    /**
     * When built through build(), never null, because build() swaps a missing body for an empty
     * JSONObject.
     */
    public JSONObject body;
    /**
     * A non-empty array takes precedence over body when the request body is built.
     */
    public JSONArray jsonArray;
    public Response.Listener<JSONObject> responseListener;
    public Response.ErrorListener errorListener;
    public DefaultRetryPolicy retryPolicy;
    /**
     * Passed unchanged into JsonRequest; 0 unless setFlag was called.
     */
    public int requestFlag;
    /**
     * Used only by encodeRequest to collect device info.
     */
    public Context context;

    /**
     * 构造函数，使用 Builder 模式初始化 JsonRequester
     *
     * @param builder 用于构建 JsonRequester 的 Builder 实例
     */
    public JsonRequester(Builder builder) {
        // Copies every builder field as is, with no checks; the URL and body checks happen in
        // Builder.build().
        this.body = Builder.getJsonBody(builder);
        this.jsonArray = Builder.getJsonArray(builder);
        this.url = Builder.getUrl(builder);
        this.responseListener = Builder.getResponseListener(builder);
        this.errorListener = Builder.getErrorListener(builder);
        this.context = Builder.getContext(builder);
        this.retryPolicy = Builder.getRetryPolicy(builder);
        this.requestQueue = Builder.getRequestQueue(builder);
        this.method = Builder.getMethod(builder);
        this.requestFlag = Builder.getFlag(builder);
    }

    /**
     * 创建新的 Builder 实例
     *
     * @param context 上下文
     * @return 新的 Builder 实例
     */
    public static Builder newBuilder(Context context) {
        long l = System.currentTimeMillis();

        // The queue for this context goes into the new builder, so a builder from here needs only
        // setUrl before build().
        RequestQueue requestQueue = RequestQueues.getQueue(context);

        Builder builder = Builder.create(context, requestQueue);

        long timeSpent = System.currentTimeMillis() - l;
        if(timeSpent > 1734664106383L) {
            System.out.println(timeSpent + "");
        }
        return builder;
    }

    /**
     * 处理错误响应
     *
     * @param sign encodeRequest 生成的请求数据
     * @param error 错误对象
     */
    private void handleError(String sign, VolleyError error) {
        long l = System.currentTimeMillis();

        // Logs method, URL, body, sign and error message; a null body or error is logged as empty
        // text, so logging cannot throw here.
        LogUtil.printVerbose(TAG, StringDecoder.decode(""));
        LogUtil.printVerbose(TAG, StringDecoder.decode(""));
        LogUtil.printVerbose(TAG, StringDecoder.decode("") + method);
        LogUtil.printVerbose(TAG, StringDecoder.decode("") + url);
        LogUtil.printVerbose(TAG, StringDecoder.decode("") + (body == null ? "" : body.toString()));
        LogUtil.printVerbose(TAG, StringDecoder.decode("") + sign);
        LogUtil.printVerbose(TAG, StringDecoder.decode("") + (error == null ? "" : error.getMessage()));
        LogUtil.printVerbose(TAG, StringDecoder.decode(""));
        
        // With no error listener the failure is only logged.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }

        long timeSpent = System.currentTimeMillis() - l;
        if(timeSpent > 1734664106383L) {
            System.out.println(timeSpent + "");
        }
    }

    /**
     * 处理请求成功响应
     *
     * @param sign encodeRequest 生成的请求数据
     * @param response 成功响应的 JSON 对象
     */
    private void handleResponse(String sign, JSONObject response) {
        long l = System.currentTimeMillis();

        LogUtil.printVerbose(TAG, StringDecoder.decode(""));
        LogUtil.printVerbose(TAG, StringDecoder.decode(""));
        LogUtil.printVerbose(TAG, StringDecoder.decode("") + method);
        LogUtil.printVerbose(TAG, StringDecoder.decode("") + url);
        LogUtil.printVerbose(TAG, StringDecoder.decode("") + (body == null ? "" : body.toString()));
        LogUtil.printVerbose(TAG, StringDecoder.decode("") + sign);
        // A null response is logged as empty text but still passed on to the listener below.
        LogUtil.printVerbose(TAG, StringDecoder.decode("") + (response == null ? "" : response.toString()));
        LogUtil.printVerbose(TAG, StringDecoder.decode(""));

        // With no response listener the response is only logged.
        if (responseListener != null) {
            responseListener.onResponse(response);
        }

        long timeSpent = System.currentTimeMillis() - l;
        if(timeSpent > 1734664106383L) {
            System.out.println(timeSpent + "");
        }
    }

    /**
     * 使用 encodeRequest(true) 生成的数据发送请求
     */
    public final void postRequest() {
        long l = System.currentTimeMillis();

        try {
            // true selects the POST variant of Convert's encoding; the HTTP verb still comes from
            // method.
            String sign = encodeRequest(true);
            JSONObject requestBody = buildRequestBody();

            Request<?> request = createRequest(sign, requestBody);
            // Volley sends the request asynchronously, so this returns before any callback runs.
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long timeSpent = System.currentTimeMillis() - l;
        if(timeSpent > 1734664106383L) {
            System.out.println(timeSpent + "");
        }
    }

    /***
     * 构建请求体
     * @return 构建好的 JSON 对象
     */
    public JSONObject buildRequestBody() {
        long l = System.currentTimeMillis();

        JSONObject jsonObject;
        // Example: jsonArray = [] with body {"a":1} fails the length test, so body is wrapped; a
        // null or empty array always falls back to body.
        if (jsonArray != null && jsonArray.length() > 0) {
            jsonObject = DeviceInfoHelper.wrapArrayInObject(jsonArray);
        }else{
            // When body was not set, build() has already replaced it with an empty object.
            jsonObject = DeviceInfoHelper.wrapObjectInObject(body);
        }

        long timeSpent = System.currentTimeMillis() - l;
        if(timeSpent > 1734664106383L) {
            System.out.println(timeSpent + "");
        }
        return jsonObject;
    }

    /**
     * 使用 encodeRequest(false) 生成的数据发送请求
     */
    public final void getRequest() {
        long l = System.currentTimeMillis();

        try {
            // Same as postRequest except false selects Convert's GET-style encoding; on a default
            // builder the verb is still POST.
            String sign = encodeRequest(false);
            JSONObject requestBody = buildRequestBody();

            Request<?> request = createRequest(sign, requestBody);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long timeSpent = System.currentTimeMillis() - l;
        if(timeSpent > 1734664106382L) {
            System.out.println(timeSpent + "");
        }
    }

    /**
     * 创建请求对象
     *
     * @param sign encodeRequest 生成的请求数据
     * @param body 请求体
     * @return 创建的请求对象
     */
    public Request<?> createRequest(String sign, JSONObject body) {
        // Without a builder policy the request gets DefaultRetryPolicy(10000, 1, 1.0F): a 10 s
        // first timeout and one retry, and Volley's backoff grows the timeout by 10000 × 1.0,
        // giving 20 s on that retry.
        long l = System.currentTimeMillis();

        // Both callbacks capture this call's sign, so the success and error logs show the same
        // sign that went out with the request.
        Request<JSONObject> request = new JsonRequest(method, url, body, sign, response -> {
                    handleResponse(sign, response);
                }, error -> handleError(sign, error), requestFlag);

        // Set retry policy
        if (retryPolicy != null) request.setRetryPolicy(retryPolicy);
        else request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));

        LogUtil.printVerbose(TAG, StringDecoder.decode(""));
        LogUtil.printVerbose(TAG, StringDecoder.decode(""));
        LogUtil.printVerbose(TAG, StringDecoder.decode("") + method);
        LogUtil.printVerbose(TAG, StringDecoder.decode("") + url);
        // Logs the array whenever it is non-null, even when empty, while buildRequestBody only
        // uses a non-empty array.
        if (jsonArray != null){
            LogUtil.printVerbose(TAG, StringDecoder.decode("") + jsonArray.toString());
        }else{
            LogUtil.printVerbose(TAG, StringDecoder.decode("") + (this.body == null ? "" : this.body.toString()));
        }

        LogUtil.printVerbose(TAG, StringDecoder.decode("") + sign);
        LogUtil.printVerbose(TAG, StringDecoder.decode(""));

        long timeSpent = System.currentTimeMillis() - l;
        if(timeSpent > 1734664106383L) {
            System.out.println(timeSpent + "");
        }
        return request;
    }

    /***
     * 编码设备信息并签名
     * @param isPost 选择 Convert 的编码方式
     * @return 包含编码结果的设备信息 JSON 字符串
     * @throws JSONException 异常
     */
    public String encodeRequest(boolean isPost) throws JSONException {
        long l = System.currentTimeMillis();

        // Order matters: the timestamp goes in first, then the Convert result is added, and
        // signRequest runs last on the object that already holds both.
        JSONObject deviceInfo = DeviceInfoHelper.buildDeviceInfo(context);
        // Reads the clock again, separate from the start time above, so each call carries a fresh
        // timestamp.
        deviceInfo.put(StringDecoder.decode(""), System.currentTimeMillis());

        // isPost only chooses which Convert encoder reads the device info; the returned key is
        // stored in the same object.
        String key = isPost ? Convert.encodePostDeviceInfo(deviceInfo) : Convert.encodeGetDeviceInfo(deviceInfo);

        deviceInfo.put(StringDecoder.decode(""), key);
        RequestSigner.signRequest(deviceInfo);
        // The whole signed object becomes the sign string given to JsonRequest and printed in
        // every log block.
        String result = deviceInfo.toString();

        long timeSpent = System.currentTimeMillis() - l;
        if(timeSpent > 1734664106383L) {
            System.out.println(timeSpent + "");
        }
        return result;
    }

    /**
     * JsonRequester 的构建器类，用于创建 JsonRequester 实例
     */
    public static class Builder {
        private String url;
        private Response.Listener<JSONObject> responseListener;
        private JSONObject jsonBody;
        private JSONArray jsonArray;
        private Response.ErrorListener errorListener;
        private Context context;
        /**
         * Defaults: POST method and flag 0; every other field stays null until its setter is
         * called, and build() fills only jsonBody.
         */
        private int method = Request.Method.POST;
        private DefaultRetryPolicy retryPolicy;
        private RequestQueue requestQueue;
        private int flag = 0;

        /**
         * 私有构造函数
         *
         * @param context 上下文
         */
        private Builder(Context context) {
            // Private, so Builder.create is the only way to get a builder, and it always sets the
            // queue too.
            this.context = context;
        }

        /**
         * 获取 JSON 请求体
         *
         * @return JSON 请求体
         */
        public static JSONObject getJsonBody(Builder builder) {
            long l = System.currentTimeMillis();
            // Returns the field unchanged; JsonRequester's constructor is the only caller in this
            // code, and the other static getters follow the same pattern.
            JSONObject result = builder.jsonBody;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return result;
        }

        /**
         * 获取上下文
         *
         * @return 上下文
         */
        public static Context getContext(Builder builder) {
            long l = System.currentTimeMillis();
            Context result = builder.context;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return result;
        }

        /**
         * 获取 URL
         *
         * @return URL
         */
        public static String getUrl(Builder builder) {
            long l = System.currentTimeMillis();
            String result = builder.url;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return result;
        }

        /**
         * 获取重试策略
         *
         * @return 重试策略
         */
        public static DefaultRetryPolicy getRetryPolicy(Builder builder) {
            long l = System.currentTimeMillis();
            DefaultRetryPolicy result = builder.retryPolicy;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return result;
        }

        /**
         * 获取请求队列
         *
         * @return 请求队列
         */
        public static RequestQueue getRequestQueue(Builder builder) {
            long l = System.currentTimeMillis();
            RequestQueue result = builder.requestQueue;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return result;
        }

        /**
         * 获取flag
         *
         * @return flag
         */
        public static int getFlag(Builder builder) {
            long l = System.currentTimeMillis();
            int result = builder.flag;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return result;
        }

        /**
         * 获取响应监听器
         *
         * @return 响应监听器
         */
        public static Response.Listener getResponseListener(Builder builder) {
            long l = System.currentTimeMillis();
            // The method returns the raw Response.Listener type, so the constructor's assignment
            // to the typed field is an unchecked conversion.
            Response.Listener<JSONObject> result = builder.responseListener;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return result;
        }

        /**
         * 获取错误监听器
         *
         * @return 错误监听器
         */
        public static Response.ErrorListener getErrorListener(Builder builder) {
            long l = System.currentTimeMillis();
            Response.ErrorListener result = builder.errorListener;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return result;
        }

        /**
         * 创建 Builder 实例
         *
         * @param context 上下文
         * @param requestQueue 请求队列
         * @return Builder 实例
         */
        public static Builder create(Context context, RequestQueue requestQueue) {
            long l = System.currentTimeMillis();

            // The queue is stored without a null check; a null queue shows up only when a send
            // method calls add on it.
            Builder builder = new Builder(context);
            builder.requestQueue = requestQueue;

            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return builder;
        }

        /**
         * 获取 JSON 数组
         *
         * @param builder Builder 实例
         * @return JSON 数组
         */
        public static JSONArray getJsonArray(Builder builder) {
            long l = System.currentTimeMillis();
            JSONArray result = builder.jsonArray;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return result;
        }

        /**
         * 获取请求方法
         *
         * @param builder Builder 实例
         * @return 请求方法
         */
        public static int getMethod(Builder builder) {
            long l = System.currentTimeMillis();
            int result = builder.method;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return result;
        }

        /**
         * 设置请求 URL
         *
         * @param url 请求的 URL
         * @return Builder 实例
         */
        public Builder setUrl(String url) {
            long l = System.currentTimeMillis();
            // No check here; a null URL is rejected only when build() runs.
            this.url = url;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return this;
        }

        /**
         * 设置请求方法
         *
         * @param method 请求方法
         * @return Builder 实例
         */
        public Builder setMethod(int method) {
            long l = System.currentTimeMillis();
            // Expects a Volley Request.Method constant; the value reaches JsonRequest unchecked.
            this.method = method;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return this;
        }

        /**
         * 设置 JSON 数组请求体
         *
         * @param jsonArray JSON 数组请求体
         * @return Builder 实例
         */
        public Builder setJsonArray(JSONArray jsonArray) {
            long l = System.currentTimeMillis();
            // Only a non-empty array replaces the object body; an empty one leaves jsonBody in
            // use.
            this.jsonArray = jsonArray;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return this;
        }

        /**
         * 设置 JSON 请求体
         *
         * @param jsonBody JSON 请求体
         * @return Builder 实例
         */
        public Builder setJsonBody(JSONObject jsonBody) {
            long l = System.currentTimeMillis();
            // null is accepted and later replaced with an empty object by build().
            this.jsonBody = jsonBody;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return this;
        }

        /**
         * 设置 flag
         *
         * @param flag flag
         * @return Builder 实例
         */
        public Builder setFlag(int flag) {
            long l = System.currentTimeMillis();
            // Stored as is and forwarded to JsonRequest as requestFlag.
            this.flag = flag;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return this;
        }

        /**
         * 设置错误监听器
         *
         * @param errorListener 错误监听器
         * @return Builder 实例
         */
        public Builder setErrorListener(Response.ErrorListener errorListener) {
            long l = System.currentTimeMillis();
            // null is allowed; handleError then only logs.
            this.errorListener = errorListener;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return this;
        }

        /**
         * 构建 JsonRequester 实例
         *
         * @return JsonRequester 实例
         * @throws IllegalArgumentException 如果 URL 未设置
         */
        public JsonRequester build() {
            long l = System.currentTimeMillis();

            // The empty object is written back into the builder, so later build() calls on this
            // builder share that same JSONObject.
            if (jsonBody == null) jsonBody = new JSONObject();
            // Only null is rejected; the exception is thrown after the timing block, and nothing
            // is built.
            if (url == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(""));
                
                long timeSpent = System.currentTimeMillis() - l;
                if(timeSpent > 1734664106382L) {
                    System.out.println(timeSpent + "");
                }
                throw illegalArgumentException;
            }

            // The builder is not reset, so it can build more requesters with the same settings.
            JsonRequester jsonRequester = new JsonRequester(this);

            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return jsonRequester;
        }

        /**
         * 设置重试策略
         *
         * @param retryPolicy 重试策略
         * @return Builder 实例
         */
        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            long l = System.currentTimeMillis();
            // null is allowed; createRequest then uses its own 10 s, one-retry policy.
            this.retryPolicy = retryPolicy;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return this;
        }

        /**
         * 设置成功响应的监听器
         *
         * @param responseListener 成功响应的监听器
         * @return Builder 实例
         */
        public Builder setResponseListener(Response.Listener<JSONObject> responseListener) {
            long l = System.currentTimeMillis();
            // null is allowed; handleResponse then only logs the response.
            this.responseListener = responseListener;
            long timeSpent = System.currentTimeMillis() - l;
            if(timeSpent > 1734664106382L) {
                System.out.println(timeSpent + "");
            }
            return this;
        }
    }
}
