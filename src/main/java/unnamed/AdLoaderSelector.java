/*
 * Picks the highest-eCPM ad loader for an ad position by checking four loader caches, each
 * consulted only when its gate allows it. collectCandidates gathers matching records from the same
 * four caches as a sorted candidate list. fetchBestLoader and fetchTopTwoLoaders fetch one result
 * (or an array) per enabled cache and decide whether the winner should replace the caller's
 * current loader. selectBetter settles eCPM comparisons and getPriority settles exact eCPM ties.
 * Every method times itself and prints the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * 广告加载器选择器：比较各渠道的广告加载器并返回 eCPM 最高的广告
 */
public class AdLoaderSelector {
    /**
     * 从各缓存中收集匹配当前广告配置的候选广告
     */
    public static List<AdCandidate> collectCandidates(@NonNull String adPositionId, int adBusinessType) {
        long currentTimeMillis = System.currentTimeMillis();
        // A missing config is tolerated: vAdPosId and enableAdCache then fall back, and the gates
        // below receive the null config as is.
        final PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(adPositionId);
        String vAdPosId = positionConfig != null ? positionConfig.getVAdPosId() : null;
        // 没有虚拟广告位时使用原广告位
        if (TextUtils.isEmpty(vAdPosId)) {
            // An empty or null virtual position id falls back to the real position id, so the
            // cached-ad lookup always has a key.
            vAdPosId = adPositionId;
        }
        // All three lookup keys are the same string built from adBusinessType, e.g. type 3 gives
        // "3" for the Ff, Ef and Cf lookups.
        final String sourceRetryCountStr = String.valueOf(adBusinessType);
        final String posRetryCountStr = String.valueOf(adBusinessType);
        final String adPoolId = String.valueOf(adBusinessType);
        // 本次收集到的所有candidate
        final List<AdCandidate> candidates = new ArrayList<>();
        // Each flag gates one cache: request allowed gates Ff, the global switch gates Cf, the
        // config cache flag gates Af, and the pool check gates Ef.
        final boolean allowRequest = PositionCacheManager.getInstance().isRequestAllowed(adPositionId, positionConfig);
        final boolean adPositionFillRateMatched = AdPositionManager.isSwitchOn();
        // 是否需要使用广告缓存
        final boolean enableAdCache = positionConfig != null && positionConfig.isEnableCache();
        final boolean allowedAd = AdPoolManager.getInstance().isAllowedAd(adPositionId, positionConfig);
        // Caches are appended in the order Af, Ff, Ef, Cf, and the same source can appear more
        // than once because the list keeps duplicates. The sort below sets the final order.
        if (enableAdCache) {
            addItems(candidates, LoaderCache.getAfFactory().findRecords(vAdPosId, true));
        }
        if (allowRequest) {
            addItems(candidates, LoaderCache.getFfFactory().findRecords(posRetryCountStr, true));
        }
        if (allowedAd) {
            addItems(candidates, LoaderCache.getEfFactory().findRecords(adPoolId, true));
        }
        if (adPositionFillRateMatched) {
            addItems(candidates, LoaderCache.getCfFactory().findRecords(sourceRetryCountStr, true));
        }
        // Final ordering comes only from UnitComparator, so the insertion order above matters only
        // for elements that compare equal (Collections.sort is stable).
        Collections.sort(candidates, new UnitComparator());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Only durations above this fixed threshold are printed. The same check closes every
        // method in this class.
        if (elapsed > 1734664109178L) {
            System.out.println(elapsed + "");
        }
        return candidates;
    }

