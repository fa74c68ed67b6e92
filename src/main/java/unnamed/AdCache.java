/*
 * An interface over ad loaders kept by slot and over sorted sets of ad records. Implementations
 * supply the lookup, creation, storage and removal methods. The default methods only forward other
 * names to those methods, so an implementation writes each operation once and every name that maps
 * to it changes with it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 按广告位缓存的加载器（AdLoaderCache）。查询的调用方用的名称转到同一个方法。
 */
public interface AdCache extends AdDataProvider {
    void saveRecords(String adId, AdDataProvider provider);

    boolean isNetworkAllowed();

    AdLoader createLoader(String adSlot, String strategyId, int mode);

    AdLoader getLoader(String key);

    void putLoader(String key, AdLoader loader);

    Collection<? extends SortedSet<AdRecord>> getAllRecordSets();

    String describeSet(String key);

    AdLoader[] findLoaders(String adSlot, @Nullable AdLoader loader, boolean networkAllowed);

    AdLoader findLoader(String key);

    void storeLoader(String key, AdLoader loader);

    AdLoader getOrCreateLoader(String adSlot, @Nullable AdLoader loader, boolean networkAllowed);

    void addLoader2(String key, AdLoader loader);

    Set<AdRecord> fetchRecords(String adId, boolean accurate);

    int countRecords(String adId, boolean accurate);

    boolean containsRecord(String adId, boolean accurate);

    void removeRecords(String key);

    void logTiming(int minutes);

    Set<AdRecord> peekLoaders(String key);

    default Set<AdRecord> findRecords(String key, boolean accurate) {
        return fetchRecords(key, accurate);
    }

    /**
     * Both methods pass the key as the slot to findLoaders and getOrCreateLoader. An
     * implementation needs only those two methods to serve these names.
     */
    default AdLoader[] fetchCachedLoaders(String key, @Nullable AdLoader loader, boolean networkAllowed) {
        return findLoaders(key, loader, networkAllowed);
    }

    default AdLoader fetchSingleCachedLoader(String key, @Nullable AdLoader loader, boolean networkAllowed, boolean single) {
        return getOrCreateLoader(key, loader, networkAllowed);
    }

    /**
     * find, findByKey and countLoaders all return whatever findLoader returns, so an override of
     * findLoader changes all three. countLoaders returns a loader, not a count.
     */
    default AdLoader find(String key) {
        return findLoader(key);
    }

    default AdLoader findByKey(String key) {
        return findLoader(key);
    }

    default AdLoader countLoaders(String key) {
        return findLoader(key);
    }

    /**
     * getLoaderSets and getAllValues both return getAllRecordSets, so callers of either see the
     * same collection.
     */
    default Collection<? extends SortedSet<AdRecord>> getLoaderSets() {
        return getAllRecordSets();
    }

    default Collection<? extends SortedSet<AdRecord>> getAllValues() {
        return getAllRecordSets();
    }
}
