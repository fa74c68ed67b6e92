/*
 * A shared front over AdConfigCache's saved position configs, which returns lookups wrapped in
 * ConfigQueryResult.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 本地保存的广告位配置：请求失败或使用预置配置时从这里取
 */
public class ConfigRepository {
    private static final ConfigRepository instance = new ConfigRepository();

    public static ConfigRepository getInstance() {
        return instance;
    }

    /**
     * This checks presence through getPositionConfig, while both queries read through
     * loadPositionConfig.
     */
    public boolean hasConfig(String positionId) {
        return AdConfigCache.getPositionConfig(positionId) != null;
    }

    public ConfigQueryResult queryConfig(String positionId, int type) {
        return new ConfigQueryResult(AdConfigCache.loadPositionConfig(positionId));
    }

    /** 允许使用预置配置时，取本地保存的配置 */
    public ConfigQueryResult queryPresetConfig(String positionId, boolean enabled) {
        // When enabled is false, no lookup happens and the result has found set to false.
        return new ConfigQueryResult(enabled ? AdConfigCache.loadPositionConfig(positionId) : null);
    }
}
