/*
 * Keeps each ad position listed in the high-eCPM config stocked with at least its minCacheCount of
 * ads. Config comes from loadConfig, which reuses the stored config until 12 hours pass without a
 * successful fetch, or from refreshConfig, which always fetches and falls back to the stored copy
 * on failure. startLoading walks pendingConfigs a few at a time through processItem, while
 * preloadPosition and refillIfNeeded load a single position through preloadItem. Both paths add
 * each in-flight position to cachedKeys, clear it in the loader callbacks, notify listeners on
 * success and hand off to scheduleRefill, which uses positionCounts, calcRetryDelay and
 * requestingKeys to retry later with growing delays. loadingFlag is held during a batch and
 * cleared once nothing is pending or in flight, and SdkStatus.startPoolLoading is called at that
 * point.
 */
package unnamed;

import com.blankj.utilcode.util.ThreadUtils;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 高eCPM广告位缓存管理器（单例）：按配置预加载广告位，缓存不足时按步进延迟回填。
 */
public final class PositionCacheManager {

    private static final String TAG = StringDecoder.decode("");

    /** 本轮待处理的广告位配置 */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingConfigs = new ArrayList<>();
    /**
     * Set to the current time at the start of every loadConfig and refreshConfig call, and passed
     * with lastAttemptTime to each loader's setConfig.
     */
    private long requestStartTime;
    /**
     * Updated whenever a config fetch finishes, on success or failure, and also when loadConfig
     * reuses the stored config.
     */
    private long lastAttemptTime;
    /**
     * Set only when a fetch succeeds; isConfigExpired measures the 12-hour lifetime from it, and
     * its initial 0 makes the stored config count as expired until the first successful fetch.
     */
    private long lastSuccessTime;

    /** 缓存key集合（由 {@link #cacheLock} 保护，避免 HashSet 结构损坏） */
    private final Set<String> cachedKeys = new HashSet<>();
    /**
     * cachedKeys in practice holds positions whose request is in flight: a key is added when a
     * loader is configured and removed in that loader's loaded or failed callback.
     */
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /** 广告回调监听 */
    private final List<ValueCallback2<AdCandidate>> listeners = new ArrayList<>();
    /** 全局加载标记（原子操作防止并发刷新） */
    private final AtomicBoolean loadingFlag = new AtomicBoolean(false);

    public static PositionCacheManager getInstance() {
        return SingletonHolder.getSharedInstance();
    }

    /** 各广告位的回填重试次数 */
    private final Map<String, Integer> positionCounts = new HashMap<>();
    /** 已安排延迟回填的广告位 */
    private final Set<String> requestingKeys = Collections.synchronizedSet(new HashSet<>());

    /**
     * Guarantees a non-null count so that getPositionCount can unbox it; unboxing a null Integer
     * from the map would throw NullPointerException. Both a missing key and a key mapped to null
     * end at 0.
     */
    private void ensureCountEntry(String positionType) {
        if (!positionCounts.containsKey(positionType)) {
            positionCounts.put(positionType, 0);
        } else if (positionCounts.get(positionType) == null) {
            positionCounts.put(positionType, 0);
        }
    }

    private int getPositionCount(String positionType) {
        ensureCountEntry(positionType);
        return positionCounts.get(positionType);
    }

    private void setPositionCount(String positionType, int count) {
        positionCounts.put(positionType, count);
    }

    /**
     * Called after an ad loads or when the cache is found sufficient, so the next retry starts
     * again from the shortest delay.
     */
    private void resetPositionCount(String positionType) {
        positionCounts.put(positionType, 0);
        LogUtil.printDebug(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode(""));
    }

