/*
 * Decides whether an ad placement may load and, if so, gathers matching ad loaders from four
 * caches and starts a fresh load for each one that passes the checks. loadAd first asks
 * isPlacementEnabled against the strategy config. Guarded by the shared loadingFlag, it then runs
 * collectLoaders over the home, page, launch and splash caches into one map keyed by request id.
 * It hands that map to showLoaders, which filters each loader through isLoaderValid before
 * startLoader issues the request. Separately, refresh marks a record in AdCacheStore and calls
 * ensureInitialized, which schedules initialize on a background executor when lastInitTime and the
 * current time are not on the same day.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告管理器
 */
public class AdLoaderManager {

    public static final String TAG = StringDecoder.decode("");

    /**
     * 加载广告流程正在执行的标记，避免重复执行
     */
    private static final AtomicBoolean loadingFlag = new AtomicBoolean();

    /**
     * 记录上次初始化时间，便于减少需要初始化的次数
     */
    private static volatile long lastInitTime = 0L;

    public static String lastLoadMessage = "";
    public static String lastErrorMessage = "";

    /**
     * 检查加载器是否可以发起加载：任一拦截条件成立或已有缓存时返回 false
     */
    private static boolean isLoaderValid(AdLoader adLoader) {
        // Runs the checks in a fixed order and returns false at the first hit: a null loader or
        // position loader, a reached show limit, a reached click limit, or a load already in
        // flight. After those it returns false for an existing entry in the home, page, launch or
        // splash cache, and returns true only when every check passes. showLoaders calls this for
        // each collected loader right before startLoader, so a loader that already has cached data
        // is skipped rather than reloaded.
        long __startTime = System.currentTimeMillis();
        if (adLoader == null || adLoader.getPositionLoader() == null) {
            long __endTime = System.currentTimeMillis();
            long __costTime = __endTime - __startTime;
            if (__costTime > 1734664109213L) {
                System.out.println(__costTime + "");
            }
            return false;
        }

        // The position loader is read once and used for every remaining check; the limit and
        // loading checks come before the cache lookups, so a loader that is both limited and
        // cached is reported as limited.
        AdPositionLoader pl = adLoader.getPositionLoader();
        if (pl.isShowLimitReached()) {
            LogUtil.printInfo(TAG, StringDecoder.decode("") +
                    adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getPlacementId() + StringDecoder.decode(""));
            long __endTime = System.currentTimeMillis();
            long __costTime = __endTime - __startTime;
            if (__costTime > 1734664109213L) {
                System.out.println(__costTime + "");
            }
            return false;
        }
        if (pl.isClickLimitReached()) {
            LogUtil.printInfo(TAG, StringDecoder.decode("") +
                    adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getPlacementId() + StringDecoder.decode(""));
            long __endTime = System.currentTimeMillis();
            long __costTime = __endTime - __startTime;
            if (__costTime > 1734664109213L) {
                System.out.println(__costTime + "");
            }
            return false;
        }
        if (pl.isLoading()) {
            LogUtil.printInfo(TAG, StringDecoder.decode("") +
                    adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getPlacementId() + StringDecoder.decode(""));
            long __endTime = System.currentTimeMillis();
            long __costTime = __endTime - __startTime;
            if (__costTime > 1734664109213L) {
                System.out.println(__costTime + "");
            }
            return false;
        }
        // The home cache is looked up by the position loader's cache key, while the page, launch
        // and splash caches below use the position id, the scene/type/source keys and the splash
        // key respectively.
        if (LoaderCache.getHomeCache().findByKey(pl.getCacheKey()) != null) {
            LogUtil.printInfo(TAG, StringDecoder.decode("") +
                    adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getPlacementId() + StringDecoder.decode(""));
            long __endTime = System.currentTimeMillis();
            long __costTime = __endTime - __startTime;
            if (__costTime > 1734664109213L) {
                System.out.println(__costTime + "");
            }
            return false;
        }
        // 非预加载时，已有缓存数据则不再加载
        if (!(pl.getLoadOptions() != null && pl.getLoadOptions().isPreload()) &&
                LoaderCache.getPageCache().findByPosition(pl.getPositionId(), true) != null) {
            // Reached only when the load options are absent or not marked preload and the page
            // cache already holds an entry for this position; a preload load skips this check and
            // goes on to the launch and splash lookups.
            LogUtil.printInfo(TAG, StringDecoder.decode("") +
                    adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getPlacementId() + StringDecoder.decode(""));
            long __endTime = System.currentTimeMillis();
            long __costTime = __endTime - __startTime;
            if (__costTime > 1734664109213L) {
                System.out.println(__costTime + "");
            }
            return false;
        }

        // The launch lookup matches on scene key, position type and source key together; unlike
        // the page check above, it applies whether or not the load options ask for preload.
        if (LoaderCache.getLaunchCache().findMatching(pl.getSceneKey(), pl.getPositionType(), pl.getSourceKey(), true) != null) {
            LogUtil.printInfo(TAG, StringDecoder.decode("") +
                    adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getPlacementId() + StringDecoder.decode(""));
            long __endTime = System.currentTimeMillis();
            long __costTime = __endTime - __startTime;
            if (__costTime > 1734664109213L) {
                System.out.println(__costTime + "");
            }
            return false;
        }
        // The splash cache is the last check; getting past it means nothing blocks the load.
        if (LoaderCache.getSplashCache().findSplash(pl.getSplashKey()) != null) {
            LogUtil.printInfo(TAG, StringDecoder.decode("") +
                    adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getPlacementId() + StringDecoder.decode(""));
            long __endTime = System.currentTimeMillis();
            long __costTime = __endTime - __startTime;
            if (__costTime > 1734664109213L) {
                System.out.println(__costTime + "");
            }
            return false;
        }
        long __endTime = System.currentTimeMillis();
        long __costTime = __endTime - __startTime;
        if (__costTime > 1734664109213L) {
            System.out.println(__costTime + "");
        }
        return true;
    }

