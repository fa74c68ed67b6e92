/*
 * Keeps ad loader records in memory, grouped by cache key, with each key mapping to a concurrent
 * sorted set of AdRecord. Loaders enter through addLoader, addLoaders and moveLoaders, which mark
 * the loader's cache kind, trim the set to a size taken from AdPositionManager and renumber
 * positions. Callers take loaders back out through takeLoader, fetchLoaders and findLoader, or
 * query availability. Most read paths first run pruneStale, which drops expired, state-flagged or
 * used records, reports each removal, and for expired ones may start a reload through linkLoaders.
 * Static accessors return shared objects built once in FactoryHolder, while the create methods
 * build fresh named ones.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Declared abstract, but every method shown here is concrete. A subclass therefore inherits all
 * the storage, pruning and selection logic, and each instance keeps its own loaderSets map and
 * tag.
 */
public abstract class LoaderCache {

    public static AdLoaderCache2 getDefaultAdLoaderCache2() {
        // This start/elapsed pattern appears in nearly every method. It reads the wall clock
        // before and after the work and prints the difference only when it exceeds the literal
        // threshold. It never changes the value the method returns.
        long startTime = System.currentTimeMillis();
        // The first call to any FactoryHolder getter triggers its static initializer, which builds
        // all four shared objects at once. Later calls return the same references.
        AdLoaderCache2 cache = FactoryHolder.getAdLoaderCache2();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {
            System.out.println(duration + "");
        }
        return cache;
    }

    public static AdCache getDefaultAdCache() {
        long startTime = System.currentTimeMillis();
        // Returns the shared AdLoaderCache instance held by FactoryHolder, so repeated calls give
        // the identical object.
        AdCache cache = FactoryHolder.getAdCache();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {
            System.out.println(duration + "");
        }
        return cache;
    }

    public static SourceCache getDefaultSourceCache() {
        long startTime = System.currentTimeMillis();
        // Returns the shared DefaultSourceCache instance from FactoryHolder, the same object that
        // getLaunchCache and getCfFactory reach.
        SourceCache source = FactoryHolder.getSourceCache();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {
            System.out.println(duration + "");
        }
        return source;
    }

    public static AdCache2 getDefaultAdCache2() {
        long startTime = System.currentTimeMillis();
        // Returns the shared AdCacheManager instance that FactoryHolder creates with its
        // no-argument constructor.
        AdCache2 adCache2 = FactoryHolder.getAdCache2();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {
            System.out.println(duration + "");
        }
        return adCache2;
    }

    /**
     * Builds a new AdCacheManager on every call rather than reusing the shared one. Its name is
     * the StringDecoder prefix concatenated with name, so a null name becomes the text "null"
     * through string concatenation instead of throwing.
     */
    public static AdCache2 createAdCache2(String name) {
        long startTime = System.currentTimeMillis();
        AdCache2 adCache2 = new AdCacheManager(StringDecoder.decode("") + name);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {
            System.out.println(duration + "");
        }
        return adCache2;
    }

    public static AdLoaderCache2 createAdLoaderCache2(String name) {
        long startTime = System.currentTimeMillis();
        // Unlike the other two create methods, this one passes name through without the
        // StringDecoder prefix, together with a fixed true flag whose meaning lies in
        // DefaultAdLoaderCache's constructor.
        AdLoaderCache2 cache = new DefaultAdLoaderCache(name, true);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {
            System.out.println(duration + "");
        }
        return cache;
    }

    public static AdCache createAdCache(String name) {
        long startTime = System.currentTimeMillis();
        // Returns a fresh AdLoaderCache named with the StringDecoder prefix plus name. Two calls
        // with the same name still produce two independent caches with separate loader maps.
        AdCache cache = new AdLoaderCache(StringDecoder.decode("") + name);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {
            System.out.println(duration + "");
        }
        return cache;
    }

    // 查询各缓存的名称
    public static AdCache getAfFactory() {
        // Pure delegation, so getHomeCache, getAfFactory and getDefaultAdCache all return the one
        // shared AdCache.
        return getDefaultAdCache();
    }

    public static AdCache2 getFfFactory() {
        return getDefaultAdCache2();
    }

    public static DefaultAdLoaderCache getEfFactory() {
        // The cast succeeds because FactoryHolder always stores a DefaultAdLoaderCache in its
        // adLoaderCache2 field.
        return (DefaultAdLoaderCache) getDefaultAdLoaderCache2();
    }

    public static SourceCache getCfFactory() {
        return getDefaultSourceCache();
    }

    /**
     * Each of these four aliases adds one hop, for example getHomeCache to getAfFactory to
     * getDefaultAdCache to FactoryHolder.getAdCache. The page, launch and splash variants chain
     * the same way, and none of them creates a new object.
     */
    public static AdCache getHomeCache() {
        return getAfFactory();
    }

    public static AdCache2 getPageCache() {
        return getFfFactory();
    }

    public static SourceCache getLaunchCache() {
        return getCfFactory();
    }

    public static DefaultAdLoaderCache getSplashCache() {
        return getEfFactory();
    }

    /**
     * Holder for the process-wide instances. The JVM runs the static block once, on first use of
     * this class, so the four objects are created together and never replaced, because the fields
     * are final.
     */
    public static class FactoryHolder {
        private static final AdCache2 adCache2;
        private static final AdLoaderCache2 adLoaderCache2;
        private static final SourceCache sourceCache;
        private static final AdCache adCache;

        static {
            // Built with no-argument constructors, so these shared objects keep the default tag
            // rather than a name-suffixed one.
            adCache2 = new AdCacheManager();
            adLoaderCache2 = new DefaultAdLoaderCache();
            sourceCache = new DefaultSourceCache();
            adCache = new AdLoaderCache();
        }

        /**
         * A private constructor means FactoryHolder is used only through its static getters.
         */
        private FactoryHolder() {
        }

        public static AdLoaderCache2 getAdLoaderCache2() {

            long startTime = System.currentTimeMillis();
            // Reads the final static field directly, so no lock or lazy creation is involved after
            // class initialization.
            AdLoaderCache2 factory = adLoaderCache2;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109187L) {
                System.out.println(duration + "");
            }

            return factory;

        }

        public static AdCache2 getAdCache2() {

            long startTime = System.currentTimeMillis();
            AdCache2 factory = adCache2;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109187L) {
                System.out.println(duration + "");
            }