    /**
     * Schedules one delayed fillPosition for a position, unless its cache is already sufficient or
     * a refill is already scheduled. resetCount is true after a successful load and false after a
     * failure, so failures keep raising the attempt count and the delay, while a success drops
     * back to the first step.
     */
    private void scheduleRefill(boolean resetCount, String positionType, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        if (resetCount) {
            resetPositionCount(positionType);
        }
        if (isCacheSufficient(item)) {
            LogUtil.printDebug(TAG, StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
            return;
        }
        if (requestingKeys.contains(positionType)) {
            LogUtil.printWarn(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode(""));
            return;
        }
        // Example: after a success the count is reset to 0, so nextCount is 1 and the delay is
        // minDuration; if earlier refills left the count at 2, nextCount is 3 and the delay is
        // minDuration plus two steps.
        int nextCount = getPositionCount(positionType) + 1;
        int delay = calcRetryDelay(nextCount, item);
        LogUtil.printInfo(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode("") + delay + StringDecoder.decode("") + nextCount);
        // The delayed task runs on the UI thread; nextCount travels with it so fillPosition can
        // store it only if the cache is still short when the task runs.
        ThreadUtils.runOnUiThreadDelayed(() -> fillPosition(item, positionType, nextCount), delay);
        // The key stays in requestingKeys until fillPosition runs, which blocks further scheduling
        // and refillIfNeeded for this position in the meantime.
        requestingKeys.add(positionType);
    }

    /**
     * Read under the read lock, so lookups can run together while adds and removes wait for the
     * write lock.
     */
    private boolean isCached(String positionType) {
        try {
            cacheLock.readLock().lock();
            return cachedKeys.contains(positionType);
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    private void addCachedKey(String positionType) {
        cacheLock.writeLock().lock();
        try {
            cachedKeys.add(positionType);
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    private void removeCachedKey(String positionType) {
        cacheLock.writeLock().lock();
        try {
            cachedKeys.remove(positionType);
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    /**
     * 重试延迟（毫秒）：按尝试次数在 minDuration 与 maxDuration（秒）之间分 stepCount 级递增
     */
    public static int calcRetryDelay(int attempt, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Works in whole seconds and converts to milliseconds at the end. total is at least 1, so
        // a stepCount of 0, 1 or 2 cannot divide by zero. Example: minDuration 5, maxDuration 30
        // and stepCount 6 give total 5 and stepSec 5, so attempt 1 returns 5000, attempt 3 returns
        // 15000, and attempt 8 computes 40 seconds, which is capped to 30000.
        int total = Math.max(1, item.stepCount - 1);
        int maxSec = item.maxDuration;
        // Division truncates: minDuration 5, maxDuration 21 and stepCount 4 give stepSec 5, so the
        // steps run 5, 10, 15, 20 and the maximum of 21 is reached only through the cap below.
        int stepSec = (maxSec - item.minDuration) / total;
        int intervalSec = item.minDuration + (attempt - 1) * stepSec;
        intervalSec = Math.min(intervalSec, maxSec);
        LogUtil.printDebug(TAG, StringDecoder.decode("") + item.minDuration + StringDecoder.decode("") + item.maxDuration + StringDecoder.decode("") + item.stepCount + StringDecoder.decode("") + stepSec + StringDecoder.decode("") + intervalSec + StringDecoder.decode(""));
        return intervalSec * 1000;
    }

    /**
     * 启动批量加载：counts=每次处理条数
     */
    public void startLoading(int counts) {
        // Marks a batch as running so refillIfNeeded stands aside, then loads the config and
        // processes it; counts sets roughly how many loaders the batch starts before it waits for
        // callbacks.
        LogUtil.printInfo(TAG, StringDecoder.decode(""));
        loadingFlag.compareAndSet(false, true);
        loadConfig(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                onListLoaded((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) o);
            }

            @Override
            public void onFail(String s) {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + s);
                // With no config there is nothing to process, so the flag is released here and
                // startPoolLoading is not called on this path.
                loadingFlag.compareAndSet(true, false);
            }

            public void onListLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                // collectItems always returns a new list, so removing processed items from
                // pendingConfigs leaves the config bean's own lists unchanged.
                pendingConfigs = list;
                processPendingBatch(counts);
            }
        });
    }

    /**
     * 过滤已满足缓存阈值的项后，处理前 counts 条
     */
    private void processPendingBatch(int counts) {
        // Example: counts 2 with five short positions starts two loaders here; the other three
        // start one at a time as each loaded or failed callback calls processNext, so roughly two
        // requests run at once.
        if (pendingConfigs == null || pendingConfigs.isEmpty()) {
            LogUtil.printInfo(TAG, StringDecoder.decode(""));
            loadingFlag.compareAndSet(true, false);
            // A null or empty config list ends the batch at once: the flag is released and pool
            // loading is started.
            SdkStatus.getInstance().startPoolLoading();
            return;
        }
        // 过滤已满足缓存阈值的项
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> remove = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingConfigs) {
            if (isCacheSufficient(item)) remove.add(item);
        }
        // Positions already at minCacheCount are dropped, so they neither start a loader nor count
        // toward the batch size.
        pendingConfigs.removeAll(remove);

        if (pendingConfigs.isEmpty()) {
            LogUtil.printInfo(TAG, StringDecoder.decode(""));
            SdkStatus.getInstance().startPoolLoading();
            loadingFlag.compareAndSet(true, false);
            return;
        }

        // 取本批前 counts 条处理
        int count = Math.min(counts, pendingConfigs.size());
        for (int i = 0; i < count; i++) {
            // processItem can drain the list itself: when it meets a position with a request in
            // flight, it removes it and recurses through processNext, so the list may empty before
            // count iterations.
            if (pendingConfigs.isEmpty()) return;
            // Always takes the head because processItem removes the item it handles, which makes
            // the next item the new head.
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = pendingConfigs.get(0);
            processItem(item);
        }
    }

    /**
     * 处理单个配置：如正在加载则跳过并进入下一条；否则请求广告
     */
    private void processItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Handles the head item: a position with a request already in flight is dropped and the
        // next one tried; otherwise a loader is set up with callbacks that release the position,
        // advance the queue and, where needed, schedule a refill.
        final String positionType = String.valueOf(item.getAdPositionType());
        final String adPoolId = item.getAdPoolId();

        if (isCached(positionType)) {
            LogUtil.printInfo(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode("") + adPoolId);
            // The item must be removed before processNext, since processNext takes the head of the
            // list and would otherwise hand back this same item and recurse without end.
            pendingConfigs.remove(item);
            processNext();
            return;
        }

        final AdRequest adRequest = new AdRequest(adPoolId);
        AdContainer adContainer = new AdContainer();
        AdPositionLoader loader = new AdPositionLoader(SdkCore.getAppContext(), adRequest, adContainer);
        loader.addExtraListener(new AdCallback4() {
            @Override
            public void onAdLoaded() {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode("") + adPoolId);
                // The key is cleared before processNext so that, if this was the last in-flight
                // request and the list is empty, hasPendingRequests returns false and the batch
                // ends.
                removeCachedKey(positionType);
                processNext();
                // Listeners get the loaded ad only after the queue has advanced; the refill then
                // starts from attempt 1 because the count is reset.
                notifyListeners(loader.getAdData(), item.getAdPositionType());
                scheduleRefill(true, positionType, item);
            }

            @Override
            public void onAdFailed(String err) {
                LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode("") + adPoolId);
                removeCachedKey(positionType);
                processNext();

                ArrayList<PositionConfigBean.PositionConfigItem> adConfigs = item.getAdConfig();
                ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                // A failed position is retried only when it has at least one ad or bid config;
                // otherwise it just leaves the queue and nothing is scheduled for it.
                if (adConfigs != null && !adConfigs.isEmpty() || bidConfigs != null && !bidConfigs.isEmpty()) {
                    scheduleRefill(false, positionType, item);
                }
            }
        });
        LogUtil.printInfo(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode("") + adPoolId);
        loader.setSourceTag(StringDecoder.decode("") + adPoolId);

