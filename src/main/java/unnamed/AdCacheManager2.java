/*
 * Keeps ad unit settings in a static index keyed by group name and then placement id, plus a
 * static map of when each ad id was last loaded. updateConfig rebuilds the index, and
 * recordLoadTime stamps an ad id with the monotonic clock. getCachedPrice resolves a loader to its
 * unit's cacheSeconds. isCacheValid compares the time since that stamp against this cache window.
 * Lookups return nothing until updateConfig has run with at least one group, and isCacheValid is
 * false for any ad id that recordLoadTime has not stamped.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCacheManager2 {
    private static final String logTag = StringDecoder.decode("");
    /**
     * 存储每个广告的加载时间
     */
    private static final Map<String, Long> loadTimes = new HashMap<>();

    /**
     * 缓存配置，按 groupId -> placementId 索引
     */
    private static final Map<String, Map<String, AdConfig.AdUnitConfig>> adCache = new HashMap<>();

    /**
     * Replaces the whole index with the groups in config. A null config or null group list leaves
     * the index empty, so every lookup then returns null.
     */
    public static void updateConfig(AdConfig config) {
        long startTime = System.currentTimeMillis();
        LogUtil.printDebug(logTag, StringDecoder.decode(""));
        // Only the index is cleared here, so load times recorded before a config change survive
        // and are checked against the new cache windows.
        adCache.clear();

        if (config != null) {
            List<AdConfig.AdGroupConfig> groups = config.groups;
            if (groups != null) {
                for (AdConfig.AdGroupConfig group : groups) {
                    Map<String, AdConfig.AdUnitConfig> map = new HashMap<>();
                    // Each group's units list must be non-null. If two units share a placementId,
                    // the later one overwrites the earlier.
                    for (AdConfig.AdUnitConfig unit : group.units) {
                        map.put(unit.placementId, unit);
                    }
                    LogUtil.printDebug(logTag, StringDecoder.decode("") + group.name);
                    // Group names act as keys, so a later group with the same name replaces the
                    // earlier group's placements.
                    adCache.put(group.name, map);
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long cpTime = endTime - startTime;
        if (cpTime > 1734664109165L) {
            System.out.println(cpTime + "");
        }
    }

    public static boolean isAdCached(AdLoader sourceState) {
        long startTime = System.currentTimeMillis();
        // Passing false suppresses all lookup logging. The result only says whether a cache window
        // applies to this loader, not whether a recorded load is still fresh.
        boolean c = getCachedPrice(sourceState, false) != null;
        long endTime = System.currentTimeMillis();
        long cpTime = endTime - startTime;
        if (cpTime > 1734664109165L) {
            System.out.println(cpTime + "");
        }
        return c;
    }

    /**
     * Despite its name, this returns the matched unit's cacheSeconds, or null when the index is
     * empty, the group is unknown or has no placements, or the placement is missing or not allowed
     * for this loader. When logIfNotFound is true, every branch logs, including the one that finds
     * a value.
     */
    public static Integer getCachedPrice(AdLoader sourceState, boolean logIfNotFound) {
        long startTime = System.currentTimeMillis();
        if (isCacheEmpty()) {
            if (logIfNotFound)
                LogUtil.printDebug(logTag, StringDecoder.decode("") + sourceState.getSourceName() +
                        StringDecoder.decode("") + sourceState.getAdId());
            long endTime = System.currentTimeMillis();
            long cpTime = endTime - startTime;
            if (cpTime > 1734664109165L) {
                System.out.println(cpTime + "");
            }
            return null;
        }

        // The numeric group id is turned into text so it can match group.name. For example, group
        // id 3 only matches a group named "3".
        String groupId = String.valueOf(sourceState.getGroupId());
        String placementId = sourceState.getPlacement().getPlacementId();

        boolean isFallbackOrBidding = sourceState.isFallback() || sourceState.isBidding();

        Map<String, AdConfig.AdUnitConfig> placements = adCache.get(groupId);
        if (placements == null || placements.size() == 0) {
            if (logIfNotFound)
                LogUtil.printDebug(logTag, StringDecoder.decode("") + groupId + StringDecoder.decode("") +
                        sourceState.getSourceName() + StringDecoder.decode("") + sourceState.getAdId());
            long endTime = System.currentTimeMillis();
            long cpTime = endTime - startTime;
            if (cpTime > 1734664109165L) {
                System.out.println(cpTime + "");
            }
            return null;
        }

        AdConfig.AdUnitConfig price = placements.get(placementId);
        if (price != null) {
            // A strict unit applies to every loader, while a non-strict unit applies only to
            // loaders that are neither fallback nor bidding. For example, a bidding loader on a
            // non-strict unit gets null.
            if (price.strict || !isFallbackOrBidding) {
                if (logIfNotFound)
                    LogUtil.printDebug(logTag, StringDecoder.decode("") + groupId + StringDecoder.decode("") + placementId +
                            StringDecoder.decode("") + price.cacheSeconds + StringDecoder.decode("") + sourceState.getSourceName());
                Integer cc = price.cacheSeconds;
                long endTime = System.currentTimeMillis();
                long cpTime = endTime - startTime;
                if (cpTime > 1734664109165L) {
                    System.out.println(cpTime + "");
                }
                return cc;
            } else {
                if (logIfNotFound)
                    LogUtil.printDebug(logTag, StringDecoder.decode("")
                            + groupId + StringDecoder.decode("") + placementId + StringDecoder.decode("") + sourceState.getSourceName()
                            + StringDecoder.decode("") + sourceState.getAdId());
                long endTime = System.currentTimeMillis();
                long cpTime = endTime - startTime;
                if (cpTime > 1734664109165L) {
                    System.out.println(cpTime + "");
                }
                return null;
            }
        } else {
            if (logIfNotFound)
                LogUtil.printDebug(logTag, StringDecoder.decode("") + groupId + StringDecoder.decode("") + placementId +
                        StringDecoder.decode("") + sourceState.getSourceName() + StringDecoder.decode("") + sourceState.getAdId());
            long endTime = System.currentTimeMillis();
            long cpTime = endTime - startTime;
            if (cpTime > 1734664109165L) {
                System.out.println(cpTime + "");
            }
            return null;
        }
    }

    public static void recordLoadTime(AdLoader sourceState) {
        long startTime = System.currentTimeMillis();
        String adId = sourceState.getAdId();
        // Overwrites any earlier stamp for the same ad id. elapsedRealtime keeps counting through
        // device sleep and ignores wall-clock changes, so later differences stay meaningful.
        loadTimes.put(adId, SystemClock.elapsedRealtime());
        long endTime = System.currentTimeMillis();
        long cpTime = endTime - startTime;
        if (cpTime > 1734664109165L) {
            System.out.println(cpTime + "");
        }
    }

    private static boolean isCacheEmpty() {
        long startTime = System.currentTimeMillis();
        boolean c = adCache.size() == 0;
        long endTime = System.currentTimeMillis();
        long cpTime = endTime - startTime;
        if (cpTime > 1734664109165L) {
            System.out.println(cpTime + "");
        }
        return c;
    }

    public static boolean isCacheValid(AdLoader sourceState) {
        long startTime = System.currentTimeMillis();
        Long loadTime = loadTimes.get(sourceState.getAdId());
        // With no recorded load, the ad is treated as stale before the config is even consulted.
        if (loadTime == null) {
            LogUtil.printDebug(logTag, StringDecoder.decode("") + sourceState.getSourceName() + StringDecoder.decode("") + sourceState.getAdId()
                    + StringDecoder.decode("") + sourceState.getGroupId() + StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            long cpTime = endTime - startTime;
            if (cpTime > 1734664109165L) {
                System.out.println(cpTime + "");
            }
            return false;
        }

        // Logging is enabled here, so a missing cache window is reported.
        Integer cacheSeconds = getCachedPrice(sourceState, true);
        // A missing window becomes 0 ms, which makes the ad valid only if no time has passed.
        // Multiplying by 1000L does the math in long, so a large seconds value cannot overflow
        // int.
        long cacheMillis = cacheSeconds != null ? cacheSeconds * 1000L : 0;
        long elapsed = SystemClock.elapsedRealtime() - loadTime; // 计算自加载以来的时间
        // The boundary counts as valid. For example, with cacheSeconds 30 the window is 30000 ms:
        // an ad loaded 30000 ms ago is valid, but one loaded 30001 ms ago is not.
        boolean isValid = elapsed <= cacheMillis;

        LogUtil.printDebug(logTag, StringDecoder.decode("") + sourceState.getSourceName() + StringDecoder.decode("") + sourceState.getAdId()
                + StringDecoder.decode("") + sourceState.getGroupId() +
                StringDecoder.decode("") + elapsed + StringDecoder.decode("") + cacheMillis + StringDecoder.decode("") + isValid);
        long endTime = System.currentTimeMillis();
        long cpTime = endTime - startTime;
        if (cpTime > 1734664109165L) {
            System.out.println(cpTime + "");
        }
        return isValid;
    }
}
