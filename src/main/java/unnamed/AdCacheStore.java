/*
 * A process-wide singleton holding a set of string keys, each a scheme joined to a placement id.
 * Every method is synchronized on the instance, so threads can mark, query and clear at the same
 * time.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * 需要重新加载的缓存广告：按广告场景与广告位记下
 */
public class AdCacheStore {
    private static final AdCacheStore instance = new AdCacheStore();
    private final Set<String> marks = new HashSet<>();

    public static AdCacheStore getInstance() {
        return instance;
    }

    public synchronized boolean hasCache(String scheme, String placementId) {
        // For example, scheme "a" with placement id "1" checks the key "a1", which is the same key
        // markRefresh stores for that pair.
        return marks.contains(scheme + placementId);
    }

    public synchronized void markRefresh(String adScheme, String courseScheme, String placementId) {
        marks.add(adScheme + placementId);
    }

    /** 新的一天清空记录 */
    public synchronized void reload() {
        // reload clears every mark at once.
        marks.clear();
    }

    public synchronized int size() {
        return marks.size();
    }
}
