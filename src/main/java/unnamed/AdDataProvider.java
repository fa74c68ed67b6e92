/*
 * Looks up the set of cached loader records stored under one key.
 */
package unnamed;

import java.util.Set;

/**
 * 按键取出缓存的加载器记录
 */
public interface AdDataProvider {
    Set<AdRecord> getRecords(String key);
}
