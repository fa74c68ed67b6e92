/*
 * Keeps a pool of cached ads topped up for each configured position type, using a bottom-pool
 * config set through setConfig or setHighEcpmConfig. fetchConfig optionally refreshes the
 * high-eCPM config first, then startLoadingPool merges the success and error pool items into one
 * list and loads them one at a time, each ad callback starting the next. When the list is drained,
 * checkPositions compares cached counts with each type's minimum and, if any falls short,
 * schedules another fetchConfig after 30 seconds, up to maxCount attempts. The pending and waiting
 * flags keep passes from overlapping, and a lock guards the per-type in-flight counters.
 */
package unnamed;

import com.blankj.utilcode.util.ThreadUtils;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 高价底价广告统一处理中心
 */
public class AdPoolManager {

    /**
     * Tag for the log calls in this class, except the two ad callbacks in loadFirstItem, which
     * pass their own tag.
     */
    private static final String LOG_TAG = StringDecoder.decode("");

    /**
     * 最小广告池缓存数
     */
    public static final int MIN_POOL_SIZE = 2;

    /**
     * 缓存不足时的重试间隔（毫秒）
     */
    private static final int DELAY_MS = 30000;

    private static final int INITIAL_MAX_COUNT = MIN_POOL_SIZE;

    /**
     * Eagerly created singleton; the private constructor means getInstance is the only way to
     * reach the shared state.
     */
    private static final AdPoolManager INSTANCE = new AdPoolManager();

    /**
     * Counts consecutive checks that found a shortfall; cleared when a check finds every type
     * filled or when the limit in maxCount is reached.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);

    /**
     * Guards only the counters map; the other fields are read and written without it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Position types taken from poolConfigs only, rebuilt on each config change; checkPositions
     * iterates this set.
     */
    private final Set<Integer> positionTypes = new HashSet<>();

    /**
     * Keyed by String.valueOf(positionType); holds how many loads were started for that type and
     * have not yet reported success or failure.
     */
    private final Map<String, Integer> counters = new HashMap<>();

    /**
     * True from the start of a loading pass until its list is empty, so a second startLoadingPool
     * call returns early instead of running a parallel pass.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    private BottomAdPoolConfig config;

    /**
     * True between delayLoad and resetDelay, blocking new passes while a retry is scheduled.
     */
    private boolean waiting = false;

    /**
     * Retry limit, starting at 2 and only ever raised by setHighEcpmConfig.
     */
    private int maxCount = INITIAL_MAX_COUNT;

    private AdPoolManager() {
    }

    /**
     * 拉取配置后开始加载
     */
    public void fetchConfig() {
        // 高价广告位配置需要刷新时，先刷新再加载
        if (isHighEcpmEnabled()) {
            LogUtil.printWarn(LOG_TAG, StringDecoder.decode(""));
            // Both outcomes lead to startLoadingPool, so a failed refresh still starts loading
            // with the current config.
            PositionCacheManager.getInstance().refreshConfig(new ResultCallback() {
                @Override
                public void onFail(String message) {
                    startLoadingPool();
                }

                @Override
                public void onSuccess(Object response) {
                    // The response is cast unchecked to the item list; handleConfig ignores it and
                    // only starts loading.
                    handleConfig((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) response);
                }

                /**
                 * 配置刷新后开始加载
                 */
                public void handleConfig(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> response) {
                    startLoadingPool();
                }

            });
        } else {
            startLoadingPool();
        }
    }

    /**
     * 底池广告加载：
     * 1.合并配置，
     * 2.按顺序逐个加载，
     * 3.缓存不足时以30秒为间隔进行重试
     */
    public void startLoadingPool() {
        // 判断是否有配置
        if (config == null) {
            LogUtil.printWarn(LOG_TAG, StringDecoder.decode(""));
            return;
        }
        // 是否正在加载中
        if (isBusy()) {
            LogUtil.printWarn(LOG_TAG, StringDecoder.decode(""));
            return;
        }
        // 是否等待加载中
        if (isDelayed()) {
            LogUtil.printWarn(LOG_TAG, StringDecoder.decode(""));
            return;
        }
        // 合并配置
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> list = collectItems(config);
        if (list.isEmpty()) {
            LogUtil.printWarn(LOG_TAG, StringDecoder.decode(""));
            return;
        }
        // 先加载
        loadItems(list);
    }

