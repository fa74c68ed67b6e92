/*
 * A mutable record of one ad load, holding its loader chain, timings, prices, ids and many
 * descriptive fields in private fields with plain getters and setters. Several writers go by other
 * names: reportClick writes sessionId, reportExtra writes extraInfo, 鸹癖癖鸹鸹鸹 writes requestTag, and
 * the two 瘌鸹觚鸹癖觚觚瘌觚瘌 overloads write timeoutMillis or chain. Only the boxed setEcpmValue looks at
 * its input, and it ignores null. The class takes no locks.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 一次广告加载与展示的统计信息：由渠道广告加载器记下，AdReporter2 上报
 */
public class TrackInfo2 {
    /** 所在的加载链 */
    private AdLoaderChain chain;
    /**
     * Holds the uptime passed to recordStart as given; the class reads no clock itself.
     */
    private long bidStartTime;

    /** 竞价开始的时间 */
    public void recordStart(long uptime) {
        this.bidStartTime = uptime;
    }

    /** A click, in the session it happened in. */
    public void reportClick(String sessionId) {
        // After a click, getSessionId returns this id, replacing any set earlier through
        // setSessionId.
        setSessionId(sessionId);
    }

    /**
     * Both start false and change only through setPinned and setFlag.
     */
    private boolean pinned;
    private boolean flag;

    /** Whether the app was pinned to the front when the ad was clicked. */
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    private String loadMode;

