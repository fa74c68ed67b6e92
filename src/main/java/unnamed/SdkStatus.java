/*
 * Preloads ads from a downloaded preload configuration, using one shared instance. It lets no two
 * loads run for the same key, tracking in-flight keys in a lock-guarded set. handleBean starts up
 * to queueSize position loads. Every completion frees its key, drops its bean from pendingList,
 * starts the next remaining bean, and may trigger the one-time start of position-cache loading
 * once nothing is pending. showChain uses the same key set to avoid duplicate refills per platform
 * id, and loadFromCache picks a cached loader to describe a request. Atomic flags keep the config
 * request, the initial load and the pool start from running twice at once or more than once.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SdkStatus {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Keys of loads currently in flight. Bean keys (vAdPosId or adPosId) and chain platform ids
     * share this one set, so equal strings from either source block each other. It is read only
     * through containsKey and changed only through addToSet and removeFromSet, under setLock,
     * because HashSet itself is not thread safe.
     */
    private final Set<String> loadingKeys = new HashSet<>();
    /**
     * Upper bound on how many beans handleBean starts at once, and the size passed to
     * PositionCacheManager.startLoading. It is 3 until a configuration arrives, then is
     * overwritten by each handled bean's adLoadQueueSize.
     */
    private int queueSize = 3;

    /**
     * Beans whose load has been started but has not yet reported back. A copy-on-write list lets
     * load callbacks remove entries while other code calls size or toString on it. handleResult
     * treats an empty list as "all started loads finished".
     */
    private final List<PreLoadBean.AdConfigBean> pendingList = new CopyOnWriteArrayList<>();
    private final ReadWriteLock setLock = new ReentrantReadWriteLock();

    /**
     * Set once by startInitialLoad and never cleared, so the position cache loading starts at most
     * once per instance.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean(false);
    /**
     * True while a configuration request may be running. It is cleared only when the request
     * fails, so after a successful fetch every later loadConfig call is refused.
     */
    private final AtomicBoolean requestFlag = new AtomicBoolean(false);
    /**
     * Set once by startPoolLoading and never cleared, so the pool loading starts at most once.
     */
    private final AtomicBoolean workerStarted = new AtomicBoolean(false);

    // Lazily created singleton holder
    public static class LoadCallbackWrapper {

        /**
         * Class initialization of the holder happens once and is thread safe in the JVM, so the
         * instance needs no explicit locking.
         */
        private static final SdkStatus INSTANCE = new SdkStatus();

        private LoadCallbackWrapper() {
        }

        public static SdkStatus getInstance() {
            long startTime = System.currentTimeMillis();
            SdkStatus instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109161L) {
                System.out.println(elapsed + "");
            }
            return instance;
        }
    }

    /**
     * Returns the same holder-owned instance on every call.
     */
    public static SdkStatus getInstance() {
        long startTime = System.currentTimeMillis();
        SdkStatus instance = LoadCallbackWrapper.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
        return instance;
    }

    /**
     * Takes the write lock so no reader in containsKey sees the set mid-update.
     */
    private void addToSet(String key) {
        long startTime = System.currentTimeMillis();
        setLock.writeLock().lock();
        try {
            loadingKeys.add(key);
        } finally {
            setLock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109162L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Called after each bean load completes and when a configuration has no positions. The initial
     * cache load starts only when startAfterLoad is true and nothing is pending. For example, with
     * three loads started, pendingList shrinks 3, 2, 1, 0 and only the last callback reaches
     * startInitialLoad. Once it has run, its own compareAndSet makes later calls do nothing.
     */
    private void handleResult(boolean startAfterLoad) {
        long startTime = System.currentTimeMillis();
        if (startAfterLoad) {
            if (pendingList.isEmpty()) {
                startInitialLoad();
            } else {
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
            }
        } else {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Starts only the head of the remaining list. Each completion calls this once, so the number
     * of loads running stays near the count started by handleBean.
     */
    private void loadList(List<PreLoadBean.AdConfigBean> list, boolean startAfterLoad) {
        long startTime = System.currentTimeMillis();
        if (!list.isEmpty()) {
            loadBean(list, list.get(0), startAfterLoad);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Picks the key as vAdPosId when set, else adPosId. For example, adPosId "A" with empty
     * vAdPosId gives "A", and vAdPosId "V" gives "V". In every path the bean leaves list. A bean
     * that is already cached or already in flight is dropped and the next one is tried at once, by
     * recursion no deeper than the list length. Otherwise the key is reserved and a loader is
     * started.
     */
    private void loadBean(List<PreLoadBean.AdConfigBean> list, PreLoadBean.AdConfigBean adConfigBean, boolean startAfterLoad) {
        long startTime = System.currentTimeMillis();
        String positionKey = adConfigBean.adPosId;
        String vAdPosId = adConfigBean.vAdPosId;
        String key = TextUtils.isEmpty(vAdPosId) ? positionKey : vAdPosId;
        // Loaders already stored under this key mean there is nothing to preload.
        if (!LoaderCache.getAfFactory().peekLoaders(key).isEmpty()) {
            LogUtil.printInfo(TAG, StringDecoder.decode("") + positionKey + StringDecoder.decode("") + vAdPosId);
            list.remove(adConfigBean);
            loadList(list, startAfterLoad);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109162L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Another load holds this key, so this bean is skipped rather than queued.
        if (containsKey(key)) {
            LogUtil.printInfo(TAG, StringDecoder.decode("") + positionKey + StringDecoder.decode("") + vAdPosId);
            list.remove(adConfigBean);
            loadList(list, startAfterLoad);
        } else {
            // The key is reserved before the loader is created, so a concurrent loadBean for the
            // same key takes the skip branch.
            addToSet(key);
            final String finalTag = key;
            AdRequest adRequest = new AdRequest(positionKey);
            // Success and failure are handled identically. The key is released, the bean leaves
            // pendingList, the next remaining bean is started and completion is checked.
            AdCallback4 adCallback4 = new AdCallback4() {
                @Override
                public void onAdFailed(String errorMessage) {
                    long startTime = System.currentTimeMillis();
                    super.onAdFailed(errorMessage);
                    // The key is released before loading the next bean, so a later bean with the
                    // same key is not skipped as in flight.
                    SdkStatus.removeKey(SdkStatus.this, finalTag);
                    SdkStatus.getPendingList(SdkStatus.this).remove(adConfigBean);
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + positionKey + StringDecoder.decode("") + vAdPosId);
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + SdkStatus.getPendingList(SdkStatus.this).size() + StringDecoder.decode("") + SdkStatus.getPendingList(SdkStatus.this).toString());
                    SdkStatus.loadListOf(SdkStatus.this, list, startAfterLoad);
                    // handleResult runs after loadListOf, so a next bean that was just started is
                    // already in pendingList and prevents a premature completion signal.
                    SdkStatus.handleResultOf(SdkStatus.this, startAfterLoad);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664109161L) {
                        System.out.println(elapsed + "");
                    }
                }

                @Override
                public void onAdLoaded() {
                    long startTime = System.currentTimeMillis();
                    super.onAdLoaded();
                    SdkStatus.removeKey(SdkStatus.this, finalTag);
                    SdkStatus.getPendingList(SdkStatus.this).remove(adConfigBean);
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + positionKey + StringDecoder.decode("") + vAdPosId);
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + SdkStatus.getPendingList(SdkStatus.this).size() + StringDecoder.decode("") + SdkStatus.getPendingList(SdkStatus.this).toString());
                    SdkStatus.loadListOf(SdkStatus.this, list, startAfterLoad);
                    SdkStatus.handleResultOf(SdkStatus.this, startAfterLoad);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664109161L) {
                        System.out.println(elapsed + "");
                    }
                }
            };
            AdPositionLoader adPositionLoader = new AdPositionLoader(SdkCore.getAppContext(), adRequest, new AdContainer(), adCallback4);
            // The bean moves to pendingList before either markCache call. A callback that runs
            // during that call therefore finds the bean there to remove.
            list.remove(adConfigBean);
            pendingList.add(adConfigBean);
            // The call made depends only on whether vAdPosId is set: set means markCacheFailure,
            // empty means markCacheSuccess.
            if (!TextUtils.isEmpty(vAdPosId)) {
                adPositionLoader.markCacheFailure();
            } else {
                adPositionLoader.markCacheSuccess();
            }
            LogUtil.printInfo(TAG, StringDecoder.decode("") + positionKey + StringDecoder.decode("") + vAdPosId);
            LogUtil.printInfo(TAG, StringDecoder.decode("") + pendingList.size() + StringDecoder.decode("") + pendingList.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * The read lock lets several checks run together. The result is computed before the finally
     * block releases the lock.
     */
    private boolean containsKey(String key) {
        long startTime = System.currentTimeMillis();
        try {
            setLock.readLock().lock();
            return loadingKeys.contains(key);
        } finally {
            setLock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109162L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Applies a fetched configuration. If the SDK is not initialized it returns without loading or
     * calling handleResult, and requestFlag stays true, so later loadConfig calls are refused.
     */
    private void handleBean(PreLoadBean bean, boolean startAfterLoad) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isInitialized()) {
            LogUtil.printWarn(null, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109162L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // The queue size is taken from every configuration handled, even when its position list
        // turns out empty.
        queueSize = bean.adLoadQueueSize;
        LogUtil.printInfo(TAG, StringDecoder.decode("") + queueSize);
        List beanList = bean.positionList;
        LogUtil.printInfo(TAG, StringDecoder.decode("") + beanList.toString());
        // An empty position list goes straight to handleResult, which can then start the initial
        // load at once when nothing is pending.
        if (beanList.isEmpty()) {
            LogUtil.printInfo(TAG, StringDecoder.decode(""));
            handleResult(startAfterLoad);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109162L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Example: queueSize 3 and 5 beans give 3 iterations, each taking the current head. Each
        // loadBean call removes its bean, but skip paths recurse through further beans and may
        // empty the list, hence the check inside the loop. A queueSize of zero or less starts
        // nothing and never calls handleResult.
        int count = Math.min(queueSize, beanList.size());
        for (int i = 0; i < count; i++) {
            if (beanList.isEmpty()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664109162L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            PreLoadBean.AdConfigBean adConfigBean = (PreLoadBean.AdConfigBean) beanList.get(0);
            loadBean(beanList, adConfigBean, startAfterLoad);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * The write lock pairs with addToSet; it is reached through removeKey from the load callbacks.
     */
    private void removeFromSet(String key) {
        long startTime = System.currentTimeMillis();
        setLock.writeLock().lock();
        try {
            loadingKeys.remove(key);
        } finally {
            setLock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109162L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Starts pool loading only on the first call. There is no path that clears workerStarted.
     */
    public void startPoolLoading() {
        long startTime = System.currentTimeMillis();
        if (workerStarted.compareAndSet(false, true)) {
            LogUtil.printInfo(TAG, StringDecoder.decode(""));
            AdPoolManager.getInstance().startLoadingPool();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Always takes the autoFill path of showChain.
     */
    public void showChainAd(AdLoaderChain chain) {
        long startTime = System.currentTimeMillis();
        showChain(chain, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Reports requestFlag. That stays true after a successful configuration fetch, not only while
     * the request runs.
     */
    public boolean isRequesting() {
        long startTime = System.currentTimeMillis();
        boolean get = requestFlag.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
        return get;
    }

    /**
     * Refills a chain's platform loader. With autoFill and a position config for the scene, it
     * continues only if isCacheEmptyAutoPush is true and the chain is valid. With autoFill and no
     * config, or without autoFill, those checks are skipped. Duplicates are then blocked by
     * platform id in the shared key set.
     */
    public void showChain(AdLoaderChain chain, boolean autoFill) {
        long startTime = System.currentTimeMillis();
        if (chain == null) {
            LogUtil.printWarn(TAG, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109162L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String sceneId = chain.getSceneId();
        final String platform = chain.platformId;
        if (autoFill) {
            LogUtil.printInfo(StringDecoder.decode("") + platform, chain.logPrefix + StringDecoder.decode(""));
            PositionConfigBean config = AdConfigCache.getPositionConfig(sceneId);
            if (config != null) {
                if (!config.isCacheEmptyAutoPush()) {
                    LogUtil.printInfo(StringDecoder.decode("") + platform, chain.logPrefix + StringDecoder.decode(""));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664109162L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                LogUtil.printInfo(StringDecoder.decode("") + platform, chain.logPrefix + StringDecoder.decode(""));
                if (!chain.isChainValid()) {
                    LogUtil.printInfo(StringDecoder.decode("") + platform, chain.logPrefix + StringDecoder.decode(""));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664109162L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
            } else {
                LogUtil.printInfo(StringDecoder.decode("") + platform, chain.logPrefix + StringDecoder.decode(""));
            }
        } else {
            LogUtil.printInfo(StringDecoder.decode("") + platform, chain.logPrefix + StringDecoder.decode(""));
        }

        if (containsKey(platform)) {
            LogUtil.printInfo(StringDecoder.decode("") + platform, chain.logPrefix + StringDecoder.decode(""));
        } else {
            // The platform id stays reserved until the listener below sees success or failure.
            addToSet(platform);
            LogUtil.printInfo(StringDecoder.decode("") + platform, StringDecoder.decode("") + chain.logPrefix + StringDecoder.decode(""));
            AdPositionLoader copyManager = chain.getPlatform();
            // The extra listener is attached to the loader returned by copyManager, not to the
            // chain's own loader, and only that returned loader is started below.
            final AdPositionLoader managerCopy = AdPositionLoader.copyManager(copyManager);
            managerCopy.addExtraListener(new AdCallback4() {
                @Override
                public void onAdFailed(String errorMessage) {
                    long startTime = System.currentTimeMillis();
                    super.onAdFailed(errorMessage);
                    SdkStatus.removeKey(SdkStatus.this, platform);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664109161L) {
                        System.out.println(elapsed + "");
                    }
                }

                @Override
                public void onAdLoaded() {
                    long startTime = System.currentTimeMillis();
                    super.onAdLoaded();
                    SdkStatus.removeKey(SdkStatus.this, platform);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664109161L) {
                        System.out.println(elapsed + "");
                    }
                }
            });
            // Four outcomes: flag set with autoFill calls reloadAll, and flag set without it calls
            // resetAndRelease. Flag clear with autoFill calls markLoadFailure, and flag clear
            // without it calls markLoadSuccess.
            if (copyManager.isFlag8Set()) {
                if (autoFill) {
                    managerCopy.reloadAll();
                } else {
                    managerCopy.resetAndRelease();
                }
            } else {
                if (autoFill) {
                    managerCopy.markLoadFailure();
                } else {
                    managerCopy.markLoadSuccess();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Only one configuration request is accepted while requestFlag is set. A refused call only
     * logs a warning and does not queue. startAfterLoad is captured by the callback and passed on
     * to handleBean.
     */
    public void loadConfig(final boolean startAfterLoad) {
        long startTime = System.currentTimeMillis();
        if (requestFlag.compareAndSet(false, true)) {
            LogHelper.logStart();
            PositionConfigManager.getInstance(SdkCore.getAppContext()).loadPreLoadConfig(new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    long startTime = System.currentTimeMillis();
                    // The result is cast to PreLoadBean, so a result of another type throws here.
                    onBean((PreLoadBean) result);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664109161L) {
                        System.out.println(elapsed + "");
                    }
                }

                @Override
                public void onFail(String msg) {
                    long startTime = System.currentTimeMillis();
                    // Clearing the flag after a failure allows a later loadConfig call to retry.
                    SdkStatus.getRequestFlag(SdkStatus.this).set(false);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664109161L) {
                        System.out.println(elapsed + "");
                    }
                }

                public void onBean(PreLoadBean bean) {
                    long startTime = System.currentTimeMillis();
                    SdkStatus.handleBeanOf(SdkStatus.this, bean, startAfterLoad);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664109161L) {
                        System.out.println(elapsed + "");
                    }
                }
            });
        } else {
            LogUtil.printWarn(TAG, StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Attaches a request description taken from a cached loader. It does nothing for a null
     * loader, for a position with no config, or when isCacheNotEmptyAutoBidding is false. The
     * first lookup asks the Cf factory for a loader matching the cache key, position id and ad
     * type. Only if that returns null does it fall back to the Af factory's countLoaders over the
     * ad-source config map.
     */
    public void loadFromCache(AdPositionLoader adPositionLoader) {
        long startTime = System.currentTimeMillis();
        if (adPositionLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109162L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String positionId = adPositionLoader.getPositionId();
        PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(positionId);
        if (positionConfigBean != null) {
            if (positionConfigBean.isCacheNotEmptyAutoBidding()) {
                AdLoader factory = null;
                AdLoader loader = LoaderCache.getCfFactory().hasMatchingLoader(adPositionLoader.getCacheKey(), adPositionLoader.getPositionId(), adPositionLoader.getAdType2(), false);
                if (loader != null) {
                    LogUtil.printDebug(TAG, StringDecoder.decode(""));
                    factory = loader;
                } else {
                    LogUtil.printDebug(TAG, StringDecoder.decode(""));
                    AdLoader loader2 = LoaderCache.getAfFactory().countLoaders(adPositionLoader.getAdSourceIdConfigMap());
                    if (loader2 != null) {
                        LogUtil.printDebug(TAG, StringDecoder.decode(""));
                        factory = loader2;
                    } else {
                        LogUtil.printDebug(TAG, StringDecoder.decode(""));
                    }
                }
                // Neither factory had a loader, so no request config is built.
                if (factory == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664109162L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                LogUtil.printInfo(StringDecoder.decode("") + positionId, StringDecoder.decode("") + factory.getAdConfig().getAdConfigId() + StringDecoder.decode("") + factory.getAdKey() + StringDecoder.decode("") + factory.getAdName());
                AdPositionLoader manager = AdPositionLoader.copyManager(adPositionLoader);
                // Every field of the tracker comes from the chosen cached loader, not from the
                // position loader passed in.
                RequestTracker cfg = new RequestTracker();
                cfg.setAdPosId(factory.getAdKey());
                cfg.setAdSource(factory.getAdConfig().getAdConfigId());
                cfg.setAdName(factory.getAdName());
                cfg.setAdType(factory.getAdSource().getSourceType());
                cfg.setAdWidth(factory.getAdWidth());
                LogUtil.printDebug(TAG, StringDecoder.decode("") + factory.getAdName());
                manager.setRequestConfig(cfg);
            } else {
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Starts the initial cache load directly, without waiting for a configuration. If none has
     * been handled yet, queueSize is still its default of 3.
     */
    public void start() {
        long startTime = System.currentTimeMillis();
        startInitialLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean isStarted() {
        long startTime = System.currentTimeMillis();
        boolean started = initStarted.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
        return started;
    }

    /**
     * compareAndSet lets only the first caller through, whether that is start or handleResult, and
     * later calls do nothing.
     */
    private void startInitialLoad() {
        long startTime = System.currentTimeMillis();
        if (initStarted.compareAndSet(false, true)) {
            LogUtil.printInfo(TAG, StringDecoder.decode(""));
            PositionCacheManager.getInstance().startLoading(queueSize);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Requests the configuration with startAfterLoad true, so the initial cache load follows once
     * all started preloads finish.
     */
    public void loadConfigNow() {
        long startTime = System.currentTimeMillis();
        loadConfig(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Static pass-throughs below are what the anonymous callbacks call, with SdkStatus.this as the
     * instance.
     */
    public static void removeKey(SdkStatus status, String key) {
        long startTime = System.currentTimeMillis();
        status.removeFromSet(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the live pendingList itself, so removals through it change this instance's pending
     * state.
     */
    public static List getPendingList(SdkStatus status) {
        long startTime = System.currentTimeMillis();
        List list = status.pendingList;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
        return list;
    }

    public static void loadListOf(SdkStatus status, List list, boolean startAfterLoad) {
        long startTime = System.currentTimeMillis();
        status.loadList(list, startAfterLoad);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }

    public static void handleResultOf(SdkStatus status, boolean startAfterLoad) {
        long startTime = System.currentTimeMillis();
        status.handleResult(startAfterLoad);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the instance's own flag object, so setting it changes whether loadConfig accepts
     * requests.
     */
    public static AtomicBoolean getRequestFlag(SdkStatus status) {
        long startTime = System.currentTimeMillis();
        AtomicBoolean flag = status.requestFlag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
        return flag;
    }

    /**
     * Lets the config callback run handleBean on the owning instance.
     */
    public static void handleBeanOf(SdkStatus status, PreLoadBean bean, boolean startAfterLoad) {
        long startTime = System.currentTimeMillis();
        status.handleBean(bean, startAfterLoad);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109162L) {
            System.out.println(elapsed + "");
        }
    }
}
