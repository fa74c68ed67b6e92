/*
 * Maps each cache operation onto LoaderCache by building one AdLoaderFactory.AdLoaderBuilder
 * request per call. The key names the pool, the peek or filter flag becomes the builder's
 * persistent or retryable setting, and an optional loader becomes its fallback. Methods that
 * return one loader go through takeLoader, and those that return several go through fetchLoaders.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 按广告池缓存的加载器
 */
public class DefaultAdLoaderCache extends LoaderCache implements AdLoaderCache2 {

    public DefaultAdLoaderCache() {
    }

    public DefaultAdLoaderCache(String name, boolean named) {
        super(name);
    }

    @Override
    public Set<AdRecord> getRecords(String key) {
        return peekLoaders(key);
    }

    @Override
    public void clearLoaders(String key) {
        clearSet(key);
    }

    @Override
    public AdLoader[] getLoaders(String key, @Nullable AdLoader loader, boolean peek) {
        // peek is passed on as persistent, so getLoader(key, false) builds exactly the request
        // that pollLoader builds.
        return fetchLoaders(AdLoaderFactory.AdLoaderBuilder.of(key).setPersistent(peek).setFallback(loader).build());
    }

    @Override
    public AdLoader getLoader(String key, boolean peek) {
        return takeLoader(AdLoaderFactory.AdLoaderBuilder.of(key).setPersistent(peek).build());
    }

    @Override
    public void putLoader(String key, AdLoader loader) {
        addLoader(key, loader);
    }

    @Override
    public AdLoader pollLoader(String key) {
        return takeLoader(AdLoaderFactory.AdLoaderBuilder.of(key).setPersistent(false).build());
    }

    @Override
    public AdLoader getOrPutLoader(String key, @Nullable AdLoader loader, boolean peek, boolean insertLast) {
        return takeLoader(AdLoaderFactory.AdLoaderBuilder.of(key).setPersistent(peek).setFallback(loader).build());
    }

    public Set<AdRecord> findRecords(String key, boolean prune) {
        return getLoaderSet(key, prune);
    }

    public AdLoader[] fetchPoolLoaders(String key, @Nullable AdLoader loader, boolean filter) {
        // Unlike the interface methods above, the pool fetches always set persistent to true and
        // pass filter as retryable.
        return fetchLoaders(AdLoaderFactory.AdLoaderBuilder.of(key).setPersistent(true).setFallback(loader).setRetryable(filter).build());
    }

    public AdLoader fetchSingleLoader(String key, @Nullable AdLoader loader, boolean filter) {
        return takeLoader(AdLoaderFactory.AdLoaderBuilder.of(key).setPersistent(true).setFallback(loader).setRetryable(filter).build());
    }

    /**
     * findByKey and findSplash are the same call: getLoader with persistent true.
     */
    public AdLoader findByKey(String key) {
        return getLoader(key, true);
    }

    public AdLoader findSplash(String key) {
        return getLoader(key, true);
    }

    public int getAdCacheCount(String key, boolean includeNotReady) {
        return countLoaders(key, includeNotReady);
    }

    public Collection<? extends SortedSet<AdRecord>> getLoaderSets() {
        return getAllSets();
    }

    public Collection<? extends SortedSet<AdRecord>> getAllValues() {
        return getAllSets();
    }
}