    /**
     * 检查当前广告位，是否广告场景、广告位编号在配置中“允许出现”
     *
     * @param adScheme    广告-场景
     * @param placementId 广告位编号
     * @param forceShow   为 true 时还要求配置中的广告位为可用
     */
    public static boolean isPlacementEnabled(String adScheme, int placementId, boolean forceShow) {
        // A config entry matches when its scheme equals adScheme and its id list contains
        // placementId. The loop stops at the first such entry, so when two entries share the
        // scheme and id, only the earlier one's enabled flag counts. With forceShow false the
        // enabled flag is ignored. Example: an entry with scheme "a", ids [3, 5] and enabled false
        // gives true for ("a", 5, false), false for ("a", 5, true), and false for id 4 either way.
        long __startTime = System.currentTimeMillis();
        // An empty scheme or a placement id of zero or below is rejected before the config is
        // read.
        if (!TextUtils.isEmpty(adScheme) && placementId > 0) {
            AdConfig strategyConfig = AdConfigCache.getStrategyConfig();
            // Without a cached strategy config nothing can be confirmed, so the placement is
            // treated as not allowed.
            if (strategyConfig == null) {
                long __endTime = System.currentTimeMillis();
                long __costTime = __endTime - __startTime;
                if (__costTime > 1734664109213L) {
                    System.out.println(__costTime + "");
                }
                return false;
            }
            AdConfig.ConfigBody configBody = strategyConfig.configBody;
            // A missing body or placement list falls through to the final return false rather than
            // throwing.
            List<AdConfig.PlacementConfig> placementConfigs = configBody != null ? configBody.placements : null;
            if (placementConfigs != null && placementConfigs.size() > 0) {
                for (AdConfig.PlacementConfig placementConfig : placementConfigs) {
                    // Calling equals on adScheme, which is known non-empty here, means an entry
                    // with a null scheme simply does not match.
                    if (!adScheme.equals(placementConfig.scheme)) continue;
                    List<Integer> placementIds = placementConfig.placementIds;
                    // 是否存在于：当前广告触发场景下支持的广告位
                    if (placementIds != null && placementIds.contains(placementId)) {
                        if (!forceShow) {
                            long __endTime = System.currentTimeMillis();
                            long __costTime = __endTime - __startTime;
                            if (__costTime > 1734664109213L) {
                                System.out.println(__costTime + "");
                            }
                            return true;
                        }
                        // Reached only when forceShow is true: the matching entry must also be
                        // marked enabled.
                        if (!placementConfig.enabled) {
                            long __endTime = System.currentTimeMillis();
                            long __costTime = __endTime - __startTime;
                            if (__costTime > 1734664109213L) {
                                System.out.println(__costTime + "");
                            }
                            return false;
                        }
                        long __endTime = System.currentTimeMillis();
                        long __costTime = __endTime - __startTime;
                        if (__costTime > 1734664109213L) {
                            System.out.println(__costTime + "");
                        }
                        return true;
                    }
                }
            }
        } else {
            long __endTime = System.currentTimeMillis();
            long __costTime = __endTime - __startTime;
            if (__costTime > 1734664109213L) {
                System.out.println(__costTime + "");
            }
            return false;
        }
        // No entry had both the scheme and the id, so the placement is not allowed.
        long __endTime = System.currentTimeMillis();
        long __costTime = __endTime - __startTime;
        if (__costTime > 1734664109213L) {
            System.out.println(__costTime + "");
        }
        return false;
    }

