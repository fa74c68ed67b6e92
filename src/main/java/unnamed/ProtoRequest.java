/*
 * Sends a protobuf message as a request body through the shared Volley queue and parses the reply
 * into the message type of a given default instance. A Builder gathers the settings, build passes
 * them to the private constructor, and send or execute queues the request. Volley then calls
 * getHeaders and getBody, parses the reply in parseNetworkResponse, and hands the result to
 * deliverResponse or to the error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.MessageLite;

import java.util.Map;

/**
 * 以 protobuf 消息为请求体与回复的网络请求（Volley）：回复按给定的默认实例解析
 */
public class ProtoRequest<T extends MessageLite> extends Request<T> {
    private final Context context;
    private final T defaultInstance;
    private final MessageLite message;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    /**
     * The error listener goes to Volley's own constructor. A retry policy replaces Volley's
     * default only when the builder was given one.
     */
    private ProtoRequest(Builder<T> builder) {
        super(builder.method, builder.url, builder.errorListener);
        this.context = builder.context;
        this.defaultInstance = builder.defaultInstance;
        this.message = builder.message;
        this.params = builder.params;
        this.listener = builder.listener;
        if (builder.retryPolicy != null) {
            setRetryPolicy(builder.retryPolicy);
        }
    }

    public static <T extends MessageLite> Builder<T> create(Context context, T defaultInstance) {
        return new Builder<>(context, defaultInstance);
    }

    public static <T extends MessageLite> Builder<T> builder(Context context, T defaultInstance) {
        return create(context, defaultInstance);
    }

    /**
     * Queues the request on RequestQueues' single app-wide queue; execute does the same. Volley's
     * default delivery then calls the listeners on the main thread.
     */
    public void send() {
        RequestQueues.getQueue(context).add(this);
    }

    public void execute() {
        send();
    }

    @Override
    public String getBodyContentType() {
        return "application/x-protobuf";
    }

    @Override
    public byte[] getBody() {
        // With no message the body is empty rather than null, so a POST still sends a zero-length
        // body with the protobuf content type.
        return message != null ? message.toByteArray() : new byte[0];
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        // The builder's params are the request's headers: when given, they replace the whole
        // header map; otherwise Volley's default headers apply.
        return params != null ? params : super.getHeaders();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The default instance's parser fixes the reply type, so the unchecked cast holds. Any
            // parse failure, invalid bytes included, becomes a ParseError for the error listener.
            // The reply's cache headers go to Volley's cache.
            T parsed = (T) defaultInstance.getParserForType().parseFrom(response.data);
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With no success listener, a parsed reply is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /** 请求的设定 */
    public static class Builder<T extends MessageLite> {
        private final Context context;
        private final T defaultInstance;
        private MessageLite message;
        private String url;
        /**
         * Requests are POST unless setMethod picks another Volley method.
         */
        private int method = Method.POST;
        private RetryPolicy retryPolicy;
        private Map<String, String> params;
        private Response.Listener<T> listener;
        private Response.ErrorListener errorListener;

        private Builder(Context context, T defaultInstance) {
            this.context = context;
            this.defaultInstance = defaultInstance;
        }

        public Builder<T> setRequestMessage(MessageLite message) {
            this.message = message;
            return this;
        }

        public Builder<T> setRequest(MessageLite message) {
            return setRequestMessage(message);
        }

        public Builder<T> setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /** 请求头 */
        public Builder<T> setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder<T> setPriority(int priority) {
            return this;
        }

        public Builder<T> setSuccessListener(Response.Listener<T> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> onResponse(Response.Listener<T> listener) {
            return setSuccessListener(listener);
        }

        public Builder<T> setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder<T> onError(Response.ErrorListener errorListener) {
            return setErrorListener(errorListener);
        }

        public ProtoRequest<T> build() {
            return new ProtoRequest<>(this);
        }
    }
}
