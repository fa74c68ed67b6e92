/*
 * Adapts the AdCache interface onto the inherited LoaderCache storage, so each cache call becomes
 * a call to a superclass helper. Most methods first turn the caller's id into a cache key by
 * prefixing it with a decoded string, then delegate. Loaders taken from the cache are requested
 * through AdLoaderFactory parameter objects, built with different cacheable, forced and preload
 * flags. Each method wraps its work in a wall-clock timing check that prints the elapsed
 * milliseconds when they exceed a fixed threshold. The class declares no fields of its own; it
 * works on the inherited tag and loaderSets.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 加载器加载缓存
 *
 */
public final class AdLoaderCache extends LoaderCache implements AdCache {

    /**
     * The no-argument constructor appends a decoded suffix to the inherited tag after the
     * superclass has set it up.
     */
    public AdLoaderCache() {
        super();
        //添加自己的标记
        this.tag += StringDecoder.decode("");
    }

    @Override
    public void saveRecords(String adId, AdDataProvider adDataProvider) {
        // Start and end times come from System.currentTimeMillis, so the difference is wall-clock
        // milliseconds; it is printed only when larger than the threshold, and the same check
        // closes each method below.
        long startTime = System.currentTimeMillis();
        // Records are fetched from the provider with the raw adId but stored under the prefixed
        // key, so reads must build the key with the same prefix.
        addLoaders(StringDecoder.decode("") + adId, adDataProvider.getRecords(adId));
        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );
    };

    @Override
    public Set<AdRecord> getRecords(String adId) {
        long startTime = System.currentTimeMillis();
        // Builds the key exactly as saveRecords does, so it addresses the set saved there for the
        // same adId.
        Set<AdRecord> recordSet = peekLoaders(StringDecoder.decode("") + adId);
        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

        return recordSet;
    };


    @Override
    public boolean isNetworkAllowed() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

        // Returns false on every call; the timing lines around it measure no work.
        return false;
    }

    @Override
    public AdLoader createLoader(final String adSlot, String strategyId, int mode) {
        long startTime = System.currentTimeMillis();
        // Only the slot is prefixed; strategyId and mode pass through to findLoader as given.
        AdLoader adLoader = findLoader(StringDecoder.decode("") + adSlot, strategyId, mode);
        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

        return adLoader;
    }

    @Override
    public AdLoader getLoader(String loaderHashcode) {
        long startTime = System.currentTimeMillis();
        // The hashcode is not prefixed here because getOrCreateLoader adds the prefix itself; this
        // call passes no fallback loader and leaves the forced flag off.
        AdLoader adLoader = getOrCreateLoader(loaderHashcode, null, false);
        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

        return adLoader;
    }

    @Override
    public void putLoader(String loaderHashcode,AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The loader is marked preloaded before it is added, so it already carries that mark when
        // it reaches the cache.
        adLoader.markPreloaded();
        addLoader(StringDecoder.decode("") + loaderHashcode, adLoader);
        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

    }

    @Override
    public Collection<? extends SortedSet<AdRecord>> getAllRecordSets() {
        long startTime = System.currentTimeMillis();

        // The raw Collection from getAllSets is returned as is under the interface's generic type.
        Collection allSets = getAllSets();
        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

        return allSets;
    }

    @Override
    public String describeSet(String slotId) {
        long startTime = System.currentTimeMillis();
        // Built like the keys in the other methods, so the description covers the set stored under
        // that slot.
        String loaderCacheId = StringDecoder.decode("") + slotId;
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        // Reads the inherited loaderSets map directly; when no set exists for the key, only the
        // builder's opening text is returned.
        ConcurrentSkipListSet<AdRecord> concurrentSkipListSet = loaderSets.get(loaderCacheId);
        if (concurrentSkipListSet != null) {
            builder.append(StringDecoder.decode(""));
            builder.append(loaderCacheId);
            builder.append(StringDecoder.decode(""));
            // A ConcurrentSkipListSet iterates in its sorted order, so descriptors appear in that
            // order, each followed by the same separator; the iteration is weakly consistent and
            // does not fail on concurrent changes.
            for (AdRecord adRecord : concurrentSkipListSet) {
                builder.append(adRecord.loader.getDescriptor());
                builder.append(StringDecoder.decode(""));
            }
        }
        String s = builder.toString();
        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

        return s;
    }

    @Override
    public AdLoader[] findLoaders(String adSlot, @Nullable AdLoader adDataLoader, boolean isNetworkAllowed) {
        long startTime = System.currentTimeMillis();
        // Preload parameters: cacheable and preload on, no callback or handler, the optional
        // loader as given, and forced taken from isNetworkAllowed.
        final AdLoaderFactory adLoaderParams = AdLoaderFactory.AdLoaderBuilder.create(StringDecoder.decode("") + adSlot)
                .setCacheable(true)
                .setCallback(null)
                .setHandler(null)
                .setLoader(adDataLoader)
                .setForced(isNetworkAllowed)
                .setPreload(true)
                .build();

        AdLoader[] adLoaders = fetchLoaders(adLoaderParams);
        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

        return adLoaders;
    }

    @Override
    public AdLoader findLoader(String strategyId) {
        long startTime = System.currentTimeMillis();
        // Only the prefixed key and cacheable=false are set; every other builder option keeps its
        // default.
        AdLoader adLoader = takeLoader(AdLoaderFactory.AdLoaderBuilder.create(StringDecoder.decode("") + strategyId)
                .setCacheable(false)
                .build());
        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

        return adLoader;
    }

    @Override
    public void storeLoader(String strategyId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Passes the prefixed strategy id and the loader to the inherited removeLoader.
        removeLoader(StringDecoder.decode("") + strategyId, adLoader);
        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

    }

    @Override
    public AdLoader getOrCreateLoader(String adSlot, @Nullable AdLoader loader, boolean isNetworkAllowed) {
        long startTime = System.currentTimeMillis();
        // Unlike findLoaders, this sets no preload, callback or handler, and hands the parameters
        // to takeLoader for one loader instead of fetchLoaders for an array.
        AdLoader adLoader = takeLoader(AdLoaderFactory.AdLoaderBuilder.create(StringDecoder.decode("") + adSlot)
                .setCacheable(true)
                .setLoader(loader)
                .setForced(isNetworkAllowed)
                .build());

        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

        return adLoader;
    };

    @Override
    public void addLoader2(String loaderHashcode,final AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        //缓存
        putLoader(loaderHashcode, adLoader);
        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

    }

    @Override
    public Set<AdRecord> fetchRecords(String adId, boolean isAccurate) {
        long startTime = System.currentTimeMillis();
        // isAccurate passes through unchanged; only the id gets the prefix.
        Set<AdRecord> loaderSet = getLoaderSet(StringDecoder.decode("") + adId, isAccurate);
        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

        return loaderSet;
    }


    @Override
    public int countRecords(String adId, boolean accurate) {
        long startTime = System.currentTimeMillis();
        // Uses the same prefixed key as fetchRecords, with the accurate flag passed on unchanged.
        int i = countLoaders(StringDecoder.decode("") + adId, accurate);
        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

        return i;
    }

    @Override
    public boolean containsRecord(String adId, boolean accurate) {
        long startTime = System.currentTimeMillis();
        // Same key and flag handling as countRecords, but delegates to hasLoaderFor for a
        // yes-or-no answer.
        boolean b = hasLoaderFor(StringDecoder.decode("") + adId, accurate);
        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

        return b;
    }

    @Override
    public void removeRecords(String slotId) {
        long startTime = System.currentTimeMillis();
        // Clears the set under the same prefixed key that saveRecords fills.
        clearSet(StringDecoder.decode("") + slotId);
        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

    }

    @Override
    public void logTiming(int mins) {
        long startTime = System.currentTimeMillis();

        // Logs under the instance's tag, then asks the AdPoolManager singleton to fetch its
        // configuration.
        LogUtil.printDebug(tag, StringDecoder.decode(""));
        AdPoolManager.getInstance().fetchConfig();

        long endTime = System.currentTimeMillis();
        long threshold = 1734664109191L;
        if(endTime - startTime > threshold) System.out.println(endTime -  startTime + "" );

    }

    /**
     * The tag goes to LoaderCache unchanged, so instances made this way lack the suffix the
     * no-argument constructor adds.
     */
    public AdLoaderCache(String tag) {
        super(tag);
    }

}
