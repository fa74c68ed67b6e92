/*
 * Keeps one process-wide instance that maps ad product IDs to ad position IDs and holds the
 * strategy values read from the server config. Product IDs resolve through one of two maps guarded
 * by a single read/write lock: positionMap, seeded from the persisted cache or from assets, and
 * productPositionMap, filled by the network load. Lookups use productPositionMap whenever it has
 * entries. Server config arrives through fetchConfig or loadOrFetch and is applied by applyConfig,
 * which copies the sample rate, white list, rates and scene strategies into fields and posts a
 * ConfigLoadedEvent. A separate strategy request through fetchInitialConfig is limited to one at a
 * time by isRequesting. The lastRequestTime and lastLoadTime timestamps drive the 12-hour
 * refreshes that shouldSample triggers, and init is expected to run before retryDelayedRefresh.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告位信息管理器（单例模式）
 * <p>
 * 主要功能：
 * 1. 管理广告产品与广告位的映射关系，负责广告位配置的加载和缓存。
 * 2. 维护广告请求的白名单与采样率。
 * 3. 通过读写锁保护映射缓存的并发访问。
 */
public class AdPositionManager {

    // 用于记录请求过的SDK key，确保同一个key在同一次运行中不被重复请求
    private static final Set<String> requestedKeys = new HashSet<>();

    // 单例
    private AdPositionManager() {
    }

    // 读写锁，保护对缓存数据的并发访问
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();

    // 广告产品与广告位ID的映射关系缓存（核心数据）
    private final Map<String, String> productPositionMap = new HashMap<>();
    // 本地广告位ID缓存（来自持久化缓存或 assets）
    private final Map<String, String> positionMap = new HashMap<>();

    // 保存各广告场景的策略配置
    private final Map<Integer, AdConfig.StrategyItem> sceneConfigMap = new HashMap<>();

    // 最后一次请求时间，用于控制重复请求间隔
    private long lastRequestTime = -1;
    // 最后一次加载时间，用于控制加载频率
    private long lastLoadTime = -1;
    // 采样率，用于控制是否发送广告请求
    public int sampleRate = 100;
    // 重试次数，默认3次
    public int retryCount = 3;
    // 延迟刷新标志，控制是否在适的时机刷新配置
    private boolean pendingInit = false;

