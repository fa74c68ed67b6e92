/*
 * Holds one batch of cache items in memory behind a soft reference and mirrors it to an MMKV store
 * as one JSON entry per item key, plus an index string that lists those keys. putCache sets the
 * in-memory batch at once and hands persistAll to BackgroundExecutor2, which rewrites the index,
 * stamps a time and deletes entries whose keys left the index. getCache serves the memory copy and
 * falls back to loadFromStore, which rebuilds items from the index, when the soft reference is
 * empty or cleared. updateItem and enqueueItem write single items through saveItem on the
 * background executor.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * - 单 key 全量缓存
 * - putCache 仅同步更新内存引用，后台异步持久化
 * - getCache 内存命中直接返回；未命中再读取 MMKV
 */
public class CacheManager {
    // MMKV store name
    public static final String storeName = StringDecoder.decode("");
    // 旧的列表键，全量持久化时清除
    private static final String listKey = StringDecoder.decode("");

    public static final String timestampKey = StringDecoder.decode("");

    // 单一缓存 key
    public static final String cacheKey = StringDecoder.decode("");
    // 也存一份全量键列表（便于校验与清理陈旧数据）
    private static final String indexKey = StringDecoder.decode("");

    // 低内存占用的软引用内存缓存
    private static final Map<String, SoftReference<Object>> memoryCache = new ConcurrentHashMap<>();