    /**
     * 收集广告配置
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectItems(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = new LinkedList<>();
        if (config.poolConfigs != null && !config.poolConfigs.isEmpty()) {
            items.addAll(config.poolConfigs);
        }
        if (config.errorPoolConfigs != null && !config.errorPoolConfigs.isEmpty()) {
            items.addAll(config.errorPoolConfigs);
        }
        return items;
    }

    /**
     * 获取单例
     */
    public static AdPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * 设置高价广告位配置，用于传递过来的配置
     *
     * @param strategy 高价广告位配置
     */
    public void setHighEcpmConfig(HighEcpmPositionConfigBean strategy) {
        if (strategy == null) {
            return;
        }

        // Replaces any earlier config with one built from the strategy's two lists.
        config = new BottomAdPoolConfig(strategy.bottomAdPoolConfigs, strategy.errorBottomAdPoolConfigs);
        LogUtil.printDebug(LOG_TAG, StringDecoder.decode(""));
        updatePositionTypes(config);
        // 动态调整maxCount
        for (Integer type : positionTypes) {
            int minCache = getMinCacheCount(type);
            maxCount = Math.max(maxCount, minCache + MIN_POOL_SIZE);
        }
    }

    /**
     * 设置广告位配置
     *
     * @param config 广告主池配置
     */
    public void setConfig(BottomAdPoolConfig config) {
        if (config == null) {
            return;
        }

        this.config = config;
        LogUtil.printDebug(LOG_TAG, StringDecoder.decode(""));
        updatePositionTypes(config);
    }