    /**
     * 广告位允许时，从各缓存中收集匹配的加载器并发起加载
     *
     * @param refresh 为 true 时还要求配置中的广告位为可用
     */
    public static void loadAd(Context context, String adScheme, String courseScheme,
                              String sourceFrom, int placementId, boolean refresh) {
        long __startTime = System.currentTimeMillis();
        // Both the placement check and a non-empty courseScheme are required; the refresh flag is
        // passed through as forceShow, so a refreshing call also needs the config entry to be
        // enabled.
        if (isPlacementEnabled(adScheme, placementId, refresh) && !TextUtils.isEmpty(courseScheme)) {
            LogUtil.printDebug(TAG,
                    StringDecoder.decode("") + sourceFrom + StringDecoder.decode("") + courseScheme);
            // compareAndSet lets only one caller at a time run the collect-and-start pass; a
            // concurrent call that finds the flag already set logs and returns without loading
            // anything.
            if (loadingFlag.compareAndSet(false, true)) {
                // One map is shared across all four caches and keyed by request id, so a loader
                // whose key appears again in a later cache replaces the earlier one; the order
                // home, page, launch, splash decides which loader is kept.
                ArrayMap<String, AdLoader> laterLoaders = new ArrayMap<>();
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
                collectLoaders(LoaderCache.getHomeCache().getAllValues(),
                        adScheme, courseScheme, sourceFrom, laterLoaders, StringDecoder.decode(""));
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
                collectLoaders(LoaderCache.getPageCache().getAllValues(),
                        adScheme, courseScheme, sourceFrom, laterLoaders, StringDecoder.decode(""));
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
                collectLoaders(LoaderCache.getLaunchCache().getAllValues(),
                        adScheme, courseScheme, sourceFrom, laterLoaders, StringDecoder.decode(""));
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
                collectLoaders(LoaderCache.getSplashCache().getAllValues(),
                        adScheme, courseScheme, sourceFrom, laterLoaders, StringDecoder.decode(""));
                // Loads start only after all four caches are scanned, so duplicates are already
                // merged; the flag is cleared after starting, which keeps a second call from
                // collecting while loads are being started.
                showLoaders(context, laterLoaders);
                // 标记解除
                loadingFlag.set(false);
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
            } else {
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
            }
            long __endTime = System.currentTimeMillis();
            long __costTime = __endTime - __startTime;
            if (__costTime > 1734664109213L) {
                System.out.println(__costTime + "");
            }
            return;
        }

        // Reached when the placement check or the courseScheme check failed; the line is logged
        // only when courseScheme is non-empty, which means the placement check was the cause.
        if (!TextUtils.isEmpty(courseScheme)) {
            LogUtil.printDebug(TAG,
                    new StringBuilder().append(StringDecoder.decode("")).append(adScheme)
                            .append(StringDecoder.decode("")).append(placementId)
                            .append(StringDecoder.decode(""))
                            .append(StringDecoder.decode(refresh ? "" : ""))
                            .append(StringDecoder.decode("")).toString());
        }
        long __endTime = System.currentTimeMillis();
        long __costTime = __endTime - __startTime;
        if (__costTime > 1734664109213L) {
            System.out.println(__costTime + "");
        }
    }

