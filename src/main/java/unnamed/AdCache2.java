/*
 * An interface over ad loaders kept by key and over sorted sets of ad records. Implementations
 * supply record storage, loader creation and replacement, and counting. The default methods give
 * other names to the same operations and pass their arguments through unchanged.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 按广告位缓存的加载器（AdCacheManager）。查询的调用方用的名称转到同一个方法。
 */
public interface AdCache2 extends AdDataProvider {
    void storeRecords(String key, AdDataProvider provider);

    AdLoader createLoader(String key);

    AdLoader createSlotLoader(String key, String slotKey, int mode);

    AdLoader[] createLoaders(String key, @Nullable AdLoader fallback, boolean compressed);

    void removeRecords(String key);

    AdLoader createCachedLoader(String key, boolean peek);

    Collection<? extends SortedSet<AdRecord>> getAllRecordSets();

    String describeSet(String key);

    AdLoader createLoaderWithOptions(String key, @Nullable AdLoader fallback, boolean compressed, boolean optimal);

    boolean hasRecords(String key);

    void putLoader(String key, AdLoader loader);

    void putPrefixedLoader(String prefix, AdLoader loader);

    Set<AdRecord> listRecords(String key, boolean prune);

    int countRecords(String key, boolean includeNotReady);

    void replaceLoader(String key, AdLoader loader);

    void logTiming(int minutes);

    /**
     * findRecords passes the prune flag through to listRecords.
     */
    default Set<AdRecord> findRecords(String key, boolean prune) {
        return listRecords(key, prune);
    }

    default AdLoader[] fetchLoaders(String key, @Nullable AdLoader fallback, boolean compressed) {
        return createLoaders(key, fallback, compressed);
    }

    /**
     * All four arguments go to createLoaderWithOptions in the same order. filter becomes its
     * compressed flag and single becomes its optimal flag.
     */
    default AdLoader fetchSingleLoader(String key, @Nullable AdLoader loader, boolean filter, boolean single) {
        return createLoaderWithOptions(key, loader, filter, single);
    }

    /**
     * lookupByCount and findByPosition both call createCachedLoader with the same peek flag, so
     * neither can return anything different from it.
     */
    default AdLoader lookupByCount(String key, boolean peek) {
        return createCachedLoader(key, peek);
    }

    default AdLoader findByPosition(String key, boolean peek) {
        return createCachedLoader(key, peek);
    }

    /**
     * getCount keeps the includeNotReady flag as it is.
     */
    default int getCount(String key, boolean includeNotReady) {
        return countRecords(key, includeNotReady);
    }

    /**
     * Three names share getAllRecordSets, so overriding that one method covers getLoaderSets,
     * getSets and getAllValues.
     */
    default Collection<? extends SortedSet<AdRecord>> getLoaderSets() {
        return getAllRecordSets();
    }

    default Collection<? extends SortedSet<AdRecord>> getSets() {
        return getAllRecordSets();
    }

    default Collection<? extends SortedSet<AdRecord>> getAllValues() {
        return getAllRecordSets();
    }
}