    /**
     * 更新广告位类型
     *
     * @param config 广告配置
     */
    private void updatePositionTypes(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.SuccessPositionConfigItem> poolList = config.poolConfigs;

        // Cleared before refilling so types dropped from the new config are no longer checked.
        positionTypes.clear();

        if (poolList != null) {
            for (PositionConfigBean data : poolList) {
                int id = data.getAdPositionType();
                positionTypes.add(id);
                LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + id);
            }
        }
    }

    /**
     * 查询还有没有广告，决定是否进行重新拉取
     */
    private void checkPositions() {
        LogUtil.printDebug(LOG_TAG, StringDecoder.decode(""));
        // 是否需要重试
        boolean flush = false;
        // The loop checks every type without stopping at the first shortfall, so each type's
        // counts are logged.
        for (Integer id : positionTypes) {
            // 缓存数据小于预设值，则进行拉取
            if (needsRefill(id)) {
                flush = true;
            }
        }
        // 延迟重试
        if (flush) {
            countRetry();
        } else {
            LogUtil.printInfo(LOG_TAG, StringDecoder.decode(""));
            // A full pool ends the retry chain and gives the next shortfall a fresh budget.
            retryCount.set(0);
        }
    }

    /**
     * 最小缓存数量
     */
    private int getMinCacheCount(int positionId) {
        // The first matching success item wins; its minCacheAdCount is the target.
        if (config != null && config.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem bottomAdPoolConfigItem : config.poolConfigs) {
                if (positionId == bottomAdPoolConfigItem.getAdPositionType()) {
                    // 获取最小缓存池
                    int minCount = bottomAdPoolConfigItem.minCacheAdCount;
                    LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + positionId + StringDecoder.decode("") + minCount);
                    return minCount;
                }
            }
        }

        // A type found only in the error pool, or in neither list, gets 0, so needsRefill is
        // always false for it and loadFirstItem skips its items.
        if (config != null && config.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem bottomAdPoolConfigItem : config.errorPoolConfigs) {
                if (positionId == bottomAdPoolConfigItem.getAdPositionType()) {
                    LogUtil.printWarn(LOG_TAG, StringDecoder.decode("") + bottomAdPoolConfigItem.getAdPoolId()
                        + StringDecoder.decode("") + bottomAdPoolConfigItem.errorMsg + StringDecoder.decode(""));
                    return 0;
                }
            }
        }

        LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + positionId + StringDecoder.decode(""));
        return 0;
    }

    /**
     * 可以继续加载
     */
    private boolean needsRefill(int adPositionType) {
        int count = getAdCount(adPositionType);
        int minCacheAdCount = getMinCacheCount(adPositionType);
        // 小于广告池设置时需要加载广告
        boolean needsRefill = count < minCacheAdCount;
        LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + count + StringDecoder.decode("") + minCacheAdCount
            + StringDecoder.decode("") + needsRefill);
        return needsRefill;
    }

    /**
     * 是否已满：避免加载池已满
     *
     * @param key          广告位类型的计数键
     * @param positionType 广告位类型
     */
    private boolean isPoolFull(String key, int positionType) {
        try {
            lock.readLock().lock();
            Integer count = counters.get(key);
            if (count == null) {
                count = 0;
            }
            // 加载中的数量已达最小缓存数即视为已满
            int minCache = getMinCacheCount(positionType);
            // Compares in-flight loads, not cached ads, with the minimum; with minimum 2 and one
            // load running, another may still start.
            return count >= minCache;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 按照顺序遍历加载
     */
    private void loadItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> list) {
        // Reached when every item has been loaded or skipped; pending is cleared before
        // checkPositions so a later pass can start.
        if (list == null || list.isEmpty()) {
            pending.set(false);
            LogUtil.printDebug(LOG_TAG, StringDecoder.decode(""));
            // 检查刷新
            checkPositions();
            return;
        }
        // 正在处理
        pending.set(true);
        // 按照配置顺序来加载
        loadFirstItem(list);
    }

    /**
     * 加载列表中的第一个配置，并将其从列表中移除
     */
    private void loadFirstItem(List<BottomAdPoolConfig.BottomAdPoolConfigItem> list) {
        // 取第一个加载
        final BottomAdPoolConfig.BottomAdPoolConfigItem item = list.get(0);
        // 广告位类型
        final int positionType = item.getAdPositionType();
        final String poolId = item.getAdPoolId();
        LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + poolId + StringDecoder.decode("") + positionType);
        // 计数键
        final String key = String.valueOf(positionType);
        // 缓存不足且未满时才加载
        boolean canLoad = needsRefill(positionType);
        // isPoolFull runs only when a refill is needed, because of the short-circuit.
        if (!canLoad || isPoolFull(key, positionType)) {
            // 无需加载也从列表中移除
            String fullReason = !canLoad ? StringDecoder.decode("") : StringDecoder.decode("");

            LogUtil.printInfo(LOG_TAG, StringDecoder.decode("") + fullReason + StringDecoder.decode("") + poolId
                + StringDecoder.decode("") + positionType);
            // Skipped items are removed and the next is handled right away by a direct call, so a
            // run of skipped items adds one stack level each.
            list.remove(item);
            // 继续加载下一个，递归
            loadItems(list);
            return;
        }
        // 记录加载中的数量
        incrementCount(key);
        // 构造一次请求；并开始加载广告
        AdRequest adRequest = new AdRequest(poolId);
        // Each callback decrements the same key and continues the pass with the same list, so
        // exactly one load is in flight per pass and the callbacks drive the loop.
        AdPositionLoader itemWrapper = new AdPositionLoader(SdkCore.getAppContext(), adRequest, new AdContainer(), new AdCallback4() {
            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                // 加载结束，计数减一
                decrementCount(key);
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + poolId
                    + StringDecoder.decode("") + positionType);
                // 继续加载其余的广告配置；递归
                loadItems(list);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // 加载结束，计数减一
                decrementCount(key);
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + poolId
                    + StringDecoder.decode("") + positionType);
                // 继续加载其余的广告配置；递归
                loadItems(list);
            }
        });
        itemWrapper.setListener(new AdItemWrapper(item));
        // The item leaves the list here, after its loader has been created.
        list.remove(item);
        LogUtil.printInfo(LOG_TAG, StringDecoder.decode("") + poolId + StringDecoder.decode("") + positionType);
    }

    /**
     * 重置等待状态，并重新拉取配置
     */
    private void resetDelay() {
        waiting = false;
        LogUtil.printDebug(LOG_TAG, StringDecoder.decode(""));
        // Starts a full cycle again, including the optional high-eCPM refresh, rather than calling
        // startLoadingPool directly.
        fetchConfig();
    }

    /**
     * 累计重试次数，未达上限则延迟重试，达到上限则清零
     */
    private void countRetry() {
        int count = retryCount.incrementAndGet();
        // With maxCount 2, the first shortfall gives count 1 and schedules a retry; the second
        // gives count 2, which stops and resets, so at most maxCount - 1 delayed retries run in a
        // row.
        if (count >= maxCount) {
            LogUtil.printWarn(LOG_TAG, StringDecoder.decode("") + maxCount + StringDecoder.decode(""));
            retryCount.set(0);
        } else {
            // 延迟加载
            delayLoad(DELAY_MS);
            LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + count + StringDecoder.decode("") + maxCount);
        }
    }

    /**
     * 等待一段时间
     */
    private void delayLoad(long timeMs) {
        // Set before posting, so startLoadingPool calls made during the delay return early.
        waiting = true;
        // ThreadUtils posts the callback to the main thread after timeMs, so resetDelay and the
        // following fetchConfig run there.
        ThreadUtils.runOnUiThreadDelayed(() -> resetDelay(), timeMs);
        // Logs the delay in whole seconds, 30000 / 1000 = 30.
        LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + timeMs / 1000 + StringDecoder.decode(""));
    }

    /**
     * 正在加载中
     */
    private boolean isBusy() {
        return pending.get();
    }

    /**
     * 是否等待重试中
     */
    private boolean isDelayed() {
        return waiting;
    }

    private void incrementCount(String key) {
        lock.writeLock().lock();
        try {
            Integer count = counters.get(key);
            if (count == null) {
                count = 0;
            }
            count++;
            counters.put(key, count);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void decrementCount(String key) {
        lock.writeLock().lock();
        try {
            // Clamped at 0; counters.get(key) is unboxed, so the key must already exist, which
            // incrementCount guarantees for keys used by loadFirstItem.
            int count = Math.max(0, counters.get(key) - 1);
            counters.put(key, count);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 获取广告缓存数
     */
    private int getAdCount(int adPositionType) {
        // Count of ads cached for this position type, looked up by its string form.
        return LoaderCache.getEfFactory().getAdCacheCount(String.valueOf(adPositionType), false);
    }

    /**
     * 高价广告位配置是否需要刷新
     */
    private boolean isHighEcpmEnabled() {
        HighEcpmPositionConfigBean config = AdConfigCache.getHighEcpmConfig();
        // Returns whether the stored high-eCPM config is expired, which decides if fetchConfig
        // refreshes it first.
        boolean is = PositionCacheManager.getInstance().isConfigExpired(config);
        return is;
    }

    /**
     * 根据广告位过滤，判断是否可展示
     *
     * @param key  广告位ID
     * @param data 缓存数据
     * @return 匹配之后需要是否符合展示
     */
    public boolean isAllowedAd(String key, PositionConfigBean data) {
        // 数据或策略配置为空时，默认允许
        AdConfig adConfig = AdConfigCache.getStrategyConfig();
        // Missing data or strategy config allows the ad by default.
        if (data == null || adConfig == null) {
            LogUtil.printWarn(LOG_TAG, StringDecoder.decode(""));
            return true;
        }

        if (adConfig.positionRules == null || adConfig.positionRules.size() == 0) {
            // 如果策略规则为空，则没有关闭广告
            LogUtil.printWarn(LOG_TAG, StringDecoder.decode(""));
            return true;
        }

        // The rule dump is built only in debug mode, avoiding the string work otherwise.
        if (SdkCore.isDebugMode()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decode(""));
            for (AdConfig.PositionRule identity : adConfig.positionRules) {
                stringBuilder.append(StringDecoder.decode("")).append(identity.positionType).append(StringDecoder.decode(""));
                if (identity.keys != null) {
                    for (String activeId : identity.keys) {
                        stringBuilder.append(activeId).append(StringDecoder.decode(""));
                    }
                }
                stringBuilder.append(StringDecoder.decode(""));
            }
            LogUtil.printDebug(LOG_TAG, stringBuilder.toString());
        }

        int positionId = data.getAdPositionType();

        // Only the first rule whose positionType matches is used; later rules for the same type
        // are ignored.
        for (AdConfig.PositionRule identity : adConfig.positionRules) {
            // 判断广告是否需要关闭
            if (positionId == identity.positionType) {
                if (identity.keys != null && !identity.keys.isEmpty()) {
                    // The result is the negation of membership; with keys {"a"}, key "b" returns
                    // true and key "a" returns false.
                    boolean isClosed = !identity.keys.contains(key);
                    LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + positionId
                        + StringDecoder.decode("") + isClosed);
                    return isClosed;
                }
                LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + positionId + StringDecoder.decode(""));
                // A matching rule with no keys allows every key.
                return true;
            }
        }

        LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + positionId + StringDecoder.decode(""));
        // Types without any rule are allowed.
        return true;
    }
}
