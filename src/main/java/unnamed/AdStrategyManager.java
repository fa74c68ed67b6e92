/*
 * Coordinates loading of ad strategy data through StrategyApi and records whether the main load
 * has finished. loadStrategies sends each response to handleSuccess or handleFailure, which update
 * the state and then flush the callbacks that whenLoaded queued while the load was still pending.
 * requestStrategy and requestStrategies read a protobuf or JSON response, collect its local cache
 * items, then ask the registry for remote items before giving the combined CacheBatch to the
 * listener. Page-level work goes to StrategyLoader, which shares this manager's registry, and
 * InstanceHolder keeps one shared instance.
 */
package unnamed;

import com.android.volley.Response;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告策略加载调度器。
 */
public class AdStrategyManager {

    /**
     * The state starts at STATE_IDLE and leaves it only when a loadStrategies response arrives,
     * moving to STATE_LOADED on success or STATE_FAILED on error.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADED = 1;
    public static final int STATE_FAILED = 2;
    public static final boolean DEBUG_ENABLED = false;

    private static final String DECODED_TEXT = StringDecoder.decode("");

    private final StrategyRegistry registry;
    private final StrategyApi strategyApi = new StrategyApi(SdkCore.getAppContext());
    /**
     * Holds callbacks queued by whenLoaded while the state is idle. Access is guarded by
     * synchronizing on this list, and notifyCallbacks empties it.
     */
    private final List<Callback2<Boolean>> callbacks = new ArrayList<>();

    private int state = STATE_IDLE;
    private final StrategyLoader loader;

    /**
     * The registry is assigned before the loader is built, so the loader receives the same
     * registry singleton that this manager attaches itself to.
     */
    public AdStrategyManager() {
        this.registry = StrategyRegistry.getInstance();
        this.registry.attach(this);
        this.loader = new StrategyLoader(registry);
    }

    public static AdStrategyManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Each callback is handed to BackgroundExecutor2 instead of being called here. The list is
     * cleared under the same lock, so a queued callback is notified at most once.
     */
    private void notifyCallbacks(boolean result) {
        synchronized (callbacks) {
            if (callbacks.size() > 0) {
                LogUtil.printWarn(null, StringDecoder.decode(""));
            }
            for (Callback2<Boolean> callback : callbacks) {
                BackgroundExecutor2.execute(() -> {
                    callback.onResult(result);
                });
            }
            callbacks.clear();
        }
    }

    /**
     * Local items from the converted response are registered one by one and copied into the list.
     * Items delivered by the registry for the remote IDs are appended after them. For example, 3
     * local and 2 remote items give a batch of 5, local items first. A null listener skips
     * delivery.
     */
    private void handleFileResponse(Response.Listener<CacheBatch> successListener, AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        CacheBatch cb = StrategyConverter.convert(response);
        final ArrayList<CacheBatch.CacheItem> list = new ArrayList<>();
        ArrayList<CacheBatch.CacheItem> items = cb.getItems();
        list.addAll(items);
        for (CacheBatch.CacheItem item : items) {
            registry.register(item);
        }
        registry.fetchRemote(cb.getRemoteIds(), data -> {
            list.addAll(data);
            cb.setItems(list);
            if (successListener != null) {
                successListener.onResponse(cb);
            }
        });
    }

    /**
     * The error message reaches the caller first. The state becomes FAILED only if it is still
     * idle, so a later failure never overwrites an earlier success. Queued waiters then receive
     * false.
     */
    private void handleFailure(ResultCallback callback, VolleyError error) {
        callback.onFail(error.getMessage());
        if (state == STATE_IDLE) {
            state = STATE_FAILED;
        }
        notifyCallbacks(false);
    }

    private void handleJsonResponse(Response.Listener<CacheBatch> successListener, JSONObject json) {
        CacheBatch result = new CacheBatch();
        // This list is attached to the result before it is filled, so items added later in the
        // fetch callback show up in the result without another setItems call.
        final ArrayList<CacheBatch.CacheItem> cacheList = new ArrayList<>();
        result.setItems(cacheList);
        cacheList.addAll(JSON.parseArray(json.optJSONArray(StringDecoder.decode("")).toString(), CacheBatch.CacheItem.class));
        JSONArray remoteArray = json.optJSONArray(StringDecoder.decode(""));
        registry.fetchFromArray(remoteArray, data -> {
            cacheList.addAll(data);
            if (successListener != null) {
                successListener.onResponse(result);
            }
        });
    }

