/*
 * Keeps one process-wide instance that wraps an AnalyticsSdk built from the application context.
 * It turns the SDK's success and error callbacks into a ResultCallback of AdConfig. loadConfig
 * hands the SDK's typed result straight through, while loadJsonConfig first parses the SDK's JSON
 * with fastjson.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

/**
 * 网络请求管理
 */
public class RequestManager {

    private static final String TAG = "u81";
    /**
     * Marked volatile so the double-checked lock in getInstance publishes a fully built instance.
     * Only the first caller's context is ever used.
     */
    private static volatile RequestManager instance;
    private static boolean busy = false;
    private final AnalyticsSdk sdk;

    private RequestManager(Context context) {
        // Using the application context keeps the long-lived singleton from holding on to an
        // Activity.
        Context applicationContext = context.getApplicationContext();
        this.sdk = new AnalyticsSdk(applicationContext);
    }

    public static boolean isBusy() {
        return busy;
    }

    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager(context);
                }
            }
        }
        return instance;
    }

    public void loadConfig(ResultCallback<AdConfig> callback) {
        // Static and set here only, so isBusy reports whether loadConfig has been called on any
        // instance.
        busy = true;
        sdk.requestAdConfig(
                callback::onSuccess,
                e -> callback.onFail(e.getMessage())
        );
    }

    public void loadJsonConfig(ResultCallback<AdConfig> callback) {
        sdk.requestAdConfigJson(
                json -> {
                    // An exception thrown while parsing is reported through callback.onFail.
                    AdConfig adConfig;
                    try {
                        adConfig = JSON.parseObject(json.toString(), AdConfig.class);
                    } catch (RuntimeException parseError) {
                        callback.onFail(parseError.getMessage());
                        return;
                    }
                    // onSuccess sits outside the try, so an exception thrown by the callback
                    // itself is not reported as a parse failure.
                    callback.onSuccess(adConfig);
                },
                e -> callback.onFail(e.getMessage())
        );
    }
}
