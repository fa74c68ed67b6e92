/*
 * A tree of public fields filled from parsed JSON, with nested classes for the body, placements,
 * groups, position rules, strategy items, extra settings and source weights. Values set by field
 * initializers here remain when the JSON leaves those fields out.
 */
package unnamed;

import java.util.List;

/**
 * 广告策略配置：服务端下发（fastjson 解析），按广告位类型给出加载的超时与优先级、竞价的价格系数、缓存与开关
 */
public class AdConfig {
    public ConfigBody configBody;
    public List<PositionRule> positionRules;
    public List<StrategyItem> strategyConfigs;
    public List<StrategyItem> strategyItems;
    public int retryTimeout;
    public List<AdGroupConfig> groups;
    public List<String> enabledSourceList;
    /**
     * sampleRate is a boxed Integer, so a missing value stays null instead of becoming 0.
     */
    public Integer sampleRate;
    /**
     * floorRate and ecpmRate are strings that default to "0", unlike ConfigBody.ecpmRate, which is
     * a Double.
     */
    public String floorRate = "0";
    public String ecpmRate = "0";
    public String encodedValue;
    public String sourceTag;
    public int retryCount;
    public ExtraConfig extraConfig;
    public String appId;
    public String configCode;
    public List<String> pendingList;
    public int successFlag;

    /** 总开关与各项设置 */
    public static class ConfigBody {
        public boolean switchOn;
        /**
         * This rate is a nullable Double, so an absent value reads as null, not 0.
         */
        public Double ecpmRate;
        public List<String> whiteList;
        public boolean highPriority;
        public boolean blocked;
        public boolean preloadEnabled;
        public List<PlacementConfig> placements;
        public int sceneId;
        public int sceneType;
        public String sceneCode;
        public String sceneExtra;
    }

    /** 一种广告形式的渠道广告位开关 */
    public static class PlacementConfig {
        public String scheme;
        public List<Integer> placementIds;
        public boolean enabled;
    }

    /** 一组渠道广告位的缓存时长 */
    public static class AdGroupConfig {
        public String name;
        public List<AdUnitConfig> units;
    }

    public static class AdUnitConfig {
        public String placementId;
        public int cacheSeconds;
        public boolean strict;
    }

    /** 一种广告位类型可用的广告源 */
    public static class PositionRule {
        public int positionType;
        public List<String> keys;
        public List<String> sourceIds;
    }

    /** 一种广告位类型的加载设置：加载限时（秒）与超时（毫秒） */
    public static class StrategyItem {
        public int sceneId;
        public int priority;
        public int timeout;

        /**
         * Builds an item with priority 10 and timeout 5000; sceneId stays at 0.
         */
        public static StrategyItem createDefault() {
            StrategyItem item = new StrategyItem();
            item.priority = 10;
            item.timeout = 5000;
            return item;
        }
    }

    public static class ExtraConfig {
        /** 风险渠道重新加载的出价下限（RiskAdFilter） */
        public double floorValue;
    }

    /** 各渠道加载通道的权重（AdSourceSelector） */
    public SourceSettings sourceSettings;
    /** 一次调度的队列位置数（AdLoadScheduler） */
    public int rangeSize = 3;

    /** 各渠道同时加载的加载器数 */
    public static class SourceSettings {
        /**
         * Each weight defaults to 1, so every channel loads one loader at a time unless the config
         * sets a higher weight.
         */
        public int weightB = 1;
        public int weightC = 1;
        public int weightD = 1;
        public int weightE = 1;
        public int weightF = 1;
    }
}
