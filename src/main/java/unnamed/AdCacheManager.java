/*
 * Exposes the LoaderCache operations through the AdCache2 interface, turning each caller key into
 * a cache key by prepending the output of StringDecoder.decode("") before delegating to the
 * inherited store, peek, take, find, count and clear methods. Methods that produce loaders first
 * build an AdLoaderFactory.AdLoaderBuilder whose flags choose persistence, fallback, retry and
 * compression, then hand the built object to takeLoader or fetchLoaders. Each overriding method
 * measures its own wall-clock duration and prints it to standard output only when it exceeds a
 * fixed long constant. State lives in the inherited cache, including the loaderSets map that
 * describeSet reads directly.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdCacheManager extends LoaderCache implements AdCache2 {

    /**
     * The no-argument constructor appends the decoded suffix to the tag inherited from
     * LoaderCache, while the String constructor leaves tag handling to the superclass.
     */
    public AdCacheManager() {
        this.tag = this.tag + StringDecoder.decode("");
    }

    public AdCacheManager(String str) {
        super(str);
    }

    @Override 
    public void storeRecords(String key, AdDataProvider provider) {
        // Timing covers only the delegated call, and the same start and end pattern repeats in
        // every method of this class, printing the elapsed milliseconds only above the constant.
        long start = System.currentTimeMillis();
        
        // Records are fetched from the provider under the raw key but stored under the prefixed
        // key, so later lookups must use the same prefixing.
        addLoaders(StringDecoder.decode("") + key, provider.getRecords(key));
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
    }

    @Override 
    public Set<AdRecord> getRecords(String key) {
        long start = System.currentTimeMillis();
        
        // Delegates to peekLoaders with the prefixed key, so the key must match the form that
        // storeRecords wrote.
        Set<AdRecord> result = peekLoaders(StringDecoder.decode("") + key);
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
        return result;
    }

    @Override 
    public AdLoader createLoader(String key) {
        long start = System.currentTimeMillis();
        
        // The builder is non-persistent, with no fallback and no retry, and it leaves compression
        // and slot at the builder's defaults.
        AdLoaderFactory.AdLoaderBuilder builder = AdLoaderFactory.AdLoaderBuilder
                .of(StringDecoder.decode("") + key)
                .setPersistent(false)
                .setFallback(null)
                .setRetryable(false);
        
        // takeLoader turns the built descriptor into one loader, and createCachedLoader and
        // createLoaderWithOptions make the same call with different flags.
        AdLoader result = takeLoader(builder.build());
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
        return result;
    }

    @Override
    public AdLoader createSlotLoader(String empty, String slotKey, int second) {
        long start = System.currentTimeMillis();
        
        // Only the first argument is prefixed, and slotKey and second pass unchanged to
        // findLoader.
        AdLoader result = findLoader(StringDecoder.decode("") + empty, slotKey, second);
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
        return result;
    }

    @Override 
    public AdLoader[] createLoaders(String key, @Nullable AdLoader fallback, boolean isCompressed) {
        long start = System.currentTimeMillis();
        
        // Unlike the single-loader builders, this one clears slot and slot key explicitly, always
        // sets compression to true, and routes the isCompressed argument into setRetryable.
        AdLoaderFactory.AdLoaderBuilder builder = AdLoaderFactory.AdLoaderBuilder
                .of(StringDecoder.decode("") + key)
                .setPersistent(true)
                .setSlot(null)
                .setSlotKey(null)
                .setFallback(fallback)
                .setRetryable(isCompressed)
                .setCompressed(true);
        
        // fetchLoaders returns an array for the descriptor, and the inherited cache decides its
        // length.
        AdLoader[] loaders = fetchLoaders(builder.build());
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
        return loaders;
    }

    @Override 
    public void removeRecords(String key) {
        long start = System.currentTimeMillis();
        
        // Clears the set under the prefixed key, which is the same key form that storeRecords
        // wrote.
        clearSet(StringDecoder.decode("") + key);
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
    }

    @Override 
    public AdLoader createCachedLoader(String key, boolean z) {
        long start = System.currentTimeMillis();
        
        // The builder is persistent, with no fallback and no retry, and the z argument alone
        // decides compression.
        AdLoaderFactory.AdLoaderBuilder builder = AdLoaderFactory.AdLoaderBuilder
                .of(StringDecoder.decode("") + key)
                .setPersistent(true)
                .setFallback(null)
                .setRetryable(false)
                .setCompressed(z);
        
        AdLoader result = takeLoader(builder.build());
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109191L) {
            System.out.println(end - start + "");
        }
        return result;
    }

    @Override 
    public Collection<? extends SortedSet<AdRecord>> getAllRecordSets() {
        long start = System.currentTimeMillis();
        
        // Returns the inherited sets as they are, and no key prefix applies because the result
        // spans all keys.
        Collection<? extends SortedSet<AdRecord>> result = getAllSets();
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
        return result;
    }

    @Override 
    public String describeSet(String key) {
        long start = System.currentTimeMillis();
        
        // The prefixed key is built once and used both for the map lookup and in the text, so the
        // description shows the stored key and not the caller's.
        String setKey = StringDecoder.decode("") + key;
        StringBuilder sbSnippet = new StringBuilder(StringDecoder.decode(""));
        // A key with no set yields null here, and the method then returns only the builder's
        // initial text.
        ConcurrentSkipListSet<AdRecord> set = loaderSets.get(setKey);
        
        if (set != null) {
            sbSnippet.append(StringDecoder.decode(""));
            sbSnippet.append(setKey);
            sbSnippet.append(StringDecoder.decode(""));
            
            // ConcurrentSkipListSet iterates in its sort order and tolerates concurrent changes,
            // so loaders added or removed during the loop may or may not appear.
            for (AdRecord record : set) {
                sbSnippet.append(record.loader.describe());
                sbSnippet.append(StringDecoder.decode(""));
            }
        }
        String result = sbSnippet.toString();
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
        return result;
    }

    @Override
    public AdLoader createLoaderWithOptions(
            String key,
            @Nullable AdLoader fallback,
            boolean isCompressed,
            boolean isOptimal) {
        long start = System.currentTimeMillis();
        
        // The builder is persistent and uses the caller's fallback, with isCompressed driving
        // setRetryable and isOptimal driving setCompressed, the same parameter mapping as
        // createLoaders.
        AdLoaderFactory.AdLoaderBuilder builder = AdLoaderFactory.AdLoaderBuilder
                .of(StringDecoder.decode("") + key)
                .setPersistent(true)
                .setFallback(fallback)
                .setRetryable(isCompressed)
                .setCompressed(isOptimal);
        
        AdLoader result = takeLoader(builder.build());
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
        return result;
    }

    @Override 
    public boolean hasRecords(String key) {
        long start = System.currentTimeMillis();
        
        // Delegates to hasAvailable with the prefixed key.
        boolean result = hasAvailable(StringDecoder.decode("") + key);
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
        return result;
    }

    @Override 
    public void putLoader(String key, AdLoader loader) {
        long start = System.currentTimeMillis();
        
        // The key is passed unprefixed because replaceLoader adds the prefix itself, so prefixing
        // here as well would apply it twice.
        replaceLoader(key, loader);
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
    }

    @Override 
    public void putPrefixedLoader(String prefix, AdLoader loader) {
        long start = System.currentTimeMillis();
        
        // Hands the prefixed key and the loader to the inherited removeLoader.
        removeLoader(StringDecoder.decode("") + prefix, loader);
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
    }

    @Override 
    public Set<AdRecord> listRecords(String key, boolean isEmpty) {
        long start = System.currentTimeMillis();
        
        // The isEmpty flag passes unchanged to getLoaderSet, which defines its meaning.
        Set<AdRecord> result = getLoaderSet(StringDecoder.decode("") + key, isEmpty);
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
        return result;
    }

    @Override 
    public int countRecords(String key, boolean isEmpty) {
        long start = System.currentTimeMillis();
        
        // countLoaders receives the prefixed key and the unchanged isEmpty flag.
        int count = countLoaders(StringDecoder.decode("") + key, isEmpty);
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
        return count;
    }

    @Override 
    public void replaceLoader(String key, AdLoader loader) {
        long start = System.currentTimeMillis();
        
        // retire runs before addLoader, so the loader has already been changed when it becomes
        // reachable through the cache.
        loader.retire();
        addLoader(StringDecoder.decode("") + key, loader);
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
    }

    @Override 
    public void logTiming(int timing) {
        long start = System.currentTimeMillis();
        
        // Zero and negative values skip both the debug log and the refill.
        if (timing > 0) {
            LogUtil.printDebug(
                    tag,
                    StringDecoder.decode("") + timing + StringDecoder.decode(""));
            // The timing is turned into a string and passed as the first argument to the singleton
            // PositionCacheManager's refill check, with an empty second argument.
            PositionCacheManager.getInstance().refillIfNeeded(String.valueOf(timing), "");
        }
        
        long end = System.currentTimeMillis();
        if (end - start > 1734664109192L) {
            System.out.println(end - start + "");
        }
    }
}
