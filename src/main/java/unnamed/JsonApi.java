/*
 * Builds Volley requests that send a JSON object and hand a JSON object back to the caller.
 * Builder checks its settings in build and makes a JsonApi. buildRequest then makes an ApiRequest
 * whose listeners log first and then forward to successListenerRef or errorListenerRef. ApiRequest
 * sends the body through Convert.encode and can run the reply through Convert.decode. It then
 * reads an integer status field from the reply: a value equal to expectedCode delivers a string
 * field that is parsed as JSON, and any other value becomes a YGServerError.
 */
package unnamed;

import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields method, baseUrl, url, requestBody, decodeResponse, retryPolicy, expectedCode and the
 * two listener refs used below are inherited, not declared here.
 */
public final class JsonApi extends BaseRequest<JsonApi, JSONObject> {

    public JsonApi(BaseBuilder<JsonApi, JSONObject> builder) {
        super(builder);
        // ApiRequest compares the reply's status field against this value, so changing it changes
        // which replies count as success.
        expectedCode = 0;//默认的成功的code为0
    }

    public static BaseBuilder<JsonApi, JSONObject> newBuilder(Context context) {
        final long begin = System.currentTimeMillis();
        // Each builder is bound to the queue RequestQueues returns for this context and is handed
        // back under the generic BaseBuilder type.
        Builder builder = new Builder(context, RequestQueues.getQueue(context));
        long end = System.currentTimeMillis();
        long consume = end - begin;
        if (consume > 1734664106387L) {
            System.out.println(consume+"");
        }
        return builder;
    }

