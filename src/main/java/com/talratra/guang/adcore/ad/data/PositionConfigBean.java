/*
 * Carries one ad position's settings as plain fields with accessors. The two PositionConfigItem
 * lists are the main payload. Each item describes one channel ad, and AdLoader's constructor
 * copies its id, platform, type, sound setting, priority and ecpm into the loader; later reads go
 * back to the item for cacheTime, weight, width and the bidding flag. The outer bean reaches a
 * loader only through the setter AdLoader names 觚鸹觚觚瘌, where its adPositionType becomes the
 * loader's position type and cache key. isEmpty() is the only method that computes anything;
 * everything else stores and returns a value unchanged.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位配置：服务端按广告位下发，列出该广告位依次加载的渠道广告（adConfig）和参与竞价的渠道广告（bidConfigs）
 */
public class PositionConfigBean {
    /**
     * The string fields through ip are stored and returned unchanged with no validation, so any of
     * them may be null when the source never supplied it.
     */
    private String adPoolId;
    private String adPoolName;
    private String cpAdPosId;
    private String vAdPosId;
    private String vadPosName;
    private String adPosName;
    /**
     * AdLoader.getAdPosType() reads this value and getCacheKey() returns it, so loaders that share
     * this bean share a cache key. A loader that was never given a bean reports 0 instead.
     */
    private int adPositionType;
    private String adPositionTypeName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    private String limitStg;
    /**
     * The list setters store the caller's list reference, so changes the caller makes to that list
     * afterwards show through the getters.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    /**
     * The strategy fields are held independently: nothing here keeps autoStrategy consistent with
     * autoStrategyType or autoStrategyId, or bidStrategy with bidStrategyType.
     */
    private int autoStrategyType;
    private String autoStrategyId;
    private boolean autoStrategy;
    private boolean bidStrategy;
    private int bidStrategyType;
    private boolean algStrategy;
    /**
     * Boolean fields left unset are false and int fields are 0, following Java field defaults; no
     * setter rejects any value.
     */
    private boolean enableCache;
    private int fillAdTargetNum;
    private boolean configFromCache;
    private boolean localCacheConfig;
    private boolean usePreStg;
    private boolean usePresetCache;
    private String useLocalStgReason;
    private String ip;
    private int showLimit;
    private int muted;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    /**
     * The sequential channel ads and the bidding channel ads for this position. Both are nullable,
     * and isEmpty() treats null the same as an empty list.
     */
    private ArrayList<PositionConfigItem> adConfig;
    private ArrayList<PositionConfigItem> bidConfigs;

