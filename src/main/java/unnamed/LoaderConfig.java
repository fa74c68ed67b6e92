/*
 * A read-only view of one loader's cache settings. Four flags say which caches take it (auto, pre,
 * shared, backup), and there are keys for some of them, a group id and an offset flag. The class
 * itself never assigns its fields, so until something writes them the keys read null and the flags
 * read false.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 一个加载器的缓存设置：放入哪种缓存（自动、预加载、共享、备用）与各缓存的键
 */
public class LoaderConfig {
    private String cacheKey;
    private String groupId;
    private String sharedKey;
    private String backupKey;
    private boolean autoCache;
    private boolean preCache;
    private boolean sharedCache;
    private boolean backupCache;
    private boolean offsetPosition;
    private List<AdLoader> loaders;

    public String getCacheKey() {
        return cacheKey;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSharedKey() {
        return sharedKey;
    }

    public String getBackupKey() {
        return backupKey;
    }

    public boolean isAutoCache() {
        return autoCache;
    }

    public boolean isPreCache() {
        return preCache;
    }

    public boolean isSharedCache() {
        return sharedCache;
    }

    public boolean isBackupCache() {
        return backupCache;
    }

    public boolean isOffsetPosition() {
        return offsetPosition;
    }

    /** 同一设置下的加载器 */
    public boolean contains(AdLoader loader) {
        // A null loader list counts as holding nothing; otherwise membership uses AdLoader's
        // equals.
        return loaders != null && loaders.contains(loader);
    }
}