    /**
     * 把记录集合转换为AdCandidate并加入列表。
     * @param candidates 将要填充的候选广告列表
     * @param records 候选广告记录集合
     */
    private static void addItems(List<AdCandidate> candidates, Set<AdRecord> records) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null or empty record set adds nothing and leaves the list untouched.
        if (records == null || records.size() == 0) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1734664109178L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Each record becomes one candidate that carries only its sourceKey. No other record data
        // is copied.
        for (AdRecord record : records) {
            candidates.add(new AdCandidate(record.sourceKey));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1734664109178L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 从各选择策略中选出最优的广告加载器
     * @param loader 当前的广告加载器
     * @param enableCacheStrategy 是否开启缓存策略
     * @return 最优的广告加载器，没有更优的时返回 null
     */
    public static AdLoader fetchLoader(String adPositionId, AdPositionLoader positionLoader,
                                                     AdLoader loader, boolean enableCacheStrategy) {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates with justFetchAdLoader set to false, so a loader chosen to replace the current
        // one is also activated. A null result means the current loader stays.
        AdLoader result = fetchBestLoader(adPositionId, positionLoader, loader, enableCacheStrategy,
                false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1734664109178L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * 返回广告的优先级数值，用于 eCPM 相等时的比较
     * @param loader 广告加载器，代表了广告实例对象
     * @return 优先级数值，loader 为 null 时返回 -1
     */
    private static int getPriority(@Nullable AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Null maps to -1, below every value a non-null loader can get. So in a tie check, a null
        // current loader never beats a real candidate.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1734664109178L) {
                System.out.println(elapsed + "");
            }
            return -1;
        }
        final boolean isHighPriority = loader.isHighPriority();
        final boolean isSecondary = loader.isSecondary();
        final boolean isTertiary = loader.isTertiary();
        final boolean isAvailable = loader.isAvailable();
        // True only for an available loader with none of the three tier flags set.
        final boolean onlyAvailable = isAvailable && (!isHighPriority && !isSecondary && !isTertiary);
        int p;
        // Branch order fixes the ranking: unavailable 10, plain available 9, high 8, secondary 7,
        // tertiary 6. On an eCPM tie the callers keep the current loader when its number is at
        // least the candidate's. For example, a current plain-available loader (9) holds against a
        // high-priority candidate (8).
        if (!loader.isAvailable()) {
            p = 10;
        } else if (onlyAvailable) {
            p = 9;
        } else if (isHighPriority) {
            p = 8;
        } else if (isSecondary) {
            p = 7;
        } else if (isTertiary) {
            p = 6;
        } else {
            p = 0;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1734664109178L) {
            System.out.println(elapsed + "");
        }
        return p;
    }

    /**
     * 从两个加载器中选择一个eCPM最高的，null不参与选择
     * @return 返回二者中eCPM最高的一个
     */
    private static AdLoader selectBetter(AdLoader loader1, AdLoader loader2) {
        long currentTimeMillis = System.currentTimeMillis();
        // 其中有一个null，另一个直接返回
        if (loader2 == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1734664109178L) {
                System.out.println(elapsed + "");
            }
            return loader1;
        }
        if (loader1 == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1734664109178L) {
                System.out.println(elapsed + "");
            }
            return loader2;
        }
        // eCPM高的优先，相等时取第一个
        if (loader1.getEcpm() >= loader2.getEcpm()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1734664109178L) {
                System.out.println(elapsed + "");
            }
            return loader1;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1734664109178L) {
            System.out.println(elapsed + "");
        }
        return loader2;
    }

    /**
     * Works like fetchBestLoader but returns a two-slot array. Slot 0 holds the loader that should
     * replace the current one, or null if the current one stays. Slot 1 holds a runner-up: the
     * entry sorted just after the best once the current loader is added, or the best itself when
     * it loses to the current loader on eCPM.
     */
    public static AdLoader[] fetchTopTwoLoaders(String adPositionId, AdPositionLoader positionLoader,
                                                AdLoader loader, boolean enableCacheStrategy, boolean justFetchAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null current loader counts as eCPM -1, so any candidate at -1 or higher can replace
        // it.
        final double currEcpm = loader != null ? loader.getEcpm() : -1D;
        final PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(adPositionId);
        final String keyById = positionLoader.getCacheKey();
        final String posRetryCountStr = positionLoader.getRetryCount();
        final String sourceRetryCountStr = positionLoader.getRetryCountString();
        final String adPoolId = positionLoader.getAdSourceId();
        final String TAG = positionLoader.getLogTag();
        // Both slots start null and are filled only on the paths below.
        final AdLoader[] bestTwoLoaders = new AdLoader[2];

        final AdLoader[] aLoader;
        // Each cache below is queried only when its gate passes. Otherwise its array stays null,
        // and addNonNull skips null arrays.
        if (PositionCacheManager.getInstance().isRequestAllowed(adPositionId, positionConfig)) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            // The current loader and the cache-strategy flag are passed into every factory call.
            // Slot 0 of each returned array is only logged here.
            aLoader = LoaderCache.getFfFactory().fetchLoaders(posRetryCountStr, loader, enableCacheStrategy);
            if (aLoader != null && aLoader[0] != null) {
                final AdLoader af = aLoader[0];
                LogUtil.printDebug(TAG, StringDecoder.decode("") + af.getName());
                LogUtil.printDebug(TAG, StringDecoder.decode("") + af.getEcpm());
            } else {
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
            }
        } else  {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            aLoader = null;
        }

        final AdLoader[] bLoader;
        if (AdPositionManager.isSwitchOn()) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            bLoader = LoaderCache.getCfFactory().fetchLoadersByType(sourceRetryCountStr, adPositionId,
                    positionLoader.getAdType2(), loader, enableCacheStrategy);
            if (bLoader != null && bLoader[0] != null) {
                final AdLoader ff = bLoader[0];
                LogUtil.printDebug(TAG, StringDecoder.decode("") + ff.getName());
                LogUtil.printDebug(TAG, StringDecoder.decode("") + ff.getEcpm());
            } else {
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
            }
        } else {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            bLoader = null;
        }

        final AdLoader[] cLoader;
        if (positionConfig != null && positionConfig.isEnableCache()) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            cLoader = LoaderCache.getAfFactory().fetchCachedLoaders(keyById, loader, enableCacheStrategy);
            if (cLoader != null && cLoader[0] != null) {
                final AdLoader itemB = cLoader[0];
                LogUtil.printDebug(TAG, StringDecoder.decode("") + itemB.getName());
                LogUtil.printDebug(TAG, StringDecoder.decode("") + itemB.getEcpm());
            } else {
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
            }
        } else {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            cLoader = null;
        }

        final AdLoader[] dLoader;
        if (AdPoolManager.getInstance().isAllowedAd(adPositionId, positionConfig)) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            dLoader = LoaderCache.getEfFactory().fetchPoolLoaders(adPoolId, loader, enableCacheStrategy);
            if (dLoader != null && dLoader[0] != null) {
                final AdLoader itemC = dLoader[0];
                LogUtil.printDebug(TAG, StringDecoder.decode("") + itemC.getName());
                LogUtil.printDebug(TAG, StringDecoder.decode("") + itemC.getEcpm());
            } else {
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
            }
        } else {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            dLoader = null;
        }

        // 通过有序集合对候选广告排序
        final NavigableSet<LoaderEntry> queue = new TreeSet<>();
        LoaderEntry bestEntry = null;
        AdLoader bestLoader = null;
        LoaderEntry secondBestEntry = null;
        AdLoader secondBestLoader = null;
        // The best entry is taken before the current loader is inserted, so the current loader can
        // never be picked as best here. It only affects the runner-up lookup.
        addNonNull(queue, cLoader);
        addNonNull(queue, aLoader);
        addNonNull(queue, dLoader);
        addNonNull(queue, bLoader);
        if (!queue.isEmpty()) {
            bestEntry = queue.first();
        }
        if (bestEntry != null) {
            // 拿出排序最前的广告实例，后面与当前广告比较
            bestLoader = bestEntry.loader;
        }
        // Adding the current loader after fixing bestEntry lets higher() return it as the
        // runner-up when it sorts right after the best.
        addNonNull(queue, loader);
        // higher() returns the next entry strictly after bestEntry, or null when bestEntry is
        // last.
        if (bestEntry != null && !queue.isEmpty()) {
            // 加入当前广告后，排在最优之后的即为次优广告
            secondBestEntry = queue.higher(bestEntry);
        }
        if (secondBestEntry != null)
            secondBestLoader = secondBestEntry.loader;
        // Slot 0 stays null unless the checks below decide the best should replace the current
        // loader.
        bestTwoLoaders[0] = null;
        bestTwoLoaders[1] = secondBestLoader;
        if (bestLoader != null) {
            // Reference equality: the factory handed back the current loader itself, so no
            // replacement is made and only the runner-up is returned.
            if (bestLoader == loader) {
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1734664109178L) {
                    System.out.println(elapsed + "");
                }
                return bestTwoLoaders;
            }
            final double ecpm = bestLoader.getEcpm();
            LogUtil.printDebug(TAG, StringDecoder.decode("")
                    + bestLoader.getSource()
                    + StringDecoder.decode("") + bestLoader.getName()
                    + StringDecoder.decode("") + ecpm);

            // When the cache strategy is on and the current loader's cache is still valid, the
            // eCPM comparison is skipped and the best always takes over.
            if (enableCacheStrategy && loader != null && AdCacheManager2.isCacheValid(loader)) {
                LogUtil.printDebug(TAG, StringDecoder.decode("") + ecpm);
            } else {
                // A best cheaper than the current loader moves into slot 1 and slot 0 stays null.
                // For example, a best at 2.5 against a current loader at 3.0 yields [null, best].
                if (ecpm < currEcpm) {
                    LogUtil.printDebug(TAG, StringDecoder.decode("") + ecpm + StringDecoder.decode("") + currEcpm
                            + StringDecoder.decode(""));
                    bestTwoLoaders[1] = bestLoader;
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1734664109178L) {
                        System.out.println(elapsed + "");
                    }
                    return bestTwoLoaders;
                } else if (ecpm == currEcpm) {
                    // On an exact eCPM tie, the current loader is kept when its getPriority value
                    // is at least the candidate's.
                    final int p1 = getPriority(bestLoader);
                    final int p2 = getPriority(loader);
                    if (p2 >= p1) {
                        LogUtil.printDebug(TAG, StringDecoder.decode("") + ecpm + StringDecoder.decode("")
                                + bestLoader.getName()
                                + StringDecoder.decode("") + loader.getName()
                                + StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1734664109178L) {
                            System.out.println(elapsed + "");
                        }
                        return bestTwoLoaders;
                    }
                }
            }
            // Activation happens only when the caller asks for more than a lookup. The best is
            // stored in slot 0 either way.
            if (!justFetchAdLoader) {
                bestLoader.activate();
            }
            bestTwoLoaders[0] = bestLoader;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1734664109178L) {
            System.out.println(elapsed + "");
        }
        return bestTwoLoaders;
    }

    /**
     * Null arrays and null elements are skipped, so callers can pass results of disabled caches
     * directly. Each kept loader is wrapped in a new LoaderEntry.
     */
    private static void addNonNull(Collection<LoaderEntry> queue, AdLoader... loaders) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    queue.add(new LoaderEntry(loader));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1734664109178L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 获取一个最优的广告
     * @param loader 当前的广告实例
     * @param justFetchAdLoader 为 true 时不激活选出的广告
     * @return 最优的广告实例 或者 null
     */
    public static AdLoader fetchBestLoader(String adPositionId, AdPositionLoader positionLoader,
                                           AdLoader loader, boolean enableCacheForCurrentLoader,
                                           boolean justFetchAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The current loader's eCPM is read once here and reused for every comparison below.
        final double currEcpm = loader != null ? loader.getEcpm() : -1D;
        final PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(adPositionId);
        final String keyById = positionLoader.getCacheKey();
        final String posRetryCountStr = positionLoader.getRetryCount();
        final String sourceRetryCountStr = positionLoader.getRetryCountString();
        final String adPoolId = positionLoader.getAdSourceId();
        final String TAG = positionLoader.getLogTag();

        final AdLoader aLoader;
        // Same four gates and cache keys as fetchTopTwoLoaders, but each factory returns a single
        // loader instead of an array.
        if (PositionCacheManager.getInstance().isRequestAllowed(adPositionId, positionConfig)) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            aLoader = LoaderCache.getFfFactory().fetchSingleLoader(posRetryCountStr, loader, enableCacheForCurrentLoader, true);
            if (aLoader != null) {
                LogUtil.printDebug(TAG, StringDecoder.decode("") + aLoader.getName());
                LogUtil.printDebug(TAG, StringDecoder.decode("") + aLoader.getEcpm());
            } else {
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
            }
        } else  {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            aLoader = null;
        }

        final AdLoader bLoader;
        if (AdPositionManager.isSwitchOn()) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            bLoader = LoaderCache.getCfFactory().fetchSingleLoaderByType(sourceRetryCountStr, adPositionId
                    , positionLoader.getAdType2(), loader, enableCacheForCurrentLoader, true);
            if (bLoader != null) {
                LogUtil.printDebug(TAG, StringDecoder.decode("") + bLoader.getName());
                LogUtil.printDebug(TAG, StringDecoder.decode("") + bLoader.getEcpm());
            } else {
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
            }
        } else {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            bLoader = null;
        }

        final AdLoader cLoader;
        if (positionConfig != null && positionConfig.isEnableCache()) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            cLoader = LoaderCache.getAfFactory().fetchSingleCachedLoader(keyById, loader, enableCacheForCurrentLoader, true);
            if (cLoader != null) {
                LogUtil.printDebug(TAG, StringDecoder.decode("") + cLoader.getName());
                LogUtil.printDebug(TAG, StringDecoder.decode("") + cLoader.getEcpm());
            } else {
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
            }
        } else {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            cLoader = null;
        }

        final AdLoader dLoader;
        if (AdPoolManager.getInstance().isAllowedAd(adPositionId, positionConfig)) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            dLoader = LoaderCache.getEfFactory().fetchSingleLoader(adPoolId, loader, enableCacheForCurrentLoader);
            if (dLoader != null) {
                LogUtil.printDebug(TAG, StringDecoder.decode("") + dLoader.getName());
                LogUtil.printDebug(TAG, StringDecoder.decode("") + dLoader.getEcpm());
            } else {
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
            }
        } else {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            dLoader = null;
        }

        // Nesting decides eCPM ties: cached (c) beats request (a), which beats pool (d), which
        // beats switch (b). For example, with d at 3.0 and b at 4.0 the inner call gives b. If c
        // and a then both sit at 5.0, c wins.
        final AdLoader bestLoader = selectBetter(cLoader,
                selectBetter(aLoader,
                selectBetter(dLoader, bLoader))
        );
        if (bestLoader != null) {
            // Reference equality: the winner is the current loader itself, so null signals that
            // nothing better exists.
            if (bestLoader == loader) {
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1734664109178L) {
                    System.out.println(elapsed + "");
                }
                return null;
            }
            final double ecpm = bestLoader.getEcpm();
            LogUtil.printDebug(TAG, StringDecoder.decode("")
                    + bestLoader.getSource()
                    + StringDecoder.decode("") + bestLoader.getName()
                    + StringDecoder.decode("") + ecpm);

            // A valid cache on the current loader, with the strategy enabled, skips the eCPM and
            // priority checks, so any non-null best replaces it.
            if (enableCacheForCurrentLoader && loader != null && AdCacheManager2.isCacheValid(loader)) {
                LogUtil.printDebug(TAG, StringDecoder.decode("") + ecpm);
            } else {
                // A cheaper best keeps the current loader. For example, a best at 2.5 against a
                // current loader at 3.0 returns null. A best at 4.0 falls through to activation.
                if (ecpm < currEcpm) {
                    LogUtil.printDebug(TAG, StringDecoder.decode("") + ecpm + StringDecoder.decode("") + currEcpm
                            + StringDecoder.decode(""));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1734664109178L) {
                        System.out.println(elapsed + "");
                    }
                    return null;
                } else if (ecpm == currEcpm) {
                    // On an exact tie the current loader wins when its priority value is at least
                    // the candidate's. A null current loader (-1) never wins, because candidates
                    // score at least 6.
                    final int p1 = getPriority(bestLoader);
                    final int p2 = getPriority(loader);
                    if (p2 >= p1) {
                        LogUtil.printDebug(TAG, StringDecoder.decode("") + ecpm + StringDecoder.decode("")
                                + bestLoader.getName()
                                + StringDecoder.decode("") + loader.getName()
                                + StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1734664109178L) {
                            System.out.println(elapsed + "");
                        }
                        return null;
                    }
                }
            }
            // The best is activated only when justFetchAdLoader is false, but it is returned in
            // both cases.
            if (!justFetchAdLoader) {
                bestLoader.activate();
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1734664109178L) {
                System.out.println(elapsed + "");
            }
            return bestLoader;
        }
        // Reached only when every enabled cache returned null or all gates were off.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1734664109178L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

}