    /**
     * 判断广告开关是否打开（静态方法）
     *
     * @return 返回 true 如果广告开关打开，否则返回 false
     */
    public static boolean isSwitchOn() {
        // Reads the stored strategy config on every call instead of a field, so the result follows
        // whatever AdConfigCache currently returns. With no stored config, or a config without a
        // body, the switch reads as off.
        long startTime = System.currentTimeMillis();
        AdConfig outerConfig = AdConfigCache.getStrategyConfig();
        if (outerConfig != null && outerConfig.configBody != null) {
            boolean on = outerConfig.configBody.switchOn;
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109199L) {
                System.out.println(executeTime + "");
            }
            return on;
        }
        // 配置缺失时，默认关闭开关
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109199L) {
            System.out.println(executeTime + "");
        }
        return false;
    }

    /**
     * 单例持有者，使用静态内部类实现延迟初始化
     * 这种设计可以确保在第一次访问时才创建实例，同时线程安全。
     */
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized. The JVM does this once under its
         * class-initialization lock, so concurrent first callers all receive the same instance.
         */
        private static final AdPositionManager INSTANCE = new AdPositionManager();

        private SingletonHolder() {
        }

        /**
         * Returns the same INSTANCE as the outer getInstance, which only delegates here.
         */
        public static AdPositionManager getInstance() {
            long startTime = System.currentTimeMillis();
            AdPositionManager adPositionManager = INSTANCE;
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109199L) {
                System.out.println(executeTime + "");
            }
            return adPositionManager;
        }
    }

    /**
     * 获取单例实例
     *
     * @return 返回 AdPositionManager 的单例实例
     */
    public static AdPositionManager getInstance() {
        long startTime = System.currentTimeMillis();
        // The first access to SingletonHolder here is what creates the instance.
        AdPositionManager adPositionManager = SingletonHolder.getInstance();
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109199L) {
            System.out.println(executeTime + "");
        }
        return adPositionManager;
    }

    /**
     * 获取广告产品与广告位ID的映射缓存
     *
     * @return 包含广告产品与广告位映射的Map对象
     */
    public static Map getProductPositionMap(AdPositionManager adPositionManager) {
        long startTime = System.currentTimeMillis();
        // Static accessors like this one expose private state to the anonymous callbacks in
        // loadProductPositions and fetchConfig. A caller that changes the returned map must hold
        // the write lock from getCacheLock.
        Map<String, String> map = adPositionManager.productPositionMap;
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
        return map;
    }

    /**
     * 获取本地广告位ID缓存
     *
     * @return 本地广告位缓存的Map对象
     */
    public static Map getPositionMap(AdPositionManager adPositionManager) {
        long startTime = System.currentTimeMillis();
        // Returns the live local map rather than a copy, so the caller must follow the same
        // locking rule as for productPositionMap.
        Map<String, String> map = adPositionManager.positionMap;
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
        return map;
    }

    /**
     * 获取读写锁
     *
     * @return 返回对应的读写锁对象
     */
    public static ReadWriteLock getCacheLock(AdPositionManager adPositionManager) {
        long startTime = System.currentTimeMillis();
        // One lock guards both maps. getPositionId and hasPositionFor take its read side, and the
        // loaders take its write side.
        ReadWriteLock readWriteLock = adPositionManager.cacheLock;
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
        return readWriteLock;
    }

    // 最终可用的白名单列表
    private List<String> whiteList;
    // 竞价类型
    private Integer bidType;
    // 浮动比例
    private BigDecimal floorRate;
    // 最终可用的ECPM比例
    private BigDecimal ecpmRate;
    // 判断是否为高优先级的广告配置
    private boolean isHighPriority;


    // 是否已被标记为屏蔽状态
    private boolean isBlocked;

    // 启用的广告源列表
    public List<String> enabledSources;

    // 广告来源标签，用于标识广告来源的渠道
    private String sourceTag;

    // 12小时（毫秒）
    private static final long TWELVE_HOURS_MILLIS = 12 * 60 * 60 * 1000L;

    // 5分钟（毫秒）
    private static final long SHORT_INTERVAL_MILLIS = 5 * 60 * 1000L;

    // 防并发标志：是否正在请求策略配置
    private final AtomicBoolean isRequesting = new AtomicBoolean(false);
    // 防止重复从缓存加载的保护标志
    private final AtomicBoolean isLoadingFromCache = new AtomicBoolean(false);

    /**
     * 从网络加载广告产品与广告位的映射信息
     */
    private void loadProductPositions() {
        // Starts an asynchronous mapping request and returns at once. The result arrives in the
        // callback, possibly on another thread, which is why the map update there takes the write
        // lock.
        long startTime = System.currentTimeMillis();
        // 准备追踪信息，用于记录加载过程
        final TrackInfo2 trackInfo = new TrackInfo2();
        // Stamps the start with uptime so that onFail and applyPositions record the completion
        // time on the same clock.
        trackInfo.setDeadline(SystemClock.uptimeMillis());
        // 请求广告产品与广告位的映射数据
        PositionConfigManager.getInstance(SdkCore.getAppContext()).loadAdProdMapping(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                long startTime = System.currentTimeMillis();
                // The result is cast without a check, so it must be a list of
                // AdProdID2PosAdIDBean.
                this.applyPositions((List<AdProdID2PosAdIDBean>) result);
                long endTime = System.currentTimeMillis();
                long executeTime = endTime - startTime;
                if (executeTime > 1734664109198L) {
                    System.out.println(executeTime + "");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                long startTime = System.currentTimeMillis();
                // Offset -1 marks a failure in the report. Neither map changes, so lookups keep
                // using whatever was loaded before.
                trackInfo.setOffset2(-1);
                trackInfo.setLoadTime(SystemClock.uptimeMillis());
                // 上报加载失败
                AdReporter2.reportStub(trackInfo);
                long endTime = System.currentTimeMillis();
                long executeTime = endTime - startTime;
                if (executeTime > 1734664109198L) {
                    System.out.println(executeTime + "");
                }
            }

            /**
             * 应用加载的广告产品与广告位数据
             *
             * @param adProdList 广告产品与广告位的数据列表
             */
            public void applyPositions(List<AdProdID2PosAdIDBean> adProdList) {
                long startTime = System.currentTimeMillis();
                // An empty list is neither reported nor applied, so an empty server answer leaves
                // the existing mappings in place.
                if (adProdList.isEmpty()) {
                    long endTime = System.currentTimeMillis();
                    long executeTime = endTime - startTime;
                    if (executeTime > 1734664109198L) {
                        System.out.println(executeTime + "");
                    }
                    return;
                }
                trackInfo.setLoadTime(SystemClock.uptimeMillis());
                // Offset 0 marks success, the counterpart of the -1 sent on failure.
                trackInfo.setOffset2(0);
                // 发送成功加载信息
                AdReporter2.reportStub(trackInfo);
                // 更新缓存信息
                try {
                    AdPositionManager.getCacheLock(AdPositionManager.this).writeLock().lock();
                    // 将广告产品与广告位的数据添加到缓存
                    for (int i = 0; i < adProdList.size(); i++) {
                        // Entries are only added or overwritten, never removed. Product IDs from
                        // an earlier load stay mapped after a later load leaves them out. If one
                        // list repeats a productID, its last positionId wins.
                        final AdProdID2PosAdIDBean bean = adProdList.get(i);
                        // 将数据添加到产品与广告位映射缓存中
                        AdPositionManager.getProductPositionMap(AdPositionManager.this).put(bean.productID, bean.positionId);
                    }
                    // Once the network map has entries, getPositionId and hasPositionFor stop
                    // reading the local map, so it is emptied. The network map is then persisted
                    // so that loadPositionsFromCache can seed positionMap on the next start.
                    if (!AdPositionManager.getProductPositionMap(AdPositionManager.this).isEmpty()) {
                        // 清空旧的广告位缓存数据
                        AdPositionManager.getPositionMap(AdPositionManager.this).clear();
                        // 缓存产品与广告位的映射信息到持久存储
                        AdConfigCache.saveExtraParams(AdPositionManager.getProductPositionMap(AdPositionManager.this));
                    }
                } finally {
                    AdPositionManager.getCacheLock(AdPositionManager.this).writeLock().unlock(); // 释放写锁
                    long endTime = System.currentTimeMillis();
                    long executeTime = endTime - startTime;
                    if (executeTime > 1734664109198L) {
                        System.out.println(executeTime + "");
                    }
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109199L) {
            System.out.println(executeTime + "");
        }
    }

    /**
     * 获取广告的ECPM比率配置（静态方法）
     *
     * @return 返回ECPM比率，如果未配置，返回null
     */
    public static Double getConfigEcpmRate() {
        // Unlike getEcpmRate, this reads the stored strategy config directly and returns the boxed
        // value as stored. That value may be null even when the body exists, and it is not the
        // parsed ecpmRate field.
        long startTime = System.currentTimeMillis();
        AdConfig outerConfig = AdConfigCache.getStrategyConfig();
        if (outerConfig != null && outerConfig.configBody != null) {
            Double rate = outerConfig.configBody.ecpmRate;
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109199L) {
                System.out.println(executeTime + "");
            }
            return rate;
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
        // 配置缺失时
        return null;
    }

    /**
     * 应用加载的广告配置
     *
     * @param config 广告配置数据
     */
    private void applyConfig(AdConfig config) {
        long startTime = System.currentTimeMillis();
        // Copies server values into the fields read by the getters and by shouldSample. A null
        // config resets only the source list and the sample rate, and leaves the white list,
        // rates, bid type and scene strategies at their earlier values.
        if (config != null) {
            // 更新启用的广告源列表
            this.enabledSources = config.enabledSourceList;

            Integer rawRate = config.sampleRate;
            // A missing sample rate means 100, so every random draw in shouldSample passes.
            sampleRate = rawRate == null ? 100 : rawRate;

            // Without a body, whiteList and isHighPriority keep whatever an earlier config set.
            if (config.configBody != null) {
                whiteList = config.configBody.whiteList;
                isHighPriority = config.configBody.highPriority;
            }

            // 解析 floorRate 和 ecpmRate
            try {
                // Both rates are parsed in one try. If floorRate fails to parse, ecpmRate is not
                // touched either, and both keep their earlier values. While they are still null,
                // the getters fall back to 1.
                floorRate = new BigDecimal(config.floorRate);
                ecpmRate = new BigDecimal(config.ecpmRate);
            } catch (Exception ignored) {
            }
            // 服务端返回的值覆盖本地配置
            String newAppId = config.encodedValue;
            sourceTag = config.sourceTag;

            // 值非空时保存并重新加载配置
            if (!TextUtils.isEmpty(newAppId)) {
                // Only a non-empty value triggers the save and the reload chain. Source configs
                // and the bid type reload after ConfigCenter.reload, so they read the refreshed
                // data. Exceptions from those two later steps are swallowed.
                AdConfigCache.saveEncodedValue(newAppId);

                ConfigCenter.reload();

                try {
                    AdSourceManager.getInstance().loadConfigs();
                    loadBidType();
                } catch (Exception ignored) {
                }
            }

            // 刷新场景策略缓存
            List<AdConfig.StrategyItem> strategyItems = config.strategyItems;
            if (strategyItems != null && !strategyItems.isEmpty()) {
                // Scene strategies are keyed by sceneId, and a later item with the same id
                // overwrites an earlier one. Ids missing from a new config keep the entries from
                // earlier configs.
                for (AdConfig.StrategyItem item : config.strategyItems) {
                    sceneConfigMap.put(item.sceneId, item);
                }
            }

            // 更新本地配置
            AdCacheManager2.updateConfig(config);

            // 配置缓存最大加载次数
            this.retryCount = config.retryCount;
        } else {
            // 如果未加载到配置，使用默认值
            enabledSources = new ArrayList<>();
            // This fallback also leaves floorRate, ecpmRate, whiteList and sceneConfigMap
            // untouched.
            sampleRate = 100;
        }
        // The event is posted on both paths and carries null when no config was available, so
        // subscribers must handle a null config.
        EventBus.getDefault().post(new ConfigLoadedEvent(config));
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109199L) {
            System.out.println(executeTime + "");
        }
    }

    /**
     * 私有的策略加载成功处理方法
     *
     * @param batch 配置数据对象
     *              <p>
     *              本方法主要完成以下几个关键任务：
     *              1. 记录配置加载的日志信息；
     *              2. 重置请求状态标志，确保后续请求可以正常进行；
     *              3. 更新配置缓存；
     *              4. 更新最后加载时间，以便跟踪配置的更新频率和有效期。
     */
    private void onConfigLoaded(CacheBatch batch) {
        // Completion handler for fetchInitialConfig. Clearing isRequesting lets the next
        // fetchInitialConfig or reportSource go through. Stamping lastLoadTime with
        // elapsedRealtime restarts the 12-hour window that refreshIfExpired checks.
        long startTime = System.currentTimeMillis();
        // 输出详细的配置加载日志，便于调试和监控
        if (LogUtil.isEnabled()) {
            // The log text is built only when logging is enabled, so StrategyConverter does no
            // work otherwise.
            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + StrategyConverter.convert(batch));
        }
        // 重置请求标志，允许下一次请求的发起
        isRequesting.set(false);

        // 更新配置刷新次数
        AdConfigCache.setShowCounter(batch);

        // 更新最后加载时间，用于跟踪配置的最新状态
        lastLoadTime = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
    }


    /**
     * 记录最后一次配置请求的时间
     *
     * @param currentTime 当前时间的毫秒值，用于记录请求的时间点
     * @return 返回传入的时间值，以便进一步处理
     */
    public static long setLastRequestTime(AdPositionManager adPositionManager, long currentTime) {
        long startTime = System.currentTimeMillis();
        // After a successful fetch the value is on the elapsedRealtime clock, and after a failure
        // it is 0. shouldSample treats any value of 0 or more as a real request time, so 0 makes
        // the 12-hour test compare against device uptime itself. For example, once uptime passes
        // 12 hours, every shouldSample call refetches until a fetch succeeds.
        adPositionManager.lastRequestTime = currentTime;
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
        return currentTime;
    }

    /**
     * 对指定实例应用广告配置
     *
     * @param config 广告配置数据
     */
    public static void applyConfigOn(AdPositionManager adPositionManager, AdConfig config) {
        long startTime = System.currentTimeMillis();
        // Static form of applyConfig, used by the anonymous callbacks in fetchConfig.
        adPositionManager.applyConfig(config);
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
    }

    private void loadBidType() {
        long startTime = System.currentTimeMillis();
        // Leaves bidType unchanged when ConfigCenter has no entry, so getBidType repeats the
        // lookup on each call until an entry appears.
        AdSourceIDConfig config = ConfigCenter.getInstance().get(StringDecoder.decode(""));
        if (config != null) {
            bidType = config.bidType;
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109199L) {
            System.out.println(executeTime + "");
        }
    }


    /**
     * 加载广告产品与广告位信息
     */
    public static void triggerLoad(AdPositionManager adPositionManager) {
        long startTime = System.currentTimeMillis();
        // Static entry point used by the Runnable in retryDelayedRefresh.
        adPositionManager.loadProductPositions();
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
    }

    /**
     * 从 assets 文件加载广告产品与广告位信息
     */
    private void loadFromAssets() {
        // Fallback source, used only when the persisted map is empty. loadPositionsFromCache runs
        // it on a background thread.
        long startTime = System.currentTimeMillis();
        final String text = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        // A missing asset or unparsable JSON leaves positionMap as it was, and parse errors are
        // only printed.
        if (text != null) {
            List<AdProdID2PosAdIDBean> list = null;
            try {
                list = JSON.parseArray(text, AdProdID2PosAdIDBean.class);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (list != null) {
                // The catch block releases the lock and rethrows, and the normal path releases it
                // after the block, so the lock is unlocked exactly once on either path.
                try {
                    // 写锁，保护缓存写入
                    cacheLock.writeLock().lock();
                    // 将解析出的广告产品与广告位数据填入缓存
                    for (int i = 0; i < list.size(); i++) {
                        // If the asset list repeats a productID, its last positionId wins. The
                        // entries merge into whatever positionMap already holds.
                        final AdProdID2PosAdIDBean item = list.get(i);
                        // 将数据添加到广告位缓存中
                        positionMap.put(item.productID, item.positionId);
                    }
                } catch (Throwable throwable) {
                    // 释放写锁后继续抛出
                    cacheLock.writeLock().unlock();
                    long endTime = System.currentTimeMillis();
                    long executeTime = endTime - startTime;
                    if (executeTime > 1734664109200L) {
                        System.out.println(executeTime + "");
                    }
                    // Rethrows the same throwable only after the lock has been released.
                    throw throwable;
                }
                // 释放写锁
                cacheLock.writeLock().unlock();
            }
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        // 超过阈值日志输出
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
    }

    /**
     * 加载广告配置缓存
     */
    private void loadPositionsFromCache() {
        // Called from init. A non-empty persisted map, as written by applyPositions, is copied in
        // right away. Otherwise the assets load is queued and positionMap stays empty until it
        // finishes.
        long startTime = System.currentTimeMillis();
        // 从持久化缓存中加载广告位配置信息
        Map<String, String> map = AdConfigCache.getExtraParams();
        if (map != null && !map.isEmpty()) {
            // 加载内存缓存
            positionMap.putAll(map);
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109199L) {
                System.out.println(executeTime + "");
            }
            return;
        }
        // 如果缓存为空，则从 assets 加载广告位信息
        BackgroundExecutor.execute(() -> {
            // This runs later on the executor, so a lookup made right after init can see an empty
            // local map and fall back to returning the product ID.
            loadFromAssets();
        });
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109199L) {
            System.out.println(executeTime + "");
        }
    }

    /**
     * 请求后台获取广告配置
     */
    public void fetchConfig() {
        // Asynchronous, so it returns before either callback runs. On success the config is
        // applied, persisted and timestamped. On failure the stored config is applied instead and
        // lastRequestTime is set to 0.
        long startTime = System.currentTimeMillis();
        // 请求 SDK 配置数据
        RequestManager.getInstance(SdkCore.getAppContext()).loadConfig(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                long startTime = System.currentTimeMillis();
                // The result is cast without a check, so it must be an AdConfig.
                this.applyStrategy((AdConfig) result);
                long endTime = System.currentTimeMillis();
                long executeTime = endTime - startTime;
                if (executeTime > 1734664109198L) {
                    System.out.println(executeTime + "");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                long startTime = System.currentTimeMillis();
                // 切换本地缓存配置
                AdConfig cached = AdConfigCache.getStrategyConfig();
                // The stored config may be null. In that case applyConfig takes its default path
                // and posts an event carrying null.
                applyConfigOn(AdPositionManager.this, cached);
                // 记录请求时间
                setLastRequestTime(AdPositionManager.this, 0);
                long endTime = System.currentTimeMillis();
                long executeTime = endTime - startTime;
                // 超过阈值日志输出
                if (executeTime > 1734664109198L) {
                    System.out.println(executeTime + "");
                }
            }

            /**
             * 应用广告策略
             *
             * @param config 广告配置数据
             */
            public void applyStrategy(AdConfig config) {
                // applyConfig runs before the config is saved. Until the save below, getters that
                // read AdConfigCache, such as isSwitchOn or isBlocked, still see the previously
                // stored config while the fields already hold the new values.
                long startTime = System.currentTimeMillis();
                // 加载后台配置
                applyConfigOn(AdPositionManager.this, config);
                // 缓存策略配置
                AdConfigCache.saveStrategyConfig(config);
                // 记录请求时间
                setLastRequestTime(AdPositionManager.this, SystemClock.elapsedRealtime());
                // 上报场景信息
                AdConfig.ConfigBody body = config.configBody;
                // The scene is reported only when the response has a body.
                if (body != null) {
                    AdSceneReporter.reportScene(body.sceneId, body.sceneType, body.sceneCode, body.sceneExtra);
                }
                long endTime = System.currentTimeMillis();
                long executeTime = endTime - startTime;
                if (executeTime > 1734664109198L) {
                    System.out.println(executeTime + "");
                }
            }

        });
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        // 超过阈值日志输出
        if (executeTime > 1734664109199L) {
            System.out.println(executeTime + "");
        }
    }

    /**
     * 获取单次广告请求超时重试次数
     *
     * @return 返回重试次数
     */
    public int getRetryCount() {
        // Any value below 1, for example 0 or -2 from the server, yields 3. Otherwise the
        // configured count is returned unchanged.
        long startTime = System.currentTimeMillis();
        // 重试次数小于 1 时返回默认值 3
        if (retryCount < 1) {
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109200L) {
                System.out.println(executeTime + "");
            }
            return 3;
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
        return retryCount;
    }

    /**
     * 获取竞价类型
     *
     * @return 返回竞价类型的整数值
     */
    public int getBidType() {
        // bidType is filled lazily. If applyConfig never loaded it, one lookup is tried here. If
        // ConfigCenter still has nothing, 1 is returned and the field stays null, so the next call
        // tries again.
        long startTime = System.currentTimeMillis();
        if (bidType == null) {
            loadBidType();
        }
        // 如果 bidType 为 null，默认返回 1
        if (bidType == null) {
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109199L) {
                System.out.println(executeTime + "");
            }
            return 1;
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109199L) {
            System.out.println(executeTime + "");
        }
        return bidType;
    }

    /**
     * 获取浮动比例
     *
     * @return 返回浮动比例的BigDecimal值
     */
    public BigDecimal getFloorRate() {
        // The default 1 is written into the field. Later calls return that stored 1 until
        // applyConfig parses a new value.
        long startTime = System.currentTimeMillis();
        // 如果浮动比例为 null，默认返回 1
        if (floorRate == null) {
            floorRate = BigDecimal.valueOf(1);
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109199L) {
            System.out.println(executeTime + "");
        }
        return floorRate;
    }

    /**
     * 获取ECPM比例：
     *
     * @return 返回 ECPM 比例的 BigDecimal 值
     */
    public BigDecimal getEcpmRate() {
        // Uses the same lazy default of 1 as getFloorRate, written into the field on first use.
        long startTime = System.currentTimeMillis();
        // 如果 ecpmRate 为 null，默认返回 1
        if (ecpmRate == null) {
            ecpmRate = BigDecimal.valueOf(1);
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109199L) {
            System.out.println(executeTime + "");
        }
        return ecpmRate;
    }

    /**
     * 根据产品ID获取对应的广告位ID
     *
     * @param prodId 广告产品ID
     * @return 广告位ID，如果未找到对应的广告位ID，则返回传入的产品ID
     */
    public String getPositionId(String prodId) {
        // Picks exactly one map and never merges them. It uses productPositionMap when that has
        // entries, and otherwise positionMap from the persisted cache or assets.
        long startTime = System.currentTimeMillis();
        try {
            // 获取读锁，确保在并发环境下安全地访问缓存
            cacheLock.readLock().lock();
            // 默认使用本地缓存中的广告位信息
            Map<String, String> currentMap = positionMap;
            // 如果正式配置数据已加载，则优先使用该配置
            if (productPositionMap != null && !productPositionMap.isEmpty()) {
                currentMap = productPositionMap;
            }
            // 尝试根据产品ID从缓存中获取广告位ID
            if (currentMap != null && currentMap.containsKey(prodId)) {
                final String val = currentMap.get(prodId);
                // An empty mapped value counts as no mapping. With {"p1":"pos9","p2":""}, "p1"
                // gives "pos9", while "p2" and any unknown id give back the id itself.
                if (!TextUtils.isEmpty(val)) {
                    // Returning from inside the try still runs the finally block, so the read lock
                    // is released.
                    return val;
                }
            }
        } finally {
            cacheLock.readLock().unlock();
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109199L) {
                System.out.println(executeTime + "");
            }
        }
        // Fallback when nothing usable is found: the product ID itself serves as the position ID.
        return prodId;
    }

    /**
     * 判断广告是否被屏蔽
     *
     * @return 返回 true 如果广告被屏蔽，否则返回 false
     */
    public boolean isBlocked() {
        // The local flag set by markBlocked is checked before the config. No shown code clears it,
        // so once set, blocking lasts for the life of the instance.
        long startTime = System.currentTimeMillis();
        // 静态屏蔽
        if (isBlocked) {
            LogUtil.printInfo(AdReporter2.logTag, StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109200L) {
                System.out.println(executeTime + "");
            }
            return true;
        }

        // 动态配置屏蔽
        AdConfig outerConfig = AdConfigCache.getStrategyConfig();
        // Otherwise blocking follows the stored strategy config, and no stored config means not
        // blocked.
        if (outerConfig != null && outerConfig.configBody != null) {
            boolean blocked = outerConfig.configBody.blocked;
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109200L) {
                System.out.println(executeTime + "");
            }
            return blocked;
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
        // 默认不屏蔽
        return false;
    }
    /**
     * 标记广告为被屏蔽状态
     */
    public void markBlocked() {
        long startTime = System.currentTimeMillis();
        // One-way switch, checked first by isBlocked.
        isBlocked = true;
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
    }

    /**
     * 检查广告请求是否在白名单中
     *
     * @param token 广告请求的Token
     * @return 返回 true 如果Token在白名单中，否则返回false
     */
    public List<String> getWhiteList() {
        // Returns the field itself as set by applyConfig. It is null until a config with a body
        // has been applied.
        return whiteList;
    }

    public boolean isInWhiteList(String token) {
        // An empty or null token gives false. A null or empty whiteList also gives false, so with
        // no list configured no token is whitelisted.
        long startTime = System.currentTimeMillis();
        // token 为空时直接返回 false
        if (TextUtils.isEmpty(token)) {
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109200L) {
                System.out.println(executeTime + "");
            }
            return false;
        }
        // 检查是否配置了白名单
        if (whiteList != null && whiteList.size() > 0) {
            // 判断 token 是否在白名单中
            final boolean ok = whiteList.contains(token);
            // Every check with a configured list is logged together with its outcome.
            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + token + StringDecoder.decode("") + ok);
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109200L) {
                System.out.println(executeTime + "");
            }
            return ok;
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
        // 默认不在白名单中
        return false;
    }

    /**
     * 判断广告配置是否为高优先级广告位
     *
     * @return 返回 true 是高优先级广告配置，否则返回 false
     */
    public boolean isHighPriority() {
        long startTime = System.currentTimeMillis();
        // The value comes from the last applyConfig whose config had a body, and is false before
        // any such config.
        boolean highPriority = isHighPriority;
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
        return highPriority;
    }

    /**
     * 重置方法，当前为空实现
     */
    public void reset() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
    }

    /**
     * 获取指定场景的广告策略配置
     *
     * @param sceneId 场景ID
     * @return 返回对应场景的广告策略配置，默认返回基础配置
     */
    public AdConfig.StrategyItem getSceneConfig(int sceneId) {
        long startTime = System.currentTimeMillis();
        // Reads sceneConfigMap, which applyConfig fills. A scene id that no applied config has
        // sent gets a freshly created default on each call, so changes to a returned default are
        // not kept.
        if (sceneConfigMap.containsKey(sceneId)) {
            AdConfig.StrategyItem item = sceneConfigMap.get(sceneId);
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109199L) {
                System.out.println(executeTime + "");
            }
            return item;
        }
        // 如果服务端没配置，返回兜底策略
        AdConfig.StrategyItem defaultItem = AdConfig.StrategyItem.createDefault();
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109199L) {
            System.out.println(executeTime + "");
        }
        return defaultItem;
    }

    /**
     * 动态控制广告能否预加载
     *
     * @return 预加载开关是否开启
     */
    public boolean isPreloadEnabled() {
        long startTime = System.currentTimeMillis();
        // Read on each call from the stored strategy config. No config, or no body, means
        // preloading is off.
        AdConfig outerConfig = AdConfigCache.getStrategyConfig();
        if (outerConfig != null && outerConfig.configBody != null) {
            boolean enabled = outerConfig.configBody.preloadEnabled;
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109200L) {
                System.out.println(executeTime + "");
            }
            return enabled;
        }
        // 配置缺失时，默认不预加载
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
        return false;
    }

    /**
     * 请求广告策略配置
     * <p>
     * 确保在发起新的网络请求之前，没有其他请求在进行。
     */
    public void fetchInitialConfig() {
        long startTime = System.currentTimeMillis();
        // Only the caller that switches isRequesting from false to true sends the request.
        // Concurrent callers return without waiting, and the flag stays set until onConfigLoaded
        // or onConfigError clears it.
        if (isRequesting.compareAndSet(false, true)) {
            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
            // The two callbacks differ in how they leave lastLoadTime: a fresh timestamp on
            // success, and 0 on error so that a retry follows.
            AdStrategyManager.getInstance().requestStrategy(
                    batch -> onConfigLoaded(batch),
                    error -> onConfigError(error)
            );
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
    }

    /**
     * 处理广告策略加载错误的方法。
     *
     * @param error 发生的错误信息，由Volley框架提供。
     *              <p>
     *              本方法主要完成以下几个关键任务：
     *              1. 记录错误消息，提供调试信息；
     *              2. 重置请求状态标志，以便于后续逻辑处理；
     *              3. 清除最后的加载时间记录，以准备重新加载资源。
     */
    private void onConfigError(VolleyError error) {
        // Setting lastLoadTime to 0 is the marker that refreshIfExpired treats as retry now, so
        // the next shouldSample call sends another strategy request.
        long startTime = System.currentTimeMillis();
        // 记录错误消息
        LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());

        // 重置请求标志，允许后续操作进行
        isRequesting.set(false);

        // 清除最后加载时间记录，准备重新加载
        lastLoadTime = 0;
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
    }


    /**
     * 初始化AdPositionManager实例
     */
    public void init() {
        // Runs in a fixed order: remote config sync, then the local position cache, then the
        // network mapping load, which is either delayed or deferred.
        long startTime = System.currentTimeMillis();
        // 首次加载数据
        ConfigCenter.syncConfig();

        // 从缓存中加载品牌与广告位ID的关系
        loadPositionsFromCache();

        // The network mapping is loaded only when the core flag is enabled. Otherwise only the
        // local cache or assets are used.
        if (SdkCore.getConfig().isCoreEnabled()) {
            // 条件不满足时标记延迟刷新，否则延迟 3 秒加载
            if (!SdkCore.isSetupPending() || SdkCore.getConfig().isDelayDisabled()) {
                pendingInit = true;
            } else {
                // 广告产品与广告位信息从后台获取
                BackgroundExecutor2.postDelayed(() -> loadProductPositions(), 3000);
            }
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109199L) {
            System.out.println(executeTime + "");
        }
    }

    /**
     * 判断是否应该进行采样请求
     *
     * @param key 广告源键（用于标识广告源）
     * @return 返回 true 如果应该进行采样请求，否则返回 false
     */
    public boolean shouldSample(String key) {
        // Called per ad source key before a request. It may first start refreshes, but both are
        // asynchronous, so the decision below uses the values held right now.
        long startTime = System.currentTimeMillis();
        // 检测配置是否需要刷新
        if (lastRequestTime >= 0 && SystemClock.elapsedRealtime() - lastRequestTime > TWELVE_HOURS_MILLIS) {
            // The initial value of -1 turns this check off until the first fetch outcome. After a
            // success, it refetches once more than 12 hours have passed on elapsedRealtime.
            fetchConfig();
        }
        // 根据最后加载时间，决定是否刷新配置
        refreshIfExpired();

        // 检查是否在启用的广告源列表中
        if (enabledSources != null && enabledSources.contains(key)) {
            // Keys in enabledSources always pass, whatever the sample rate.
            LogUtil.printDebug(AdReporter2.logTag, key + StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109199L) {
                System.out.println(executeTime + "");
            }
            return true;
        }

        // 生成随机采样值，并根据采样率决定是否进行采样
        int random = new Random().nextInt(99);
        // The draw lies between 0 and 98. With sampleRate 30, draws 0 to 29 pass, which is 30 of
        // the 99 possible values. Any rate of 99 or more passes every draw, and a rate of 0 or
        // less passes none.
        System.out.println(random);
        LogUtil.printDebug(AdReporter2.logTag, key + StringDecoder.decode("") + sampleRate);

        // 如果随机采样值小于采样率，则进行采样请求
        if (random < sampleRate) {
            LogUtil.printDebug(AdReporter2.logTag, key + StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109199L) {
                System.out.println(executeTime + "");
            }
            return true;
        }

        // 记录未采样信息
        LogUtil.printDebug(AdReporter2.logTag, key + StringDecoder.decode(""));
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109199L) {
            System.out.println(executeTime + "");
        }
        return false;
    }

    /**
     * 加载或请求策略配置
     * 本地缓存的策略配置保存不足 30 分钟时直接使用缓存，否则从后台请求
     */
    public void loadOrFetch() {
        // Outside debug mode, if the stored config was updated within 30 minutes (1800000 ms), it
        // is applied with no network call. Otherwise fetchConfig runs. For example, a config saved
        // 20 minutes ago is used as is, while one saved 40 minutes ago, or a stored time of 0,
        // leads to a fetch.
        long startTime = System.currentTimeMillis();
        isLoadingFromCache.set(true);
        AdConfig config = AdConfigCache.getStrategyConfig();
        if (config != null && !SdkCore.isDebugMode()) {
            long savedTime = AdConfigCache.getLastUpdateTime();
            // savedTime is compared with wall-clock time, while lastRequestTime below uses
            // elapsedRealtime, the clock that shouldSample compares against.
            if (savedTime > 0 && System.currentTimeMillis() - savedTime < 1800000L) {
                isLoadingFromCache.set(false);
                applyConfig(config);
                // Stamping lastRequestTime on this cache hit starts the 12-hour refetch window in
                // shouldSample from this moment.
                lastRequestTime = SystemClock.elapsedRealtime();
                LogUtil.printDebug(null, StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                long executeTime = endTime - startTime;
                if (executeTime > 1734664109200L) {
                    System.out.println(executeTime + "");
                }
                return;
            }
        }
        isLoadingFromCache.set(false);
        fetchConfig();
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
    }

    /**
     * 检查时间窗口方法
     * 该方法用于检查是否处于特定时间窗口内，以决定是否需要请求网络
     */
    public void checkTimeWindow() {
        long startTime = System.currentTimeMillis();

        // The gates below apply only once the show counter has been initialized, which
        // onConfigLoaded does through setShowCounter, and never in debug mode. Otherwise the
        // request goes out directly.
        if (AdConfigCache.isShowCounterInitialized() && !SdkCore.isDebugMode()) {
            // 特定设备在 0:00 - 0:10 之间不请求
            final Calendar calendar = Calendar.getInstance();
            final int hour = calendar.get(Calendar.HOUR_OF_DAY);
            final int minute = calendar.get(Calendar.MINUTE);
            // Since minute is never negative, the window runs from 00:00 to 00:10 inclusive, which
            // is 11 minutes.
            if (DeviceInfo2.isBrandTwo() && hour == 0 && (minute >= 0 && minute <= 10)) {
                LogUtil.printDebug(null, StringDecoder.decode(""));
                // Skipping still stamps lastLoadTime, which pushes the next refreshIfExpired
                // trigger out by 12 hours.
                lastLoadTime = SystemClock.elapsedRealtime();
                long endTime = System.currentTimeMillis();
                long executeTime = endTime - startTime;
                if (executeTime > 1734664109200L) {
                    System.out.println(executeTime + "");
                }
                return;
            }

            // 存储的时间戳在 2 小时内时不请求
            final long appStartTime = MmkvProvider.getStore(StringDecoder.decode("")).decodeLong(StringDecoder.decode(""));
            // SHORT_INTERVAL_MILLIS * 24 is 5 min × 24 = 120 min, which is 2 hours. A stored time
            // of 0 or less never blocks the request.
            if (appStartTime > 0 && (System.currentTimeMillis() - appStartTime) < (SHORT_INTERVAL_MILLIS * 24)) {
                LogUtil.printDebug(null, StringDecoder.decode(""));
                // As with the midnight window, skipping stamps lastLoadTime so that
                // refreshIfExpired stays quiet for the next 12 hours.
                lastLoadTime = SystemClock.elapsedRealtime();
                long endTime = System.currentTimeMillis();
                long executeTime = endTime - startTime;
                if (executeTime > 1734664109200L) {
                    System.out.println(executeTime + "");
                }
                return;
            }
        }

        // 请求策略配置
        fetchInitialConfig();
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
    }

    /**
     * 判断是否存在产品ID对应的广告位
     *
     * @param prodId 产品ID
     * @return 是否存在对应的广告位
     */
    public boolean hasPositionFor(String prodId) {
        // Chooses the map the same way as getPositionId. Here, though, a key mapped to an empty
        // value counts as present, while getPositionId falls back to the product ID for it.
        long startTime = System.currentTimeMillis();
        try {
            cacheLock.readLock().lock();
            Map<String, String> currentMap = positionMap;
            // 如果新的广告位数据已加载，使用它
            if (productPositionMap != null && !productPositionMap.isEmpty()) {
                currentMap = productPositionMap;
            }
            if (currentMap == null) {
                return false;
            }
            return currentMap.containsKey(prodId);
        } finally {
            cacheLock.readLock().unlock();
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109199L) {
                System.out.println(executeTime + "");
            }
        }
    }




    /**
     * 获取广告附加配置
     *
     * @return 广告附加配置
     */
    public AdConfig.ExtraConfig getAdConfig() {
        long startTime = System.currentTimeMillis();
        // Null when no strategy config is stored.
        AdConfig config = AdConfigCache.getStrategyConfig();
        AdConfig.ExtraConfig extraConfig = config == null ? null : config.extraConfig;
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
        return extraConfig;
    }


    /**
     * 获取 AppId（无缓存配置时返回空字符串）
     *
     * @return AppId
     */
    public String getAppId() {
        long startTime = System.currentTimeMillis();
        AdConfig config = AdConfigCache.getStrategyConfig();
        // The empty string appears only when no config is stored. A stored config can still give a
        // null appId.
        final String str = config == null ? "" : config.appId;
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
        return str;
    }

    /**
     * 获取广告标识
     *
     * @return 广告标识
     */
    public String getSourceTag() {
        long startTime = System.currentTimeMillis();
        // Set by applyConfig from the last non-null config, and null before that.
        String str = sourceTag;
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109199L) {
            System.out.println(executeTime + "");
        }
        return str;
    }


    /**
     * 配置延迟刷新逻辑，适用于特定的配置加载场景
     */
    public void retryDelayedRefresh() {
        long startTime = System.currentTimeMillis();
        // Only has an effect after init has set pendingInit. The flag is cleared before posting,
        // so each time it is set, at most one load starts.
        if (pendingInit) {
            pendingInit = false;

            BackgroundExecutor2.post(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    // 加载广告产品与广告位信息数据
                    triggerLoad(AdPositionManager.this);
                    long endTime = System.currentTimeMillis();
                    long executeTime = endTime - startTime;
                    if (executeTime > 1734664109198L) {
                        System.out.println(executeTime + "");
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109199L) {
            System.out.println(executeTime + "");
        }
    }


    /**
     * 检查广告配置是否已过期，并进行相应的处理
     * 加载时间为 0 或距上次加载超过 12 小时时，重新请求策略配置
     */
    private void refreshIfExpired() {
        long startTime = System.currentTimeMillis();
        // There are three cases for lastLoadTime. At -1, the initial value, nothing happens. At 0,
        // set after onConfigError, a request goes out at once. At a positive value, a request goes
        // out once more than 12 hours have passed: loaded at uptime 1,000,000 ms and checked at
        // 44,300,000 ms, the gap of 43,300,000 ms exceeds 43,200,000 ms, so it refreshes.
        if (lastLoadTime == 0 || lastLoadTime > 0 && SystemClock.elapsedRealtime() - lastLoadTime > TWELVE_HOURS_MILLIS) {
            // 配置过期时，重新加载资源
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            // fetchInitialConfig itself drops the call if a request is already running.
            fetchInitialConfig();
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
    }

    /**
     * 获取策略配置中的配置代码
     *
     * @return 配置代码，无缓存配置时返回空字符串
     */
    public String getConfigCode() {
        long startTime = System.currentTimeMillis();
        AdConfig config = AdConfigCache.getStrategyConfig();
        // Like getAppId, this gives the empty string only when no config is stored, and the stored
        // code may be null.
        final String str = config == null ? "" : config.configCode;
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
        return str;
    }

    /**
     * 添加SDK源请求
     *
     * @param key 广告源键（用于标识广告源）
     *            <p>
     *            此方法是线程安全的，确保了在多线程环境下对 requestedKeys 集合的访问是同步的
     */
    public synchronized void reportSource(String key) {
        // Synchronized on the instance, so the check and the add on the static requestedKeys set
        // happen as one step among callers of this method.
        long startTime = System.currentTimeMillis();
        // 特定的key不进行处理
        if (StringDecoder.decode("").equals(key)) {
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109200L) {
                System.out.println(executeTime + "");
            }
            return;
        }

        // 检查该key是否已经被请求过，如果是则不进行处理
        if (requestedKeys.contains(key)) {
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109200L) {
                System.out.println(executeTime + "");
            }
            return;
        }

        // 检查是否有正在进行的请求，如果有则不进行处理，避免重复请求
        if (isRequesting.get()) {
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109200L) {
                System.out.println(executeTime + "");
            }
            return;
        }

        // 检查网络连接状态，如果无网络则不进行请求
        if (!DeviceInfo2.isNetworkConnected(SdkCore.getAppContext())) {
            // Keys skipped while offline or while a request is running are not recorded, so the
            // same key can start a request on a later call.
            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + key + StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1734664109200L) {
                System.out.println(executeTime + "");
            }
            return;
        }

        LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode("") + key + StringDecoder.decode(""));
        // 将key添加到已请求的集合中
        requestedKeys.add(key);
        // The key is recorded before fetchInitialConfig, so even if that call loses the
        // isRequesting race and is dropped, the key will not start a request again for the rest of
        // the process.
        fetchInitialConfig();
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1734664109200L) {
            System.out.println(executeTime + "");
        }
    }
}