    public String getAdPoolId() {
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public boolean isAutoStrategy() {
        return autoStrategy;
    }

    public void setAutoStrategy(boolean autoStrategy) {
        this.autoStrategy = autoStrategy;
    }

    public boolean isBidStrategy() {
        return bidStrategy;
    }

    public void setBidStrategy(boolean bidStrategy) {
        this.bidStrategy = bidStrategy;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public void setBidStrategyType(int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public int getFillAdTargetNum() {
        return fillAdTargetNum;
    }

    public void setFillAdTargetNum(int fillAdTargetNum) {
        this.fillAdTargetNum = fillAdTargetNum;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public boolean isUsePresetCache() {
        return usePresetCache;
    }

    public void setUsePresetCache(boolean usePresetCache) {
        this.usePresetCache = usePresetCache;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    /**
     * Returns the live list, not a copy, so adding or removing items changes the bean and the
     * result of isEmpty().
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    /** 竞价的 ecpm 上限：没有上限时为 Integer.MAX_VALUE */
    private int ecpmLimit = Integer.MAX_VALUE;

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    /** 没有可加载的渠道广告 */
    public boolean isEmpty() {
        // True only when both lists are null or empty. For example, adConfig = null with
        // bidConfigs = [] gives true, while adConfig = [] with one bidding item gives false.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /** 广告位下一个渠道广告的配置 */
    public static class PositionConfigItem {
        /**
         * AdLoader copies this into platformName and its alias fields and into the log tag, and
         * also prefixes getKey() with it.
         */
        private String adPlatform;
        /**
         * AdLoader.getSourceType() maps 1 to 6 to splash, interaction, full video, reward video,
         * feed and banner; any other value, including 0 from an empty item, maps to OTHER.
         */
        private int adType;
        /**
         * AdLoader copies this into positionId and its eleven alias fields at construction.
         * Changing it later does not reach an existing loader.
         */
        private String adId;
        /**
         * Separate from the outer bean's adPositionType: AdLoader copies this one into its
         * positionType field, but its getAdPosType() reads the outer bean's value.
         */
        private int adPositionType;
        /**
         * Becomes AdLoader.priority. isHighPriority() is true only for values above 0, and
         * getRank() and getPriority() both return it.
         */
        private int priorityS;
        /**
         * AdLoader.isServerBidding() returns this flag directly, but isBidding() also requires the
         * adapter's isBiddingSupported(), which is false in the base loader.
         */
        private boolean bidding;
        /**
         * AdLoader.getWeight() and getSubRank() read this live from the item rather than from a
         * copy.
         */
        private int weight;
        /**
         * Copied into AdLoader.soundSetting and four more final fields that all hold the same
         * value.
         */
        private int videoVoice;
        /**
         * The configured base price. AdLoader.getEcpm() returns it until a bid price is applied,
         * and getBasePrice() returns it even after that.
         */
        private double ecpm;
        /**
         * Cache lifetime in seconds, read live by AdLoader.isExpired(). With 30, a load at uptime
         * 10,000 ms expires once uptime passes 40,000 ms; 0 or a negative value means a successful
         * load never expires by time.
         */
        private int cacheTime;
        private int width;
        /**
         * Boxed, so unlike ecpm it can be null when no value was supplied.
         */
        private Double thirdEcpm;
        private String recordShowCountKey;
        private int maxShowCount;
        private String adProductID;
        private String adPositionID;
        private boolean useIcon;
        private String vAdPosId;
        private String vadPosName;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private String cpAdPosId;
        private String adPosName;
        private String adPositionTypeName;
        /**
         * Unlike the outer bean's ecpmLimit, this one has no initialiser and defaults to 0 when
         * unset.
         */
        private int ecpmLimit;
        private int muted;
        private int bidStrategyType;

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public boolean isBidding() {
            return bidding;
        }

        public void setBidding(boolean bidding) {
            this.bidding = bidding;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getVideoVoice() {
            return videoVoice;
        }

        public void setVideoVoice(int videoVoice) {
            this.videoVoice = videoVoice;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public int getCacheTime() {
            return cacheTime;
        }

        public void setCacheTime(int cacheTime) {
            this.cacheTime = cacheTime;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public String getRecordShowCountKey() {
            return recordShowCountKey;
        }

        public void setRecordShowCountKey(String recordShowCountKey) {
            this.recordShowCountKey = recordShowCountKey;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public String getVAdPosId() {
            return vAdPosId;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public String getStgId() {
            return stgId;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public String getStgName() {
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public int getEcpmLimit() {
            return ecpmLimit;
        }

        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public int getBidStrategyType() {
            return bidStrategyType;
        }

        public void setBidStrategyType(int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }

            /**
             * These mirror fields of the same names on the outer bean; no code here copies values
             * between the two, so each must be set on its own.
             */
            private String ip;
        private String autoStrategyId;
        private int autoStrategyType;
        private boolean usePresetCache;
        private String useLocalStgReason;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getAutoStrategyId() {
            return autoStrategyId;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public int getAutoStrategyType() {
            return autoStrategyType;
        }

        public void setAutoStrategyType(int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }

        public boolean isUsePresetCache() {
            return usePresetCache;
        }

        public void setUsePresetCache(boolean usePresetCache) {
            this.usePresetCache = usePresetCache;
        }

        public String getUseLocalStgReason() {
            return useLocalStgReason;
        }

        public void setUseLocalStgReason(String useLocalStgReason) {
            this.useLocalStgReason = useLocalStgReason;
        }

    
        // 同一字段在调用方的其他名称
        public String getSlotId() {
            return adId;
        }

        /**
         * These read the live field, so setAdId changes all four results at once, while an
         * AdLoader keeps the adId it saw at construction.
         */
        public String getAdConfigId() {
            return adId;
        }

        public String getPlacementId() {
            return adId;
        }

        public String getAdUnitName() {
            return adId;
        }

        /**
         * getPlatformName() and getSourceName() both read adPlatform live, in the same way as the
         * adId aliases above.
         */
        public String getPlatformName() {
            return adPlatform;
        }

        public String getSourceName() {
            return adPlatform;
        }
    }
}
