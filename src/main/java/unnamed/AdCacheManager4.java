/*
 * Keeps one shared cache of ad loaders keyed by ad key, each stamped with its load time and
 * treated as usable until the expiry window passes. requestAd is the entry point: it skips keys
 * that are cached and fresh or already loading, queues the request when five loads are active, and
 * otherwise starts an AdPositionLoader. That loader's callback stores the result, frees the active
 * slot, starts one queued request and may run a refresh sweep. The active set is guarded by a
 * read-write lock, while the cache maps and the pending queue are concurrent collections.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCacheManager4 {

    private static final String TAG = StringDecoder.decode("");
    /**
     * Caps concurrent loads, so with five active a sixth request waits in pendingQueue.
     */
    private static final int MAX_LOADING_COUNT = 5;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static AdCacheManager4 instance = null;

    // 缓存
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    // 加载时间
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    // 正在加载的广告
    private volatile Set<AdRequest> activeRequests = new HashSet<>();
    // activeRequests 的读写锁
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    // 等待加载的任务队列（线程安全）
    private Queue<AdRequest> pendingQueue = new LinkedBlockingQueue<>();
    // 缓存过期时间（毫秒）
    private static long cacheExpireMillis = TimeUnit.MINUTES.toMillis(45);
    // 上次检查时间
    private volatile long lastCheckTime = 0;

    private AdCacheManager4() {
    }

    public static AdCacheManager4 getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager4.class) {
                if (instance == null) {
                    instance = new AdCacheManager4();
                }
            }
        }
        return instance;
    }

    /**
     * 设置缓存有效期 (分钟)
     */
    public void setCacheExpiryMinutes(int minutes) {
        // The field is static, so the new window applies to every entry at once because isExpired
        // compares at read time; for example 30 minutes becomes 1,800,000 ms.
        cacheExpireMillis = TimeUnit.MINUTES.toMillis(minutes);
    }

    /**
     * 获取缓存的广告并从缓存中移除
     */
    public AdLoader pollLoader(String key) {
        if (key == null) {
            return null;
        }
        // Expired loaders are left in the map and reported as absent here rather than being handed
        // out.
        if (getValidLoader(key) == null) {
            return null;
        }
        // Only the loader is removed; its timestamp stays in loadTimes until a later load
        // overwrites it.
        return loaders.remove(key);
    }

    /**
     * 检查缓存是否已过期
     */
    private boolean isExpired(String key) {
        Long time = loadTimes.get(key);
        // A missing timestamp counts as expired, and the check is inclusive, so with 45 minutes an
        // entry loaded exactly 2,700,000 ms ago is already stale.
        boolean isExpired = time == null || System.currentTimeMillis() - time >= cacheExpireMillis;
        return isExpired;
    }


    /**
     * 获取有效的广告
     */
    public AdLoader getValidLoader(String key) {
        AdLoader loader = loaders.get(key);
        return loader != null && !isExpired(key) ? loader : null;
    }

    /**
     * 预加载广告（支持并发控制）
     */
    public void loadAd(Activity activity, AdRequest request) {
        requestAd(activity, request, false);
    }

    /**
     * 统一的广告请求入口
     */
    public void requestAd(Activity activity, AdRequest request, boolean isRefresh) {
        // Without a live activity and application context nothing is loaded or queued.
        if (activity == null || activity.getApplicationContext() == null) {
            LogUtil.printWarn(null, StringDecoder.decode(""));
            return;
        }
        String key = request.getAdKey();
        // 已有缓存
        if (loaders.get(key) != null && !isExpired(key)) {
            LogUtil.printVerbose(TAG, StringDecoder.decode("") + key + "");
            return;
        }

        // 已经在加载
        if (isActive(request)) {
            LogUtil.printVerbose(TAG, StringDecoder.decode("") + key + "");
            return;
        }

        // 未加载但在执行任务已满
        if (activeRequests.size() >= MAX_LOADING_COUNT) {
            enqueue(request);
            LogUtil.printVerbose(TAG, StringDecoder.decode("") + key + "");
            return;
        }

        // 添加到执行中列表
        LogUtil.printVerbose(TAG, StringDecoder.decode("") + key + "");
        AdContainer container = new AdContainer();
        container.setCacheEnabled(true);
        // The refresh flag reaches only this direct load; requests started from the queue or the
        // sweep go through loadAd with false.
        container.setForceRefresh(isRefresh);
        // 配置预载加载器
        AdPositionLoader positionLoader = new AdPositionLoader(activity, request, container);
        // Both callback paths free the slot and then pull one queued request, so the queue only
        // advances when a load completes.
        positionLoader.addExtraListener(new AdCallback4() {
            @Override
            public void onAdLoaded() {
                // 存缓存
                AdLoader loader = positionLoader.obtainLoader();
                if (loader != null) {
                    // Storing the loader together with its timestamp starts its validity window.
                    loaders.put(key, loader.getAdLoader());
                    loadTimes.put(key, System.currentTimeMillis());
                    LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode("") + key + "");
                    removeActive(key);
                    loadNextPending();
                    refreshCache();
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                // 战败
                removeActive(key);
                loadNextPending();
                LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode("") + key + "");
                refreshCache();
            }
        });
        // The request is marked active before reset() is called on the position loader.
        addActive(request);
        positionLoader.reset();
    }

    /**
     * 检查广告是否正在加载中
     */
    private boolean isActive(AdRequest request) {
        lock.readLock().lock();
        try {
            final Iterator<AdRequest> iterator = activeRequests.iterator();
            while (iterator.hasNext()) {
                final AdRequest next = iterator.next();
                // Matching is by ad key, so two distinct AdRequest objects with the same key count
                // as one load.
                if (next.getAdKey().equals(request.getAdKey())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 移除执行中的请求
     */
    private void removeActive(String key) {
        lock.writeLock().lock();
        try {
            // Matches are collected first and removed afterwards, because removing from a HashSet
            // inside for-each iteration throws ConcurrentModificationException.
            List<AdRequest> removeCache = new ArrayList<>();
            for (AdRequest request : activeRequests) {
                if (request.getAdKey().equals(key)) {
                    removeCache.add(request);
                }
            }
            activeRequests.removeAll(removeCache);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 添加到执行中
     */
    private void addActive(AdRequest request) {
        lock.writeLock().lock();
        try {
            activeRequests.add(request);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 入等待队列
     */
    private void enqueue(AdRequest request) {
        pendingQueue.add(request);
    }

    /**
     * 执行等待队列的任务
     */
    private void loadNextPending() {
        // With no top activity the queue is left untouched until a later completion.
        Activity activity = SdkCore.getTopActivity();
        if (activity == null) return;
        AdRequest next = pendingQueue.poll();
        // A polled request with an empty key is dropped.
        if (next != null && !TextUtils.isEmpty(next.getAdKey())) {
            // Going through loadAd reapplies every check, so the request can be queued again if
            // all slots are busy.
            loadAd(activity, next);
        }
    }

    /**
     * 统一的缓存刷新逻辑
     */
    private void refreshCache() {
        long now = System.currentTimeMillis();
        // The sweep runs at most once per expiry window and only when nothing is loading or
        // queued; since lastCheckTime starts at 0, the first idle completion triggers it.
        if (now - lastCheckTime >= cacheExpireMillis && activeRequests.size() == 0 && pendingQueue.size() == 0) {
            LogUtil.printInfo(TAG, StringDecoder.decode(""));
            lastCheckTime = now;
            for (String key : loaders.keySet()) {
                // Fresh entries are skipped, and an expired one is re-requested with its own
                // stored request, which passes requestAd's cache check because the entry is stale.
                if (loaders.get(key) != null && !isExpired(key)) {
                    continue;
                }
                final Activity topActivity = SdkCore.getTopActivity();
                if (topActivity != null) {
                    final AdLoader adLoader = loaders.get(key);
                    if (adLoader != null) {
                        loadAd(topActivity, adLoader.getRequest());
                    }
                }
            }
        }
    }

    /**
     * 一起加载
     */
    public void loadAll(Activity activity, List<String> keys) {
        // Null or empty key lists do nothing.
        if (keys == null || keys.isEmpty()) return;
        for (String key : keys) {
            loadAd(activity, new AdRequest(key));
        }
    }

    /**
     * 移除缓存
     */
    public void removeLoader(String key, AdLoader loader) {
        // Reference comparison removes the entry only if it is this exact loader, so a newer
        // loader cached under the same key is kept.
        if (loaders.get(key) == loader) {
            loaders.remove(key);
        }
    }
}
