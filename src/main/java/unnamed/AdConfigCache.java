/*
 * Persists ad configuration and show-count state as fastjson text in MMKV stores, and reads it
 * back into beans. Strategy config, its save timestamp, the high-eCPM config, an encoded value and
 * three show-count snapshots share one main store. Position configs live in a separate store keyed
 * by position id, with an in-memory map as fallback. Readers return null, or a freshly built
 * default, when stored text is missing or cannot be parsed, and most parse failures are reported
 * as ErrorEvent through AdReporter2. savePositionConfig and the three show-count savers hand their
 * writes to background executors, while the other writes run on the calling thread.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告信息数据读写, Mmkv
 */
public class AdConfigCache {

    /**
     * Filled once by ensureCachedIdentifier from AdReporter2.getChannel; it stays null until
     * initIdentifier runs, and getCachedId returns whatever is held here.
     */
    private static String cachedId;

    // 1. 设置对应的标识符
    // 广告的相关配置保存在 1. 广告位配置(id为key) 2.策略配置
    private static final String positionStoreName = StringDecoder.decode("");
    /**
     * Main store name: the strategy config, its timestamp, the encoded value, the high-eCPM config
     * and all three show-count snapshots are written here, while position configs go to the
     * position store declared above.
     */
    private static final String mainStoreName = StringDecoder.decode("");

    /**
     * Keys inside the main store; each one holds a single JSON document, or a long in the case of
     * the timestamp key, so two savers sharing a key would overwrite each other.
     */
    private static final String strategyConfigKey = StringDecoder.decode("");
    private static final String timestampKey = StringDecoder.decode("");
    /**
     * Used both as the store name and as the key in saveExtraParams and getExtraParams, so those
     * parameters sit in a store of their own.
     */
    private static final String extraParamsKey = StringDecoder.decode("");
    private static final String encodedCacheKey = StringDecoder.decode("");
    private static final String highEcpmConfigKey = StringDecoder.decode("");
    private static final String positionShowCountKey = StringDecoder.decode("");

    private static final String typeShowCountKey = StringDecoder.decode("");
    private static final String sourceShowCountKey = StringDecoder.decode("");
    /**
     * Public, unlike the other keys, and not read anywhere in this class.
     */
    public static final String alternateStoreKey = StringDecoder.decode("");

    /**
     * Membership set filled by addCachedKey and queried by containsCachedKey; it is held only in
     * memory, so it starts empty in each process.
     */
    private static final Set<String> cachedKeySet = new HashSet<>();

    /**
     * In-memory fallback that getPositionConfig consults only after the position store yields
     * nothing; it is filled by putPositionConfigCache and never written to disk here.
     */
    private static final Map<String, PositionConfigBean> positionConfigMemoryCache = new HashMap<>();

    /**
     * Per-position show counts persisted as one JSON object under positionShowCountKey; the
     * JSONField names fix the stored property names, so renaming the Java fields keeps old data
     * readable.
     */
    public static class PositionShowCountState {
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCounts;
        /**
         * Set to the current time only when getPositionShowCountState builds a fresh state.
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Show counts keyed by an Integer type code, split into a running total and two per-day maps;
     * getTypeShowCountState guarantees that all three maps are non-null.
     */
    public static class TypeShowCount {

        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;

        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcludeBingomobi;

        @JSONField(name = "creationTime")
        public long creationTime;

    }

    /**
     * Per-day show counts keyed by a source string, stored under sourceShowCountKey and filled in
     * by getSourceShowCountState.
     */
    public static class SourceShowCount {
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourceShowCounts;
        @JSONField(name = "creationTime")
        public long creationTime;
    }