    @Override
    public Request<?> buildRequest(final String token,final JSONObject requestBody) {
        final long begin = System.currentTimeMillis();
        // The caller's listeners are not passed to Volley directly; each reply or error goes
        // through logResponse or logError, which log it together with the token and then forward
        // it to the listener refs.
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                logResponse(token,response);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                logError(token,error);
            }
        };

        // ApiRequest calls toString on the body it is given, so the requestBody passed in must not
        // be null.
        ApiRequest request = new ApiRequest(method, baseUrl, requestBody, token, decodeResponse, successListener, errorListener, expectedCode);
        // A retry policy set on the request wins; otherwise Volley gets a 10000 ms timeout, one
        // retry and a multiplier of 1.0, so the single retry waits 10000 + 10000 * 1.0 = 20000 ms.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        }

        // Runs only when LogUtil is enabled and writes method, base URL, then either url or the
        // stored body, then the token.
        if (LogUtil.isEnabled()){
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+method);
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+baseUrl);
            // When url is set it is logged instead of the body; when it is null the field body is
            // logged, or an empty string if that is null too.
            if(url != null){
                LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+url.toString());
            }else{
                LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+ (this.requestBody != null ? this.requestBody.toString() : ""));
            }
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+token);
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        long end = System.currentTimeMillis();
        long consume = end - begin;
        if (consume > 1734664106387L) {
            System.out.println(consume+"");
        }
        return request;
    }

    /**
     * Logs the request and the error message, then passes the same error on; a null error logs an
     * empty message and still forwards null.
     */
    private void logError(final String token, VolleyError error) {
        final long begin = System.currentTimeMillis();
        if (LogUtil.isEnabled()){
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+method);
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+baseUrl);
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+ (requestBody != null ? requestBody.toString() : ""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+token);
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+ (error != null ? error.getMessage() : ""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // With no errorListenerRef set, the error is only logged and goes nowhere else.
        if (errorListenerRef != null) {
            errorListenerRef.onErrorResponse(error);
        }
        long end = System.currentTimeMillis();
        long consume = end - begin;
        if (consume > 1734664106387L) {
            System.out.println(consume+"");
        }
    }

    /**
     * Mirrors logError for the success path, logging the parsed reply before forwarding it.
     */
    private void logResponse(final String token, JSONObject response){
        final long begin = System.currentTimeMillis();
        if (LogUtil.isEnabled()){
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+method);
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+baseUrl);
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+ (requestBody != null ? requestBody.toString() : ""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+token);
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+ (response != null ? response.toString() : ""));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // With no successListenerRef set, the reply is only logged and goes nowhere else.
        if (successListenerRef != null) {
            successListenerRef.onResponse(response);
        }
        long end = System.currentTimeMillis();
        long consume = end - begin;
        if (consume > 1734664106387L) {
            System.out.println(consume+"");
        }
    }

    /**
     * Raw JsonRequest subtype that carries String on the wire. parseNetworkResponse yields the
     * reply text, handleResponse unwraps the envelope, and the String listener built in the
     * constructor turns the delivered text into a JSONObject.
     */
    public static class ApiRequest extends JsonRequest {
        public static final int SUCCESS_CODE = 0;
        private String token;
        private boolean decodeResponse = false;
        private int expectedCode = 0;

        public ApiRequest(int method, String url, JSONObject body, String token, boolean decodeResponse, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener, int expectedCode) {
            // The wire body is whatever Convert.encode makes of body.toString().
            super(method, url, Convert.encode(body.toString()), new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    final long begin = System.currentTimeMillis();
                    // If successListener is null the delivered text is never parsed, so nothing is
                    // reported, not even a parse failure.
                    if (successListener != null) {
                        JSONObject jsonObject = null;
                        try {
                            // handleResponse must have delivered JSON object text; a plain string
                            // in the message field, for example, ends up here as a VolleyError for
                            // errorListener.
                            jsonObject = new JSONObject(s);
                            successListener.onResponse(jsonObject);
                        } catch (JSONException e) {
                            errorListener.onErrorResponse(new VolleyError(e));
                        }
                    }
                    long end = System.currentTimeMillis();
                    long consume = end - begin;
                    if (consume > 1734664106387L) {
                        System.out.println(consume+"");
                    }
                }
            }, errorListener);
            this.decodeResponse = decodeResponse;
            // Encodes the body a second time purely to log the encoded form.
            if (LogUtil.isEnabled()){
                LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("")+Convert.encode(body.toString()));
            }
            this.expectedCode = expectedCode;
            this.token = token;
            // If the token is itself JSON object text holding a certain key, that key is dropped
            // and the remaining object's text becomes the header value. A token that is not JSON
            // object text throws JSONException here and is kept unchanged.
            try {
                JSONObject tokenJson = new JSONObject(token);
                if (tokenJson.has(StringDecoder.decode(""))) {
                    tokenJson.remove(StringDecoder.decode(""));
                    this.token = tokenJson.toString();
                }
            } catch (JSONException e) {
                //ignore
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            final long begin = System.currentTimeMillis();
            // A non-empty token replaces the headers entirely: the returned map holds this one
            // entry and nothing from super.getHeaders().
            if (!TextUtils.isEmpty(token)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), token);
                long end = System.currentTimeMillis();
                long consume = end - begin;
                if (consume > 1734664106387L) {
                    System.out.println(consume+"");
                }
                return headers;
            }
            // A null or empty token falls back to the headers the base request provides.
            Map<String, String> headers = super.getHeaders();
            long end = System.currentTimeMillis();
            long consume = end - begin;
            if (consume > 1734664106387L) {
                System.out.println(consume+"");
            }
            return headers;
        }

        @Override
        public void deliverResponse(Object response) {
            final long begin = System.currentTimeMillis();
            // The cast holds because parseNetworkResponse only ever returns Response<String>.
            handleResponse((String) response);
            long end = System.currentTimeMillis();
            long consume = end - begin;
            if (consume > 1734664106387L) {
                System.out.println(consume+"");
            }
        }

        public void handleResponse(String response) {
            final long begin = System.currentTimeMillis();
            // Written at debug level without checking LogUtil.isEnabled, unlike the other log
            // calls.
            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("")+response);
            // A null body, for example empty data whose decoding gave null, delivers a fixed
            // string instead of being parsed.
            if (response == null) {
                super.deliverResponse(StringDecoder.decode(""));
                long end = System.currentTimeMillis();
                long consume = end - begin;
                if (consume > 1734664106387L) {
                    System.out.println(consume+"");
                }
                return;
            }
            try {
                JSONObject respObj = new JSONObject(response);
                // optInt yields 0 when the field is missing or not numeric, so with the default
                // expectedCode of 0 a reply lacking the field counts as success.
                int code = respObj.optInt(StringDecoder.decode(""));
                // For example, a reply whose status field is 3 while expectedCode is 0 skips
                // delivery and produces a YGServerError with errorCode 3.
                if (this.expectedCode == code) {
                    String message = respObj.optString(StringDecoder.decode(""));
                    // optString returns an empty string for a missing field, so the empty-string
                    // test also covers a reply with no message; such replies deliver a fixed
                    // string instead.
                    if (message == null || StringDecoder.decode("").equals(message) || "".equals(message)) {
                        super.deliverResponse(StringDecoder.decode(""));
                    } else {
                        super.deliverResponse(message);
                    }
                } else {
                    String message = respObj.optString(StringDecoder.decode(""));
                    YGServerError error = new YGServerError();
                    error.setErrorCode(code);
                    error.setMessage(message);
                    // deliverError sends the YGServerError to the errorListener given to the super
                    // constructor, so callers see server-side failures through the same path as
                    // network errors.
                    deliverError(error);
                }

            } catch (Exception e) {
                if (LogUtil.isEnabled()){
                    e.printStackTrace();
                }
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            long end = System.currentTimeMillis();
            long consume = end - begin;
            if (consume > 1734664106387L) {
                System.out.println(consume+"");
            }
        }

        @Override
        public String getBodyContentType() {
            final long begin = System.currentTimeMillis();
            // The content type is a fixed string built by StringDecoder, independent of the body.
            String bodyContentType = StringDecoder.decode("");
            long end = System.currentTimeMillis();
            long consume = end - begin;
            if (consume > 1734664106387L) {
                System.out.println(consume+"");
            }
            return bodyContentType;
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            final long begin = System.currentTimeMillis();
            try {
                String parsed;
                if (decodeResponse) {
                    // new String(byte[]) uses the platform default charset, both here and in the
                    // fallbacks below.
                    parsed = Convert.decode(new String(response.data));
                    // Empty data that decodes to null stays null, and handleResponse then turns it
                    // into its fixed fallback string.
                    if (response.data.length > 0 && parsed == null) {//解码失败时回退为原始内容
                        parsed = new String(response.data);
                    }
                } else {
                    parsed = new String(response.data);
                }
                // The cache entry is built from the response headers, so Volley's caching follows
                // what the server sends.
                Response<String> listeners = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                long end = System.currentTimeMillis();
                long consume = end - begin;
                if (consume > 1734664106387L) {
                    System.out.println(consume+"");
                }
                return listeners;
            } catch (Exception e) {
                Response<String> listeners = Response.error(new ParseError(e));
                long end = System.currentTimeMillis();
                long consume = end - begin;
                if (consume > 1734664106387L) {
                    System.out.println(consume+"");
                }
                return listeners;
            }
        }
    }

    /**
     * Extends the raw BaseBuilder, so params and url here are inherited builder fields.
     */
    public static class Builder extends BaseBuilder {
        public Builder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        public JsonApi build() {
            final long begin = System.currentTimeMillis();
            // A missing params object is replaced by an empty one so later code always has a body
            // to serialise.
            if (params == null) {
                params = new JSONObject();
            }
            // url must be set before building; a null url throws IllegalArgumentException and no
            // JsonApi is made.
            if (url == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
                long end = System.currentTimeMillis();
                long consume = end - begin;
                if (consume > 1734664106387L) {
                    System.out.println(consume+"");
                }
                throw e;
            }
            JsonApi jsonApi = new JsonApi(this);
            long end = System.currentTimeMillis();
            long consume = end - begin;
            if (consume > 1734664106387L) {
                System.out.println(consume+"");
            }
            return jsonApi;
        }

        @Override
        public BaseRequest create() {
            final long begin = System.currentTimeMillis();
            BaseRequest request = build();
            long end = System.currentTimeMillis();
            long consume = end - begin;
            if (consume > 1734664106387L) {
                System.out.println(consume+"");
            }
            return request;
        }
    }
}
