/*
 * Keeps one process-wide map of ad source configs keyed by platform name. reload, and syncConfig
 * which only calls it, replace the whole map from AdConfigCache.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 各广告渠道的账号参数，按渠道名（大写）
 */
public class ConfigCenter {
    private static final ConfigCenter instance = new ConfigCenter();
    private final Map<String, AdSourceIDConfig> configs = new HashMap<>();

    public static ConfigCenter getInstance() {
        return instance;
    }

    /** 重新读入保存的各渠道账号参数 */
    public static void reload() {
        // The lock covers only the clear and refill. get and getConfigs read without it, and
        // getConfigs hands out the live map itself.
        synchronized (instance) {
            instance.configs.clear();
            instance.configs.putAll(AdConfigCache.getAdSourceIdConfigMap());
        }
    }

    public static void syncConfig() {
        reload();
    }

    public AdSourceIDConfig get(String platform) {
        return configs.get(platform);
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        return configs;
    }
}
