/*
 * Picks cached ad loaders and reports them, either as a whole map to a CacheListener or as a
 * single entry to a LoadCallback. Two CacheSources read sorted sets from LoaderCache and keep at
 * most one record per loader id, each judged by a chain of three filters: age, ECPM threshold and
 * whether the loader is unused. CompositeCacheSource merges the secondary results and then the
 * primary results, and the higher ECPM wins. The boolean passed to every load selects refresh mode
 * (true), which drops records flagged invalid after merging. Fetch mode (false) ignores that flag
 * and breaks ECPM ties by newer timestamp.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * Builds one filter chain and one composite source in the constructor and never replaces them, so
 * every call reads current LoaderCache and AdConfigCache state rather than anything stored here.
 */
public class AdPreloadManager {
    /**
     * MINUTE_MILLIS scales the configured minute limit in ExpiryFilter, while SECOND_MILLIS only
     * turns ages into whole seconds for log text.
     */
    public static final int MINUTE_MILLIS = 60000;
    public static final int SECOND_MILLIS = 1000;
    /**
     * ExpiryFilter falls back to this age limit when no strategy config is cached; 10 minutes is
     * 600000 ms.
     */
    public static final int DEFAULT_LIMIT_MINUTES = 10;
    private static final String TAG = StringDecoder.decode("");

    /**
     * May be null, in which case refreshCache still loads and logs but reports nothing.
     */
    private final CacheListener listener;
    private final LoaderFilter filter;
    private final CacheSource source;

    public AdPreloadManager(CacheListener listener) {
        this.listener = listener;
        // Each filter asks its next filter before doing its own check, so ExpiryFilter, the
        // innermost, checks first, then ThresholdFilter, and ValidityFilter decides last; a
        // rejection at any stage skips every outer check.
        LoaderFilter thresholdFilter = new ExpiryFilter(null);
        thresholdFilter = new ThresholdFilter(thresholdFilter);
        // 最后进行有效期过滤
        filter = new ValidityFilter(thresholdFilter);

        CacheSource secondaryCacheSource = new SecondaryCacheSource();
        CacheSource primaryCacheSource = new PrimaryCacheSource();
        // Argument order is merge order: secondary records enter the map first, and primary
        // records for the same id must beat them in mergeEntry, so on an exact ECPM tie in refresh
        // mode the secondary record is kept.
        source = new CompositeCacheSource(secondaryCacheSource, primaryCacheSource);
    }

    /**
     * For each entry, writes one debug line with a type label (chosen by isPrimaryType, then
     * isSecondaryType, otherwise a third label), the key, source name, app id and ECPM. Entries
     * whose record or loader is null are skipped without output, and an empty map yields a single
     * line instead.
     */
    private static void logCache(HashMap<Integer, AdRecord> cache) {
        long startTime = System.currentTimeMillis();
        if (cache.size() > 0) {
            for (Integer key : cache.keySet()) {
                AdRecord adRecord = cache.get(key);
                AdLoader loader = null;
                if (adRecord != null) {
                    loader = adRecord.adLoader;
                }
                if (loader != null) {
                    String type = StringDecoder.decode(loader.isPrimaryType() ? ""
                            : loader.isSecondaryType() ? "" : "");
                    LogUtil.printDebug(TAG,
                            StringDecoder.decode("") + type
                            + StringDecoder.decode("") + key
                            + StringDecoder.decode("") + loader.getSourceName()
                            + StringDecoder.decode("") + loader.getAppId()
                            + StringDecoder.decode("") + loader.getEcpm());
                }
            }
        } else {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1734664109016L) {
            System.out.println(endTime + "");
        }
    }

