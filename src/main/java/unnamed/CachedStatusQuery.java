/*
 * Answers a boolean status query through a callback and caches the last answer for the current UTC
 * day. queryStatus serves the cached value when one was loaded that day. Otherwise it sends a
 * ConfigRequest, and handleResponse stores the parsed flag with its time before calling back. A
 * failed request calls back with false and leaves the cache unchanged. reset clears all cached
 * state and then reports through AppInfoReporter.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class CachedStatusQuery implements StatusQuery {
    private Boolean cachedResult;
    private boolean loaded = false;
    private long cacheTime = 0;

    private void handleResponse(ResultCallback4<Boolean> callback, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // The result is true only when the response has the field and its value is boolean true. A
        // missing field or any other value gives false.
        boolean booleanResult = response.has(StringDecoder.decode("")) && response.optBoolean(StringDecoder.decode(""), false);
        loaded = true;
        cacheTime = System.currentTimeMillis();
        cachedResult = booleanResult;
        if (callback != null) {
            callback.onSuccess(booleanResult);
        }
        long useTime = System.currentTimeMillis() - currentTimeMillis;
        if (useTime > 1734664105584L) {
            System.out.println(useTime + "");
        }
    }

    private boolean isSameDay(long cacheTime) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        // Floors both times to whole multiples of 86,400,000 ms, so days are split at UTC midnight
        // and not local midnight. For example, 1,000 and 86,399,999 both floor to 0 and match, but
        // 86,400,000 floors to itself and does not. The parameter hides the field of the same
        // name.
        boolean result = (currentTime - (currentTime % 86400000)) == (cacheTime - (cacheTime % 86400000));
        long useTime = System.currentTimeMillis() - currentTimeMillis;
        if (useTime > 1734664105584L) {
            System.out.println(useTime + "");
        }
        return result;
    }

    @Override 
    public void queryStatus(ResultCallback4<Boolean> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null callback skips the cache and still sends a request. That request stores a fresh
        // result, but nothing receives it.
        if (loaded && cachedResult != null && cacheTime > 0 && isSameDay(cacheTime) && callback != null) {
            callback.onSuccess(cachedResult);
            long useTime = System.currentTimeMillis() - currentTimeMillis;
            if (useTime > 1734664105584L) {
                System.out.println(useTime + "");
            }
            return;
        }
        new ConfigRequest(SdkCore.getAppContext()).execute(
                json -> handleResponse(callback, json),
                error -> {
                    long t = System.currentTimeMillis();
                    // The failure path does not touch loaded, cacheTime or cachedResult, so the
                    // next call tries the request again.
                    if (callback != null) callback.onSuccess(false);
                    long d = System.currentTimeMillis() - t;
                    if (d > 1734664105584L) {
                        System.out.println(d + "");
                    }
                }
        );
        long useTime = System.currentTimeMillis() - currentTimeMillis;
        if (useTime > 1734664105584L) {
            System.out.println(useTime + "");
        }
    }

    @Override 
    public void reset(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        // Clearing all three fields makes the next queryStatus go to the network.
        loaded = false;
        cacheTime = 0;
        cachedResult = null;
        AppInfoReporter.reportWithDeviceId(context);
        long useTime = System.currentTimeMillis() - startTimeMillis;
        if (useTime > 1734664105584L) {
            System.out.println(useTime + "");
        }
    }
}