    /**
     * 保存策略信息
     */
    public static void saveStrategyConfig(AdConfig adConfig) {
        // Timing pattern: start is taken on entry and the elapsed milliseconds are printed only
        // when they exceed the fixed constant; the same pattern wraps every method below.
        long start = System.currentTimeMillis();
        // A null config, or one with no strategy entries, returns early without touching the
        // store, so the previously saved strategy and its timestamp survive.
        if (adConfig == null || adConfig.strategyConfigs == null || adConfig.strategyConfigs.isEmpty()) {
            long end = System.currentTimeMillis();
            long timeConsuming = end - start;
            if (timeConsuming > 1734664109193L) {
                System.out.println(timeConsuming + "");
            }
            return;
        }
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
            String text = JSON.toJSONString(adConfig);
            // The whole AdConfig is stored, not just strategyConfigs. The timestamp is written
            // only after the config encode returns, so a throw in the first encode leaves the old
            // timestamp for getLastUpdateTime.
            mmkv.encode(strategyConfigKey, text);
            mmkv.encode(timestampKey, System.currentTimeMillis());
        } catch (Exception ignore) {
        }
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
    }


    /**
     * Serializes the whole map as one JSON object, replacing any earlier set; any failure is
     * swallowed and leaves the previous value in place.
     */
    public static void saveExtraParams(Map<String, String> params) {
        long start = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvProvider.getMmkv(extraParamsKey);
            String text = JSON.toJSONString(params);
            mmkv.encode(extraParamsKey, text);
        } catch (Exception ignore) {
        }
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
    }


    /**
     * Returns null when parsing fails. The failure is reported with the raw text so the corrupt
     * data can be inspected, so callers must handle a null result.
     */
    public static Map<String, String> getExtraParams() {
        long start = System.currentTimeMillis();
        Map<String, String> words = null;
        String text = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(extraParamsKey);
            text = mmkv.decodeString(extraParamsKey, null);
            // The anonymous TypeReference carries the generic HashMap<String, String> type, so
            // fastjson builds a map of string values rather than an untyped one.
            words = JSON.parseObject(text, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            ErrorEvent errorEvent = new ErrorEvent();
            errorEvent.value = text;
            errorEvent.tag = StringDecoder.decode("");
            AdReporter2.reportBean(errorEvent);
        }
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
        return words;
    }



    /**
     * 获取策略信息
     */
    public static AdConfig getStrategyConfig() {
        // Performs the same read as getStrategyConfigLogged, but a failure here is reported
        // through AdReporter2 with the raw text instead of only being logged; the result is null
        // on failure.
        long start = System.currentTimeMillis();
        AdConfig result = null;
        String text = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
            text = mmkv.decodeString(strategyConfigKey, null);
            result = JSON.parseObject(text, AdConfig.class);
        } catch (Exception e) {
            ErrorEvent errorEvent = new ErrorEvent();
            errorEvent.value = text;
            errorEvent.tag = StringDecoder.decode("");
            AdReporter2.reportBean(errorEvent);
        }
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
        return result;
    }


    /**
     * 保存广告位配置
     */
    public static void savePositionConfig(String rawPositionConfig, PositionConfigBean positionConfigBean, Runnable callback) {
        // The write runs on BackgroundExecutor2, so this method returns before the data is stored;
        // the timing here covers only the hand-off, not the write.
        long start = System.currentTimeMillis();
        BackgroundExecutor2.execute(() -> {
            long start2 = System.currentTimeMillis();
            try {
                // rawPositionConfig is used as the MMKV key, so it must match the positionId that
                // loadPositionConfig later reads. The bean is serialized when the task runs, so
                // changes made to it in between are included.
                MMKV mmkv = MmkvProvider.getMmkv(positionStoreName);
                String json = JSON.toJSONString(positionConfigBean);
                mmkv.encode(rawPositionConfig, json);
            } catch (Exception ignore) {
                // noop
            } finally {
                // Sits in finally, so the callback is notified whether or not the write succeeded,
                // and a caller waiting on it is released even after a failure.
                BackgroundExecutor2.notifyCallback(callback);
                long end2 = System.currentTimeMillis();
                long timeConsuming2 = end2 - start2;
                if (timeConsuming2 > 1734664109193L) {
                    System.out.println(timeConsuming2 + "");
                }
            }
        });
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
    }


    /**
     * 本地存储(耗时)
     *
     * @param positionId           广告位ID
     * @param positionConfigResult 广告位配置
     */
    public static void saveConfigToStore(String positionId, PositionConfigBean positionConfigResult) {
        // Synchronous counterpart of savePositionConfig: the JSON is written on the calling thread
        // under positionId, and there is no callback.
        long start = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvProvider.getMmkv(positionStoreName);
            String json = JSON.toJSONString(positionConfigResult);
            // Logs the full JSON at debug level before the write, so the payload is logged even
            // when the write then fails.
            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + json);

            mmkv.encode(positionId, json);
        } catch (Exception ignore) {
        }
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
    }


    /**
     * 从缓存加载广告位配置(耗时)
     *
     * @return 广告位配置
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        // Reads straight from the position store on every call and does not consult
        // positionConfigMemoryCache, which only getPositionConfig falls back to.
        long start = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = null;
        String text = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(positionStoreName);
            text = mmkv.decodeString(positionId, null);
            // A missing key skips parsing and yields null; this is not treated as an error and is
            // not reported.
            if (text != null) {
                positionConfigBean = JSON.parseObject(text, PositionConfigBean.class);
            }
        } catch (Exception e) {
            ErrorEvent errorEvent = new ErrorEvent();
            // Unlike the other readers, the error event also carries the position id, so the
            // broken entry can be located.
            errorEvent.key = positionId;
            errorEvent.value = text;
            errorEvent.tag = StringDecoder.decode("");
            AdReporter2.reportBean(errorEvent);
        } finally {
            // Runs in finally, so a successfully parsed bean is flagged as coming from cache
            // before it is returned; a failed parse leaves the bean null and nothing is flagged.
            if (positionConfigBean != null) {
                positionConfigBean.setConfigFromCache(true);
            }
            long end = System.currentTimeMillis();
            long timeConsuming = end - start;
            if (timeConsuming > 1734664109193L) {
                System.out.println(timeConsuming + "");
            }
        }


        return positionConfigBean;
    }

    /**
     * Delegates to CacheManager.enqueueItem; any batching or persistence of the item is
     * CacheManager's work.
     */
    public static void addPositionShowCountState(CacheBatch.CacheItem item) {
        long start = System.currentTimeMillis();
        CacheManager.enqueueItem(item);
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
    }

    /**
     * Same delegation as addPositionShowCountState, but to CacheManager.updateItem.
     */
    public static void updatePositionShowCountState(CacheBatch.CacheItem item) {
        long start = System.currentTimeMillis();
        CacheManager.updateItem(item);
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
    }

    public static void saveEncodedValue(String encodeValue) {
        long start = System.currentTimeMillis();
        // Null or empty input is ignored and the earlier value is kept. Otherwise the
        // CodecHelper.encode output is stored under encodedCacheKey, the same key that
        // getAdSourceIdConfigMap reads.
        if (!TextUtils.isEmpty(encodeValue)) {
            try {
                MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
                String encoded = CodecHelper.encode(encodeValue);
                mmkv.encode(encodedCacheKey, encoded);
            } catch (Exception ignore) {
            }
        }

        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }

    }


    /**
     * Writes only to memory; a second put for the same id replaces the first entry.
     * getPositionConfig uses this map as its fallback.
     */
    public static void putPositionConfigCache(String positionId, PositionConfigBean positionConfigBean) {
        long start = System.currentTimeMillis();
        positionConfigMemoryCache.put(positionId, positionConfigBean);
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }

    }

    /**
     * On failure the error is printed and logged only when LogUtil is enabled, and it is not
     * reported; the result is null in that case.
     */
    public static AdConfig getStrategyConfigLogged() {
        long start = System.currentTimeMillis();
        String configText = null;
        AdConfig strategyConfig = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
            configText = mmkv.decodeString(strategyConfigKey, null);
            strategyConfig = JSON.parseObject(configText, AdConfig.class);
        } catch (Exception e) {
            if (LogUtil.isEnabled()) {
                e.printStackTrace();
                LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            }
        }
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }

        return strategyConfig;
    }


    /**
     * Hands the whole batch to CacheManager.putCache; getShowCounter reads it back through
     * CacheManager.getCache.
     */
    public static void setShowCounter(CacheBatch cacheBatch) {
        long start = System.currentTimeMillis();
        CacheManager.putCache(cacheBatch);
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
    }


    /**
     * Stored in the main store under highEcpmConfigKey and read back by getHighEcpmConfig;
     * failures are swallowed and leave the old value in place.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean highEcpmConfig) {
        long start = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
            String text = JSON.toJSONString(highEcpmConfig);
            mmkv.encode(highEcpmConfigKey, text);
        } catch (Exception ignore) {
            // noop
        }
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
    }


    /**
     * Returns null when parsing fails, after reporting the raw text through AdReporter2.
     */
    public static HighEcpmPositionConfigBean getHighEcpmConfig() {
        long start = System.currentTimeMillis();
        String text = null;
        HighEcpmPositionConfigBean bean = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
            text = mmkv.decodeString(highEcpmConfigKey, null);
            bean = JSON.parseObject(text, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ErrorEvent errorEvent = new ErrorEvent();
            errorEvent.value = text;
            errorEvent.tag = StringDecoder.decode("");
            AdReporter2.reportBean(errorEvent);
        }
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
        return bean;
    }


    /**
     * 获取有效 Stg id
     */
    public static String getStgId(String positionId) {
        long start = System.currentTimeMillis();
        // Goes through loadPositionConfig, so it reads from disk and ignores the in-memory map.
        PositionConfigBean positionConfig = loadPositionConfig(positionId);
        // An stg id is returned only when the config exists and its limitStg is null or empty. For
        // example, limitStg "" with stgId "s1" gives "s1", while any non-empty limitStg gives
        // null.
        if (positionConfig != null && TextUtils.isEmpty(positionConfig.getLimitStg())) {
            String stgId = positionConfig.getStgId();
            long end = System.currentTimeMillis();
            long timeConsuming = end - start;
            if (timeConsuming > 1734664109193L) {
                System.out.println(timeConsuming + "");
            }
            return stgId;
        }
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
        return null;
    }


    public static CacheBatch getShowCounter() {
        long start = System.currentTimeMillis();
        // Thin pass-through to CacheManager.getCache, the counterpart of setShowCounter.
        CacheBatch counter = CacheManager.getCache();
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
        return counter;
    }


    /**
     * 广告来源ID配置缓存
     * @return Map
     */
    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigMap() {
        long start = System.currentTimeMillis();
        // Always returns a non-null map: an empty one when nothing is stored or parsing fails.
        // Such failures are neither logged nor reported.
        Map<String, AdSourceIDConfig> result = new HashMap<>();
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
            String encodedStr = mmkv.decodeString(encodedCacheKey);
            List<AdSourceIDConfig> configList = JSON.parseArray(encodedStr, AdSourceIDConfig.class);
            if (configList != null) {
                for (AdSourceIDConfig config : configList) {
                    if (config.platform != null) {
                        // Keys are the upper-cased platform, so "abc" and "ABC" collapse into the
                        // single key "ABC" and the later list entry wins; entries with a null
                        // platform are dropped.
                        result.put(config.platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
        return result;
    }

    /**
     * Public entry point for ensureCachedIdentifier; it must run before the result of getCachedId
     * is relied on.
     */
    public static void initIdentifier() {
        long start = System.currentTimeMillis();
        ensureCachedIdentifier();
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }

    }

    /**
     * Plain read of the static field; the result is null until ensureCachedIdentifier has set it.
     */
    public static String getCachedId() {

        long start = System.currentTimeMillis();
        String temp = cachedId;
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
        return temp;
    }

    private static void ensureCachedIdentifier() {

        long start = System.currentTimeMillis();
        // The channel is fetched only while cachedId is null or empty, so repeated calls keep the
        // first non-empty value; if getChannel returns an empty value, the next call tries again.
        if (TextUtils.isEmpty(cachedId)) {
            cachedId = AdReporter2.getChannel();
            LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode("") + cachedId);
        } else {
            LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
    }


    /**
     * Never returns null: missing, empty or unparsable text yields a new state stamped with the
     * current time and holding an empty map.
     */
    @NonNull
    public static PositionShowCountState getPositionShowCountState() {
        String text = null;
        PositionShowCountState positionShowCountState = null;
        long start = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
            text = mmkv.decodeString(positionShowCountKey);
            // Empty text skips parsing, so an absent key is not reported as an error.
            if (!TextUtils.isEmpty(text)) {
                positionShowCountState = JSON.parseObject(text, PositionShowCountState.class);
            }
        } catch (Exception e) {
            ErrorEvent errorEvent = new ErrorEvent();
            errorEvent.value = text;
            errorEvent.tag = StringDecoder.decode("");
            AdReporter2.reportBean(errorEvent);
        }

        if (positionShowCountState == null) {
            positionShowCountState = new PositionShowCountState();
            positionShowCountState.creationTime = System.currentTimeMillis();
            positionShowCountState.adPositionCurrentShowCounts = new ConcurrentHashMap<>();
        }
        // A stored object without the map field would leave it null, so the map is created here
        // and callers need no null check.
        if (positionShowCountState.adPositionCurrentShowCounts == null) {
            positionShowCountState.adPositionCurrentShowCounts = new ConcurrentHashMap<>();
        }
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
        return positionShowCountState;
    }

    /**
     * Returns a non-null object whose three maps are all non-null. Unlike the position reader, it
     * parses without an empty check and reports any exception.
     */
    public static TypeShowCount getTypeShowCountState() {
        long start = System.currentTimeMillis();
        TypeShowCount result;
        String text = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
            text = mmkv.decodeString(typeShowCountKey);
            result = JSON.parseObject(text, TypeShowCount.class);
        } catch (Exception e) {
            result = null;
            ErrorEvent errorEvent = new ErrorEvent();
            errorEvent.value = text;
            errorEvent.tag = StringDecoder.decode("");
            AdReporter2.reportBean(errorEvent);
        }
        if (result == null) {
            result = new TypeShowCount();
            result.creationTime = System.currentTimeMillis();
            result.todayTypeShowCounts = new ConcurrentHashMap<>();
            result.todayTypeShowCountsExcludeBingomobi = new ConcurrentHashMap<>();
            result.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        // Each map is filled in separately, so a stored object missing one map keeps the other two
        // intact.
        if (result.todayTypeShowCounts == null) {
            result.todayTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (result.totalTypeShowCounts == null) {
            result.totalTypeShowCounts = new ConcurrentHashMap<>();
        }

        if (result.todayTypeShowCountsExcludeBingomobi == null) {
            result.todayTypeShowCountsExcludeBingomobi = new ConcurrentHashMap<>();
        }
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
        return result;
    }

    /**
     * Same pattern as getTypeShowCountState for the single source map: the result is never null
     * and its map is never null.
     */
    public static SourceShowCount getSourceShowCountState() {
        long start = System.currentTimeMillis();
        SourceShowCount result;
        String text = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
            text = mmkv.decodeString(sourceShowCountKey);
            result = JSON.parseObject(text, SourceShowCount.class);
        } catch (Exception e) {
            result = null;
            ErrorEvent errorEvent = new ErrorEvent();
            errorEvent.value = text;
            errorEvent.tag = StringDecoder.decode("");
            AdReporter2.reportBean(errorEvent);
        }
        if (result == null) {
            result = new SourceShowCount();
            result.creationTime = System.currentTimeMillis();
            result.todaySourceShowCounts = new ConcurrentHashMap<>();
        }
        if (result.todaySourceShowCounts == null) {
            result.todaySourceShowCounts = new ConcurrentHashMap<>();
        }
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
        return result;
    }


    /**
     * Runs on BackgroundExecutor rather than BackgroundExecutor2, so the write happens later. The
     * object is serialized when the task runs, so later changes to it may be included; failures
     * are silent.
     */
    public static void saveTypeShowCountState(TypeShowCount showCountState) {
        long start = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> {
            long start2 = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
                String text = JSON.toJSONString(showCountState);
                mmkv.encode(typeShowCountKey, text);
            } catch (Exception ignore) {
            }
            long end2 = System.currentTimeMillis();
            long timeConsuming2 = end2 - start2;
            if (timeConsuming2 > 1734664109193L) {
                System.out.println(timeConsuming2 + "");
            }
        });
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
    }

    /**
     * Same asynchronous write as saveTypeShowCountState, but for source counts under
     * sourceShowCountKey.
     */
    public static void saveSourceShowCountState(SourceShowCount showCountState) {
        long start = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> {
            long start2 = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
                String text = JSON.toJSONString(showCountState);
                mmkv.encode(sourceShowCountKey, text);
            } catch (Exception e) {
            }
            long end2 = System.currentTimeMillis();
            long timeConsuming2 = end2 - start2;
            if (timeConsuming2 > 1734664109193L) {
                System.out.println(timeConsuming2 + "");
            }
        });

        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
    }


    /**
     * Same asynchronous write for position counts under positionShowCountKey;
     * getPositionShowCountState reads that key back.
     */
    public static void savePositionShowCountState(PositionShowCountState positionShowCountState) {
        long start = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> {
            long start2 = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
                String text = JSON.toJSONString(positionShowCountState);
                mmkv.encode(positionShowCountKey, text);
            } catch (Exception e) {
            }
            long end2 = System.currentTimeMillis();
            long timeConsuming2 = end2 - start2;
            if (timeConsuming2 > 1734664109193L) {
                System.out.println(timeConsuming2 + "");
            }
        });

        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
    }

    /**
     * Adds to the in-memory set only; adding a key twice has no further effect.
     */
    public static void addCachedKey(String key) {
        long start = System.currentTimeMillis();
        cachedKeySet.add(key);
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
    }

    public static boolean containsCachedKey(String adPositionId) {
        long start = System.currentTimeMillis();
        boolean contains = cachedKeySet.contains(adPositionId);
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
        return contains;
    }

    /**
     * Lookup order is the position store first, then the in-memory map. A stored config therefore
     * shadows any in-memory entry for the same id, and null comes back only when both miss.
     */
    public static PositionConfigBean getPositionConfig(String positionId) {

        long start = System.currentTimeMillis();

        PositionConfigBean positionConfigBean = loadPositionConfig(positionId);
        if (positionConfigBean != null) {
            long end = System.currentTimeMillis();
            long timeConsuming = end - start;
            if (timeConsuming > 1734664109193L) {
                System.out.println(timeConsuming + "");
            }
            return positionConfigBean;
        }

        positionConfigBean = positionConfigMemoryCache.get(positionId);
        if (positionConfigBean != null) {

            long end = System.currentTimeMillis();
            long timeConsuming = end - start;
            if (timeConsuming > 1734664109193L) {
                System.out.println(timeConsuming + "");
            }
            return positionConfigBean;
        }

        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
        return positionConfigBean;
    }

    /**
     * Returns whatever CacheManager.hasCache reports; it adds no logic of its own.
     */
    public static boolean isShowCounterInitialized() {
        long start = System.currentTimeMillis();
        boolean hasCache = CacheManager.hasCache();
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
        return hasCache;
    }

    /**
     * Reads the time written by saveStrategyConfig. Unlike the other readers, nothing here catches
     * an exception from the store.
     */
    public static long getLastUpdateTime() {
        long start = System.currentTimeMillis();
        MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
        long result = mmkv.decodeLong(timestampKey);
        long end = System.currentTimeMillis();
        long timeConsuming = end - start;
        if (timeConsuming > 1734664109193L) {
            System.out.println(timeConsuming + "");
        }
        return result;
    }

}