    /**
     * Takes a raw HashMap and passes it on unchecked, so callers must supply Integer to AdRecord
     * maps, or reading a value fails with ClassCastException.
     */
    public static void dumpCache(HashMap cache) {
        long startTime = System.currentTimeMillis();
        logCache(cache);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1734664109016L) {
            System.out.println(endTime + "");
        }
    }

    /**
     * Loads in refresh mode, where records flagged invalid are removed after merging, and gives
     * the listener the resulting map.
     */
    @WorkerThread
    public void refreshCache() {
        long startTime = System.currentTimeMillis();
        HashMap<Integer, AdRecord> cache = source.load(filter, true);
        if (listener != null) {
            // Keeps the listener's argument non-null: with no usable records it receives an empty
            // map, not null.
            if (cache == null) {
                cache = new HashMap<>();
            }
            listener.onCacheRefreshed(cache);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1734664109016L) {
            System.out.println(endTime + "");
        }
    }

    /**
     * Loads in fetch mode. No invalid flag is checked on this path, so a record flagged invalid
     * can still be returned if it passes the filters. The callback is handed to
     * BackgroundExecutor2 rather than invoked inline, and gets null when the id has no entry.
     */
    @WorkerThread
    public void fetchLoader(int id, LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        HashMap<Integer, AdRecord> cache = source.load(filter, false);
        // The int is boxed for the lookup. Keys are adLoader.getId() values, so a miss means no
        // record with that id passed all three filters in either source.
        AdRecord record = cache.get(id);
        if (record == null) {
            LogUtil.printDebug(TAG, StringDecoder.decode("") + id + StringDecoder.decode(""));
            BackgroundExecutor2.execute(() -> {
                long innerStart = System.currentTimeMillis();
                callback.onResult(null);
                long innerEnd = System.currentTimeMillis() - innerStart;
                if (innerEnd > 1734664109016L) {
                    System.out.println(innerEnd + "");
                }
            });
        } else {
            // The lambda captures the record itself, so the loader's id, ECPM and extra are read
            // when the task runs, not when it is posted.
            BackgroundExecutor2.execute(() -> {
                long innerStart = System.currentTimeMillis();
                callback.onResult(new LoadResult(record.adLoader.getId(),
                        record.adLoader.getEcpm(), record.getExtra()));
                long innerEnd = System.currentTimeMillis() - innerStart;
                if (innerEnd > 1734664109016L) {
                    System.out.println(innerEnd + "");
                }
            });
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1734664109016L) {
            System.out.println(endTime + "");
        }
    }

    /**
     * An implementation returns a map from loader id to one chosen record, and the boolean carries
     * refresh mode (true) or fetch mode (false); implementations name this parameter differently
     * but treat it the same way.
     */
    public interface CacheSource {
        HashMap<Integer, AdRecord> load(LoaderFilter filter, boolean findFirst);
    }

    // 复合缓存池，借助该类进行2级缓存的读取，与加载器缓存池维持同样的API
    public static final class CompositeCacheSource implements CacheSource {
        /**
         * A fixed-size list over the constructor arguments, and its iteration order is the merge
         * order.
         */
        private final List<CacheSource> sources;

        private CompositeCacheSource(CacheSource... sources) {
            this.sources = Arrays.asList(sources);
        }

        // 从广告缓存中删除无效的加载器
        private void removeInvalid(HashMap<Integer, AdRecord> cache) {
            long startTime = System.currentTimeMillis();
            // A null or empty map is left alone; otherwise every value must be non-null, since
            // isInvalid is called on each.
            if (cache != null && cache.size() > 0) {
                // Keys are collected first and removed in a second pass, because removing from a
                // HashMap while iterating its entrySet would throw
                // ConcurrentModificationException.
                List<Integer> removeList = new ArrayList<>();
                for (Map.Entry<Integer, AdRecord> entry : cache.entrySet()) {
                    if (entry.getValue().isInvalid()) {
                        removeList.add(entry.getKey());
                    }
                }
                if (removeList.size() > 0) {
                    for (Integer key : removeList) {
                        AdRecord record = cache.remove(key);
                        if (record != null) {
                            AdLoader loader = record.adLoader;
                            String type = StringDecoder.decode(loader.isPrimaryType() ? ""
                                    : loader.isSecondaryType() ? "" : "");
                            LogUtil.printDebug(StringDecoder.decode(""),
                                    StringDecoder.decode("") + type
                                    + StringDecoder.decode("") + key
                                    + StringDecoder.decode("") + loader.getSourceName()
                                    + StringDecoder.decode("")
                                    + loader.getAppId() + StringDecoder.decode("")
                                    + loader.getEcpm()
                                    + StringDecoder.decode(""));
                        }
                    }
                }
            }
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1734664109015L) {
                System.out.println(endTime + "");
            }
        }

        /**
         * Decides which of two records for the same id stays in the map; the incoming record's
         * loader must be non-null. Example: old ECPM 5.0 and new 7.5 compare to 1, so the new
         * record replaces the old; new 4.0 compares to -1 and the old one stays. An absent or
         * loader-less old record counts as ECPM 0.0.
         */
        private void mergeEntry(HashMap<Integer, AdRecord> cache, Integer key, AdRecord record, boolean preferHighEcpm) {
            long startTime = System.currentTimeMillis();
            if (!cache.containsKey(key)) {
                cache.put(key, record);
            } else {
                AdRecord oldRecord = cache.get(key);
                double ecpm1 = 0.0;
                if (oldRecord != null && oldRecord.adLoader != null) {
                    ecpm1 = oldRecord.adLoader.getEcpm();
                }
                // Double.compare orders NaN above every number and -0.0 below 0.0, so those values
                // never compare equal to ordinary ECPMs here.
                int compareResult = Double.compare(record.adLoader.getEcpm(), ecpm1);
                if (compareResult > 0) {
                    // 新的记录具有更高的ECPM
                    cache.put(key, record);
                } else if (compareResult == 0) {
                    // In refresh mode an exact tie keeps the earlier record, but if either record
                    // is invalid the kept one is flagged invalid, and removeInvalid later drops
                    // the whole id. For example, a valid secondary record at 2.0 and an invalid
                    // primary record at 2.0 leave no entry for that id.
                    if (preferHighEcpm) {
                        // 出现相同的ECPM，判断是否已经失效
                        if (oldRecord.isInvalid() || record.isInvalid()) {
                            oldRecord.setInvalid(true);
                        }
                    } else if (oldRecord.getTimestamp() < record.getTimestamp()) {
                        // 出现相同的ECPM，则后者的有效期优先
                        cache.put(key, record);
                    }
                }
            }
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1734664109015L) {
                System.out.println(endTime + "");
            }
        }

        /**
         * Builds a new map on every call and never returns null; a source that returns null is
         * skipped.
         */
        @Override
        public HashMap<Integer, AdRecord> load(LoaderFilter filter, boolean preferHighEcpm) {
            long startTime = System.currentTimeMillis();
            HashMap<Integer, AdRecord> cache = new HashMap<>();
            for (CacheSource source : sources) {
                HashMap<Integer, AdRecord> sourceCache = source.load(filter, preferHighEcpm);
                if (sourceCache != null) {
                    // 合并不同的缓存资源
                    for (Map.Entry<Integer, AdRecord> entry : sourceCache.entrySet()) {
                        mergeEntry(cache, entry.getKey(), entry.getValue(), preferHighEcpm);
                    }
                }
            }
            // Invalid records reach this point only in refresh mode, either from a source's
            // invalid branch or from a tie flagged in mergeEntry. They are removed only after all
            // sources are merged, so an invalid record with higher ECPM first displaces a valid
            // lower-ECPM record of the same id and then disappears, leaving that id empty.
            if (preferHighEcpm) {
                // 从广告缓存中删除无效的加载器
                removeInvalid(cache);
            }
            // The final merged map is logged on every load, in both modes.
            dumpCache(cache);
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1734664109015L) {
                System.out.println(endTime + "");
            }
            return cache;
        }
    }

    public static final class SecondaryCacheSource implements CacheSource {
        private SecondaryCacheSource() {}

        /**
         * Reads the sorted sets from LoaderCache.getFfFactory(). The set collection must be
         * non-null; when it is empty, one line is logged and an empty map is returned.
         */
        @Override
        public HashMap<Integer, AdRecord> load(LoaderFilter filter, boolean findFirst) {
            long startTime = System.currentTimeMillis();
            Collection<? extends SortedSet<AdRecord>> sets = LoaderCache.getFfFactory().getSets();

            if (sets.size() == 0) {
                LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            HashMap<Integer, AdRecord> cache = new HashMap<>();

            // Each set contributes at most its first record, in the set's own sort order, that the
            // filter accepts. Both branches below end with break, so later records in that set are
            // never examined, even when the chosen record is not stored.
            for (SortedSet<AdRecord> set : sets) {
                for (AdRecord record : set) {
                    if (filter.accept(record)) {  //符合条件的广告
                        AdLoader loader = record.adLoader;
                        int id = loader.getId();   //广告id
                        // In refresh mode an invalid record is stored unconditionally, overwriting
                        // a record that an earlier set already supplied for the same id, so the
                        // composite's removeInvalid later removes that id.
                        if (findFirst && record.isInvalid()) {    //检测无效广告数据
                            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + loader.getId() + StringDecoder.decode("") + loader.getAppId() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode(""));
                            cache.put(id, record);
                            break;
                        }
                        // Otherwise the first set to supply an id keeps it, and a record for that
                        // id from a later set is ignored here whatever its ECPM.
                        AdRecord exist = cache.get(id);
                        if (exist == null) {
                            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + loader.getId() + StringDecoder.decode("") + loader.getAppId() + StringDecoder.decode("") + loader.getEcpm());
                            cache.put(id, record);
                        }
                        break;
                    }
                }
            }

            // Logs the id, app id and ECPM of each stored record, or a single line when nothing
            // was selected.
            if (cache.size() > 0) {  //检测存在广告数据 打印log
                for (Integer key : cache.keySet()) {
                    AdRecord record = cache.get(key);
                    AdLoader loader = null;
                    if (record != null) {
                        loader = record.adLoader;
                    }
                    if (loader != null) {
                        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getAppId() + StringDecoder.decode("") + loader.getEcpm());
                    }
                }
            } else {
                LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1734664109015L) {
                System.out.println(endTime + "");
            }
            return cache;
        }
    }

    public static final class PrimaryCacheSource implements CacheSource {
        private PrimaryCacheSource() {}

        /**
         * Applies the same selection as SecondaryCacheSource, but over the sets from
         * LoaderCache.getCfFactory(): at most one accepted record per set, the first set to supply
         * an id keeps it, and in refresh mode an invalid record overwrites.
         */
        @Override
        public HashMap<Integer, AdRecord> load(LoaderFilter filter, boolean findFirst) {
            long startTime = System.currentTimeMillis();
            Collection<? extends SortedSet<AdRecord>> sets = LoaderCache.getCfFactory().getSets();

            if (sets.size() == 0) {
                LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            HashMap<Integer, AdRecord> cache = new HashMap<>();

            for (SortedSet<AdRecord> set : sets) {
                for (AdRecord record : set) {
                    if (filter.accept(record)) {
                        AdLoader loader = record.adLoader;
                        int id = loader.getId();
                        if (findFirst && record.isInvalid()) {
                            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + loader.getId() + StringDecoder.decode("") + loader.getAppId() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode(""));
                            cache.put(id, record);
                            break;
                        }
                        AdRecord exist = cache.get(id);
                        if (exist == null) {
                            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + loader.getId() + StringDecoder.decode("") + loader.getAppId() + StringDecoder.decode("") + loader.getEcpm());
                            cache.put(id, record);
                        }
                        break;
                    }
                }
            }

            if (cache.size() > 0) {
                for (Integer key : cache.keySet()) {
                    AdRecord record = cache.get(key);
                    AdLoader loader = null;
                    if (record != null) {
                        loader = record.adLoader;
                    }
                    if (loader != null) {
                        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getAppId() + StringDecoder.decode("") + loader.getEcpm());
                    }
                }
            } else {
                LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1734664109016L) {
                System.out.println(endTime + "");
            }
            return cache;
        }
    }

    /**
     * Returns true to keep a record. Sources call it on each record in set order until the first
     * acceptance in that set, so it may run several times per set.
     */
    public interface LoaderFilter {
        boolean accept(AdRecord record);
    }

    /**
     * Gives each filter an optional next filter, which is evaluated before the filter's own check,
     * and access to the cached strategy config.
     */
    public abstract static class BaseFilter implements LoaderFilter {
        /**
         * Public and mutable. A null value ends the chain and counts as a pass.
         */
        public LoaderFilter next;

        public BaseFilter(LoaderFilter next) {
            this.next = next;
        }

        /**
         * Returns null when AdConfigCache holds no strategy config. Filters call this twice in a
         * row, and each call reads AdConfigCache again.
         */
        public AdConfig.ConfigBody getConfig() {
            long startTime = System.currentTimeMillis();
            AdConfig.ConfigBody configBody = AdConfigCache.getStrategyConfig()
                    != null ? AdConfigCache.getStrategyConfig().configBody : null;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1734664109014L) {
                System.out.println(endTime + "");
            }
            return configBody;
        }
    }

    public static final class ExpiryFilter extends BaseFilter {
        public ExpiryFilter(LoaderFilter next) {
            super(next);
        }

        /**
         * Rejects records flagged expired, and otherwise passes only records younger than the
         * configured number of minutes.
         */
        @Override
        public boolean accept(AdRecord record) {
            long startTime = System.currentTimeMillis();
            boolean result = false;
            boolean continueFilter = true;
            // result starts false, so when an inner filter rejects, this method returns false
            // without running its own check or log.
            if (next != null) {
                continueFilter = next.accept(record);
            }
            if (continueFilter) {
                // 从配置中获取缓存时间（分钟）
                int limitMinute = DEFAULT_LIMIT_MINUTES;
                // A configured limitMinutes replaces the default even when it is 0, which rejects
                // any record with non-negative age. Example: 10 minutes gives 600000 ms, so age
                // 599999 passes and age 600000 fails. The long cast keeps large minute values from
                // overflowing int.
                if (getConfig() != null) {
                    limitMinute = getConfig().limitMinutes;
                }
                long timestamp = record.getTimestamp();
                // The timestamp must come from SystemClock.elapsedRealtime for this difference to
                // be an age in milliseconds; dividing by SECOND_MILLIS truncates it to whole
                // seconds for the log.
                long diff = SystemClock.elapsedRealtime() - timestamp;
                int id = record.adLoader.getId();
                String appId = record.adLoader.getAppId();
                // The expired flag takes precedence over age: an expired record fails even when it
                // is younger than the limit.
                if (record.isExpired()) {
                    // 已过期的记录直接拒绝
                    LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + id + StringDecoder.decode("") + appId + StringDecoder.decode("") + diff / SECOND_MILLIS + StringDecoder.decode(""));
                } else {
                    // 缓存时长未达到配置的分钟数才通过
                    result = diff < (long) limitMinute * MINUTE_MILLIS;
                    LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + id + StringDecoder.decode("") + appId + StringDecoder.decode("") + diff / SECOND_MILLIS + StringDecoder.decode("") + limitMinute + StringDecoder.decode("") + StringDecoder.decode(result ? "" : ""));
                }
            }
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1734664109016L) {
                System.out.println(endTime + "");
            }
            return result;
        }
    }

    public static final class ThresholdFilter extends BaseFilter {
        public ThresholdFilter(LoaderFilter next) {
            super(next);
        }

        /**
         * Passes a record only when the config lists an item with the loader's id and the loader's
         * ECPM is at least that item's threshold; no config, no item list, or no matching id all
         * reject.
         */
        @Override
        public boolean accept(AdRecord record) {
            long startTime = System.currentTimeMillis();
            boolean result = false;
            boolean continueFilter = true;
            if (next != null) {
                continueFilter = next.accept(record);
            }
            if (continueFilter) {
                AdLoader loader = record.adLoader;      //加载器
                int id = loader.getId();
                double ecpm = loader.getEcpm();     //收益
                List<AdConfig.ConfigItem> configItems = null;
                if (getConfig() != null) {   //读取配置
                    configItems = getConfig().items;
                }
                boolean matched = false;
                if (configItems != null) {
                    for (AdConfig.ConfigItem configItem : configItems) {
                        if (id == configItem.id) {      //广告ID
                            // Only the first item with a matching id is used, and ECPM equal to
                            // the threshold passes; e.g. ECPM 3.2 against threshold 3.2 passes,
                            // 3.1 against 3.2 fails.
                            result = ecpm >= configItem.threshold;
                            LogUtil.printDebug(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(id).append(StringDecoder.decode("")).append(loader.getAppId()).append(StringDecoder.decode("")).append(ecpm).append(StringDecoder.decode("")).append(configItem.threshold).append(StringDecoder.decode("")).append(StringDecoder.decode(result ? "" : "")).toString());
                            matched = true;
                            break;
                        }
                    }
                }
                // matched is still false both when no config items are available and when none has
                // this id, and both cases log and reject.
                if (!matched) {  //没有对应的阈值配置
                    LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + id + StringDecoder.decode("") + loader.getAppId() + StringDecoder.decode("") + ecpm + StringDecoder.decode(""));
                    result = false;
                }
            }
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1734664109014L) {
                System.out.println(endTime + "");
            }
            return result;
        }
    }

    public static final class ValidityFilter extends BaseFilter {
        public ValidityFilter(LoaderFilter next) {
            super(next);
        }

        /**
         * Runs last in the chain and keeps a record only when its loader reports isUsed() as
         * false.
         */
        @Override
        public boolean accept(AdRecord record) {
            long startTime = System.currentTimeMillis();
            boolean result = false;
            boolean continueFilter = true;
            if (next != null) {
                continueFilter = next.accept(record);
            }
            if (continueFilter) {
                // isUsed() is read again for the log line below, so the logged value can differ
                // from the one decided here if the flag changes in between.
                result = !record.adLoader.isUsed();
                LogUtil.printDebug(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(record.adLoader.getId()).append(StringDecoder.decode("")).append(record.adLoader.getAppId()).append(StringDecoder.decode("")).append(record.adLoader.isUsed()).append(StringDecoder.decode("")).append(StringDecoder.decode(result ? "" : "")).toString());
            }
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1734664109015L) {
                System.out.println(endTime + "");
            }
            return result;
        }
    }
}
