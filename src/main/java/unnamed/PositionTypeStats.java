/*
 * Keeps, for the life of the process, which ad-position types and ids have had their config
 * requested, so that the first request of each can tell the server. The sets are static and never
 * cleared. Every method locks the class, so threads see one another's marks.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * 本次启动里已请求过配置的广告位与广告位类型（第一次请求时告诉服务端）
 */
public class PositionTypeStats {
    private static final Set<Integer> types = new HashSet<>();
    private static final Set<Integer> recordedTypes = new HashSet<>();
    private static final Set<String> ids = new HashSet<>();

    public static synchronized boolean isTypeRecorded(int type) {
        return types.contains(type);
    }

    public static synchronized void markTypeRecorded(int type) {
        types.add(type);
    }

    public static synchronized boolean isIdRecorded(String id) {
        return ids.contains(id);
    }

    public static synchronized void markIdRecorded(String id) {
        ids.add(id);
    }

    /** 服务端返回过配置的广告位类型 */
    public static synchronized void recordPositionType(int type) {
        recordedTypes.add(type);
    }
}