        loader.setConfig(item, requestStartTime, lastAttemptTime);

        // The item leaves the list and its key enters cachedKeys only after the loader is
        // configured, marking it in flight until one of its callbacks removes the key.
        pendingConfigs.remove(item);
        addCachedKey(positionType);
    }

    /**
     * 推进到下一条待处理项
     */
    private void processNext() {
        // Ends the batch only when both the queue and the in-flight set are empty; if requests are
        // still running, a later processItem callback makes the same check.
        if (!pendingConfigs.isEmpty()) {
            processItem(pendingConfigs.get(0));
        } else if (!hasPendingRequests()) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            loadingFlag.compareAndSet(true, false);
            SdkStatus.getInstance().startPoolLoading();
        }
    }

    /**
     * 是否仍有正在加载中的广告位
     */
    private boolean hasPendingRequests() {
        // Covers every in-flight position, including those started by preloadItem outside the
        // batch.
        try {
            cacheLock.readLock().lock();
            return cachedKeys.size() > 0;
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    /**
     * 按策略配置判断：该广告位规则中列出了 positionType 时返回 false，其余情况返回 true
     */
    public boolean isRequestAllowed(String positionType, PositionConfigBean position) {
        // Returns true whenever there is nothing to check: no position, no strategy config or no
        // rules. Only the first rule whose positionType equals the position's type is used.
        // Example: with a rule for type 3 listing sourceIds "a" and "b" and a type-3 position,
        // positionType "a" returns false and "c" returns true.
        AdConfig sConfig = AdConfigCache.getStrategyConfig();
        if (position == null || sConfig == null || sConfig.positionRules == null || sConfig.positionRules.size() == 0) {
            LogUtil.printWarn(TAG, StringDecoder.decode(""));
            return true;
        }
        // 打印规则集合
        if (SdkCore.isDebugMode()) {
            // The rule dump is built only in debug mode, so other runs skip the string work.
            StringBuilder ruleStr = new StringBuilder();
            ruleStr.append(StringDecoder.decode(""));
            for (AdConfig.PositionRule rule : sConfig.positionRules) {
                ruleStr.append(StringDecoder.decode("")).append(rule.positionType).append(StringDecoder.decode(""));
                if (rule.sourceIds != null) {
                    for (String id : rule.sourceIds) {
                        ruleStr.append(id).append(StringDecoder.decode(""));
                    }
                }
                ruleStr.append(StringDecoder.decode(""));
            }
            LogUtil.printDebug(TAG, ruleStr.toString());
        }
        int positionType1 = position.getAdPositionType();
        for (AdConfig.PositionRule rule : sConfig.positionRules) {
            if (positionType1 == rule.positionType) {
                if (rule.sourceIds == null || rule.sourceIds.isEmpty()) {
                    // 命中规则但未配置任何ID，不做限制
                    LogUtil.printDebug(TAG, StringDecoder.decode("") + positionType1 + StringDecoder.decode(""));
                    return true;
                }
                // Checks the positionType argument, as a string, against the rule's sourceIds; the
                // type-number match above only chooses which rule applies.
                boolean b = !rule.sourceIds.contains(positionType);
                LogUtil.printDebug(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode("") + positionType1 + StringDecoder.decode("") + b);
                return b;
            }
        }
        LogUtil.printDebug(TAG, StringDecoder.decode("") + positionType1 + StringDecoder.decode(""));
        return true;
    }

    public void addListener(ValueCallback2<AdCandidate> listener) {
        listeners.add(listener);
    }

    public boolean removeListener(ValueCallback2<AdCandidate> listener) {
        return listeners.remove(listener);
    }

    /**
     * Each listener receives its own new AdCandidate wrapping the same ad data, the constant 2 and
     * the position type.
     */
    private void notifyListeners(AdInfo2 adInfo, int positionType) {
        for (ValueCallback2<AdCandidate> l : listeners) {
            l.accept(new AdCandidate(adInfo, 2, positionType));
        }
    }

    /**
     * The JVM initializes this holder class once, on the first call to getSharedInstance, and
     * creates the single instance then.
     */
    public static class SingletonHolder {
        private static final PositionCacheManager INSTANCE = new PositionCacheManager();

        public static PositionCacheManager getSharedInstance() {
            return INSTANCE;
        }
    }

    /**
     * 触发指定 positionType 的加载/回填：
     * - 如果该位的缓存已充足，跳过；
     * - 否则加载该广告位。
     */
    public void preloadPosition(String positionType) {
        // Does nothing until SdkStatus reports started. It goes through loadConfig, so a stored
        // config within its lifetime is reused, and only the first item matching positionType is
        // considered before the loop returns.
        if (!SdkStatus.getInstance().isStarted()) {
            LogUtil.printWarn(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode(""));
            return;
        }
        LogUtil.printInfo(TAG, StringDecoder.decode("") + positionType);
        this.loadConfig(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {

                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = (List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) o;
                onListLoaded(items);
            }

            @Override
            public void onFail(String s) {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + s);
            }

            public void onListLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (items == null || items.isEmpty()) {
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode(""));
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    // collectItems puts poolConfigs before errorPoolConfigs, so a position listed
                    // in both is taken from poolConfigs.
                    if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                        if (!PositionCacheManager.this.isCacheSufficient(item)) {
                            preloadItem(item);
                        } else {
                            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
                        }
                        return;
                    }
                }
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode(""));
            }
        });
    }

    /**
     * 重新拉取配置后触发指定 positionType 的加载/回填
     */
    public void refreshAndPreloadPosition(String positionType) {
        // Uses the same matching as preloadPosition but always fetches a fresh config first,
        // falling back to the stored one when the fetch fails; unlike preloadPosition it does not
        // check SdkStatus.
        LogUtil.printInfo(TAG, StringDecoder.decode("") + positionType);
        refreshConfig(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = (List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) o;
                onListLoaded(items);
            }

            @Override
            public void onFail(String s) {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + s);
            }

            public void onListLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (items == null || items.isEmpty()) {
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode(""));
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                        if (!PositionCacheManager.this.isCacheSufficient(item)) {
                            preloadItem(item);
                        } else {
                            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode(""));
                        }
                        return;
                    }
                }
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode(""));
            }
        });
    }

    /**
     * 未在批量加载且该位未安排回填时，若缓存不足则重新加载该广告位
     */
    public void refillIfNeeded(String positionType, String reason) {
        // Skipped while a batch holds loadingFlag and while a refill is already scheduled for this
        // position.
        if (loadingFlag.get()) {
            LogUtil.printWarn(TAG, StringDecoder.decode(""));
            return;
        }
        if (requestingKeys.contains(positionType)) {
            LogUtil.printWarn(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode(""));
            return;
        }
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItemByPositionType(positionType);
        // A null item also leads to a refresh: it means the stored config is expired or missing,
        // or the position is not listed, and refreshAndPreloadPosition fetches a new config before
        // looking again.
        if (item == null || !isCacheSufficient(item)) {
            LogUtil.printDebug(TAG, StringDecoder.decode("") + reason + StringDecoder.decode("") + positionType + StringDecoder.decode(""));
            getInstance().refreshAndPreloadPosition(positionType);
        }
    }

    /**
     * Returns null rather than searching a config that isConfigExpired rejects.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItemByPositionType(String positionType) {
        HighEcpmPositionConfigBean config = AdConfigCache.getHighEcpmConfig();
        if (isConfigExpired(config)) {
            return null;
        }
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : collectItems(config)) {
            if (String.valueOf(item.getAdPositionType()).equals(positionType)) {
                return item;
            }
        }
        return null;
    }

    private void preloadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String positionType = String.valueOf(item.getAdPositionType());
        String adPoolId = item.getAdPoolId();

        final AdRequest adRequest = new AdRequest(adPoolId);

        // A position with a request already in flight is not loaded a second time.
        if (isCached(positionType)) {
            LogUtil.printInfo(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode("") + adPoolId);
            return;
        }

        // Unlike processItem, this path passes no container and never touches pendingConfigs or
        // processNext, so it affects a running batch only through cachedKeys.
        AdPositionLoader l = new AdPositionLoader(SdkCore.getAppContext(), adRequest, null);
        AdPositionLoader adPositionLoader = l;
        l.addExtraListener(new AdCallback4() {
            @Override
            public void onAdLoaded() {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + adPoolId);
                removeCachedKey(positionType);
                notifyListeners(adPositionLoader.getAdData(), item.getAdPositionType());
                scheduleRefill(true, positionType, item);
            }

            @Override
            public void onAdFailed(String err) {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + adPoolId);
                removeCachedKey(positionType);
                // Every failure here schedules a refill, without the ad or bid config check that
                // the batch path applies.
                scheduleRefill(false, positionType, item);
            }
        });
        LogUtil.printInfo(TAG, StringDecoder.decode("") + adPoolId);
        l.setConfig(item, requestStartTime, lastAttemptTime);
        addCachedKey(positionType);
    }

    /**
     * Counts the ads for this position in the loader cache and compares the count with
     * minCacheCount. Example: a minCacheCount of 2 with 2 ads is sufficient, and with 1 it is not.
     */
    private boolean isCacheSufficient(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String positionType = String.valueOf(item.getAdPositionType());
        AdCache2 adCache = LoaderCache.getFfFactory();
        int count = adCache.getCount(positionType, true);
        boolean enough = count >= item.minCacheCount;
        LogUtil.printDebug(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode("") + count + StringDecoder.decode("") + item.minCacheCount);
        return enough;
    }

    /**
     * 合并 poolConfigs 与 errorPoolConfigs 为一个广告位配置列表
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean config) {
        // Null or empty lists are skipped; an item present in both lists appears twice in the
        // result.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> res = new ArrayList<>();
        if (config.poolConfigs != null && !config.poolConfigs.isEmpty()) {
            res.addAll(config.poolConfigs);
        }
        if (config.errorPoolConfigs != null && !config.errorPoolConfigs.isEmpty()) {
            res.addAll(config.errorPoolConfigs);
        }
        return res;
    }

    /**
     * Runs when a scheduled refill fires. If ads arrived meanwhile, the count is reset; otherwise
     * nextCount is stored so a later failure continues from it, and the position is loaded again.
     * requestingKeys is cleared on both branches, which lets scheduleRefill and refillIfNeeded act
     * on the position again.
     */
    private void fillPosition(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, String positionType, int nextCount) {
        LogUtil.printDebug(TAG, StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
        if (isCacheSufficient(item)) {
            LogUtil.printDebug(TAG, StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
            resetPositionCount(positionType);
            requestingKeys.remove(positionType);
        } else {
            setPositionCount(positionType, nextCount);
            requestingKeys.remove(positionType);
            preloadPosition(positionType);
        }
    }

    public boolean isConfigExpired(HighEcpmPositionConfigBean config) {
        // 12 hours is 43,200,000 ms.
        long CACHE_TTL_MS = 12 * 60 * 60 * 1000L;
        // A null config counts as expired, so callers never search or reuse a missing config.
        return System.currentTimeMillis() - lastSuccessTime > CACHE_TTL_MS || config == null;
    }

    /**
     * Uses the stored config when isConfigExpired accepts it; otherwise it fetches, and on a
     * failed fetch it falls back to the stored config even if stale, failing the callback only
     * when none is stored. Each path passes the chosen config to AdPoolManager before calling
     * back.
     */
    private void loadConfig(ResultCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        requestStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cached = AdConfigCache.getHighEcpmConfig();
        if (this.isConfigExpired(cached)) {
            PositionConfigManager.getInstance(SdkCore.getAppContext()).loadHighEcpmConfig(new ResultCallback<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean bean) {
                    lastSuccessTime = System.currentTimeMillis();
                    lastAttemptTime = System.currentTimeMillis();
                    AdPoolManager.getInstance().setHighEcpmConfig(bean);
                    // The callback runs before the new config is stored in AdConfigCache.
                    callback.onSuccess(collectItems(bean));
                    AdConfigCache.saveHighEcpmConfig(bean);
                }

                @Override
                public void onFail(String error) {
                    lastAttemptTime = System.currentTimeMillis();
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.code = StringDecoder.decode("");
                    errorInfo.message = error;
                    AdReporter2.reportBean(errorInfo);
                    // cached was read before the fetch, so this fallback uses the config as it
                    // stood when loadConfig was called.
                    if (cached != null) {
                        AdPoolManager.getInstance().setHighEcpmConfig(cached);
                        callback.onSuccess(collectItems(cached));
                    } else {
                        callback.onFail(error);
                    }
                }
            });
        } else {
            lastAttemptTime = System.currentTimeMillis();
            AdPoolManager.getInstance().setHighEcpmConfig(cached);
            callback.onSuccess(collectItems(cached));
        }
    }

    public void refreshConfig(ResultCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        // Fetches regardless of the expiry check; the failure handling matches loadConfig,
        // including the error report and the fallback to the config read before the fetch.
        requestStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cached = AdConfigCache.getHighEcpmConfig();
        PositionConfigManager.getInstance(SdkCore.getAppContext()).loadHighEcpmConfig(new ResultCallback<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean bean) {
                lastSuccessTime = System.currentTimeMillis();
                lastAttemptTime = System.currentTimeMillis();
                AdPoolManager.getInstance().setHighEcpmConfig(bean);
                callback.onSuccess(collectItems(bean));
                AdConfigCache.saveHighEcpmConfig(bean);
            }

            @Override
            public void onFail(String error) {
                lastAttemptTime = System.currentTimeMillis();
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.code = StringDecoder.decode("");
                errorInfo.message = error;
                AdReporter2.reportBean(errorInfo);
                if (cached != null) {
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                    AdPoolManager.getInstance().setHighEcpmConfig(cached);
                    callback.onSuccess(collectItems(cached));
                } else {
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                    callback.onFail(error);
                }
            }
        });
    }
}
