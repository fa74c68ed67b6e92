/*
 * Holds one shared table of CacheBatch.CacheItem entries stored under keyOf of each item's key.
 * The table is filled by register, or by fetchFromArray, which parses a JSON array with fastjson
 * and registers every item before handing back the list. fetchRemote looks entries up by id using
 * the same key rule. Both fetches call their callback on the caller's thread before returning,
 * outside the lock. update records the latest url for each ad place.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 已知的自动策略项：按键登记，按 id 取出
 */
public class StrategyRegistry {
    private static final StrategyRegistry instance = new StrategyRegistry();
    /**
     * LinkedHashMap keeps first-registration order, so registering a key again swaps the item but
     * keeps its place.
     */
    private final Map<String, CacheBatch.CacheItem> items = new LinkedHashMap<>();
    private final Map<String, String> pageUrls = new LinkedHashMap<>();
    private AdStrategyManager manager;

    public static StrategyRegistry getInstance() {
        return instance;
    }

    public void attach(AdStrategyManager manager) {
        this.manager = manager;
    }

    public synchronized void register(CacheBatch.CacheItem item) {
        items.put(keyOf(item.getKey()), item);
    }

    public synchronized void unregister(String key) {
        items.remove(key);
    }

    public String keyOf(String key) {
        // String.valueOf turns null into "null", so a null item key and a null id meet at that
        // same entry.
        return String.valueOf(key);
    }

    /** 按 id 取出已登记的策略项 */
    public void fetchRemote(List<String> ids, Callback2<List<CacheBatch.CacheItem>> callback) {
        List<CacheBatch.CacheItem> found = new ArrayList<>();
        if (ids != null) {
            synchronized (this) {
                for (String id : ids) {
                    // Unknown ids are skipped, and a repeated id adds its item twice.
                    CacheBatch.CacheItem item = items.get(keyOf(id));
                    if (item != null) {
                        found.add(item);
                    }
                }
            }
        }
        callback.onResult(found);
    }

    /** 回复里的策略项（JSON 数组）登记后交出 */
    public void fetchFromArray(JSONArray array, Callback2<List<CacheBatch.CacheItem>> callback) {
        List<CacheBatch.CacheItem> list = new ArrayList<>();
        if (array != null) {
            list.addAll(JSON.parseArray(array.toString(), CacheBatch.CacheItem.class));
            for (CacheBatch.CacheItem item : list) {
                register(item);
            }
        }
        callback.onResult(list);
    }

    /** 页面策略已更新 */
    public synchronized void update(String adPlace, String url) {
        pageUrls.put(adPlace, url);
    }
}
