/*
 * A singleton set of ad position ids reported as having no bid rule. While the set is non-empty,
 * load chains skip rule ordering.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * 没有出价规则的广告位：加载链上报后记下
 */
public class UnknownPositionManager {
    private static final UnknownPositionManager instance = new UnknownPositionManager();
    private final Set<String> unknown = new HashSet<>();

    public static UnknownPositionManager getInstance() {
        return instance;
    }

    /** 有没有出价规则的广告位时，加载链不按规则排序 */
    public synchronized boolean isBlocked() {
        return !unknown.isEmpty();
    }

    public synchronized void reportSource(String positionId) {
        // A set, so the same id reported twice is kept once. Nothing shown removes ids.
        unknown.add(positionId);
    }
}