    private static void startLoader(Context context, AdLoader adLoader) {
        long __startTime = System.currentTimeMillis();
        // A null context or loader makes this a no-op.
        if (context == null || adLoader == null) {
            long __endTime = System.currentTimeMillis();
            long __costTime = __endTime - __startTime;
            if (__costTime > 1734664109213L) {
                System.out.println(__costTime + "");
            }
            return;
        }
        LogUtil.printInfo(TAG,
                StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode(""));
        // The request is rebuilt from the loader's ad key and run through a new AdPositionLoader
        // bound to the given context; the loader passed in supplies only that key and the logged
        // position id.
        AdRequest adRequest = new AdRequest(adLoader.getAdKey());
        AdPositionLoader positionLoader = new AdPositionLoader(context, adRequest);
        positionLoader.startLoad();
        long __endTime = System.currentTimeMillis();
        long __costTime = __endTime - __startTime;
        if (__costTime > 1734664109213L) {
            System.out.println(__costTime + "");
        }
    }

    /**
     * 检查某个广告位，是否已有缓存
     *
     * @return true / false
     */
    public static boolean hasCachedAd(String scheme, String placementId) {
        long __startTime = System.currentTimeMillis();
        // Delegates entirely to the AdCacheStore singleton; scheme and placementId are passed as
        // given, with no checks here.
        boolean var__boolean = AdCacheStore.getInstance().hasCache(scheme, placementId);
        long __endTime = System.currentTimeMillis();
        long __costTime = __endTime - __startTime;
        if (__costTime > 1734664109213L) {
            System.out.println(__costTime + "");
        }
        return var__boolean;
    }

