/*
 * Base class for one channel ad loader. The constructor copies a PositionConfigItem into many
 * alias fields and a single shared TrackInfo2. load() guards against double starts, schedules an
 * optional timeout on the main looper and calls reportStart(), which calls the adapter's
 * reportLoaded(). Every SDK outcome funnels through adCallback into onLoadResult, which sets the
 * state flags once and hands the loader to its chain with preloadAsync or detachAsync. Display
 * runs through show() and showAd(), and show-side callbacks go to the outer AdCallback2. Price is
 * the configured ecpm until applyPrice() stores a bid price, and the next/prev links let a loader
 * walk or recycle the rest of its chain.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import unnamed.AdCallback;
import unnamed.AdCallback2;
import unnamed.AdContainer;
import unnamed.AdDisplayController;
import unnamed.AdError2;
import unnamed.AdInfo2;
import unnamed.AdLoaderBridge;
import unnamed.AdLoaderChain;
import unnamed.AdLoaderQueue;
import unnamed.AdPositionLoader;
import unnamed.AdReporter2;
import unnamed.AdRequest;
import unnamed.AdRequest2;
import unnamed.AdWaterfall;
import unnamed.LoaderConfig;
import unnamed.LogUtil;
import unnamed.StringDecoder;
import unnamed.TrackInfo2;
import unnamed.ZoneLookup;

/**
 * 一个渠道广告的加载器（各渠道适配器的基类）。
 * 由广告位（AdPositionLoader）按配置创建，挂在加载链（AdLoaderChain）上：链调用 load() 开始加载，
 * 渠道 SDK 的结果经 adCallback 回到加载器，加载器记下状态并通知所在的链；展示时链调用 show()。
 * 各适配器按渠道实现 reportLoaded()（向 SDK 请求广告）和 showAd(Activity)（展示广告）。
 */
public abstract class AdLoader {

    // 加载结果：渠道 SDK 已返回（成功或失败）
    public boolean ready;
    // 加载成功
    public boolean loaded;
    /**
     * loadSuccess mirrors loaded, and finished and loadFinished mirror ready. onLoadResult sets
     * all four together, and finished is the guard that makes the first result the only one that
     * counts.
     */
    public boolean loadSuccess;
    public boolean finished;
    public boolean loadFinished;
    // 竞价队列里的状态
    public boolean isDone;
    /**
     * Set by retire() and cleared only by resetState(). While true, isExpired() and therefore
     * isReady() report the loader as unusable whatever the cache time.
     */
    public boolean expired;
    public boolean shown;
    public boolean prepared;
    public boolean canSkip;
    public boolean retry;
    public boolean reported;
    /**
     * Null until applyPrice() receives a non-null price. While set it replaces the configured ecpm
     * in getEcpm() and every price alias; clearPrice() sets it back to null.
     */
    public Double bidPrice;
    public int priority;
    public int status;
    public int winPrice;
    public String loaderName;
    public String priceLabel;
    public boolean ecpmAvailable;

    public final Context context;
    /**
     * Cast from the context's application context; a null constructor context leaves both
     * application fields null, which getContextWrapper() then returns when there is no top
     * activity.
     */
    public final Application application;
    public final Context applicationContext;
    /** 渠道 SDK */
    public final AdRequest2 source;
    public final PositionConfigBean.PositionConfigItem positionConfigItem;
    /** 渠道适配器收到的回调：先由加载器记下结果，再交给广告位 */
    public final AdCallback adCallback;
    /**
     * These four names hold the same LoaderCallback instance as adCallback, so an adapter that
     * reports through any of them reaches onLoadResult.
     */
    public final AdCallback callback;
    public final AdCallback listener;
    public final AdCallback adListener;
    public final AdCallback sourceConfig;
    /**
     * container and adContainer start equal, and copyFor() updates both together when it is given
     * a non-null container.
     */
    public AdContainer container;
    public AdContainer adContainer;
    /** 广告位的名称 */
    public final String adTag;
    public final String positionName;
    /** 渠道的广告位 id */
    public final String positionId;
    /**
     * Every id alias holds the item's adId as read at construction. They are final, so a later
     * setAdId on the item does not change them.
     */
    public final String slotId;
    public final String posId;
    public final String posId2;
    public final String codeId;
    public final String placementId;
    public final String adPlaceId;
    public final String adUnitId2;
    public final String adUnit;
    public final String unitId;
    public final String adUnitName;
    /** 渠道的名称 */
    public final String platformName;
    /**
     * The platform aliases are likewise fixed to the item's adPlatform at construction.
     */
    public final String sourceTag;
    public final String tipPrefix;
    public final String errorPrefix;
    public final String errorLabel;
    public final String adSource;
    /** 日志 tag */
    public final String tag;
    /**
     * All tag aliases share the one string built in the constructor.
     */
    public final String logTag;
    public final String TAG;
    public final String requestPrefix;
    public final String adKey;
    public final String adCode;
    public final String methodName;
    public final int adType;
    /**
     * soundSetting and the soundType, videoMode, muteMode and soundMode fields all hold the item's
     * videoVoice.
     */
    public final int soundSetting;
    public final int soundType;
    public String extra;
    public String extraParam;
    public String extraData;
    public String primeRit;
    public int adloadSeq;
    /**
     * load() schedules its timeout from loadTimeout, not from this field.
     */
    public long timeoutMillis;
    public java.util.Map<String, Object> bidParams;
    public String reportUrlTemplate;
    public String biddingUrlTemplate;
    /** 加载与展示的统计信息 */
    public final TrackInfo2 trackInfo;
    /**
     * All these names refer to the single TrackInfo2 created in the constructor, so a value
     * written through one is seen through all.
     */
    public final TrackInfo2 BidInfoReporter;
    public final TrackInfo2 bidInfoReporter;
    public final TrackInfo2 reporter;
    public final TrackInfo2 adStats;
    public final TrackInfo2 timeTracker;
    public final TrackInfo2 messageHolder;
    /**
     * Starts as trackInfo but is not final, so reassigning it separates it from the other names.
     * getAdConfig() returns positionConfigItem, not this field.
     */
    public TrackInfo2 adConfig;
    /** 渠道内的广告位类型编号 */
    public int position;
    public int positionType;
    public final int videoMode;
    public final int muteMode;
    public final int soundMode;
    public String scene;
    public String tagValue;
    public String reportTemplate;
    /** 竞价时的对手 */
    public AdLoader bidLoader;
    public AdLoader adLoader;
    /**
     * 0 after resetBidState() or clearBidState(), 1 after initBidState(), and 2 after
     * notifyBidBound(); isBidValid() only tests for non-zero.
     */
    private int bidState;
    private int resultState;