            return factory;

        }

        public static AdCache getAdCache() {

            long startTime = System.currentTimeMillis();
            AdCache factory = adCache;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109187L) {
                System.out.println(duration + "");
            }

            return factory;

        }

        public static SourceCache getSourceCache() {

            long startTime = System.currentTimeMillis();
            SourceCache factory = sourceCache;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109187L) {
                System.out.println(duration + "");
            }

            return factory;

        }
    }

    /**
     * Log tag passed to every LogUtil call on this instance. The named constructor extends it with
     * a StringDecoder separator and the name.
     */
    public String tag = StringDecoder.decode("");
    /**
     * When true, sortAndTrim returns at once, so addLoader and moveLoaders stop trimming sets to
     * the retry-count limit. No method shown here changes it from false.
     */
    public boolean disabled = false;
    /**
     * Maps a cache key to its records. The skip-list set's ordering, from AdRecord's comparison,
     * decides first(), the scan order in takeLoader and fetchLoaders, and the positions that
     * assignPositions writes. ConcurrentHashMap rejects null keys, which is why most lookups test
     * key == null before calling containsKey.
     */
    public final Map<String, ConcurrentSkipListSet<AdRecord>> loaderSets = new ConcurrentHashMap<>();

    public LoaderCache() {
    }

    public LoaderCache(String name) {
        // With name "x", the tag becomes the decoded default tag, then the decoded separator, then
        // "x". A null name appends the text "null".
        tag = tag + StringDecoder.decode("") + name;
    }

    /**
     * Builds a text snapshot of one set for reporting: a decoded header, then the key and each
     * record's source id separated by decoded markers. A missing key yields only the header. It
     * does not prune, so expired records are listed too. updateStatus attaches this text to the
     * track info before reporting.
     */
    public String describeSet(String key) {

        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        ConcurrentSkipListSet<AdRecord> loaderSet = loaderSets.get(key);
        if (loaderSet != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(key);
            sb.append(StringDecoder.decode(""));
            for (AdRecord next : loaderSet) {
                sb.append(next.loader.getSourceId());
                sb.append(StringDecoder.decode(""));
            }
        }
        String description = sb.toString();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109189L) {
            System.out.println(duration + "");
        }
        return description;

    }

    /**
     * Answers whether any record under key has a loaded ad ready. As a side effect it first runs
     * pruneStale, so asking can remove records and send reports. A null or unknown key returns
     * false without touching any set.
     */
    protected boolean hasAvailable(String key) {

        long startTime = System.currentTimeMillis();
        if (key == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109188L) {
                System.out.println(duration + "");
            }
            return false;
        }
        if (loaderSets.containsKey(key)) {
            ConcurrentSkipListSet<AdRecord> loaderSet = loaderSets.get(key);
            if (loaderSet != null && !loaderSet.isEmpty()) {
                pruneStale(loaderSet);
            }
            // Collects every loader with a positive cache count, but only the list's emptiness
            // matters. The result is true as soon as one record qualifies, for example a set with
            // cache counts 0, 2 and 0 returns true.
            List<AdRecord> available = new ArrayList<>();
            if (loaderSet != null) {
                for (AdRecord next : loaderSet) {
                    AdLoader loader = next.loader;
                    if (loader != null && loader.getCacheCount() > 0) {
                        available.add(next);
                    }
                }
            }
            boolean isEmpty = available.isEmpty();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109188L) {
                System.out.println(duration + "");
            }
            return !isEmpty;
        }
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1734664109188L) {
            System.out.println(duration2 + "");
        }
        return false;

    }

    /**
     * Given a record that the caller already picked, finds other usable records with exactly the
     * same price and ranks them by the caller's preferred source type and group. It returns the
     * winner, or adRecord unchanged when neither preference is set or no peer qualifies. The scan
     * starts at the head of the set, not after adRecord.
     */
    private AdRecord selectBest(AdLoaderFactory factory, AdRecord adRecord,
            ConcurrentSkipListSet<AdRecord> concurrentSkipListSet) {
        AdRecord best = adRecord;
        long startTime = System.currentTimeMillis();
        String key = factory.getCacheKey();
        String preferredSourceType = factory.getPreferredSourceType();
        String preferredGroupId = factory.getPreferredGroupId();
        boolean ignoreBlock = factory.isIgnoreBlock();
        boolean filterEnabled = factory.isFilterEnabled();
        if (!TextUtils.isEmpty(preferredSourceType) || !TextUtils.isEmpty(preferredGroupId)) {
            List<AdRecord> samePrice = new ArrayList<>();
            double price = adRecord.loader.getPrice();
            Iterator<AdRecord> it = concurrentSkipListSet.iterator();
            while (it.hasNext()) {
                AdRecord next = it.next();
                AdLoader loader = next.loader;
                // Null loaders, expired or used records and adRecord itself are skipped without
                // ending the scan. Only a usable record with a different price stops it.
                if (loader == null || next.isExpired() || loader.isUsed() || next == adRecord) {
                    continue;
                }
                // Applies the same block rule as takeLoader. When blocking is on and not ignored,
                // a loader with nothing cached and no load in progress is logged and passed over.
                if (!ignoreBlock && isBlockEnabled() && isNotReady(loader)) {
                    LogUtil.printInfo(tag, new StringBuilder()
                            .append(StringDecoder.decode("")).append(key)
                            .append(StringDecoder.decode(""))
                            .append(loader.getSourceId())
                            .append(StringDecoder.decode(""))
                            .append(loader.getConfig() == null ? ""
                                    : loader.getConfig().getGroupId())
                            .append(StringDecoder.decode(""))
                            .toString());
                    continue;
                }
                if (filterEnabled && AdFilter.isFiltered(loader)) {
                    continue;
                }
                // collecting stops at the first loader with a different price
                if (price != loader.getPrice()) {
                    break;
                }
                // adRecord joins the list only together with its first peer, so samePrice ends up
                // either empty or with at least two entries. A lone adRecord never goes through
                // the sort.
                if (samePrice.size() == 0) {
                    samePrice.add(adRecord);
                }
                samePrice.add(next);
            }
            if (samePrice.size() > 0) {
                // preferred source type first, then preferred group, then older cache time
                Collections.sort(samePrice, (first, second) -> {
                    long startTime2 = System.currentTimeMillis();
                    // A null preferredSourceType makes equals return false on both sides, so the
                    // ranking falls through to group matching and then to cache time.
                    boolean firstTypeMatch = first.loader.getSourceName().equals(preferredSourceType);
                    boolean secondTypeMatch = second.loader.getSourceName().equals(preferredSourceType);
                    boolean firstGroupMatch = first.loader.getGroupId() != null
                            && first.loader.getGroupId().equals(preferredGroupId);
                    boolean secondGroupMatch = second.loader.getGroupId() != null
                            && second.loader.getGroupId().equals(preferredGroupId);
                    int result;
                    if (firstTypeMatch && secondTypeMatch) {
                        // Among equal matches, the smaller cache time sorts first. Equal cache
                        // times return 1 rather than 0, so the relative order of such ties depends
                        // on the sort's comparison sequence.
                        result = first.getCacheTime() < second.getCacheTime() ? -1 : 1;
                    } else if (firstTypeMatch) {
                        result = -1;
                    } else if (secondTypeMatch) {
                        result = 1;
                    } else if (firstGroupMatch && secondGroupMatch) {
                        result = first.getCacheTime() < second.getCacheTime() ? -1 : 1;
                    } else if (firstGroupMatch) {
                        result = -1;
                    } else if (secondGroupMatch) {
                        result = 1;
                    } else {
                        result = first.getCacheTime() < second.getCacheTime() ? -1 : 1;
                    }
                    long duration2 = System.currentTimeMillis() - startTime2;
                    if (duration2 > 1734664109189L) {
                        System.out.println(duration2 + "");
                    }
                    return result;
                });
                logLoaders(samePrice, key, preferredSourceType, preferredGroupId);
                // The head of the sorted list wins. For example, with preferred type T, a
                // T-sourced record beats a group-matching one even if the latter was cached
                // earlier.
                best = samePrice.get(0);
                LogUtil.printInfo(tag, StringDecoder.decode("") + key
                        + StringDecoder.decode("") + best.loader.getSourceName()
                        + StringDecoder.decode("") + best.loader.getSourceId());
            } else {
                // No equal-priced peer passed the filters, so the caller's own record stands and
                // only a log line records that fact.
                LogUtil.printInfo(tag, StringDecoder.decode("") + key
                        + StringDecoder.decode("")
                        + adRecord.loader.getSourceId());
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {
            System.out.println(duration + "");
        }
        return best;
    }

    /**
     * Rebuilds the set for key without the record whose loader is the same object as
     * adRecord.loader. ConcurrentSkipListSet locates elements by comparison, so removing a freshly
     * created AdRecord can miss the stored one. This fallback matches by loader identity instead,
     * and it removes only the first match.
     */
    private void updateSetExcluding(String key, ConcurrentSkipListSet<AdRecord> concurrentSkipListSet,
            AdRecord adRecord) {

        long startTime = System.currentTimeMillis();
        if (adRecord == null) {

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109188L) {

                System.out.println(duration + "");

            }
            return;

        }
        LogUtil.printWarn(tag,
                StringDecoder.decode("") + adRecord.loader.getSourceId());
        // Works on a copy and then installs a new set in the map. Anyone still holding the old
        // set, for example from getLoaderSet, keeps seeing the old contents.
        List<AdRecord> arrayList = new ArrayList<>(concurrentSkipListSet);
        AdRecord adRecord2 = null;
        Iterator<AdRecord> it = arrayList.iterator();
        while (true) {

            if (it.hasNext()) {

                AdRecord next = it.next();
                if (next.loader == adRecord.loader) {

                    adRecord2 = next;
                    break;

                }

            } else {

                break;

            }

        }
        if (adRecord2 != null) {

            arrayList.remove(adRecord2);

        }
        // The put replaces the map entry even when no match was found, so the key always ends up
        // pointing at a new set object after this call.
        loaderSets.put(key, new ConcurrentSkipListSet<>(arrayList));
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1734664109188L) {

            System.out.println(duration2 + "");

        }

    }

    /**
     * Writes one info log line that lists, for each record in the given order, its source name,
     * group id, source id, ad position id, ecpm and cache time, headed by the key and the
     * preferences used. selectBest calls it after sorting, so the log shows the final ranking.
     */
    private void logLoaders(List<AdRecord> list, String key, String sourceType, String groupId) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(key);
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(sourceType);
        sb.append(StringDecoder.decode(""));
        sb.append(groupId);
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        new SimpleDateFormat(StringDecoder.decode(""),
                Locale.CHINA);
        for (AdRecord next : list) {

            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
            sb.append(next.loader.getSourceName());
            sb.append(StringDecoder.decode(""));
            sb.append(next.loader.getGroupId());
            sb.append(StringDecoder.decode(""));
            sb.append(next.loader.getSourceId());
            sb.append(StringDecoder.decode(""));
            sb.append(next.loader.getAdPosition().getPositionId());
            sb.append(StringDecoder.decode(""));
            sb.append(next.loader.getEcpm());
            sb.append(StringDecoder.decode(""));
            sb.append(next.getCacheTime());
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));

        }
        sb.append(StringDecoder.decode(""));
        LogUtil.printInfo(tag, sb.toString());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {

            System.out.println(duration + "");

        }

    }

    /**
     * Reports one removal to AdReporter2.reportAdFull. status is the removal kind chosen by
     * pruneStale: 1 expired, 2 used, 3 a flagged loader state. state names the flag. A null loader
     * reports nothing.
     */
    private void updateStatus(AdLoader loader, int status, int state) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109188L) {

                System.out.println(duration + "");

            }
            return;

        }
        TrackInfo2 trackInfo = loader.getTrackInfo();
        String cacheKey;
        String reason = null;
        if (loader.getConfig() != null) {

            cacheKey = loader.getConfig().getCacheKey();

        } else {

            cacheKey = null;

        }
        // The snapshot comes from the set named by the loader's config cache key, which can differ
        // from the set being pruned. Because pruneStale calls this before removing the record, the
        // snapshot still lists it.
        if (!TextUtils.isEmpty(cacheKey)) {

            trackInfo.setCacheInfo(describeSet(cacheKey));

        }
        // A reason is set only for status 3. States 4 and 8 share one text and state 2 has
        // another, while statuses 1 and 2 report a null reason.
        if (status == 3) {

            if (state == 4 || state == 8) {

                reason = StringDecoder.decode("");

            } else if (state == 2) {

                reason = StringDecoder.decode("");

            }

        }
        AdReporter2.reportAdFull(trackInfo, cacheKey, status, loader.getSourceId(), reason);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {

            System.out.println(duration + "");

        }

    }

    /**
     * biddingMode 1 accepts loaders that are client- or server-bidding. Any other value accepts
     * only loaders that are neither. For example, biddingMode 0 with isServerBidding true is
     * rejected.
     */
    private boolean isEligible(AdLoader loader, int biddingMode) {
        long startTime = System.currentTimeMillis();
        boolean eligible = false;
        if (biddingMode != 1 ? !loader.isBidding() && !loader.isServerBidding()
                : loader.isBidding() || loader.isServerBidding()) {

            eligible = true;

        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {

            System.out.println(duration + "");

        }
        return eligible;

    }

    /**
     * Returns the live set for key without pruning, or null for a null or unknown key. Changes the
     * caller makes to it change the cache directly.
     */
    public Set<AdRecord> peekLoaders(String key) {
        long startTime = System.currentTimeMillis();
        Set<AdRecord> loaderSet = getLoaderSet(key, false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109189L) {

            System.out.println(duration + "");

        }
        return loaderSet;

    }

    /**
     * Walks the set and removes records that can no longer be served, reporting each one through
     * updateStatus. The checks run in a fixed order: expiry first, then loader states 4, 8 and 2,
     * then used. A record that is none of these stays. ConcurrentSkipListSet's iterator tolerates
     * removal during the walk.
     */
    public void pruneStale(ConcurrentSkipListSet<AdRecord> concurrentSkipListSet) {
        long startTime = System.currentTimeMillis();
        if (concurrentSkipListSet == null) {

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109188L) {

                System.out.println(duration + "");

            }
            return;

        }
        int index = -1;
        boolean removedAny = false;
        for (AdRecord adRecord : concurrentSkipListSet) {

            AdLoader loader = adRecord.loader;
            // index keeps the loader index of the last record visited, kept or not. It is passed
            // to logTiming only when this prune emptied the set.
            index = loader.getIndex();
            if (adRecord.isExpired()) {

                updateStatus(loader, 1, 0);
                // The alternative is looked up in the shared, backup and group sets before the
                // expired record is removed. It may be null, or the expired record itself when no
                // alternative has a higher or equal ecpm. Either way linkLoaders receives it as
                // the fallback.
                AdRecord alternative = findAlternative(adRecord);
                boolean remove = concurrentSkipListSet.remove(adRecord);
                LogUtil.printDebug(StringDecoder.decode(""),
                        StringDecoder.decode("") + loader.getSourceName()
                                + StringDecoder.decode("") + loader.getSourceId()
                                + StringDecoder.decode("") + loader.getPrice()
                                + StringDecoder.decode("") + remove);
                AdLoader alternativeLoader = alternative != null ? alternative.loader : null;
                linkLoaders(adRecord.loader, alternativeLoader);

            } else if (loader.hasState(4)) {

                updateStatus(loader, 3, 4);
                concurrentSkipListSet.remove(adRecord);
                LogUtil.printDebug(StringDecoder.decode(""),
                        StringDecoder.decode("") + loader.getSourceName()
                                + StringDecoder.decode("") + loader.getSourceId()
                                + StringDecoder.decode("") + loader.getPrice()
                                + StringDecoder.decode(""));

            } else if (loader.hasState(8)) {

                updateStatus(loader, 3, 8);
                concurrentSkipListSet.remove(adRecord);
                LogUtil.printDebug(StringDecoder.decode(""),
                        StringDecoder.decode("") + loader.getSourceName()
                                + StringDecoder.decode("") + loader.getSourceId()
                                + StringDecoder.decode("") + loader.getPrice()
                                + StringDecoder.decode(""));

            } else if (loader.hasState(2)) {

                updateStatus(loader, 3, 2);
                concurrentSkipListSet.remove(adRecord);
                LogUtil.printDebug(StringDecoder.decode(""),
                        StringDecoder.decode("") + loader.getSourceName()
                                + StringDecoder.decode("") + loader.getSourceId()
                                + StringDecoder.decode("") + loader.getPrice()
                                + StringDecoder.decode(""));

            } else {

                // An unused loader with no expiry and no flagged state is kept, and skipping here
                // also leaves removedAny unchanged.
                if (!loader.isUsed()) {
                    continue;
                }
                updateStatus(loader, 2, 0);
                concurrentSkipListSet.remove(adRecord);
                LogUtil.printDebug(StringDecoder.decode(""),
                        StringDecoder.decode("") + loader.getSourceName()
                                + StringDecoder.decode("") + loader.getSourceId()
                                + StringDecoder.decode("") + loader.getPrice()
                                + StringDecoder.decode(""));

            }
            // Reached by every removal branch, so removedAny records whether this prune removed
            // anything at all.
            removedAny = true;

        }
        // logTiming runs only when this call removed something and left the set empty. A set that
        // was already empty beforehand never triggers it.
        if (removedAny && concurrentSkipListSet.size() == 0) {

            logTiming(index);

        }
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1734664109188L) {

            System.out.println(duration2 + "");

        }

    }

    /**
     * With null source type and group, the preferred-only path of hasMatchingLoader can match only
     * on an empty source name or group equal to null, so the answer comes mostly from the general
     * path. includeNotReady true accepts any remaining record.
     */
    public boolean hasLoaderFor(String key, boolean includeNotReady) {

        long startTime = System.currentTimeMillis();
        boolean hasMatchingLoader = hasMatchingLoader(key, null, null, includeNotReady);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {

            System.out.println(duration + "");

        }
        return hasMatchingLoader;

    }

    /**
     * Removes the record for loader from the set under key. A null key returns after the log line.
     * An unknown key or an empty set leaves everything as it is. The map entry is never removed,
     * even when the set becomes empty.
     */
    public void removeLoader(String key, AdLoader loader) {

        long startTime = System.currentTimeMillis();
        LogUtil.printInfo(tag, StringDecoder.decode("") + key);
        if (key == null) {

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109188L) {

                System.out.println(duration + "");

            }
            return;

        }
        if (loaderSets.containsKey(key)) {

            ConcurrentSkipListSet<AdRecord> loaderSet = loaderSets.get(key);
            if (SdkCore.isDebugMode()) {

                LogUtil.printInfo(tag,
                        StringDecoder.decode("")
                                + key + StringDecoder.decode("") + loaderSet.toString());

            }
            if (!loaderSet.isEmpty()) {

                // Removal by a new AdRecord succeeds only if it compares equal to the stored
                // record. On failure, updateSetExcluding retries by loader identity and replaces
                // the set object.
                AdRecord record = AdRecord.create(loader);
                boolean remove = loaderSet.remove(record);
                LogUtil.printInfo(tag,
                        StringDecoder.decode("") + remove);
                if (remove) {

                    LogUtil.printInfo(tag, StringDecoder.decode("")
                            + key + StringDecoder.decode("")
                            + loader.getSourceId() + StringDecoder.decode("")
                            + (loader.getConfig() == null ? ""
                                    : loader.getConfig().getGroupId())
                            + StringDecoder.decode(""));
                    if (SdkCore.isDebugMode()) {

                        LogUtil.printInfo(tag,
                                StringDecoder.decode("")
                                        + key + StringDecoder.decode("") + loaderSet.toString());

                    }

                } else {

                    updateSetExcluding(key, loaderSet, record);
                    if (SdkCore.isDebugMode()) {

                        LogUtil.printInfo(tag,
                                StringDecoder.decode("")
                                        + key + StringDecoder.decode("") + loaderSets.get(key).toString());

                    }

                }

            }

        }
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1734664109188L) {

            System.out.println(duration2 + "");

        }

    }

    /**
     * Finds the first record in set order that is unexpired and unused, whose loader's request id
     * equals requestId and whose bidding kind suits biddingMode. It neither prunes nor marks the
     * loader used, so two calls can return the same loader. A null requestId or an unknown key
     * gives null.
     */
    public AdLoader findLoader(String key, String requestId, int biddingMode) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader;
        if (requestId == null) {

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109188L) {

                System.out.println(duration + "");

            }
            adLoader = null;

        } else {

            if (!loaderSets.containsKey(key)) {

                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > 1734664109188L) {

                    System.out.println(duration2 + "");

                }
                adLoader = null;

            } else {

                ConcurrentSkipListSet<AdRecord> loaderSet = loaderSets.get(key);
                if (loaderSet == null) {

                    long duration3 = System.currentTimeMillis() - startTime;
                    if (duration3 > 1734664109188L) {

                        System.out.println(duration3 + "");

                    }
                    adLoader = null;

                } else {

                    Iterator<AdRecord> it = loaderSet.iterator();
                    while (true) {
                        if (it.hasNext()) {

                            AdRecord next = it.next();
                            if (!next.isExpired()) {

                                AdLoader loader = next.loader;
                                if (loader != null) {

                                    if (!loader.isUsed() && requestId.equals(loader.getRequestId())) {

                                        if (isEligible(loader, biddingMode)) {
                                            AdLoader adLoader2 = loader;

                                            long duration4 = System.currentTimeMillis() - startTime;
                                            if (duration4 > 1734664109188L) {

                                                System.out.println(duration4 + "");

                                            }
                                            adLoader = adLoader2;
                                            break;

                                        } else {

                                            continue;

                                        }

                                    } else {

                                        continue;

                                    }

                                } else {

                                    continue;

                                }

                            } else {

                                continue;

                            }

                        } else {

                            long duration5 = System.currentTimeMillis() - startTime;
                            if (duration5 > 1734664109188L) {

                                System.out.println(duration5 + "");

                            }
                            adLoader = null;
                            break;

                        }

                    }

                }

            }

        }

        return adLoader;

    }

    /**
     * Counts records under key after a prune. When includeNotReady is false, loaders with no
     * cached ad and no load in progress are left out. Example: cache counts 1, 0 while loading,
     * and 0 idle give 2 with false and 3 with true. A null or unknown key gives 0.
     */
    public int countLoaders(String key, boolean includeNotReady) {

        long startTime = System.currentTimeMillis();
        if (key == null) {

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109188L) {

                System.out.println(duration + "");

            }
            return 0;

        }
        if (!loaderSets.containsKey(key)) {

            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1734664109188L) {

                System.out.println(duration2 + "");

            }
            return 0;

        }
        ConcurrentSkipListSet<AdRecord> loaderSet = loaderSets.get(key);
        if (loaderSet != null && !loaderSet.isEmpty()) {

            pruneStale(loaderSet);

        }
        List<AdRecord> counted = new ArrayList<>();
        if (loaderSet != null) {

            for (AdRecord next : loaderSet) {

                AdLoader loader = next.loader;
                if (loader != null) {

                    if (includeNotReady) {

                        counted.add(next);

                    } else {

                        if (!isNotReady(loader)) {

                            counted.add(next);

                        }

                    }

                }

            }

        }
        int size = counted.size();
        long duration3 = System.currentTimeMillis() - startTime;
        if (duration3 > 1734664109188L) {

            System.out.println(duration3 + "");

        }
        return size;

    }

    /**
     * Hands out one loader for the factory's cache key, or null. After pruning, it walks the set
     * in order, skipping blocked loaders that are not ready. For each remaining record it asks
     * selectBest for the preferred equal-priced alternative and returns that alternative unless
     * AdFilter rejects it. A non-peek call marks the returned loader used, so it will be pruned
     * from the set later.
     */
    public AdLoader takeLoader(AdLoaderFactory factory) {
        long startTime = System.currentTimeMillis();
        String key = factory.getCacheKey();
        boolean peek = factory.isPeek();
        String preferredSourceType = factory.getPreferredSourceType();
        String preferredGroupId = factory.getPreferredGroupId();
        AdLoader currentLoader = factory.getCurrentLoader();
        boolean filterEnabled = factory.isFilterEnabled();
        boolean ignoreBlock = factory.isIgnoreBlock();
        if (!loaderSets.containsKey(key)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109188L) {
                System.out.println(duration + "");
            }
            return null;
        }
        ConcurrentSkipListSet<AdRecord> loaderSet = loaderSets.get(key);
        if (loaderSet != null && !loaderSet.isEmpty()) {
            pruneStale(loaderSet);
            // Pruning can empty a set that had records, so this check after pruneStale is the one
            // that decides the early null.
            if (loaderSet.isEmpty()) {
                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > 1734664109188L) {
                    System.out.println(duration2 + "");
                }
                return null;
            }
            // When the key carries the StringDecoder prefix and AdPositionManager samples the
            // preferred source type, only records matching the preferred source name or group are
            // considered at all.
            boolean preferredOnly = key.startsWith(StringDecoder.decode(""))
                    && AdPositionManager.getInstance().shouldSample(preferredSourceType);
            boolean skippedCurrent = false;
            for (AdRecord adRecord : loaderSet) {
                AdLoader loader = adRecord.loader;
                int index = loader.getIndex();
                if (preferredOnly) {
                    boolean matches = (!TextUtils.isEmpty(loader.getSourceName())
                            && loader.getSourceName().equals(preferredSourceType))
                            || (!TextUtils.isEmpty(loader.getGroupId())
                            && loader.getGroupId().equals(preferredGroupId));
                    if (!matches) {
                        continue;
                    }
                }
                LogUtil.printInfo(tag,
                        StringDecoder.decode("") + preferredSourceType
                                + StringDecoder.decode("") + preferredGroupId);
                // A blocked loader is only logged and passed over. The loop then moves on to the
                // next record without trying selectBest on it.
                if (!ignoreBlock && isBlockEnabled() && isNotReady(loader)) {
                    LogUtil.printInfo(tag, new StringBuilder().append(StringDecoder.decode(""))
                            .append(key).append(StringDecoder.decode(""))
                            .append(loader.getSourceId())
                            .append(StringDecoder.decode(""))
                            .append(loader.getPrice())
                            .append(StringDecoder.decode(""))
                            .append(loader.getConfig() == null ? ""
                                    : loader.getConfig().getGroupId())
                            .append(StringDecoder.decode(""))
                            .toString());
                } else {
                    AdLoader best = selectBest(factory, adRecord, loaderSet).loader;
                    if (!filterEnabled || !AdFilter.isFiltered(best)) {
                        // skippedCurrent can be true only when currentLoader is non-null, because
                        // it is set only at the currentLoader identity check. So the index report
                        // on currentLoader here never sees a null.
                        if (skippedCurrent && best != currentLoader) {
                            AdReporter2.reportAdIndex(currentLoader.getTrackInfo(), 1);
                        }
                        if (SdkCore.isDebugMode()) {
                            if (peek) {
                                LogUtil.printInfo(tag, new StringBuilder()
                                        .append(StringDecoder.decode("")).append(key)
                                        .append(StringDecoder.decode(""))
                                        .append(best.getSourceId())
                                        .append(StringDecoder.decode(""))
                                        .append(best.getConfig() == null ? ""
                                                : best.getConfig().getGroupId())
                                        .append(StringDecoder.decode("")).toString());
                            } else {
                                LogUtil.printInfo(tag, new StringBuilder()
                                        .append(StringDecoder.decode("")).append(key)
                                        .append(StringDecoder.decode(""))
                                        .append(best.getSourceId())
                                        .append(StringDecoder.decode(""))
                                        .append(best.getConfig() == null ? ""
                                                : best.getConfig().getGroupId())
                                        .append(StringDecoder.decode("")).toString());
                            }
                        }
                        if (SdkCore.isDebugMode()) {
                            LogUtil.printInfo(tag, StringDecoder.decode("") + key
                                    + StringDecoder.decode("") + loaderSet.toString());
                        }
                        if (!peek) {
                            best.markUsed();
                        }
                        // The bid price on the returned loader's track info is reset to -1.0 in
                        // both peek and take modes.
                        best.getTrackInfo().setBidPrice(-1.0);
                        long duration3 = System.currentTimeMillis() - startTime;
                        if (duration3 > 1734664109188L) {
                            System.out.println(duration3 + "");
                        }
                        return best;
                    }
                    // The selected loader was filtered, so it is logged with the scan's loader
                    // index and request id, and the loop moves to the next record.
                    LogUtil.printDebug(tag, StringDecoder.decode("") + key
                            + StringDecoder.decode("") + best.getSourceId()
                            + StringDecoder.decode("") + index
                            + StringDecoder.decode("") + best.getRequestId()
                            + StringDecoder.decode(""));
                    // The caller's current loader is not reported as skipped straight away. If a
                    // different loader is returned later, its report is sent at that point
                    // instead.
                    if (currentLoader != null && best == currentLoader) {
                        skippedCurrent = true;
                        continue;
                    }
                    AdReporter2.reportAdIndex(best.getTrackInfo(), 1);
                }
            }
        }
        long duration4 = System.currentTimeMillis() - startTime;
        if (duration4 > 1734664109188L) {
            System.out.println(duration4 + "");
        }
        return null;
    }

    /**
     * Tells whether the set for key can serve a loader, pruning first. Outside preferred-only
     * mode, includeNotReady true accepts any record, and false needs a positive cache count. In
     * preferred-only mode, a record must match the source type or group, and when includeNotReady
     * is false it must pass isNotReady.
     */
    public boolean hasMatchingLoader(String key, String sourceType, String groupId,
            boolean includeNotReady) {
        boolean preferredOnly;
        long startTime = System.currentTimeMillis();
        if (key == null) {

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109188L) {

                System.out.println(duration + "");

            }
            return false;

        }
        if (!loaderSets.containsKey(key)) {

            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1734664109188L) {

                System.out.println(duration2 + "");

            }
            return false;

        }
        ConcurrentSkipListSet<AdRecord> loaderSet = loaderSets.get(key);
        if (loaderSet != null && !loaderSet.isEmpty()) {

            pruneStale(loaderSet);

        }
        if (loaderSet == null || loaderSet.isEmpty()) {

            long duration3 = System.currentTimeMillis() - startTime;
            if (duration3 > 1734664109188L) {

                System.out.println(duration3 + "");

            }
            return false;

        }
        // The prefix and sampling test is the same one takeLoader and fetchLoaders use, so this
        // answer agrees with what those methods would consider.
        if (key.startsWith(StringDecoder.decode("")) &&
                AdPositionManager.getInstance().shouldSample(sourceType)) {

            preferredOnly = true;

        } else {

            preferredOnly = false;

        }
        if (!preferredOnly) {

            if (includeNotReady) {

                long duration4 = System.currentTimeMillis() - startTime;
                if (duration4 > 1734664109188L) {

                    System.out.println(duration4 + "");

                }
                return true;

            }
            // This path needs a cached ad. The preferred path accepts a loader that is still
            // loading. Example: one record with cache count 0 and a load in progress gives false
            // here but true on the preferred path when it matches.
            for (AdRecord next : loaderSet) {

                if (next.loader.getCacheCount() > 0) {

                    long duration5 = System.currentTimeMillis() - startTime;
                    if (duration5 > 1734664109188L) {

                        System.out.println(duration5 + "");

                    }
                    return true;

                }

            }

        } else {

            for (AdRecord next2 : loaderSet) {

                AdLoader loader = next2.loader;
                // Reads as: skip when not-ready loaders are excluded and this one is not ready, or
                // when neither the non-empty source name equals sourceType nor the non-empty group
                // id equals groupId.
                if (!includeNotReady && isNotReady(loader) ||
                        !((!TextUtils.isEmpty(loader.getSourceName()) &&
                                loader.getSourceName().equals(sourceType)) ||
                                (!TextUtils.isEmpty(loader.getGroupId()) &&
                                        loader.getGroupId().equals(groupId)))) {

                    continue;

                }

                long duration6 = System.currentTimeMillis() - startTime;
                if (duration6 > 1734664109188L) {

                    System.out.println(duration6 + "");

                }
                return true;

            }

        }
        long duration7 = System.currentTimeMillis() - startTime;
        if (duration7 > 1734664109188L) {

            System.out.println(duration7 + "");

        }
        return false;

    }

    /**
     * Delegates to AdPositionManager's global block flag. takeLoader and selectBest use it to pass
     * over loaders that are not ready, and linkLoaders uses it to decide whether to reload.
     */
    public boolean isBlockEnabled() {

        long startTime = System.currentTimeMillis();
        boolean blocked = AdPositionManager.getInstance().isBlocked();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {

            System.out.println(duration + "");

        }
        return blocked;

    }

    /**
     * A loader is not ready when it has nothing cached and is not loading. A null loader returns
     * false, so callers treat it as ready. Example: cache count 0 and loading gives false, while
     * cache count 0 and idle gives true.
     */
    public boolean isNotReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean notReady = loader != null && loader.getCacheCount() == 0 && !loader.isLoading();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {
            System.out.println(duration + "");
        }
        return notReady;
    }

    public boolean hasLoader(String key) {

        long startTime = System.currentTimeMillis();
        // Passes includeNotReady as the inverse of blocking. With blocking off, any record counts.
        // With blocking on, a loader must hold a cached ad, or on the preferred path at least be
        // loading.
        boolean hasMatchingLoader = hasMatchingLoader(key, null, null,
                !isBlockEnabled());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {

            System.out.println(duration + "");

        }
        return hasMatchingLoader;

    }

    public boolean hasPreferredLoader(String key, String sourceType, String groupId) {
        long startTime = System.currentTimeMillis();
        // Same blocking-dependent rule as hasLoader, but with the caller's source type and group,
        // so in preferred-only mode only matching loaders count.
        boolean hasMatchingLoader = hasMatchingLoader(key, sourceType, groupId, !isBlockEnabled());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {
            System.out.println(duration + "");
        }
        return hasMatchingLoader;
    }

    /**
     * Returns whichever loader has the higher ecpm, or the non-null one when the other is null.
     * Ties keep the first argument. For example, ecpm 2.0 against 2.0 returns adLoader, and null
     * against X returns X.
     */
    private AdLoader pickHigherPrice(AdLoader adLoader, AdLoader adLoader2) {

        long startTime = System.currentTimeMillis();
        if (adLoader == null) {

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109189L) {

                System.out.println(duration + "");

            }
            return adLoader2;

        }
        if (adLoader2 == null) {

            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1734664109189L) {

                System.out.println(duration2 + "");

            }
            return adLoader;

        }
        if (!(adLoader.getEcpm() >= adLoader2.getEcpm())) {

            adLoader = adLoader2;

        }
        long duration3 = System.currentTimeMillis() - startTime;
        if (duration3 > 1734664109189L) {

            System.out.println(duration3 + "");

        }
        return adLoader;

    }

    /**
     * Looks for a replacement among the sets keyed by the StringDecoder prefix plus the config's
     * shared key, the prefix plus its backup key, or its group id. It keeps the head record with
     * the highest ecpm, and ties keep the earlier set in iteration order.
     */
    private AdRecord findAlternative(AdRecord adRecord) {
        long startTime = System.currentTimeMillis();
        LoaderConfig config = adRecord.loader.getConfig();
        String groupId = "";
        String sharedKey = config != null
                ? StringDecoder.decode("") + adRecord.loader.getConfig().getSharedKey() : "";
        String backupKey = adRecord.loader.getConfig() != null
                ? StringDecoder.decode("") + adRecord.loader.getConfig().getBackupKey() : "";
        if (adRecord.loader.getConfig() != null) {
            groupId = adRecord.loader.getConfig().getGroupId();
        }
        AdRecord best = null;
        try {
            for (String next : loaderSets.keySet()) {
                if (!next.equals(sharedKey) && !next.equals(backupKey) && !next.equals(groupId)) {
                    continue;
                }
                ConcurrentSkipListSet<AdRecord> concurrentSkipListSet = loaderSets.get(next);
                if (concurrentSkipListSet != null && concurrentSkipListSet.size() != 0) {
                    if (best == null) {
                        best = concurrentSkipListSet.first();
                        continue;
                    }
                    if (best.loader.getEcpm() < concurrentSkipListSet.first().loader.getEcpm()) {
                        best = concurrentSkipListSet.first();
                    }
                }
            }
        } catch (NoSuchElementException e) {
            // the set was emptied concurrently; keep what was found so far
        }
        AdRecord result = adRecord;
        // If the best head's ecpm is at least the expired record's, that head is returned.
        // Otherwise the expired record itself is returned, and with no candidate the result is
        // null. Example: expired 3.0 against best 5.0 gives best, best 2.0 gives the expired
        // record, and none gives null.
        if (best == null || !(best.loader.getEcpm() < adRecord.loader.getEcpm())) {
            result = best;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109188L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Reloads an emptied loader only while AdPositionManager's block flag is on. When the flag is
     * off it just logs and returns. When it is on and the loader has nothing cached, it asks
     * AdLoaderHelper to load again with the given fallback, provided a config exists. A loader
     * that still holds cached ads is only logged.
     */
    private void linkLoaders(AdLoader loader, AdLoader fallback) {
        long startTime = System.currentTimeMillis();
        if (!AdPositionManager.getInstance().isBlocked()) {
            LogUtil.printDebug(StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + loader.getAdPosition().getPositionId() + StringDecoder.decode("")
                            + loader.getSourceName() + " " + loader.getSourceId() + " "
                            + loader.getPrice() + StringDecoder.decode(""));
            LogUtil.printDebug(StringDecoder.decode(""),
                    StringDecoder.decode("") + loader.getSourceName() + " "
                            + loader.getSourceId()
                            + StringDecoder.decode(""));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109189L) {
                System.out.println(duration + "");
            }
            return;
        }
        LogUtil.printDebug(StringDecoder.decode(""),
                StringDecoder.decode(""));
        if (loader != null && loader.getCacheCount() == 0) {
            LogUtil.printDebug(StringDecoder.decode(""),
                    StringDecoder.decode("") + loader.getAdPosition().getPositionId()
                            + StringDecoder.decode("") + loader.getSourceName() + " "
                            + loader.getSourceId() + " " + loader.getPrice()
                            + StringDecoder.decode(""));
            if (loader.getConfig() != null) {
                AdLoaderHelper.loadWithFallback(loader, fallback);
            } else {
                LogUtil.printWarn(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
            LogUtil.printDebug(StringDecoder.decode(""),
                    StringDecoder.decode("") + loader.getAdPosition().getPositionId()
                            + StringDecoder.decode("") + loader.getSourceName() + " "
                            + loader.getSourceId() + " " + loader.getPrice()
                            + StringDecoder.decode(""));
            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1734664109189L) {
                System.out.println(duration2 + "");
            }
            return;
        }
        LogUtil.printDebug(StringDecoder.decode(""),
                StringDecoder.decode("") + loader.getAdPosition().getPositionId()
                        + StringDecoder.decode("") + loader.getSourceName() + " "
                        + loader.getSourceId() + " " + loader.getPrice()
                        + StringDecoder.decode(""));
        long duration3 = System.currentTimeMillis() - startTime;
        if (duration3 > 1734664109189L) {
            System.out.println(duration3 + "");
        }
    }

    /**
     * Returns the live set for key, pruning it first only when prune is true and the set is
     * non-empty. A null or unknown key returns null, so callers must handle null as well as an
     * empty set.
     */
    public Set<AdRecord> getLoaderSet(String key, boolean prune) {
        ConcurrentSkipListSet<AdRecord> concurrentSkipListSet;
        long startTime = System.currentTimeMillis();
        if (key == null) {

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109189L) {

                System.out.println(duration + "");

            }
            return null;

        }
        if (!loaderSets.containsKey(key)) {

            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1734664109189L) {

                System.out.println(duration2 + "");

            }
            return null;

        }
        ConcurrentSkipListSet<AdRecord> loaderSet = loaderSets.get(key);
        if (prune && loaderSet != null && loaderSet.size() > 0) {

            pruneStale(loaderSet);
            concurrentSkipListSet = loaderSet;

        } else {

            concurrentSkipListSet = loaderSet;

        }
        long duration3 = System.currentTimeMillis() - startTime;
        if (duration3 > 1734664109189L) {

            System.out.println(duration3 + "");

        }
        return concurrentSkipListSet;

    }

    /**
     * Lists every non-null set whose key lacks the StringDecoder prefix, each as the key, a
     * separator, the set's text and a blank line. dumpAdSets applies the same prefix test with the
     * opposite sense.
     */
    public String dumpAll() {
        long startTime = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));
        for (String key : loaderSets.keySet()) {

            if (!key.startsWith(StringDecoder.decode(""))) {

                ConcurrentSkipListSet<AdRecord> loaderSet = loaderSets.get(key);
                if (loaderSet != null) {

                    buffer.append(key);
                    buffer.append(StringDecoder.decode(""));
                    buffer.append(loaderSet.toString());
                    buffer.append("\n");
                    buffer.append("\n");

                }

            }

        }
        String dump = buffer.toString();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109189L) {

            System.out.println(duration + "");

        }
        return dump;

    }

    /**
     * The counterpart of dumpAll: only keys carrying the StringDecoder prefix are written, in the
     * same key, separator, set text and blank line layout.
     */
    public String dumpAdSets() {
        long startTime = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(""));
        for (String next : loaderSets.keySet()) {

            if (next.startsWith(StringDecoder.decode(""))) {

                ConcurrentSkipListSet<AdRecord> loaderSet = loaderSets.get(next);
                if (loaderSet != null) {

                    stringBuffer.append(next);
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(loaderSet.toString());
                    stringBuffer.append("\n");
                    stringBuffer.append("\n");

                }

            }

        }
        String dump = stringBuffer.toString();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109189L) {

            System.out.println(duration + "");

        }
        return dump;

    }

    /**
     * Passes a null exclusion set, so used records in the caller's set are merged as well.
     * moveLoaders then clears the caller's set, which is left empty afterwards.
     */
    public void addLoaders(String key, Set<AdRecord> set) {
        long startTime = System.currentTimeMillis();
        moveLoaders(key, set, null);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109189L) {

            System.out.println(duration + "");

        }

    }

    /**
     * Adds one successfully loaded, unused loader under key. It first marks the loader's cache
     * kind from its config, then stores a record for the loader's cache loader, trims the set when
     * needed and renumbers positions. Null, failed or used loaders are rejected, with a debug log
     * for the last two.
     */
    public void addLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109188L) {
                System.out.println(duration + "");
            }
            return;
        }
        boolean loadSuccess = loader.isLoadSuccess();
        String emptyGroupId = "";
        if (!loadSuccess) {
            if (SdkCore.isDebugMode()) {
                LogUtil.printInfo(tag, new StringBuilder().append(StringDecoder.decode(""))
                        .append(key)
                        .append(StringDecoder.decode(""))
                        .append(loader.getSourceId())
                        .append(StringDecoder.decode(""))
                        .append(loader.getConfig() != null
                                ? loader.getConfig().getGroupId() : emptyGroupId)
                        .append(StringDecoder.decode("")).toString());
            }
            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1734664109188L) {
                System.out.println(duration2 + "");
            }
            return;
        }
        if (loader.isUsed()) {
            if (SdkCore.isDebugMode()) {
                LogUtil.printInfo(tag, new StringBuilder().append(StringDecoder.decode(""))
                        .append(key)
                        .append(StringDecoder.decode(""))
                        .append(loader.getSourceId())
                        .append(StringDecoder.decode(""))
                        .append(loader.getConfig() != null
                                ? loader.getConfig().getGroupId() : emptyGroupId)
                        .append(StringDecoder.decode("")).toString());
            }
            long duration3 = System.currentTimeMillis() - startTime;
            if (duration3 > 1734664109188L) {
                System.out.println(duration3 + "");
            }
            return;
        }
        LoaderConfig config = loader.getConfig();
        boolean needTrim;
        if (config != null) {
            // Decision table: auto- or pre-cache marks the loader cached and trims. Otherwise
            // shared cache and backup cache mark their kind and skip trimming, and a plain config
            // trims. With no config there is no marking and the set is trimmed.
            if (!config.isAutoCache() && !config.isPreCache()) {
                if (config.isSharedCache()) {
                    loader.markSharedCached();
                    needTrim = false;
                } else if (!config.isBackupCache()) {
                    needTrim = true;
                } else {
                    loader.markBackupCached();
                    needTrim = false;
                }
            } else {
                loader.markCached();
                needTrim = true;
            }
        } else {
            needTrim = true;
        }
        // The stored record wraps the loader returned by getCacheLoader, which need not be the
        // argument itself. The trim below still uses the argument as its reference loader.
        AdLoader cacheLoader = loader.getCacheLoader();
        ConcurrentSkipListSet<AdRecord> loaderSet;
        if (loaderSets.containsKey(key)) {
            loaderSet = loaderSets.get(key);
            if (loaderSet == null) {
                loaderSet = new ConcurrentSkipListSet<>();
            }
        } else {
            loaderSet = new ConcurrentSkipListSet<>();
            loaderSets.put(key, loaderSet);
        }
        // A set rejects an element that compares equal to one it already holds, so re-adding an
        // equivalent record leaves the size unchanged.
        loaderSet.add(AdRecord.create(cacheLoader));
        if (SdkCore.isDebugMode()) {
            LogUtil.printInfo(tag, new StringBuilder().append(StringDecoder.decode("")).append(key)
                    .append(StringDecoder.decode(""))
                    .append(cacheLoader.getSourceId()).append(StringDecoder.decode(""))
                    .append(cacheLoader.getPrice())
                    .append(StringDecoder.decode(""))
                    .append(cacheLoader.getConfig() != null
                            ? cacheLoader.getConfig().getGroupId() : emptyGroupId)
                    .append(StringDecoder.decode("")).toString());
        }
        if (needTrim) {
            sortAndTrim(loaderSet, loader);
        }
        // Positions start at 1 only when the config asks for an offset and the loader has a
        // parent. Otherwise they start at 0, so three records get 1, 2, 3 or 0, 1, 2.
        assignPositions(loaderSet,
                config != null && config.isOffsetPosition() && loader.getParentLoader() != null ? 1 : 0);
        // Puts the set back even when it was already mapped, so a set created at the null-value
        // branch also ends up registered under key.
        loaderSets.put(key, loaderSet);
        if (SdkCore.isDebugMode()) {
            LogUtil.printInfo(tag,
                    StringDecoder.decode("") + key
                            + StringDecoder.decode("") + loaderSet.toString());
        }
        long duration4 = System.currentTimeMillis() - startTime;
        if (duration4 > 1734664109189L) {
            System.out.println(duration4 + "");
        }
    }

    /**
     * Shrinks a set that has grown beyond AdPositionManager's retry count. Records that are not
     * removable, or that still hold ads or are used, are kept. Expired records are removed and
     * handed to linkLoaders. Removable records with nothing cached become candidates, and only the
     * best-ranked ones up to the limit are kept.
     */
    private void sortAndTrim(ConcurrentSkipListSet<AdRecord> concurrentSkipListSet,
            AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (disabled) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109189L) {
                System.out.println(duration + "");
            }
            return;
        }
        if (concurrentSkipListSet != null && concurrentSkipListSet.size() >= 1) {
            AdLoader referenceLoader;
            if (loader == null) {
                referenceLoader = concurrentSkipListSet.first().loader;
            } else {
                referenceLoader = loader;
            }
            // Sets at or below the limit are left untouched. For example, a limit of 2 with 2
            // records does nothing.
            int maxSize = AdPositionManager.getInstance().getRetryCount();
            if (concurrentSkipListSet.size() > maxSize) {
                ConcurrentSkipListSet<AdRecord> kept = new ConcurrentSkipListSet<>();
                LogUtil.printDebug(StringDecoder.decode(""),
                        StringDecoder.decode("") + maxSize
                                + StringDecoder.decode("") + concurrentSkipListSet.size());
                // The head is captured before any removal and serves as the fallback for every
                // record dropped here, even if the head itself is expired and removed in this same
                // pass.
                AdRecord first = concurrentSkipListSet.first();
                List<AdRecord> candidates = new ArrayList<>();
                for (AdRecord adRecord : concurrentSkipListSet) {
                    AdLoader recordLoader = adRecord.loader;
                    if (!recordLoader.isRemovable()) {
                        kept.add(adRecord);
                        continue;
                    }
                    if (adRecord.isExpired()) {
                        boolean remove = concurrentSkipListSet.remove(adRecord);
                        LogUtil.printDebug(StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + recordLoader.getSourceName() + StringDecoder.decode("")
                                        + recordLoader.getSourceId() + StringDecoder.decode("")
                                        + recordLoader.getPrice()
                                        + StringDecoder.decode("") + remove
                                        + StringDecoder.decode("") + Integer.toHexString(adRecord.hashCode()));
                        linkLoaders(recordLoader, first.loader);
                    } else if (recordLoader.getCacheCount() == 0 && !recordLoader.isUsed()) {
                        candidates.add(adRecord);
                    } else {
                        kept.add(adRecord);
                    }
                }
                // higher ecpm first, then newer cache time
                Collections.sort(candidates, (adRecord2, adRecord3) -> {
                    long startTime2 = System.currentTimeMillis();
                    double ecpm = adRecord2.loader.getEcpm();
                    double ecpm2 = adRecord3.loader.getEcpm();
                    int result = -1;
                    if (ecpm > ecpm2) {
                        long duration3 = System.currentTimeMillis() - startTime2;
                        if (duration3 > 1734664109189L) {
                            System.out.println(duration3 + "");
                        }
                        return -1;
                    }
                    if (adRecord2.loader.getEcpm() < adRecord3.loader.getEcpm()) {
                        long duration4 = System.currentTimeMillis() - startTime2;
                        if (duration4 > 1734664109189L) {
                            System.out.println(duration4 + "");
                        }
                        return 1;
                    }
                    if (adRecord2.getCacheTime() <= adRecord3.getCacheTime()) {
                        result = 1;
                    }
                    long duration5 = System.currentTimeMillis() - startTime2;
                    if (duration5 > 1734664109189L) {
                        System.out.println(duration5 + "");
                    }
                    return result;
                });
                LogUtil.printDebug(StringDecoder.decode(""),
                        StringDecoder.decode("") + candidates.size());
                // Candidates are cut only when they alone exceed the limit. Kept non-candidates
                // don't count toward it, so the set can stay larger than maxSize. For example, a
                // limit of 2 with 3 non-removable records and 2 candidates keeps all 5.
                if (candidates.size() > maxSize) {
                    int position = 0;
                    for (AdRecord next : candidates) {
                        if (++position <= maxSize) {
                            kept.add(next);
                        } else {
                            AdLoader recordLoader = next.loader;
                            boolean inConfig = referenceLoader.getConfig() != null
                                    && referenceLoader.getConfig().contains(recordLoader);
                            boolean inBackup = recordLoader.getBackupConfig() != null
                                    && recordLoader.getBackupConfig().contains(recordLoader);
                            // A surplus candidate survives if the reference loader's config or its
                            // own backup config contains it, or if it still has pending work.
                            if (!inConfig && !inBackup && recordLoader.getPendingCount() <= 0) {
                                boolean remove = concurrentSkipListSet.remove(next);
                                LogUtil.printDebug(StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                                + recordLoader.getSourceName()
                                                + StringDecoder.decode("")
                                                + recordLoader.getSourceId() + StringDecoder.decode("")
                                                + recordLoader.getPrice()
                                                + StringDecoder.decode("") + remove
                                                + StringDecoder.decode("") + Integer.toHexString(next.hashCode()));
                                linkLoaders(recordLoader, first.loader);
                            } else {
                                kept.add(next);
                                LogUtil.printDebug(StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                                + recordLoader.getSourceName()
                                                + StringDecoder.decode("")
                                                + recordLoader.getSourceId() + StringDecoder.decode("")
                                                + recordLoader.getPrice() + StringDecoder.decode("")
                                                + Integer.toHexString(next.hashCode()));
                            }
                        }
                    }
                } else {
                    kept.addAll(candidates);
                }
                // Removals already happened directly on the set. This step only reconciles it with
                // kept when their sizes differ. Example: limit 2, five records, one non-removable,
                // one expired and candidates at ecpm 4, 3 and 2. Removing the expired record and
                // the ecpm-2 candidate leaves 3, kept also holds 3, so no rebuild happens.
                if (kept.size() > 0 && kept.size() != concurrentSkipListSet.size()) {
                    concurrentSkipListSet.clear();
                    concurrentSkipListSet.addAll(kept);
                }
                if (SdkCore.isDebugMode()) {
                    for (AdRecord next : concurrentSkipListSet) {
                        AdLoader recordLoader = next.loader;
                        LogUtil.printDebug(StringDecoder.decode(""),
                                new StringBuilder()
                                        .append(StringDecoder.decode(""))
                                        .append(recordLoader.getSourceName())
                                        .append(StringDecoder.decode(""))
                                        .append(recordLoader.getSourceId())
                                        .append(StringDecoder.decode(""))
                                        .append(Integer.toHexString(next.hashCode()))
                                        .append(StringDecoder.decode(""))
                                        .append(recordLoader.getCacheCount() == 0)
                                        .append(StringDecoder.decode(""))
                                        .append((SystemClock.elapsedRealtime() - next.getCacheTime()) / 1000L)
                                        .append(StringDecoder.decode(""))
                                        .append(recordLoader.getEcpm()).toString());
                    }
                }
            }
            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1734664109189L) {
                System.out.println(duration2 + "");
            }
            return;
        }
        long duration6 = System.currentTimeMillis() - startTime;
        if (duration6 > 1734664109189L) {
            System.out.println(duration6 + "");
        }
    }

    /**
     * Writes consecutive positions to loaders in the set's iteration order, starting at start. A
     * null set is ignored. Positions reflect the order at this moment and are not updated by later
     * removals.
     */
    private void assignPositions(ConcurrentSkipListSet<AdRecord> concurrentSkipListSet,
            int start) {
        long startTime = System.currentTimeMillis();
        if (concurrentSkipListSet == null) {

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109189L) {

                System.out.println(duration + "");

            }
            return;

        }
        int position = start;
        for (AdRecord next : concurrentSkipListSet) {

            next.loader.setPosition(position);
            position++;

        }
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1734664109189L) {

            System.out.println(duration2 + "");

        }

    }

    /**
     * Merges the records of set into the set under key, then trims the target and empties set.
     * excluded is both input and output: when non-null, used records from set are added to it, and
     * every record in it is left out of the merge. A null or empty set only logs.
     */
    public void moveLoaders(String key,
            Set<AdRecord> set, Set<AdRecord> excluded) {

        long startTime = System.currentTimeMillis();
        LogUtil.printInfo(tag,
                StringDecoder.decode("")
                        + key + StringDecoder.decode(""));

        if (set == null || set.isEmpty()) {

            LogUtil.printInfo(tag,
                    StringDecoder.decode("")
                            + key + StringDecoder.decode(""));

        } else {

            for (AdRecord adRecord : set) {

                if (adRecord != null && excluded != null && adRecord.loader.isUsed()) {

                    excluded.add(adRecord);

                }

            }
            LogUtil.printInfo(tag,
                    StringDecoder.decode("")
                            + key + StringDecoder.decode("")
                            + set.toString());
            // A missing key gets a new set registered before merging, so after this call the key
            // always maps to a set.
            ConcurrentSkipListSet<AdRecord> target = loaderSets.get(key);
            if (target == null) {

                target = new ConcurrentSkipListSet<>();
                loaderSets.put(key, target);

            }
            if (excluded == null || excluded.size() == 0) {

                target.addAll(set);

            } else {

                for (AdRecord adRecord2 : set) {

                    if (!excluded.contains(adRecord2)) {

                        target.add(adRecord2);

                    } else {

                        LogUtil.printWarn(tag, StringDecoder.decode("")
                                + key + StringDecoder.decode("")
                                + adRecord2.loader.getSourceId() +
                                StringDecoder.decode(""));

                    }

                }

            }
            // The branch guarantees set is non-empty, so taking its first element is valid. That
            // record's loader is the trim reference. Unlike addLoader, no positions are reassigned
            // here.
            sortAndTrim(target,
                    set.iterator().next().loader);
            LogUtil.printInfo(tag,
                    StringDecoder.decode("")
                            + key + StringDecoder.decode("")
                            + target.toString());
            // The caller's set is emptied, including any records that were excluded from the
            // merge.
            set.clear();
            LogUtil.printInfo(tag,
                    StringDecoder.decode("")
                            + key + StringDecoder.decode("") + set.toString());

        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109189L) {

            System.out.println(duration + "");

        }

    }

    /**
     * Empties the set in place but keeps the key mapped. containsKey stays true, and a later
     * addLoader reuses the same set object. A null or unknown key does nothing.
     */
    public void clearSet(String key) {

        long startTime = System.currentTimeMillis();
        if (key == null) {

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109188L) {

                System.out.println(duration + "");

            }
            return;

        }
        LogUtil.printInfo(tag,
                StringDecoder.decode("")
                        + key + StringDecoder.decode(""));
        if (loaderSets.containsKey(key)) {

            ConcurrentSkipListSet<AdRecord> loaderSet = loaderSets.get(key);
            if (loaderSet != null) {

                loaderSet.clear();
                if (SdkCore.isDebugMode()) {

                    LogUtil.printInfo(tag,
                            StringDecoder.decode("")
                                    + key + StringDecoder.decode("")
                                    + loaderSet.toString());

                }

            }

        }
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1734664109188L) {

            System.out.println(duration2 + "");

        }

    }

    /**
     * Returns the map's live value view, so sets added or replaced later, for example by
     * updateSetExcluding, show up through it.
     */
    public Collection<? extends SortedSet<AdRecord>> getAllSets() {

        long startTime = System.currentTimeMillis();
        Collection<ConcurrentSkipListSet<AdRecord>> values = loaderSets.values();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109189L) {

            System.out.println(duration + "");

        }
        return values;

    }

    /**
     * Picks up to two loaders for the factory's cache key, in set order, and returns them in a
     * two-slot array with null for unfilled slots. Unlike takeLoader it applies no block check.
     * Filtered loaders are skipped and reported, except the caller's current loader. After the
     * scan, preferences may reorder or replace entries, and non-peek calls mark every returned
     * loader used.
     */
    public AdLoader[] fetchLoaders(AdLoaderFactory factory) {
        long startTime = System.currentTimeMillis();
        String key = factory.getCacheKey();
        boolean peek = factory.isPeek();
        String preferredSourceType = factory.getPreferredSourceType();
        String preferredGroupId = factory.getPreferredGroupId();
        AdLoader currentLoader = factory.getCurrentLoader();
        boolean filterEnabled = factory.isFilterEnabled();
        AdLoader[] adLoaderArr = new AdLoader[2];
        if (!loaderSets.containsKey(key)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109188L) {
                System.out.println(duration + "");
            }
            return adLoaderArr;
        }
        ConcurrentSkipListSet<AdRecord> loaderSet = loaderSets.get(key);
        AdRecord lastRecord = null;
        int count;
        if (loaderSet != null && !loaderSet.isEmpty()) {
            pruneStale(loaderSet);
            if (loaderSet.isEmpty()) {
                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > 1734664109188L) {
                    System.out.println(duration2 + "");
                }
                return adLoaderArr;
            }
            Iterator<AdRecord> it = loaderSet.iterator();
            LogUtil.printInfo(tag,
                    StringDecoder.decode(""));
            boolean preferredOnly = key.startsWith(StringDecoder.decode(""))
                    && AdPositionManager.getInstance().shouldSample(preferredSourceType);
            int index = 0;
            count = 0;
            // Slots fill only on accepted loaders, so filtered or non-matching records do not use
            // up one of the two slots. The scan ends when both slots are filled or the set runs
            // out.
            while (it.hasNext() && index < 2) {
                LogUtil.printInfo(tag,
                        StringDecoder.decode("") + index);
                AdRecord next = it.next();
                AdLoader loader = next.loader;
                boolean matches = !TextUtils.isEmpty(loader.getSourceName())
                        && loader.getSourceName().equals(preferredSourceType)
                        || !TextUtils.isEmpty(loader.getGroupId())
                        && loader.getGroupId().equals(preferredGroupId);
                if (!preferredOnly || matches) {
                    if (filterEnabled && AdFilter.isFiltered(loader)) {
                        LogUtil.printDebug(tag,
                                StringDecoder.decode("") + key
                                        + StringDecoder.decode("")
                                        + loader.getSourceId()
                                        + StringDecoder.decode("")
                                        + loader.getIndex() + StringDecoder.decode("")
                                        + loader.getRequestId()
                                        + StringDecoder.decode(""));
                        if (currentLoader != null && loader == currentLoader) {
                            LogUtil.printDebug(StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                            + loader.getSourceName() + StringDecoder.decode("")
                                            + loader.getSourceId()
                                            + StringDecoder.decode(""));
                        } else {
                            AdReporter2.reportAdIndex(loader.getTrackInfo(), 1);
                        }
                    } else {
                        if (SdkCore.isDebugMode()) {
                            String groupId = "";
                            if (peek) {
                                StringBuilder builder = new StringBuilder()
                                        .append(StringDecoder.decode("")).append(key)
                                        .append(StringDecoder.decode(""))
                                        .append(loader.getSourceId())
                                        .append(StringDecoder.decode(""));
                                if (loader.getConfig() != null) {
                                    groupId = loader.getConfig().getGroupId();
                                }
                                LogUtil.printInfo(tag,
                                        builder.append(groupId).append(StringDecoder.decode("")).toString());
                            } else {
                                StringBuilder builder = new StringBuilder()
                                        .append(StringDecoder.decode("")).append(key)
                                        .append(StringDecoder.decode(""))
                                        .append(loader.getSourceId())
                                        .append(StringDecoder.decode(""));
                                if (loader.getConfig() != null) {
                                    groupId = loader.getConfig().getGroupId();
                                }
                                LogUtil.printInfo(tag,
                                        builder.append(groupId).append(StringDecoder.decode("")).toString());
                            }
                        }
                        if (SdkCore.isDebugMode()) {
                            LogUtil.printInfo(tag,
                                    StringDecoder.decode("") + key
                                            + StringDecoder.decode("") + loaderSet.toString());
                        }
                        loader.getTrackInfo().setBidPrice(-1.0);
                        // count and index move together, so count always equals the number of
                        // filled slots, and lastRecord is the record behind the last filled slot.
                        count = index + 1;
                        adLoaderArr[index] = loader;
                        index = count;
                        lastRecord = next;
                    }
                }
            }
        } else {
            lastRecord = null;
            count = 0;
        }
        if (count > 0 && (!TextUtils.isEmpty(preferredSourceType) || !TextUtils.isEmpty(preferredGroupId))) {
            // selectBest compares against lastRecord's price but scans from the head of the set.
            // Example: slots priced 5.0 and 4.0 meet the 5.0 head first, so the scan stops at once
            // and best is the second slot, which leaves the array unchanged.
            AdLoader best = selectBest(factory, lastRecord, loaderSet).loader;
            if (count == 2) {
                AdLoader first = adLoaderArr[0];
                AdLoader second = adLoaderArr[1];
                // When best is an outside loader, equal slot prices put it first and push the old
                // first loader to slot 1. Unequal prices replace slot 1. For example, slots priced
                // 5 and 5 with best X become X and the first loader.
                if (best != first && best != second) {
                    if (first.getPrice() == second.getPrice()) {
                        adLoaderArr[0] = best;
                        adLoaderArr[1] = first;
                    } else {
                        adLoaderArr[1] = best;
                    }
                } else if (first.getPrice() == second.getPrice()
                        && second == best) {
                    AdLoader swap = adLoaderArr[0];
                    adLoaderArr[0] = adLoaderArr[1];
                    adLoaderArr[1] = swap;
                }
            } else {
                // With a single filled slot, best replaces it outright. That is either the same
                // loader or an equal-priced preferred one.
                adLoaderArr[0] = best;
            }
        }
        // Marking happens after any reordering, so every loader finally in the array is marked
        // used, including a best that replaced an earlier pick, and a replaced one is left
        // unmarked.
        if (!peek) {
            for (int i = 0; i < 2; i++) {
                AdLoader loader = adLoaderArr[i];
                if (loader != null) {
                    loader.markUsed();
                }
            }
        }
        long duration3 = System.currentTimeMillis() - startTime;
        if (duration3 > 1734664109188L) {
            System.out.println(duration3 + "");
        }
        return adLoaderArr;
    }

    /**
     * pruneStale calls this with the index of the last loader it visited, only when a prune
     * removes records and leaves the set empty.
     */
    public void logTiming(int index) {

        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109189L) {

            System.out.println(duration + "");

        }

    }
}
