/*
 * Maps each SourceCache lookup onto LoaderCache with one AdLoaderBuilder request per call, keyed
 * by key alone. Both fetch methods always set persistent to true, with filter as retryable and
 * loader as fallback.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 按广告源缓存的加载器
 */
public class DefaultSourceCache extends LoaderCache implements SourceCache {

    @Override
    public Set<AdRecord> getRecords(String key) {
        return peekLoaders(key);
    }

    @Override
    public Set<AdRecord> findRecords(String key, boolean prune) {
        return getLoaderSet(key, prune);
    }

    @Override
    public AdLoader[] fetchLoadersByType(String key, String positionId, int positionType, @Nullable AdLoader loader, boolean filter) {
        return fetchLoaders(AdLoaderFactory.AdLoaderBuilder.of(key).setPersistent(true).setFallback(loader).setRetryable(filter).build());
    }

    @Override
    public AdLoader fetchSingleLoaderByType(String key, String positionId, int positionType, @Nullable AdLoader loader, boolean filter, boolean single) {
        // This builds the same request as fetchLoadersByType and differs only in using takeLoader
        // instead of fetchLoaders.
        return takeLoader(AdLoaderFactory.AdLoaderBuilder.of(key).setPersistent(true).setFallback(loader).setRetryable(filter).build());
    }

    @Override
    public AdLoader hasMatchingLoader(String key, String positionId, int positionType, boolean peek) {
        // Returns whatever loader takeLoader gives for a request with peek as persistent and no
        // fallback.
        return takeLoader(AdLoaderFactory.AdLoaderBuilder.of(key).setPersistent(peek).build());
    }

    @Override
    public Collection<? extends SortedSet<AdRecord>> getLoaderSets() {
        return getAllSets();
    }
}