    private AdCallback2 outer;
    private AdPositionLoader positionLoader;
    private AdRequest adRequest;
    private PositionConfigBean positionConfig;
    private AdLoaderChain chain;
    private AdWaterfall waterfall;
    private AdDisplayController ownerQueue;
    private AdLoader next;
    private AdLoader prev;
    private AdLoader fallbackLoader;
    private AdLoader nextLoader;
    private LoaderConfig config;
    private ZoneLookup.ZoneRule rule;
    /**
     * Milliseconds handed to postDelayed in load(). A value of 0 or below schedules no timeout at
     * all; it is set through 鸹癖觚瘌瘌.
     */
    private long loadTimeout;
    private int timeLimit;
    private int index;
    private int flags;
    /**
     * Counts load() calls that got past the guard, including those from retry(). The timeout
     * compares against it so that a timer from an earlier attempt does nothing.
     */
    private int tryCount;
    private int loadLimit;
    private int loadPriority;
    /**
     * Starts true, so a loader is enabled until 觚觚觚觚鸹(false) is called.
     */
    private boolean enabled = true;
    private boolean ecpmLimited;
    private boolean used;
    private boolean fromCache;
    private boolean preloaded;
    private boolean accepted;
    private boolean laterLoad;
    private boolean forceReload;
    public boolean loading;
    private boolean win;
    private double ecpm;
    /**
     * -1 means no scaled price has been set. Any value of 0 or more, including 0, is returned by
     * getScaledPrice().
     */
    private double scaledPrice = -1;
    /**
     * Uptime in milliseconds of the last successful load; isExpired() measures the cache lifetime
     * from it.
     */
    private long loadedAt;
    private Object extraInfo;
    /**
     * Built once per instance from elapsed-realtime nanoseconds in base 36, so it gives each
     * loader its own request id.
     */
    private final String requestId = Long.toString(SystemClock.elapsedRealtimeNanos(), 36);

    public AdLoader(Context context, AdRequest2 source, PositionConfigBean.PositionConfigItem item,
                    AdCallback2 callback, AdContainer container, String positionKey) {
        this.context = context;
        // getApplicationContext() is cast to Application. A null context leaves both application
        // fields null rather than failing here.
        this.application = context != null ? (Application) context.getApplicationContext() : null;
        this.applicationContext = application;
        this.source = source;
        // A null item is replaced by an empty one so every getter below can be called. The ids and
        // platform then come out null and the numbers 0, so getSourceType() gives OTHER.
        this.positionConfigItem = item != null ? item : new PositionConfigBean.PositionConfigItem();
        this.outer = callback;
        this.adCallback = new LoaderCallback();
        this.callback = adCallback;
        this.listener = adCallback;
        this.adListener = adCallback;
        this.sourceConfig = adCallback;
        this.container = container;
        this.adContainer = container;
        this.adTag = positionKey;
        this.positionName = positionKey;
        String id = positionConfigItem.getAdId();
        this.positionId = id;
        this.slotId = id;
        this.posId = id;
        this.posId2 = id;
        this.codeId = id;
        this.placementId = id;
        this.adPlaceId = id;
        this.adUnitId2 = id;
        this.adUnit = id;
        this.unitId = id;
        this.adUnitName = id;
        String platform = positionConfigItem.getAdPlatform();
        this.platformName = platform;
        this.sourceTag = platform;
        this.tipPrefix = platform;
        this.errorPrefix = platform;
        this.errorLabel = platform;
        this.adSource = platform;
        // Joins positionKey and platform with StringDecoder output. Every tag alias below reuses
        // this one string.
        this.tag = StringDecoder.decode("") + positionKey + StringDecoder.decode("") + platform;
        this.logTag = tag;
        this.TAG = tag;
        this.requestPrefix = tag;
        this.adKey = tag;
        this.adCode = tag;
        this.methodName = getClass().getSimpleName();
        this.adType = positionConfigItem.getAdType();
        this.soundSetting = positionConfigItem.getVideoVoice();
        this.soundType = soundSetting;
        this.videoMode = soundSetting;
        this.muteMode = soundSetting;
        this.soundMode = soundSetting;
        this.positionType = positionConfigItem.getAdPositionType();
        this.priority = positionConfigItem.getPriorityS();
        // Keeps the configured base price; applyPrice() stores the bid price in bidPrice rather
        // than here.
        this.ecpm = positionConfigItem.getEcpm();
        // One TrackInfo2 per loader, filled in advance with platform, id, position key, ecpm and
        // priority so that every later report carries them.
        this.trackInfo = new TrackInfo2();
        this.BidInfoReporter = trackInfo;
        this.bidInfoReporter = trackInfo;
        this.reporter = trackInfo;
        this.adStats = trackInfo;
        this.timeTracker = trackInfo;
        this.messageHolder = trackInfo;
        this.adConfig = trackInfo;
        trackInfo.setAdPlatform(platform);
        trackInfo.setPlatformKey(platform);
        trackInfo.setAdSourceId(id);
        trackInfo.setAdSlotName(positionKey);
        trackInfo.setEcpmValue(ecpm);
        trackInfo.setPriority(priority);
    }

    // ---- 渠道适配器实现的部分 ----

    /** 向渠道 SDK 请求广告 */
    public void reportLoaded() {
    }

    /** 展示已加载的广告 */
    public void showAd(Activity activity) {
    }

    /** 开始加载：竞价的加载器先处理竞价状态 */
    public void reportStart() {
        // The base version goes straight to reportLoaded(). load() wraps this call, so an
        // exception thrown by an adapter becomes a load failure.
        reportLoaded();
    }

