/*
 * Posts JSON requests over OkHttp and reports the results through Volley-style listeners.
 * postRequest builds a signed device-info object and sends it as a header. It wraps the caller's
 * params under one key, encodes them with Convert.encode as the body, and enqueues the call on the
 * shared, lazily built client from getHttpClient. The response body is decoded with Convert.decode
 * and parsed as JSON: a code of 0 sends the nested data object to the success listener, any other
 * code becomes a YGServerError, and I/O, empty-body or parse problems become a VolleyError or
 * ParseError for the error listener. Every listener call runs on BackgroundExecutor2 after a log
 * pass through logSuccess or logFailure.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NetClient {

    /**
     * Null until the first getHttpClient call, which creates it; after that every postRequest
     * reuses it, so always read it through getHttpClient.
     */
    private static OkHttpClient httpClient;

    /**
     * Tag for every verbose line that printSuccess and printFailure write.
     */
    public static final String logTag = StringDecoder.decode("");

    /**
     * Public wrapper around printFailure; nothing is printed unless LogUtil is enabled.
     */
    public static void logFailure(Call call, String url, JSONObject params, Exception e) {
        long startTime = System.currentTimeMillis();
        printFailure(call, url, params, e);
        long _endTime2 = System.currentTimeMillis();
        long _duration2 = _endTime2 - startTime;
        if (_duration2 > 1734664106393L) {
            System.out.println(_duration2 + "");
        }
    }

    /**
     * Builds the client on first use with a 30-second connect timeout, retry on connection failure
     * and a no-op event listener for each call, then returns that same instance on later calls.
     */
    public static OkHttpClient getHttpClient() {
        long startTime = System.currentTimeMillis();
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(call -> okhttp3.EventListener.NONE)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient _result = httpClient;
        long _endTime = System.currentTimeMillis();
        long _duration = _endTime - startTime;
        if (_duration > 1734664106393L) {
            System.out.println(_duration + "");
        }
        return _result;
    }

    /**
     * Public wrapper around printSuccess; it is used for every response whose body parsed,
     * whatever its code.
     */
    public static void logSuccess(Call call, String url, JSONObject requestParams, JSONObject responseResults) {
        long startTime = System.currentTimeMillis();
        printSuccess(call, url, requestParams, responseResults);
        long _endTime = System.currentTimeMillis();
        long _duration = _endTime - startTime;
        if (_duration > 1734664106393L) {
            System.out.println(_duration + "");
        }
    }

    /**
     * Returns before the network call finishes; at most one listener fires per request, and a null
     * listener means that outcome is silently dropped; context is used only to build the device
     * info.
     */
    public static void postRequest(Context context, String url, final JSONObject requestParams,
        final com.android.volley.Response.Listener<JSONObject> successListener,
        final com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        
        // Built fresh for each request so the header carries a current timestamp and a signature
        // computed over it.
        JSONObject deviceInfoObj = DeviceInfoHelper.buildDeviceInfo(context);
        
        try{
            // The timestamp is put before Convert.sign runs so the signature covers it; the
            // signature is then added under its own key, so it is not part of the signed data.
            deviceInfoObj.put(StringDecoder.decode(""), System.currentTimeMillis());
            String sign = Convert.sign(deviceInfoObj);
            deviceInfoObj.put(StringDecoder.decode(""), sign);
        }catch (JSONException ignored){
        }
        
        // Held as a final string so the callback lambdas can pass it to the log calls.
        final String deviceInfo = deviceInfoObj.toString();

        Headers.Builder headerBuilder = new Headers.Builder();
        // This builder method accepts header values that contain non-ASCII characters, which the
        // plain add call would reject.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decode(""), deviceInfo);


        Request.Builder requestBuilder = new Request.Builder().url(url)
            .headers(headerBuilder.build());
        // Without params no body is attached and the request keeps the builder's default GET
        // method; with params they are nested under a single key, encoded, and sent as POST.
        if (requestParams != null) {
            JSONObject paramObj = new JSONObject();
            try {
                paramObj.put(StringDecoder.decode(""), requestParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestBuilder.post(
                RequestBody.create(MediaType.parse(StringDecoder.decode("")),
                    Convert.encode(paramObj.toString())));
        }
        final Request httpRequest = requestBuilder.build();

        // enqueue runs the call on OkHttp's dispatcher thread; the callbacks below never call a
        // listener on that thread but hand each one to BackgroundExecutor2.
        getHttpClient().newCall(httpRequest).enqueue(new Callback() {
            // Reached on I/O failures such as a connect timeout; only the exception message is
            // carried into the plain VolleyError.
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                long startTime = System.currentTimeMillis();
                final com.android.volley.Response.ErrorListener localErrorListener = errorListener;
                if (localErrorListener != null) {
                    BackgroundExecutor2.execute(() -> {
                        long startTime2 = System.currentTimeMillis();
                        // Logging runs before the listener inside the same task, so the log is
                        // written even if the listener throws.
                        logFailure(call, deviceInfo, requestParams, e);
                        localErrorListener.onErrorResponse(new VolleyError(e.getMessage()));

                        long _endTime = System.currentTimeMillis();
                        long _duration = _endTime - startTime2;
                        if (_duration > 1734664106392L) {
                            System.out.println(_duration + "");
                        }
                    });
                }
                long _endTime = System.currentTimeMillis();
                long _duration = _endTime - startTime;
                if (_duration > 1734664106392L) {
                    System.out.println(_duration + "");
                }
            }

            // The HTTP status is never read here; the outcome depends only on the decoded body and
            // its code field.
            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) {
                long startTime = System.currentTimeMillis();
                try {
                    final ResponseBody body = response.body();
                    if (body != null) {

                        // body.string() consumes the whole body; if Convert.decode does not yield
                        // JSON text, the constructor throws JSONException and the catch below
                        // turns it into a ParseError.
                        final JSONObject responseResults =
                            new JSONObject(Convert.decode(body.string()));
                        // optInt yields 0 when the field is missing or not numeric, so a body
                        // without a code takes the success branch.
                        final int code = responseResults.optInt(StringDecoder.decode(""));
                        if (code == 0) {
                            final com.android.volley.Response.Listener<JSONObject> localSuccessListener = successListener;
                            if (localSuccessListener != null) {
                                BackgroundExecutor2.execute(() -> {
                                    long startTime2 = System.currentTimeMillis();
                                    logSuccess(call, deviceInfo, requestParams, responseResults);
                                    // Only the nested object is passed on; optJSONObject gives
                                    // null when that field is absent or not an object, so the
                                    // listener can receive null.
                                    localSuccessListener.onResponse(responseResults.optJSONObject(StringDecoder.decode("")));
                                    long _endTime = System.currentTimeMillis();
                                    long _duration = _endTime - startTime2;
                                    if (_duration > 1734664106392L) {
                                        System.out.println(_duration + "");
                                    }
                                });
                            }
                        } else {
                            // optString yields an empty string when the message field is missing.
                            final String msg = responseResults.optString(StringDecoder.decode(""));
                            // For a body whose code is 3, the error carries 3 and that body's
                            // message text.
                            final YGServerError error = new YGServerError();
                            error.setErrorCode(code);
                            error.setMessage(msg);
                            final com.android.volley.Response.ErrorListener localErrorListener2 = errorListener;
                            if (localErrorListener2 != null) {
                                BackgroundExecutor2.execute(() -> {
                                    long startTime2 = System.currentTimeMillis();
                                    // Logged as a success because transport and parsing worked;
                                    // only the code marks this as a failure.
                                    logSuccess(call, deviceInfo, requestParams, responseResults);
                                    localErrorListener2.onErrorResponse(error);
                                    long _endTime = System.currentTimeMillis();
                                    long _duration = _endTime - startTime2;
                                    if (_duration > 1734664106392L) {
                                        System.out.println(_duration + "");
                                    }
                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError wrapping a
                        // NullPointerException, and copying its stack trace onto the error makes
                        // traces point at this branch.
                        final NullPointerException nullPointerException =
                            new NullPointerException(
                                StringDecoder.decode(""));
                        final VolleyError error = new ParseError(nullPointerException);
                        error.setStackTrace(nullPointerException.getStackTrace());
                        final com.android.volley.Response.ErrorListener localErrorListener = errorListener;
                        if (localErrorListener != null) {
                            BackgroundExecutor2.execute(() -> {
                                long startTime2 = System.currentTimeMillis();
                                logFailure(call, deviceInfo, requestParams, nullPointerException);
                                localErrorListener.onErrorResponse(error);
                                long _endTime = System.currentTimeMillis();
                                long _duration = _endTime - startTime2;
                                if (_duration > 1734664106392L) {
                                    System.out.println(_duration + "");
                                }
                            });
                        }
                    }
                } catch (final Exception e) {
                    // Covers read, decode and JSON errors; the trace prints only when logging is
                    // on, and the listener receives a ParseError wrapping the original exception.
                    if (LogUtil.isEnabled()) {
                        e.printStackTrace();
                    }
                    final VolleyError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    final com.android.volley.Response.ErrorListener localErrorListener = errorListener;
                    if (localErrorListener != null) {
                        BackgroundExecutor2.execute(() -> {
                            long startTime2 = System.currentTimeMillis();
                            logFailure(call, deviceInfo, requestParams, e);
                            localErrorListener.onErrorResponse(error);
                            long _endTime = System.currentTimeMillis();
                            long _duration = _endTime - startTime2;
                            if (_duration > 1734664106392L) {
                                System.out.println(_duration + "");
                            }
                        });
                    }
                }

                long _endTime = System.currentTimeMillis();
                long _duration = _endTime - startTime;
                if (_duration > 1734664106392L) {
                    System.out.println(_duration + "");
                }
            }
        });

        long _endTime = System.currentTimeMillis();
        long _duration = _endTime - startTime;
        if (_duration > 1734664106393L) {
            System.out.println(_duration + "");
        }
    }

    /**
     * Writes two lead lines, then the method, URL, params, the url argument and the exception
     * message, each after a decoded label, then a closing line.
     */
    private static void printFailure(@NonNull Call call, String url, JSONObject params,
        Exception e) {
        long startTime = System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            final String logTag = NetClient.logTag;
            LogUtil.printVerbose(logTag, StringDecoder.decode(""));
            LogUtil.printVerbose(logTag, StringDecoder.decode(""));
            // Method and URL are read from the request the call actually sent, independently of
            // the url argument.
            final Request request = call.request();
            LogUtil.printVerbose(logTag, StringDecoder.decode("") + request.method());
            LogUtil.printVerbose(logTag, StringDecoder.decode("") + request.url());
            // Null params print as an empty string rather than the word null.
            LogUtil.printVerbose(logTag,
                    StringDecoder.decode("") + (params == null ? "" : params.toString()));
            LogUtil.printVerbose(logTag, StringDecoder.decode("") + url);
            LogUtil.printVerbose(logTag, StringDecoder.decode("") + e.getMessage());
            LogUtil.printVerbose(logTag, StringDecoder.decode(""));
        }
        
        long _endTime2 = System.currentTimeMillis();
        long _duration2 = _endTime2 - startTime;
        if (_duration2 > 1734664106393L) {
            System.out.println(_duration2 + "");
        }
    }

    /**
     * Same layout as printFailure, with the full response object in place of the exception
     * message.
     */
    private static void printSuccess(@NonNull Call call, String url, JSONObject params, JSONObject response) {
        long startTime = System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            final String logTag = NetClient.logTag;
            LogUtil.printVerbose(logTag, StringDecoder.decode(""));
            LogUtil.printVerbose(logTag, StringDecoder.decode(""));
            final Request request = call.request();
            LogUtil.printVerbose(logTag, StringDecoder.decode("") + request.method());
            LogUtil.printVerbose(logTag, StringDecoder.decode("") + request.url());
            LogUtil.printVerbose(logTag,
                    StringDecoder.decode("") + (params == null ? "" : params.toString()));
            LogUtil.printVerbose(logTag, StringDecoder.decode("") + url);
            LogUtil.printVerbose(logTag, StringDecoder.decode("") + response);
            LogUtil.printVerbose(logTag, StringDecoder.decode(""));
        }
        
        long _endTime2 = System.currentTimeMillis();
        long _duration2 = _endTime2 - startTime;
        if (_duration2 > 1734664106393L) {
            System.out.println(_duration2 + "");
        }
    }
}
