/*
 * Loads a page's strategy by URL and keeps a list of page events.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面的策略：按地址取回页面策略，记下页面事件
 */
public class StrategyLoader {
    private final StrategyRegistry registry;
    private final List<String> events = new ArrayList<>();

    public StrategyLoader(StrategyRegistry registry) {
        this.registry = registry;
    }

    /**
     * Code and type are joined with no separator, so ("home", "show") is stored as "homeshow". The
     * list only grows, and the synchronized method keeps concurrent appends ordered.
     */
    public synchronized void record(String pageCode, String eventType) {
        events.add(pageCode + eventType);
    }

    /**
     * The registry is updated before the callback, and only on success. On failure the callback
     * gets the error's message, which may be null.
     */
    public void loadPage(String adPlace, String url, ResultCallback<String> callback) {
        ApiStringRequest.createBuilder(SdkCore.getAppContext())
                .setUrl(url)
                .setSuccessListener(response -> {
                    registry.update(adPlace, url);
                    callback.onSuccess(response);
                })
                .setErrorListener(error -> callback.onFail(error.getMessage()))
                .build()
                .send();
    }
}