    /** How the position loads its ads (waterfall, bidding, ...). */
    public void setLoadMode(String loadMode) {
        // Stored as given; getLoadMode returns it, and null before the first call.
        this.loadMode = loadMode;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void reportExtra(String extra) {
        // Writes the same field as setExtraInfo, so whichever runs last wins.
        setExtraInfo(extra);
    }

    /** 请求的 tag */
    public void 鸹癖癖鸹鸹鸹(String tag) {
        // Goes through setRequestTag, so getRequestTag returns this tag.
        setRequestTag(tag);
    }

    /** 加载超时（毫秒） */
    public void 瘌鸹觚鸹癖觚觚瘌觚瘌(int timeoutMillis) {
        // The int widens into the long timeoutMillis, e.g. 5000 comes back from getTimeoutMillis
        // as 5000L. A null argument picks the other overload, since an int cannot be null.
        this.timeoutMillis = timeoutMillis;
    }

    /** 所在的竞价链 */
    public void 瘌鸹觚鸹癖觚觚瘌觚瘌(AdLoaderChain chain) {
        // Shares its name with the timeout setter; Java picks this one by the AdLoaderChain
        // argument type.
        this.chain = chain;
    }

    public AdLoaderChain getChain() {
        // Returns the chain object itself, or null until it is set.
        return chain;
    }

    /**
     * Fields start at Java's defaults: 0 for numbers, false for booleans, and null for objects,
     * including the boxed Long and Integer fields.
     */
    private long loadTime;
    private String host2;
    private String message;
    private int offset2;
    private String appName;
    private String sessionId;
    private long startTime;
    private long deadline;
    private int size;
    private String adPlatform;
    private String platformKey;
    private String adSourceId;
    private String adSlotName;
    /**
     * Written by both setEcpmValue overloads and read by getEcpmValue.
     */
    private double ecpmValue;
    private int priority;
    private long loadStart;
    private long showTime;
    private String requestTag;
    private String priceLevel;
    private String cacheInfo;
    private String source;
    /**
     * items and items2 keep the caller's lists as their setters receive them, not copies.
     */
    private List<String> items;
    private List<String> items2;
    private int adHash;
    private String positionId;
    private String name;
    private String errorMsg;
    private String source2;
    private int level;
    private String extraInfo;
    private String requestId;
    private String appId;
    private String slotId;
    private String placementId;
    private String adTitle;
    private String adDescription;
    private String packageName;
    private String landingUrl;
    private String sdkVersion;
    private String token;
    private String legacyLabel;
    private String description2;
    private String email;
    private String note2;
    private String title3;
    private String summary;
    private String path;
    private String corporation;
    private String appPackage;
    private String description;
    private long showStart;
    private double bidPrice;
    private boolean enabled;
    private boolean shown;
    private boolean result;
    /**
     * Its only writer is the int overload of 瘌鸹觚鸹癖觚觚瘌觚瘌, so values stored here stay within int
     * range.
     */
    private long timeoutMillis;
    private int retryCount;
    /**
     * Boxed, so unlike the primitive fields it can be null.
     */
    private Long remainingMillis;
    private int failCount;
    private int loadState;
    private String failReason;
    private String cacheState;
    private String adId;
    private String abTag;
    /**
     * extraList and extraMap are held by reference, and their getters return the same objects, so
     * changes made through them show in this record.
     */
    private java.util.List<String> extraList;
    private java.util.Map<String, Object> extraMap;
    private long durationA;
    private long durationB;
    private String modeName;
    private String sourceName;
    private long duration;
    private String extraA;
    private int networkState;
    private double tagValue;
    private int startCount;
    private int batchCount;
    private String netType;
    private String extraString;
    private String extraString2;
    /**
     * Declared as Object, so readers must cast what getExtraObject returns.
     */
    private Object extraObject;
    /**
     * Also boxed, so getFootnoteValue can return null.
     */
    private Long footnoteValue;
    private int finishState;
    private int sequence;
    private String hostName;
    private long requestTime;
    private int fillState;
    private int expireState;
    private int eventType;
    private String adLink;
    private int extraCount;
    private int clickCount;
    private String commonTag;
    private String category;
    private String target;
    private String adSource;
    private String platform;
    private String slot;
    private String extraB;
    private long waitSeconds;
    private long responseTime;
    private int showState;
    private long adDuration;
    private double floorPrice;
    private long lastTime;
    private String trackKey;
    private int preloadState;
    private String sessionTag;
    private String requestHost;
    private String adUrl;
    private String adCover;
    private String adIcon;
    private String adButton;
    private String adBrand;
    private String adCompany;
    private String adPackage;
    private String adVersion;
    /**
     * Boxed like remainingMillis, so a caller unboxing getAdFlag into int throws
     * NullPointerException on null.
     */
    private Integer adFlag;
    private String adNickname;
    private String adSubtitle;
    private String adDetail;
    private String adLink2;
    private int showCount;
    private String commonMode;
    /**
     * Held by reference like extraMap; getExtraJson returns the same JSONObject.
     */
    private org.json.JSONObject extraJson;
    private String commonLabel;
    private double commonScore;
    private String commonName;
    private String commonGroup;
    private String extraNote2;
    private String variantB;
    private String variantC;
    private int enabledFlag;
    private long elapsedMillis;
    private int stateCode;
    private int priorityState;
    private int bidState;
    private double minPrice;
    private double maxPrice;
    private double avgPrice;
    private double lastPrice;
    private int netState;
    private String sourceTag;
    private int extraState;
    private String eventId;
    private String eventName;
    private String sessionName;
    private long sessionStart;
    private long sessionEnd;
    private int sessionCount;
    private int sessionFlag;
    private String userTag;
    private int adType;
    private String adFormat;
    private int adRank;
    private String adText;
    private String adHint;
    private String adCaption;
    private double adPrice;
    private String adSubtitleId;
    private String adLink2Id;
    private String adTag;
    private int exposureCount;
    private int renderCount;
    private int resultType;
    private int commonType;
    private String commonNameId;
    private int commonCount;
    private String title;
    private String defaultHost;
    private int status;
    private String extraNote;
    private String referrer;
    private double price;

    /**
     * Returns what the int overload of 瘌鸹觚鸹癖觚觚瘌觚瘌 stored, or 0 before that.
     */
    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Returns the boxed field, which may be null; auto-unboxing that null to long throws
     * NullPointerException.
     */
    public Long getRemainingMillis() {
        return remainingMillis;
    }

    public int getFailCount() {
        return failCount;
    }

    public int getLoadState() {
        return loadState;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getCacheState() {
        return cacheState;
    }

    public String getAdId() {
        return adId;
    }

    public String getAbTag() {
        return abTag;
    }

    /**
     * Returns the stored list itself, or null if there is none; edits to it change this record.
     */
    public java.util.List<String> getExtraList() {
        return extraList;
    }

    /**
     * Returns the stored map itself, so callers that add entries change this record's map.
     */
    public java.util.Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public long getDurationA() {
        return durationA;
    }

    public long getDurationB() {
        return durationB;
    }

    public String getModeName() {
        return modeName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public long getDuration() {
        return duration;
    }

    public String getExtraA() {
        return extraA;
    }

    public int getNetworkState() {
        return networkState;
    }

    public double getTagValue() {
        return tagValue;
    }

    public int getStartCount() {
        return startCount;
    }

    public int getBatchCount() {
        return batchCount;
    }

    public String getNetType() {
        return netType;
    }

    public String getExtraString() {
        return extraString;
    }

    public String getExtraString2() {
        return extraString2;
    }

    /**
     * The result is typed Object, so callers must cast it.
     */
    public Object getExtraObject() {
        return extraObject;
    }

    /**
     * Boxed like getRemainingMillis, so it may return null.
     */
    public Long getFootnoteValue() {
        return footnoteValue;
    }

    public int getFinishState() {
        return finishState;
    }

    public int getSequence() {
        return sequence;
    }

    public String getHostName() {
        return hostName;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public int getFillState() {
        return fillState;
    }

    public int getExpireState() {
        return expireState;
    }

    public int getEventType() {
        return eventType;
    }

    public String getAdLink() {
        return adLink;
    }

    public int getExtraCount() {
        return extraCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public String getCommonTag() {
        return commonTag;
    }

    public String getCategory() {
        return category;
    }

    public String getTarget() {
        return target;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSlot() {
        return slot;
    }

    public String getExtraB() {
        return extraB;
    }

    public long getWaitSeconds() {
        return waitSeconds;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public int getShowState() {
        return showState;
    }

    public long getAdDuration() {
        return adDuration;
    }

    /**
     * Returns the value last given to setBidPrice, or 0.0 before any call.
     */
    public double getBidPrice() {
        return bidPrice;
    }

    public double getFloorPrice() {
        return floorPrice;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getTrackKey() {
        return trackKey;
    }

    public int getPreloadState() {
        return preloadState;
    }

    public String getSessionTag() {
        return sessionTag;
    }

    /**
     * Returns the tag written by setRequestTag or 鸹癖癖鸹鸹鸹, whichever ran last.
     */
    public String getRequestTag() {
        return requestTag;
    }

    public String getRequestHost() {
        return requestHost;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getAdCover() {
        return adCover;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public String getAdButton() {
        return adButton;
    }

    public String getAdBrand() {
        return adBrand;
    }

    public String getAdCompany() {
        return adCompany;
    }

    public String getAdPackage() {
        return adPackage;
    }

    public String getAdVersion() {
        return adVersion;
    }

    /**
     * Returns the boxed field, which may be null; unboxing that null throws.
     */
    public Integer getAdFlag() {
        return adFlag;
    }

    public String getAdNickname() {
        return adNickname;
    }

    public String getAdSubtitle() {
        return adSubtitle;
    }

    public String getAdDetail() {
        return adDetail;
    }

    public String getAdLink2() {
        return adLink2;
    }

    public int getShowCount() {
        return showCount;
    }

    public String getCommonMode() {
        return commonMode;
    }

    /**
     * Returns the stored JSONObject itself, so puts made on it change this record.
     */
    public org.json.JSONObject getExtraJson() {
        return extraJson;
    }

    public String getCommonLabel() {
        return commonLabel;
    }

    public double getCommonScore() {
        return commonScore;
    }

    public String getCommonName() {
        return commonName;
    }

    public String getCommonGroup() {
        return commonGroup;
    }

    public String getExtraNote2() {
        return extraNote2;
    }

    public String getVariantB() {
        return variantB;
    }

    public String getVariantC() {
        return variantC;
    }

    public String getMessage() {
        return message;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }

    public int getStateCode() {
        return stateCode;
    }

    public int getPriorityState() {
        return priorityState;
    }

    public int getBidState() {
        return bidState;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public int getNetState() {
        return netState;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public int getExtraState() {
        return extraState;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * Returns the id from setSessionId or reportClick, whichever ran last.
     */
    public String getSessionId() {
        return sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public long getSessionStart() {
        return sessionStart;
    }

    public long getSessionEnd() {
        return sessionEnd;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public int getSessionFlag() {
        return sessionFlag;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUserTag() {
        return userTag;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public int getAdRank() {
        return adRank;
    }

    public String getAdText() {
        return adText;
    }

    public String getAdHint() {
        return adHint;
    }

    public String getAdCaption() {
        return adCaption;
    }

    public double getAdPrice() {
        return adPrice;
    }

    public String getAdSubtitleId() {
        return adSubtitleId;
    }

    public String getAdLink2Id() {
        return adLink2Id;
    }

    public String getAdTag() {
        return adTag;
    }

    public int getExposureCount() {
        return exposureCount;
    }

    public int getRenderCount() {
        return renderCount;
    }

    public int getResultType() {
        return resultType;
    }

    public int getCommonType() {
        return commonType;
    }

    public String getCommonNameId() {
        return commonNameId;
    }

    public int getCommonCount() {
        return commonCount;
    }

    /**
     * Returns the flag from setEnabled, or false before any call.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getDefaultHost() {
        return defaultHost;
    }

    public String getPriceLevel() {
        return priceLevel;
    }

    /**
     * Returns the last value kept by either setEcpmValue overload; a null Double leaves the
     * earlier value in place.
     */
    public double getEcpmValue() {
        return ecpmValue;
    }

    public String getPlatformKey() {
        return platformKey;
    }

    public String getAdSlotName() {
        return adSlotName;
    }

    public int getStatus() {
        return status;
    }

    public String getExtraNote() {
        return extraNote;
    }

    public String getReferrer() {
        return referrer;
    }

    public double getPrice() {
        return price;
    }

    /**
     * The setters below store their argument unchanged; only setEcpmValue(Double) checks its
     * input.
     */
    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setHost2(String host2) {
        this.host2 = host2;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOffset2(int offset2) {
        this.offset2 = offset2;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Also called by reportClick with the session the click happened in.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setPlatformKey(String platformKey) {
        this.platformKey = platformKey;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public void setAdSlotName(String adSlotName) {
        this.adSlotName = adSlotName;
    }

    /**
     * A null Double is ignored: after setEcpmValue(2.5), setEcpmValue((Double) null) leaves 2.5,
     * and a non-null value is unboxed and stored.
     */
    public void setEcpmValue(Double ecpmValue) {
        if (ecpmValue != null) this.ecpmValue = ecpmValue;
    }

    /**
     * Java chooses this overload over the boxed one when a primitive double is passed, so no null
     * check is needed.
     */
    public void setEcpmValue(double ecpmValue) {
        this.ecpmValue = ecpmValue;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLoadStart(long loadStart) {
        this.loadStart = loadStart;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    /**
     * 鸹癖癖鸹鸹鸹 forwards here, so both write the same requestTag.
     */
    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public void setPriceLevel(String priceLevel) {
        this.priceLevel = priceLevel;
    }

    public void setCacheInfo(String cacheInfo) {
        this.cacheInfo = cacheInfo;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Stores the list given, not a copy, so later changes the caller makes to it show here.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setItems2(List<String> items2) {
        this.items2 = items2;
    }

    public void setAdHash(int adHash) {
        this.adHash = adHash;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setSource2(String source2) {
        this.source2 = source2;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * reportExtra forwards here, so both write extraInfo.
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLegacyLabel(String legacyLabel) {
        this.legacyLabel = legacyLabel;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNote2(String note2) {
        this.note2 = note2;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShowStart(long showStart) {
        this.showStart = showStart;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    /**
     * isEnabled reads this back, and it starts false.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

}
