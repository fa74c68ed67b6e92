/*
 * Caches ad loaders by ad source, each set sorted per source. The default methods are aliases that
 * help callers written against other names. getSets and getAllValues both return getLoaderSets().
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 按广告源缓存的加载器：同一广告源在各广告位加载的广告
 */
public interface SourceCache extends AdDataProvider {
    Set<AdRecord> findRecords(String key, boolean prune);

    AdLoader[] fetchLoadersByType(String key, String positionId, int positionType, @Nullable AdLoader loader, boolean filter);

    AdLoader fetchSingleLoaderByType(String key, String positionId, int positionType, @Nullable AdLoader loader, boolean filter, boolean single);

    AdLoader hasMatchingLoader(String key, String positionId, int positionType, boolean peek);

    Collection<? extends SortedSet<AdRecord>> getLoaderSets();

    default Collection<? extends SortedSet<AdRecord>> getSets() {
        return getLoaderSets();
    }

    default Collection<? extends SortedSet<AdRecord>> getAllValues() {
        return getLoaderSets();
    }

    /**
     * The argument order here differs from hasMatchingLoader; positionId and positionType are
     * swapped in the delegated call. Keep the names aligned when changing either method.
     */
    default AdLoader findMatching(String key, int positionType, String positionId, boolean peek) {
        return hasMatchingLoader(key, positionId, positionType, peek);
    }
}
