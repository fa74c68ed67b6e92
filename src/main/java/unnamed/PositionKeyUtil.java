/*
 * The config key of an ad position is its id, unchanged.
 */
package unnamed;

/**
 * 广告位配置的键
 */
public class PositionKeyUtil {

    public static String toConfigKey(String positionId) {
        return positionId;
    }
}
