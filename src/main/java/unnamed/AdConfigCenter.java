/*
 * A singleton whose isFallbackAllowed looks up the position config by configKey in AdConfigCache.
 * It returns true only when that config exists and has caching enabled, so a missing config
 * returns false.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位能否用兜底广告池：广告位配置开了缓存时可以
 */
public class AdConfigCenter {
    private static final AdConfigCenter instance = new AdConfigCenter();

    public static AdConfigCenter getInstance() {
        return instance;
    }

    public boolean isFallbackAllowed(String positionId, String configKey) {
        PositionConfigBean config = AdConfigCache.getPositionConfig(configKey);
        return config != null && config.isEnableCache();
    }
}