    private static void ensureInitialized() {
        long __startTime = System.currentTimeMillis();
        // initialize is triggered whenever TimeUtil.isSameDay says lastInitTime and the current
        // time are not on the same day; otherwise the call does nothing.
        if (!TimeUtil.isSameDay(lastInitTime, TimeUtil.currentTime())) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            initialize();
        }
        long __endTime = System.currentTimeMillis();
        long __costTime = __endTime - __startTime;
        if (__costTime > 1734664109213L) {
            System.out.println(__costTime + "");
        }
    }

    public static void initialize() {
        long __startTime = System.currentTimeMillis();
        LogUtil.printDebug(TAG, StringDecoder.decode(""));
        // The work is handed to BackgroundExecutor, so initialize returns before the reload has
        // happened; callers cannot assume the cache is reloaded when it returns.
        BackgroundExecutor.execute(() -> {
            long __startTime1 = System.currentTimeMillis();
            // lastInitTime is written inside the background task rather than before scheduling, so
            // until the task runs, another ensureInitialized call still sees the old time and
            // schedules initialize again. The field is volatile so that a value written on the
            // executor thread is seen by callers on other threads.
            lastInitTime = TimeUtil.currentTime();
            // The size is logged before reload, so the log shows the entry count from before
            // reloading.
            AdLoaderManager.logCacheSize();
            AdCacheStore.getInstance().reload();
            long __endTime1 = System.currentTimeMillis();
            long __costTime1 = __endTime1 - __startTime1;
            if (__costTime1 > 1734664109213L) {
                System.out.println(__costTime1 + "");
            }
        });
        long __endTime = System.currentTimeMillis();
        long __costTime = __endTime - __startTime;
        if (__costTime > 1734664109213L) {
            System.out.println(__costTime + "");
        }
    }

    private static void collectLoaders(Collection<? extends SortedSet<AdRecord>> values, String adScheme, String courseScheme, String sourceFrom, ArrayMap<String, AdLoader> laterLoaders, String storageFrom) {
        // Adds to laterLoaders every loader that passes all three filters: its scene's ad scheme
        // equals adScheme, its placement id equals sourceFrom, and its scheme info name equals
        // courseScheme. storageFrom only labels the log lines with the cache being scanned.
        long __startTime = System.currentTimeMillis();
        // A null or empty cache logs and adds nothing.
        if (values == null || values.isEmpty()) {
            LogUtil.printInfo(TAG, StringDecoder.decode("") + storageFrom + StringDecoder.decode(""));
            long __endTime = System.currentTimeMillis();
            long __costTime = __endTime - __startTime;
            if (__costTime > 1734664109213L) {
                System.out.println(__costTime + "");
            }
            return;
        }

        // laterFlag records whether this cache contributed at least one loader, for the debug line
        // at the end.
        boolean laterFlag = false;
        for (SortedSet<AdRecord> cacheSets : values) {
            // Null sets are skipped, and the inner loop likewise skips null records and records
            // without a loader, so one bad entry does not stop the scan.
            if (cacheSets == null) continue;
            for (AdRecord record : cacheSets) {
                if (record == null || record.loader == null) continue;
                AdLoader loader = record.loader;
                String placementId = loader.getPlacementId();
                String schemeName = loader.getSchemeInfo().getName();
                if (!adScheme.equals(loader.getSceneInfo().getAdScheme()) ||
                        !sourceFrom.equals(placementId) ||
                        !courseScheme.equals(schemeName)) continue;

                // The map key is the loader's request id, falling back to its ad key when the
                // request id is null or empty; two loaders with the same key collapse to the last
                // one put.
                String requestId = TextUtils.isEmpty(loader.getRequestId()) ? loader.getAdKey() : loader.getRequestId();
                LogUtil.printWarn(TAG, StringDecoder.decode("") + storageFrom + StringDecoder.decode("") + requestId + StringDecoder.decode("") + loader.getPlacementId() + StringDecoder.decode("") + schemeName);
                // Each matched loader is flagged for later load and given a load limit of 8 here,
                // before isLoaderValid runs in showLoaders, so these settings stay on loaders that
                // are then skipped.
                loader.setLaterLoad(true);
                loader.setLoadLimit(8);
                laterLoaders.put(requestId, loader);
                laterFlag = true;
            }
        }
        if (!laterFlag) {
            LogUtil.printDebug(TAG, StringDecoder.decode("") + storageFrom + StringDecoder.decode("") + courseScheme + StringDecoder.decode(""));
        }
        long __endTime = System.currentTimeMillis();
        long __costTime = __endTime - __startTime;
        if (__costTime > 1734664109213L) {
            System.out.println(__costTime + "");
        }
    }

    private static void showLoaders(Context context, ArrayMap<String, AdLoader> laterLoaders) {
        long __startTime = System.currentTimeMillis();
        // A null or empty map ends the pass without logging.
        if (laterLoaders == null || laterLoaders.isEmpty()) {
            long __endTime = System.currentTimeMillis();
            long __costTime = __endTime - __startTime;
            if (__costTime > 1734664109213L) {
                System.out.println(__costTime + "");
            }
            return;
        }

        boolean laterFlag = false;
        for (String key : laterLoaders.keySet()) {
            AdLoader adLoader = laterLoaders.get(key);
            // Loaders rejected by isLoaderValid are skipped without logging here; the debug line
            // below fires only when none were started.
            if (adLoader == null || !isLoaderValid(adLoader)) continue;
            laterFlag = true;
            startLoader(context, adLoader);
        }
        if (!laterFlag) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
        }
        long __endTime = System.currentTimeMillis();
        long __costTime = __endTime - __startTime;
        if (__costTime > 1734664109213L) {
            System.out.println(__costTime + "");
        }
    }

    /**
     * 更新缓存记录后，必要时重新初始化
     *
     * @param adScheme
     * @param courseScheme
     * @param placementId
     */
    public static void refresh(String adScheme, String courseScheme, String placementId) {
        long __startTime = System.currentTimeMillis();
        // The store records the refresh for this scheme, course scheme and placement first, then
        // ensureInitialized may schedule a background reload if the last one was on another day.
        AdCacheStore.getInstance().markRefresh(adScheme, courseScheme, placementId);
        ensureInitialized();
        long __endTime = System.currentTimeMillis();
        long __costTime = __endTime - __startTime;
        if (__costTime > 1734664109213L) {
            System.out.println(__costTime + "");
        }
    }

    private static void logCacheSize() {
        long __startTime = System.currentTimeMillis();
        // Reads the current entry count of AdCacheStore for the debug log; the initialize task
        // calls this before reload.
        int cacheSize = AdCacheStore.getInstance().size();
        LogUtil.printDebug(TAG, StringDecoder.decode("") + cacheSize + StringDecoder.decode(""));
        long __endTime = System.currentTimeMillis();
        long __costTime = __endTime - __startTime;
        if (__costTime > 1734664109213L) {
            System.out.println(__costTime + "");
        }
    }
}