    /** 渠道广告的附加信息，供上报使用 */
    public Object getExtraInfo() throws Throwable {
        // Returns whatever setExtraInfo() or the handle*Extra methods stored last; null before
        // that.
        return extraInfo;
    }

    public AdSourceType getSourceType() {
        switch (adType) {
            case 1: return AdSourceType.SPLASH;
            case 2: return AdSourceType.INTERACTION;
            case 3: return AdSourceType.FULL_VIDEO;
            case 4: return AdSourceType.REWARD_VIDEO;
            case 5: return AdSourceType.FEED;
            case 6: return AdSourceType.BANNER;
            default: return AdSourceType.OTHER;
        }
    }

    public AdSourceType getAdSourceType() {
        return getSourceType();
    }

    public boolean isReady() {
        // Requires a successful load that has not expired. A failed load (ready but not loaded) is
        // never ready, and neither is a retired loader.
        return loaded && !isExpired();
    }

    public boolean isAvailable() {
        return isReady();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isBiddingSupported() {
        return false;
    }

    public boolean isCacheEnabled() {
        return false;
    }

    public boolean hasActivity() {
        // Asks ActivityUtils for the current top activity, so the answer changes as activities
        // come and go.
        return getTopActivity() != null;
    }

    public void destroy() {
    }

    public void releaseResources() {
    }

    /** 竞价胜出 / 失败时通知渠道 */
    public void onBidSucceed(AdLoader winner) {
        // Only records the outcome for isWin(). The onBidding* aliases below forward here, so an
        // adapter override of these two methods covers both names.
        win = true;
    }

    public void onBidFail(AdLoader winner) {
        win = false;
    }

    public void onBiddingSuccess(AdLoader winner) {
        onBidSucceed(winner);
    }

    public void onBiddingFail(AdLoader winner) {
        onBidFail(winner);
    }

    public void startBidding() {
    }

    public void reportBidResult() {
    }

    public void reportBidFields() {
    }

    public void collectAdInfo() {
    }

    // ---- 链调用的部分 ----

    /** 开始加载 */
    public void load() {
        // Returns without effect while a request is in flight or after any result has arrived.
        // retry() clears both flags first so that it can come back in.
        if (loading || ready) {
            return;
        }
        loading = true;
        tryCount++;
        trackInfo.setLoadStart(SystemClock.uptimeMillis());
        AdReporter2.reportAdBasic(trackInfo);
        // A source that is not ready only logs a warning; the request still goes ahead.
        if (source != null && !source.isReady()) {
            LogUtil.printWarn(tag, StringDecoder.decode("") + platformName);
        }
        // The timer captures this attempt's number. With loadTimeout 3000, attempt 1 starts at 0
        // s; a retry at 1 s raises tryCount to 2, so when attempt 1's timer fires at 3 s it finds
        // 1 ≠ 2 and does nothing.
        if (loadTimeout > 0) {
            final int attempt = tryCount;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Fires a failure only if no result has arrived yet; it goes through adCallback,
                // so onLoadResult ends the load and tells the chain.
                if (loading && !ready && attempt == tryCount) {
                    adCallback.onAdFailed(StringDecoder.decode(""));
                }
            }, loadTimeout);
        }
        // A throwing adapter is logged and turned into a failure carrying the exception message
        // ("null" when the message is missing), so the chain always hears an outcome.
        try {
            reportStart();
        } catch (Throwable e) {
            LogUtil.printThrowable(tag, e);
            adCallback.onAdFailed(String.valueOf(e.getMessage()));
        }
    }

    /** 展示已加载的广告 */
    public void show(Activity activity, int position) {
        // Marks the loader shown and used before the adapter draws, so getCacheCount() drops to 0
        // and a cached loader counts as reused even if showAd() then fails.
        shown = true;
        used = true;
        trackInfo.setShowTime(SystemClock.uptimeMillis());
        showAd(activity);
    }

    public void retry() {
        // Clears the load flags so that load()'s guard and onLoadResult's finished check both let
        // a new attempt through. expired, shown and used are left as they are.
        ready = false;
        finished = false;
        loaded = false;
        loadSuccess = false;
        loading = false;
        load();
    }

    /** 加载结果已交给链之前的准备 */
    public void prepare() {
        // Stamps the load time in trackInfo; it changes no state flags.
        trackInfo.setLoadTime(SystemClock.uptimeMillis());
    }

    /** 从链上取下（链选中的加载器取下后还要展示，不销毁） */
    public void release() {
        // Only unlinks from the chain and its neighbours; destroy() is not called, so the loader
        // can still be shown.
        chain = null;
        next = null;
        prev = null;
    }

    public void releaseAll() {
        // Walks forward from this loader and recycles each one. next is read before recycle()
        // because release() clears it.
        AdLoader cur = this;
        while (cur != null) {
            AdLoader n = cur.next;
            cur.recycle();
            cur = n;
        }
    }

    public void recycle() {
        // Unlinks first, then lets the adapter destroy its SDK objects.
        release();
        destroy();
    }

    public void retire() {
        expired = true;
    }

    /**
     * Clears load and display state but leaves used, the price, the bid state and tryCount
     * untouched.
     */
    public void resetState() {
        ready = false;
        loaded = false;
        loadSuccess = false;
        finished = false;
        loadFinished = false;
        loading = false;
        isDone = false;
        expired = false;
        shown = false;
    }

    public void reset() {
        resetState();
    }

    public void prepareReuse() {
        // Clears only the display marks; the load result and cache time still decide isReady().
        shown = false;
        used = false;
    }

    public void activate() {
        enabled = true;
    }

    public void markUsed() {
        used = true;
    }

    public void markShown() {
        shown = true;
        used = true;
    }

    public void markSelected() {
        accepted = true;
    }

    public void markCached() {
        fromCache = true;
    }

    /**
     * The shared and backup variants set the same fromCache flag as markCached(), so afterwards
     * the three cannot be told apart.
     */
    public void markSharedCached() {
        fromCache = true;
    }

    public void markBackupCached() {
        fromCache = true;
    }

    public void markPreloaded() {
        preloaded = true;
    }

    public void markFailed(AdPositionLoader positionLoader, String message) {
        // markFailed() and onShowFailed() are aliases of reportShowFailure().
        reportShowFailure(positionLoader, message);
    }

    public void onShowFailed(AdPositionLoader positionLoader, String message) {
        reportShowFailure(positionLoader, message);
    }

    public void reportShowFailure(AdPositionLoader positionLoader, String message) {
        // Reports code 500 with the message, then forwards an AdError2 with code -500 to outer,
        // but only when outer also implements AdCallback.
        AdReporter2.reportAdWithCheck(trackInfo, 500, message);
        if (outer instanceof AdCallback) {
            ((AdCallback) outer).onShowFailed(new AdError2(-500, message));
        }
    }

    public void reportFailure(String message) {
        // Unlike the three-argument overload, this one ends the load through onLoadFailed().
        onLoadFailed(message);
    }

    public void reportFailure(String message, int code, int type) {
        // Only records code and message in trackInfo; the load stays in progress.
        handleError(message, code, type);
    }

    public void reportFailure(int code, String message) {
        // Sends a report only; no state changes.
        AdReporter2.reportAdWithCheck(trackInfo, code, message);
    }

    public void reportEvent(String event) {
        AdReporter2.reportAdFull(trackInfo, event, 0, null, tag);
    }

    /** 把缓存里的加载器交给另一个广告位展示 */
    public AdLoader copyFor(Context context, AdPositionLoader platform, AdContainer container, String positionKey, AdCallback callback) {
        // Returns this same instance, not a copy. The context and positionKey arguments are
        // ignored, and a null container or callback keeps the current one.
        this.positionLoader = platform;
        if (container != null) {
            this.container = container;
            this.adContainer = container;
        }
        if (callback != null) {
            this.outer = callback;
        }
        return this;
    }

    public AdLoader cloneForShow(Object sceneConfig, AdPositionLoader platform, AdContainer container, String positionKey, AdCallback callback) {
        // cloneForShow() and createChild() both reuse copyFor(), so they also hand back this
        // instance.
        return copyFor(context, platform, container, positionKey, callback);
    }

    public AdLoader createChild(Context context, AdPositionLoader platform, AdContainer container, String positionKey, AdCallback callback) {
        return copyFor(context, platform, container, positionKey, callback);
    }

    public void showWithBackup(AdLoader backup) {
        setFallbackLoader(backup);
    }

    public void loadWithBackup(AdLoader backup) {
        // Sets the fallback before load(), so it is already in place by the time a result can
        // arrive.
        setFallbackLoader(backup);
        load();
    }

    public void bindRule(ZoneLookup.ZoneRule rule, Object extra) {
        // Stores the rule for getRule(); the extra argument is ignored.
        this.rule = rule;
    }

    // ---- 广告位设置的部分（名称由调用方保留） ----

    /** 广告位请求 */
    public void 癖瘌鸹觚癖(AdRequest request) {
        // The stored request is what getRequest() returns, separate from source, which
        // getAdRequest() returns.
        this.adRequest = request;
    }

    /** 加载超时 */
    public void 鸹癖觚瘌瘌(long timeout) {
        // Milliseconds; load() reads it each time it schedules a timer.
        this.loadTimeout = timeout;
    }

    /** 所属的广告位 */
    public void 觚瘌癖鸹鸹癖觚(AdPositionLoader positionLoader, String requestTag) {
        // Sets the loader that getPositionLoader() and reportShowFailure() use, and records the
        // request tag in trackInfo.
        this.positionLoader = positionLoader;
        trackInfo.setRequestTag(requestTag);
    }

    public void 鸹癖癖瘌瘌觚癖瘌瘌(String requestTag) {
        trackInfo.setSessionId(requestTag);
    }

    /** 加载限时（秒） */
    public void 觚鸹癖觚觚鸹鸹瘌觚鸹(int timeLimit) {
        // Seconds; load() schedules from loadTimeout, not from this value.
        this.timeLimit = timeLimit;
    }

    /** 统计信息 */
    public TrackInfo2 瘌瘌觚觚瘌() {
        return trackInfo;
    }

    /** 广告位配置 */
    public void 觚鸹觚觚瘌(PositionConfigBean config) {
        this.positionConfig = config;
        // Also copies the config into trackInfo; getAdPosType() and getCacheKey() return 0 until
        // this has been called.
        AdReporter2.applyPositionConfig(trackInfo, config);
    }

    /** 是否支持竞价 */
    public boolean 癖鸹癖癖癖觚癖癖鸹癖() {
        // Delegates to isBiddingSupported(), which is false unless an adapter overrides it.
        return isBiddingSupported();
    }

    public void 觚觚觚觚鸹(boolean enabled) {
        this.enabled = enabled;
    }

    /** 是否受 ecpm 上限限制展示次数 */
    public void 觚癖鸹鸹鸹觚觚鸹瘌癖(boolean limited) {
        this.ecpmLimited = limited;
    }

    /** 是否是服务端下发的竞价广告 */
    public boolean 觚癖瘌觚鸹癖鸹() {
        // Reads only the server flag, unlike isBidding(), which also needs adapter support.
        return positionConfigItem.isBidding();
    }

    // ---- 状态与属性 ----

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public boolean isSuccessful() {
        return ready;
    }

    public boolean isLoading() {
        // False once any result has arrived, even if loading was left true.
        return loading && !ready;
    }

    public boolean isLoadFinished() {
        return ready;
    }

    public boolean isFinished() {
        return ready;
    }

    public boolean isDone() {
        return ready;
    }

    public boolean isFailed() {
        // True only after a result that was a failure; before any result it is false.
        return ready && !loaded;
    }

    public boolean hasMore() {
        return next != null;
    }

    public boolean isExpired() {
        if (expired) {
            return true;
        }
        // The expired flag wins first. After that only a successful load with cacheTime above 0
        // can age out, and seconds are turned into milliseconds before the uptime is compared.
        long cacheSeconds = positionConfigItem.getCacheTime();
        return loaded && cacheSeconds > 0 && SystemClock.uptimeMillis() - loadedAt > cacheSeconds * 1000L;
    }

    public boolean isStale() {
        return isExpired();
    }

    public boolean isUsed() {
        return used;
    }

    public boolean isReused() {
        // True only for a loader marked as cached that has then been shown or marked used.
        return fromCache && used;
    }

    public boolean isDisplayed() {
        return shown;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public boolean isPreload() {
        return preloaded;
    }

    public boolean isActive() {
        return enabled && !expired;
    }

    public boolean isRemovable() {
        // False while loading, which stays true until a result, finishRequest(), retry() or
        // resetState() clears it.
        return !loading;
    }

    public boolean isPendingBid() {
        // True for a bidding loader that has not yet reported a result.
        return isBidding() && !ready;
    }

    public boolean isBidding() {
        // Needs both adapter support and the item's bidding flag; the base class alone always
        // gives false.
        return isBiddingSupported() && positionConfigItem.isBidding();
    }

    public boolean isServerBidding() {
        return positionConfigItem.isBidding();
    }

    public boolean isWin() {
        return win;
    }

    public boolean isFallback() {
        return fallbackLoader != null;
    }

    public boolean isFallbackEnabled() {
        return fallbackLoader != null;
    }

    public boolean isHighPriority() {
        return priority > 0;
    }

    public boolean isPrimaryType() {
        // The load-type checks compare loadPriority with 0, 1 and 2; any other value matches none
        // of them.
        return loadPriority == 0;
    }

    public boolean isSecondaryType() {
        return loadPriority == 1;
    }

    public boolean isSecondary() {
        return loadPriority == 1;
    }

    public boolean isTertiary() {
        return loadPriority == 2;
    }

    public boolean hasState(int state) {
        return status == state;
    }

    public boolean hasFlag(int flag) {
        // flags is a bit set. With flags = 5 (binary 101), hasFlag(4) is true and hasFlag(2) is
        // false; addFlag() only ever sets bits.
        return (flags & flag) != 0;
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLoadStatus() {
        return status;
    }

    public String getCacheState() {
        // Chooses between two StringDecoder results according to fromCache.
        return fromCache ? StringDecoder.decode("") : StringDecoder.decode("");
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setLaterLoad(boolean laterLoad) {
        this.laterLoad = laterLoad;
    }

    public void setLoadLimit(int loadLimit) {
        this.loadLimit = loadLimit;
    }

    public void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    public void setLoadPriority(int loadPriority) {
        this.loadPriority = loadPriority;
    }

    public int getLoadType() {
        return loadPriority;
    }

    public int getTryCount() {
        return tryCount;
    }

    public int getPendingCount() {
        // 1 while loading, otherwise 0; at most one request per loader is counted.
        return loading ? 1 : 0;
    }

    public int getCacheCount() {
        // 1 for a loaded ad that has not yet been used. Expiry is not checked here, unlike
        // isReady().
        return loaded && !used ? 1 : 0;
    }

    // 价格：配置的 ecpm，竞价后为出价
    public double getEcpm() {
        // Example: with a configured ecpm of 5.0, applyPrice(8.2) makes this 8.2, and clearPrice()
        // brings it back to 5.0.
        return bidPrice != null ? bidPrice : ecpm;
    }

    public double getPrice() {
        return getEcpm();
    }

    public double getBidPrice() {
        return getEcpm();
    }

    public double getBasePrice() {
        return ecpm;
    }

    public double getRevenue() {
        return getEcpm();
    }

    public double getScaledPrice() {
        // Falls back to getEcpm() while scaledPrice is the -1 marker.
        return scaledPrice >= 0 ? scaledPrice : getEcpm();
    }

    public void setScaledPrice(double scaledPrice) {
        this.scaledPrice = scaledPrice;
    }

    public void clearPrice() {
        // Resets both overrides, so getEcpm() and getScaledPrice() return the configured ecpm
        // again.
        bidPrice = null;
        scaledPrice = -1;
    }

    /** 渠道返回的出价（元） */
    public void applyPrice(Double price) {
        // A null price keeps the previous bid price; a non-null one also updates the ecpm recorded
        // in trackInfo.
        if (price != null) {
            bidPrice = price;
            trackInfo.setEcpmValue(price);
        }
    }

    public void applyPrice(double price) {
        applyPrice(Double.valueOf(price));
    }

    public void setPrice(double price, int level) {
        applyPrice(price);
        // Also records the level as text in trackInfo.
        trackInfo.setPriceLevel(String.valueOf(level));
    }

    public void setPrice(int priceCents, String level) {
        // Converts cents to units: 250 becomes 2.5. The level argument is ignored.
        applyPrice(priceCents / 100.0);
    }

    public String getEcpmText() {
        return String.valueOf(getEcpm());
    }

    public String getEcpmInfo() {
        return getEcpmText();
    }

    public int getRank() {
        return priority;
    }

    public int getPriority() {
        return priority;
    }

    public int getPriorityValue() {
        return priority;
    }

    public int getSubRank() {
        // Read live from the item, so it follows later setWeight() calls.
        return positionConfigItem.getWeight();
    }

    public int getWeight() {
        return positionConfigItem.getWeight();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getAdIndexValue() {
        return index;
    }

    public int getSequence() {
        return index;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdPosType() {
        // 0 until 觚鸹觚觚瘌 supplies a position config.
        return positionConfig != null ? positionConfig.getAdPositionType() : 0;
    }

    public int getAdPositionType() {
        return getAdPosType();
    }

    public int getAdWidth() {
        return positionConfigItem.getWidth();
    }

    /** 渠道内的广告位类型编号 */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositionId() {
        return position;
    }

    public int getPlacementKey() {
        return position;
    }

    public String describe() {
        return getLoaderInfo();
    }

    public String getDescriptor() {
        return getLoaderInfo();
    }

    public String getSourceId() {
        return positionId;
    }

    public String getAdId() {
        return positionId;
    }

    public String getPlacementId() {
        return positionId;
    }

    public String getAdUnitId() {
        return positionId;
    }

    public String getSplashPosId() {
        return positionId;
    }

    public String getId() {
        return positionId;
    }

    public String getLoaderId() {
        return positionId;
    }

    public String getKey() {
        // Platform and id joined with no separator; a null part appears as the text "null".
        return platformName + positionId;
    }

    public String getLoaderKey() {
        return getKey();
    }

    /** 缓存的键：广告位类型 */
    public int getCacheKey() {
        // Loaders under beans with the same adPositionType share this key.
        return getAdPosType();
    }

    public String getAdKey() {
        return adTag;
    }

    public String getAdName() {
        return adTag;
    }

    public String getRequestId() {
        return requestId;
    }

    public TrackInfo2 getReportId() {
        return trackInfo;
    }

    public String getSourceName() {
        return platformName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getAdSourceName() {
        return platformName;
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public String getLoaderName() {
        return getName();
    }

    public String getTraceName() {
        return platformName + positionId;
    }

    public String getAppId() {
        // null when there is no source; otherwise the SDK id the source reports.
        return source != null ? source.getSdkId() : null;
    }

    public String getGroupId() {
        return config != null ? config.getGroupId() : null;
    }

    public String getDescription() {
        return getLoaderInfo();
    }

    public String getSummary() {
        return getLoaderInfo();
    }

    public String getLoaderInfo() {
        // Uses getEcpm(), so the text shows the bid price once one has been applied.
        return platformName + StringDecoder.decode("") + positionId + StringDecoder.decode("") + getEcpm();
    }

    public String getSourceInfo() {
        return getLoaderInfo();
    }

    public String getExtra() {
        return extra;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Object getBidResponse() {
        return extraInfo;
    }

    public String getUserId() {
        return StringDecoder.decode("");
    }

    public String getMediaExtra() {
        return StringDecoder.decode("");
    }

    public String getRewardUserId() {
        return getUserId();
    }

    public String getRewardExtra() {
        return getMediaExtra();
    }

    /** 加载器所在的广告位与渠道 */
    public AdInfo2 getSchemeInfo() {
        return getAdInfo();
    }

    public AdInfo2 getSceneInfo() {
        return getAdInfo();
    }

    public int getResultCode() {
        // 0 for a successful load and -1 otherwise, including before any result.
        return loaded ? 0 : -1;
    }

    public TrackInfo2 getTrackInfo() {
        return trackInfo;
    }

    public TrackInfo2 getStats() {
        return trackInfo;
    }

    public TrackInfo2 getStatistics() {
        return trackInfo;
    }

    public TrackInfo2 getAdIndex() {
        return trackInfo;
    }

    public TrackInfo2 getBidRecord() {
        return trackInfo;
    }

    public TrackInfo2 getBidInfo() {
        return trackInfo;
    }

    public AdInfo2 getAdInfo() {
        // Builds a new AdInfo2 on every call from the fields fixed at construction.
        return new AdInfo2(platformName, positionId, adTag);
    }

    public AdRequest2 getSource() {
        return source;
    }

    public AdRequest2 getAdSource() {
        return source;
    }

    public AdRequest2 getAdRequest() {
        return source;
    }

    public AdRequest2 getSourceConfig() {
        return source;
    }

    public AdRequest getRequest() {
        return adRequest;
    }

    public PositionConfigBean.PositionConfigItem getLoaderConfig() {
        return positionConfigItem;
    }

    public PositionConfigBean.PositionConfigItem getParams() {
        return positionConfigItem;
    }

    public PositionConfigBean.PositionConfigItem getAdConfig() {
        return positionConfigItem;
    }

    public PositionConfigBean.PositionConfigItem getPlacement() {
        return positionConfigItem;
    }

    public PositionConfigBean.PositionConfigItem getRequestInfo() {
        return positionConfigItem;
    }

    public PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    public LoaderConfig getConfig() {
        return config;
    }

    public LoaderConfig getBackupConfig() {
        return config;
    }

    public ZoneLookup.ZoneRule getRule() {
        return rule;
    }

    public AdContainer getContainer() {
        return container;
    }

    public AdContainer getAdContainer() {
        return container;
    }

    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public Activity getActivity() {
        return getTopActivity();
    }

    public ContextWrapper getContextWrapper() {
        Activity top = getTopActivity();
        // Prefers the top activity. Otherwise it casts the application context, which is null when
        // the loader was built with a null context.
        return top != null ? top : (ContextWrapper) applicationContext;
    }

    public AdPositionLoader getPositionLoader() {
        return positionLoader;
    }

    public AdPositionLoader getOwnerPlatform() {
        return positionLoader;
    }

    public AdPositionLoader getAdPosition() {
        return positionLoader;
    }

    public AdCallback2 getListener() {
        return outer;
    }

    // ---- 在链中的位置 ----

    public AdLoaderChain getChain() {
        return chain;
    }

    public void attachChain(AdLoaderChain chain) {
        this.chain = chain;
    }

    public void attachTo(AdLoaderBridge bridge) {
        this.chain = bridge;
    }

    public void attachQueue(AdLoaderQueue queue) {
        this.chain = queue;
    }

    public void setWaterfall(AdWaterfall waterfall) {
        this.waterfall = waterfall;
        // A chain attached earlier is kept; the waterfall becomes the chain only if none is set
        // yet.
        if (chain == null) {
            chain = waterfall;
        }
    }

    public AdDisplayController getOwnerQueue() {
        return ownerQueue;
    }

    public void setOwnerQueue(AdDisplayController queue) {
        this.ownerQueue = queue;
    }

    public AdLoader getNext() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    public AdLoader getNextLoader() {
        // An explicitly set nextLoader takes precedence over the chain link.
        return nextLoader != null ? nextLoader : next;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public AdLoader getFallbackLoader() {
        return fallbackLoader;
    }

    public void setFallbackLoader(AdLoader fallbackLoader) {
        this.fallbackLoader = fallbackLoader;
    }

    public AdLoader getChildLoader() {
        return fallbackLoader;
    }

    public AdLoader getParentLoader() {
        return prev;
    }

    public AdLoader getCacheLoader() {
        return this;
    }

    public AdLoader getAdLoader() {
        return this;
    }

    public AdLoader findReadyLoader() {
        AdLoader cur = this;
        // Returns the first loader from this one onward whose isReady() is true, or null when none
        // is. Expired loaders are skipped.
        while (cur != null && !cur.isReady()) {
            cur = cur.next;
        }
        return cur;
    }


    // ---- 竞价 ----

    public boolean isBidEnabled() {
        return isBidding();
    }

    /** 向渠道请求竞价；不竞价的加载器直接结束竞价 */
    public void requestBid() {
        notifyBidBound();
    }

    public void requestFallback() {
        notifyBidBound();
    }

    public boolean isBidValid() {
        // Non-zero after initBidState() or notifyBidBound(); false again after a reset.
        return bidState != 0;
    }

    public void initBidState() {
        // Also clears resultState, so a new bid starts with no result.
        bidState = 1;
        resultState = 0;
    }

    public void resetBidState() {
        bidState = 0;
        resultState = 0;
    }

    public void clearBidState() {
        resetBidState();
        // Also drops the opponent reference held in bidLoader.
        bidLoader = null;
    }

    public void setBidState(int bidState) {
        this.bidState = bidState;
    }

    public void setResultState(int resultState) {
        this.resultState = resultState;
    }

    /** 竞价的出价已定 */
    public void notifyBidBound() {
        // requestBid(), requestFallback() and completeBid() all land here, so in the base class
        // asking for a bid ends it at once.
        bidState = 2;
    }

    public void processBidResult(String result) {
        trackInfo.setMessage(result);
    }

    public void completeBid() {
        notifyBidBound();
    }

    /** 竞价结束上报前：只上报一次 */
    public void prepareReport() {
        // Only sets loadFinished, the same flag onLoadResult sets.
        loadFinished = true;
    }

    public void reportSdkNotReady() {
        reported = true;
    }

    public void sendReport(String message) {
        trackInfo.setMessage(message);
    }

    public void postReport(String message) {
        sendReport(message);
    }

    public void reportWinUrls() {
    }

    public void initBidCache() {
    }

    /** 渠道服务端竞价的结果 */
    public void onSuccess(Object response) {
    }

    public void onFail(String message) {
        onLoadFailed(message);
    }

    public boolean hasSdkLoaded() {
        return source != null && source.isReady();
    }

    public AdRequest2 getSdk() {
        return source;
    }

    public String getAppIdValue() {
        return getAppId();
    }

    public String getServerUserId() {
        return getUserId();
    }

    public String getCustomData() {
        return getMediaExtra();
    }

    public String getUserIdForRequest() {
        return getUserId();
    }

    public String buildExtraInfo(boolean withPosition) {
        // Returns the position key when withPosition is true, otherwise getMediaExtra().
        return withPosition ? adTag : getMediaExtra();
    }

    /** 渠道返回的价格等级（分） */
    public double parseEcpmLevel(String level) {
        try {
            // The level is in cents: "1234" gives 12.34. Text that is not a number, or null, is
            // caught and gives -1.
            return Double.parseDouble(level) / 100.0;
        } catch (Exception e) {
            return -1;
        }
    }

    public com.bytedance.sdk.openadsdk.TTAdNative createAdNative() {
        // Builds the native-ad object from the SDK's ad manager using the loader's original
        // context, not the top activity.
        return com.bytedance.sdk.openadsdk.TTAdSdk.getAdManager().createAdNative(context);
    }

    public boolean isSkippable() {
        return canSkip;
    }

    public boolean supportsRefresh() {
        return false;
    }

    public boolean supportsPreload() {
        return false;
    }

    // ---- 渠道的价格与附加信息（适配器用的各个名称） ----

    public void reportEcpm(int priceCents, String level) {
        // The reportEcpm and setEcpm overloads below route to the cent or unit conversions above,
        // so they all end in applyPrice().
        setPrice(priceCents, level);
    }

    public void setEcpm(int priceCents, String level) {
        setPrice(priceCents, level);
    }

    public void reportEcpm(Double price) {
        applyPrice(price);
    }

    public void setEcpm(Double price) {
        applyPrice(price);
    }

    public void applyEcpm(Double price) {
        applyPrice(price);
    }

    public void applyEcpm(double price) {
        applyPrice(price);
    }

    public void recordEcpm(Double price) {
        applyPrice(price);
    }

    public void updateEcpm(Double price) {
        applyPrice(price);
    }

    public void handleExtraInfo(java.util.Map<String, Object> extra) {
        setExtraInfo(extra);
    }

    public void handleExtras(java.util.Map<String, Object> extra) {
        setExtraInfo(extra);
    }

    public void handleMediaExtra(java.util.Map<String, Object> extra) {
        setExtraInfo(extra);
    }

    /** 渠道广告对象的附加信息（其 getExtraInfo() 的内容） */
    public org.json.JSONObject extractExtraInfo(Object ad) {
        try {
            // Calls the ad's public no-argument getExtraInfo() by reflection. A Map result becomes
            // a JSONObject; any other result, or any failure such as a null ad or a missing
            // method, gives null.
            Object extra = ad.getClass().getMethod("getExtraInfo").invoke(ad);
            return extra instanceof java.util.Map ? new org.json.JSONObject((java.util.Map<?, ?>) extra) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public org.json.JSONObject buildAdExtra(Object ad) {
        return extractExtraInfo(ad);
    }

    public org.json.JSONObject buildJsonFrom(Object ad) {
        return extractExtraInfo(ad);
    }

    public org.json.JSONObject toJson(Object ad) {
        return extractExtraInfo(ad);
    }

    public org.json.JSONObject buildJsonInfo(Object ad) {
        return extractExtraInfo(ad);
    }

    public org.json.JSONObject parseJson(Object ad) {
        return extractExtraInfo(ad);
    }

    // ---- 渠道的错误（适配器用的各个名称）：记下信息，加载失败 ----

    public void handleError(String message, int code, int type) {
        // Only records the code in front of the message in trackInfo; the load does not end,
        // unlike reportErrorInfo() below.
        trackInfo.setMessage(code + message);
    }

    public void reportError(String message, int code, int type) {
        handleError(message, code, type);
    }

    public void recordResult(String message, int code, int type) {
        handleError(message, code, type);
    }

    public void reportErrorInfo(int code, String message) {
        // Ends the load with the code and the message joined by StringDecoder output.
        onLoadFailed(code + StringDecoder.decode("") + message);
    }

    public void notifyFailure() {
        // All the no-argument and single-message variants below end the load as a failure. Since
        // onLoadResult ignores calls after the first result, calling any of them once a result
        // exists does nothing.
        onLoadFailed(null);
    }

    public void notifyFailure(String message) {
        onLoadFailed(message);
    }

    public void reportError(String message) {
        onLoadFailed(message);
    }

    public void fail(String message) {
        onLoadFailed(message);
    }

    public void forwardErrorMessage(String message) {
        onLoadFailed(message);
    }

    public void dispatchError(String message) {
        onLoadFailed(message);
    }

    public void handleFailure(String message) {
        onLoadFailed(message);
    }

    public void reportLoadError(String message) {
        onLoadFailed(message);
    }

    public void onLoadError(String message) {
        onLoadFailed(message);
    }

    public void notifyLoadError(String message) {
        onLoadFailed(message);
    }

    public void recordError(String message) {
        onLoadFailed(message);
    }

    public void setErrorMessage(String message) {
        onLoadFailed(message);
    }

    public void setLoadFailReason(String message) {
        onLoadFailed(message);
    }

    public void storeResult(String message) {
        onLoadFailed(message);
    }

    public void applyErrorMessage(String message) {
        onLoadFailed(message);
    }

    public void handleErrorMessage(String message) {
        onLoadFailed(message);
    }

    public void logError(String message) {
        onLoadFailed(message);
    }

    public void onError(String message) {
        onLoadFailed(message);
    }

    public void handleFailure() {
        onLoadFailed(null);
    }

    public void loadNext() {
        onLoadFailed(null);
    }

    public void reload() {
        onLoadFailed(null);
    }

    public void retryLoad() {
        onLoadFailed(null);
    }

    public void refresh() {
        onLoadFailed(null);
    }

    public void onLoadError() {
        onLoadFailed(null);
    }

    public void notifyFailed() {
        onLoadFailed(null);
    }

    public void handleLoadFailure() {
        onLoadFailed(null);
    }

    public void reloadAfterFail() {
        onLoadFailed(null);
    }

    public void releaseAd() {
        onLoadFailed(null);
    }

    public void clearAdState() {
        onLoadFailed(null);
    }

    public void notifyEmpty() {
        onLoadFailed(null);
    }

    /** 展示失败 */
    public void showFailed(String message) {
        // Uses the position loader last set through copyFor() or 觚瘌癖鸹鸹癖觚.
        reportShowFailure(positionLoader, message);
    }

    public void recordShowError(String message) {
        showFailed(message);
    }

    public void reportPlayError(String message) {
        showFailed(message);
    }

    // ---- 渠道 SDK 的结果 ----

    private void onLoadResult(boolean success, String message) {
        // Only the first outcome counts: a late SDK callback after the timeout, or a second
        // failure call, returns here. retry() and resetState() reopen it.
        if (finished) {
            return;
        }
        loading = false;
        ready = true;
        finished = true;
        loadFinished = true;
        loaded = success;
        loadSuccess = success;
        if (success) {
            // Stamps the start of the cache lifetime that isExpired() measures.
            loadedAt = SystemClock.uptimeMillis();
            AdReporter2.reportAdWithCode(trackInfo, 0);
        } else {
            AdReporter2.reportAdWithCheck(trackInfo, -1, message);
        }
        // Reads the chain into a local first; if no chain is attached, only the flags and the
        // report change.
        AdLoaderChain owner = chain;
        if (owner != null) {
            // Success hands the loader to the chain's preloadAsync and failure to detachAsync, so
            // the chain must already be attached when the result arrives.
            if (success) {
                owner.preloadAsync(this);
            } else {
                owner.detachAsync(this);
            }
        }
    }

    public void onLoadFailed() {
        onLoadFailed(null);
    }

    public void onLoadFailed(String message) {
        onLoadResult(false, message);
    }

    public void handleNoAd(String message) {
        onLoadResult(false, message);
    }

    public void notifyNoAd(int code, String message) {
        // Only records the code and message in trackInfo; unlike handleNoAd(), the load does not
        // end.
        trackInfo.setMessage(code + StringDecoder.decode("") + message);
    }

    public void finishRequest() {
        // Clears loading without setting ready, so load()'s guard lets a new attempt in.
        loading = false;
    }

    /**
     * 渠道适配器收到的回调：加载结果记在加载器上并通知所在的链，展示、点击、关闭、奖励交给广告位。
     */
    private final class LoaderCallback implements AdCallback {
        /**
         * The three load callbacks all funnel into onLoadResult, so its finished guard covers the
         * timeout, thrown exceptions and SDK results alike.
         */
        @Override
        public void onAdLoaded() {
            onLoadResult(true, null);
        }

        @Override
        public void onAdFailed(String msg) {
            onLoadResult(false, msg);
        }

        @Override
        public void onError(AdError2 error) {
            onLoadResult(false, error != null ? error.message : null);
        }

        @Override
        public void onShowFailed(AdError2 error) {
            // Forwarded only when outer also implements AdCallback; the other events need only
            // AdCallback2.
            AdCallback2 o = outer;
            if (o instanceof AdCallback) {
                ((AdCallback) o).onShowFailed(error);
            }
        }

        @Override
        public void onAdShowed() {
            // Marks the loader shown and used before reporting index 1 and notifying outer, so
            // state is already updated when outer reacts.
            markShown();
            AdReporter2.reportAdIndex(trackInfo, 1);
            if (outer != null) outer.onAdShowed();
        }

        @Override
        public void onAdClicked() {
            // Reports index 2, then forwards. Clicks change no loader state.
            AdReporter2.reportAdIndex(trackInfo, 2);
            if (outer != null) outer.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            // Close, video-finish, skip and reward are forwarded as they are and leave the
            // loader's flags unchanged; a null outer drops them.
            if (outer != null) outer.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            if (outer != null) outer.onVideoFinish();
        }

        @Override
        public void onSkippedVideo() {
            if (outer != null) outer.onSkippedVideo();
        }

        @Override
        public void onReward() {
            if (outer != null) outer.onReward();
        }
    }

    /** 释放加载器（渠道加载器在释放前记下日志） */
    public void release3() {
        // Same as release(): it unlinks from the chain without destroying anything.
        release();
    }
}