    // 单项持久化：覆盖写入，不做自动裁剪
    @WorkerThread
    private static void saveItem(MMKV mmkv, CacheBatch.CacheItem item) {
        long startTime = System.currentTimeMillis();
        // The item overwrites any earlier value under its own key; loadFromStore reads it back
        // only if that key is listed in the index.
        String json = JSON.toJSONString(item);
        mmkv.encode(item.getKey(), json);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1734664109196L) {
            System.out.println(usedTime + "");
        }
    }

    /**
     * Reads only the cacheKey string from the store, without consulting the memory cache or the
     * index; any exception is reported as an ErrorEvent and counts as no cache.
     */
    public static boolean hasCache() {
        long startTime = System.currentTimeMillis();
        String json = null;
        boolean empty;
        try {
            json = MmkvProvider.getMmkv(storeName).decodeString(cacheKey, null);
            empty = TextUtils.isEmpty(json);
        } catch (Exception e) {
            ErrorEvent errorEvent = new ErrorEvent();
            // json is still null here if decodeString itself threw.
            errorEvent.message = json;
            errorEvent.source = StringDecoder.decode("");
            AdReporter2.reportBean(errorEvent);
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1734664109196L) {
                System.out.println(usedTime + "");
            }
            return false;
        }
        boolean result = !empty;
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1734664109196L) {
            System.out.println(usedTime + "");
        }
        return result;
    }

    /**
     * A null batch or a null or empty items list returns without touching memory or disk, so this
     * cannot clear an existing cache; pending items alone do not count.
     */
    public static void putCache(CacheBatch cacheBatch) {
        // 统一入口：先写内存，便于立即读取；再异步持久化
        long startTime = System.currentTimeMillis();
        if (cacheBatch == null || cacheBatch.getItems() == null || cacheBatch.getItems().isEmpty()) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1734664109195L) {
                System.out.println(usedTime + "");
            }
            return;
        }
        // Memory is updated before the task is scheduled so that getCache returns this batch even
        // before persistence runs; the lambda captures the same object, so changes made to it
        // before the task runs are persisted too.
        memoryCache.put(cacheKey, new SoftReference<Object>(cacheBatch));
        BackgroundExecutor2.execute(() -> {
            long lambdaStart = System.currentTimeMillis();
            persistAll(cacheBatch);
            long usedTime = System.currentTimeMillis() - lambdaStart;
            if (usedTime > 1734664109196L) {
                System.out.println(usedTime + "");
            }
        });
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1734664109196L) {
            System.out.println(usedTime + "");
        }
    }

    public static CacheBatch getCache() {
        // 优先内存，避免 IO；未命中再回退 MMKV
        long startTime = System.currentTimeMillis();
        SoftReference<Object> softReference = memoryCache.get(cacheKey);
        Object value = softReference != null ? softReference.get() : null;
        // The instanceof check also covers a missing entry and a cleared reference, both of which
        // give null.
        if(value instanceof CacheBatch) {
            CacheBatch cacheBatch = (CacheBatch) value;
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1734664109196L) {
                System.out.println(usedTime + "");
            }
            return cacheBatch;
        }

        // A null load is not cached, so the next call tries the store again.
        CacheBatch loaded = loadFromStore();
        if (loaded != null) {
            memoryCache.put(cacheKey, new SoftReference<Object>(loaded));
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1734664109196L) {
            System.out.println(usedTime + "");
        }
        return loaded;
    }

    /**
     * Splits the stored index with the decoded separator and parses each listed key's JSON into a
     * new batch's items; an absent or empty index returns null, and keys whose entry is empty are
     * skipped, so an index listing a and b where only a has data yields a batch with one item.
     */
    private static CacheBatch loadFromStore() {
        long startTime = System.currentTimeMillis();
        MMKV mmkv = MmkvProvider.getMmkv(storeName);
        long loadStart = System.currentTimeMillis();
        CacheBatch cacheBatch = null;
        try {
            String index = mmkv.decodeString(indexKey);
            String[] keys = TextUtils.isEmpty(index) ? null : index.split(StringDecoder.decode(""));
            if (keys == null || keys.length == 0) {
                return null;
            }

            cacheBatch = new CacheBatch();
            List<CacheBatch.CacheItem> items = new ArrayList<>();
            // The list is attached before the loop so that items parsed before an exception are
            // still returned.
            cacheBatch.setItems(items);
            for (String key : keys) {
                String itemJson = mmkv.decodeString(key);
                if (!TextUtils.isEmpty(itemJson)) {
                    items.add(JSON.parseObject(itemJson, CacheBatch.CacheItem.class));
                }
            }
            return cacheBatch;
        } catch (Exception e) {
            // Returns null if the failure happened before the batch was created, otherwise the
            // items parsed so far.
            ErrorEvent errorEvent = new ErrorEvent();
            errorEvent.message = e.getMessage();
            errorEvent.source = StringDecoder.decode("");
            AdReporter2.reportBean(errorEvent);
            // 返回异常前已读取的部分数据
            return cacheBatch;
        } finally {
            // The finally block runs on every exit, including the early null return.
            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + (System.currentTimeMillis() - loadStart));
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1734664109196L) {
                System.out.println(usedTime + "");
            }
        }
    }

    /**
     * Each old key with no exact match among the new keys loses its MMKV entry and its
     * StrategyRegistry registration; with old keys a, b, c and new keys b, c, only a is removed.
     * An empty old index does nothing, and newIndexJson must not be null because it is split
     * unconditionally.
     */
    private static void removeStaleKeys(MMKV mmkv, String oldIndexJson, String newIndexJson) throws Exception {
        long startTime = System.currentTimeMillis();

        if (TextUtils.isEmpty(oldIndexJson)) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1734664109196L) {
                System.out.println(usedTime + "");
            }
            return;
        }
        String[] oldKeys = oldIndexJson.split(StringDecoder.decode(""));
        String[] newKeys = newIndexJson.split(StringDecoder.decode(""));
        for (String oldKey : oldKeys) {
            boolean retained = false;
            for (String newKey : newKeys) {
                if (oldKey.equals(newKey)) {
                    retained = true;
                    break;
                }
            }
            if (!retained) {
                mmkv.remove(oldKey);
                StrategyRegistry registry = StrategyRegistry.getInstance();
                registry.unregister(registry.keyOf(oldKey));
            }
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1734664109196L) {
            System.out.println(usedTime + "");
        }
    }

    /**
     * item and its key must not be null. Pending items and items are merged into one set, and each
     * element whose key matches gets the new values; a key found in neither list is not written
     * anywhere, unlike enqueueItem.
     */
    public static void updateItem(CacheBatch.CacheItem item) {
        long startTime = System.currentTimeMillis();
        CacheBatch cache = getCache();
        Set<CacheBatch.CacheItem> set = new HashSet<>();
        if (cache != null) {
            if (cache.getPendingItems() != null) set.addAll(cache.getPendingItems());
            if(cache.getItems() != null) set.addAll(cache.getItems());
        }

        if (set.size() > 0) {
            for (CacheBatch.CacheItem element : set) {
                if(item.getKey().equals(element.getKey())) {
                    // The element is mutated in place, so the batch held in memoryCache shows the
                    // new values without another putCache.
                    element.setValues(item.getValues());
                    BackgroundExecutor2.execute(() -> {
                        long lambdaStart = System.currentTimeMillis();
                        saveItem(MmkvProvider.getMmkv(storeName), element);
                        long usedTime = System.currentTimeMillis() - lambdaStart;
                        if (usedTime > 1734664109196L) {
                            System.out.println(usedTime + "");
                        }
                    });
                    LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + element.getKey() + StringDecoder.decode("") + item.getValues().size());

                }
            }
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1734664109196L) {
            System.out.println(usedTime + "");
        }
    }

    /**
     * Writes the item under its key without touching the memory batch or the index, so
     * loadFromStore finds it only after a later persistAll lists its key; getValues must not be
     * null for the log line.
     */
    public static void enqueueItem(CacheBatch.CacheItem item) {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor2.execute(() -> {
            long lambdaStart = System.currentTimeMillis();
            saveItem(MmkvProvider.getMmkv(storeName), item);
            long usedTime = System.currentTimeMillis() - lambdaStart;
            if (usedTime > 1734664109196L) {
                System.out.println(usedTime + "");
            }
        });
        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + item.getKey() + StringDecoder.decode("") + item.getValues().size());
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1734664109196L) {
            System.out.println(usedTime + "");
        }
    }

    /**
     * Builds the index from pending items first, then items, keeping list order; a key present in
     * both lists appears twice.
     */
    @WorkerThread
    private static void persistAll(CacheBatch cacheBatch) {
        // 全量持久化：更新索引，完成后清理陈旧键
        long startTime = System.currentTimeMillis();
        if (cacheBatch == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1734664109196L) {
                System.out.println(usedTime + "");
            }
            return;
        }

        MMKV mmkv = MmkvProvider.getMmkv(storeName);
        // 清理旧的列表键，避免残留
        mmkv.remove(listKey);
        StringBuilder sb = new StringBuilder();
        List<CacheBatch.CacheItem> sortedList = new ArrayList<>();
        if(cacheBatch.getPendingItems() != null) sortedList.addAll(cacheBatch.getPendingItems());
        if(cacheBatch.getItems() != null) sortedList.addAll(cacheBatch.getItems());

        try {
            // 按顺序生成索引
            for (int i = 0; i < sortedList.size(); i++) {
                sb.append(sortedList.get(i).getKey());
                // The separator goes between keys but not after the last, so splitting the index
                // gives back exactly the listed keys.
                if (i != sortedList.size() - 1) sb.append(StringDecoder.decode(""));
            }
            String newIndexJson = sb.toString();
            // 持久化全量键列表（可用于一致性检查）
            String oldIndexJson = mmkv.decodeString(indexKey);
            mmkv.encode(indexKey, newIndexJson);

            // 记录完成时间戳
            mmkv.encode(timestampKey, System.currentTimeMillis());

            // 完整性校验：清理陈旧键
            removeStaleKeys(mmkv, oldIndexJson, newIndexJson);

            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + newIndexJson);

        } catch (Exception e) {
            // Failures are only logged; an exception after the index write leaves the new index
            // stored while stale entries remain.
            e.printStackTrace();
            LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1734664109196L) {
            System.out.println(usedTime + "");
        }
    }

}