    private void handleSuccess(ResultCallback callback, AdAutoStrategyProto.AdAutoStrategyResponse response) {
        // The state is set before onSuccess runs, so isLoaded and whenLoaded called from inside
        // the callback already see a finished load. Waiters then receive true.
        state = STATE_LOADED;
        callback.onSuccess(StrategyMapper.convert(response));
        notifyCallbacks(true);
    }

    /**
     * 加载广告策略数据。
     *
     * @param callback 加载结果回调。
     */
    public void loadStrategies(ResultCallback<CacheBatch> callback) {
        strategyApi.fetchStrategies(
                response -> handleSuccess(callback, response),
                error -> handleFailure(callback, error)
        );
    }

    public void recordPage(String pageCode, String eventType) {
        loader.record(pageCode, eventType);
    }

    /**
     * 查询策略请求是否已结束（成功或失败）。
     *
     * @return true 表示已结束，false 表示尚未结束。
     */
    public boolean isLoaded() {
        // Returns true after both success and failure, because only STATE_IDLE counts as
        // unfinished.
        boolean loaded = state != STATE_IDLE;
        return loaded;
    }

    /**
     * 当策略加载完成或失败时触发回调。
     *
     * @param callback 结果回调。
     */
    public void whenLoaded(Callback2<Boolean> callback) {
        // The state is read once into a local variable, so the idle check and the reported value
        // agree. A finished load calls back at once on the caller's thread, with true only for
        // STATE_LOADED.
        int current = state;
        if (current == STATE_IDLE) {
            synchronized (callbacks) {
                LogUtil.printWarn(null, StringDecoder.decode(""));
                callbacks.add(callback);
            }
        } else {
            callback.onResult(current == STATE_LOADED);
        }
    }

    /**
     * A callback removed before the flush is never notified. Removing one that is not queued has
     * no effect.
     */
    public void removeCallback(Callback2<Boolean> callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /**
     * Errors go straight to errorListener, so this request leaves the state and queued waiters
     * unchanged.
     */
    public void requestStrategy(Response.Listener<CacheBatch> successListener, Response.ErrorListener errorListener) {
        strategyApi.fetchStrategy(
                response -> handleFileResponse(successListener, response),
                errorListener
        );
    }

    public void requestStrategies(Response.Listener<CacheBatch> successListener, Response.ErrorListener errorListener) {
        // Like requestStrategy, this request leaves the state unchanged and passes errors directly
        // to the listener.
        strategyApi.fetchAllStrategies(response -> handleJsonResponse(successListener, response), errorListener);
    }

    public void loadPageStrategy(String adPlace, String url, ResultCallback<String> callback) {
        loader.loadPage(adPlace, url, callback);
    }

    /**
     * Failures are ignored. On success the registry is updated with adPlace and url, and the
     * result string itself is not passed to update.
     */
    public void syncStrategy(String adPlace, String url) {
        loader.loadPage(adPlace, url, new ResultCallback<String>() {
            @Override
            public void onFail(String err) {
            }

            @Override
            public void onSuccess(String result) {
                applyResult(result);
            }

            public void applyResult(String result) {
                getRegistry(AdStrategyManager.this).update(adPlace, url);
            }
        });
    }

    /**
     * Static accessor that the anonymous callback in syncStrategy uses to reach this manager's
     * registry.
     */
    public static StrategyRegistry getRegistry(AdStrategyManager strategyManager) {
        StrategyRegistry strategyRegistry = strategyManager.registry;
        return strategyRegistry;
    }

    public static final class InstanceHolder {
        /**
         * INSTANCE is built when InstanceHolder is first initialized, which happens on the first
         * getInstance call. JVM class initialization runs this construction only once.
         */
        private static final AdStrategyManager INSTANCE = new AdStrategyManager();

        private InstanceHolder() {
        }

        public static AdStrategyManager getInstance() {
            AdStrategyManager adStrategyManager = INSTANCE;
            return adStrategyManager;
        }
    }
}
