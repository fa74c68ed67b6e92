/*
 * Holds the settings for one ad source in a single object, assembled by the nested Builder and
 * read back through getters. The builder records which of its twenty flagged options were set
 * explicitly, and build() fills every unset one from a public default method backed by a private
 * constant method. About twenty string getters do not return their stored value directly: they
 * pass it through resolveSourceValue, which can replace it with an appId, appKey or appSecret
 * entry from ConfigCenter. getCacheTime clamps and writes back the stored cache time when it is
 * read. toBuilder copies the raw fields back into a builder, so a config can be derived from
 * another and changed.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.base.log.LogConfigE;

import unnamed.AdRequest2.InitCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告配置对象，通过 {@link Builder} 构建
 */
public class AdSourceConfig {
    /**
     * Public int constants that no shown method reads; STATUS_ACTIVE and STATUS_DEFAULT both hold
     * 1, so code comparing against either cannot tell them apart.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_DEFAULT = 1;
    /**
     * Shares the value 2 with the idType that resolveSourceValue maps to the appSecret slot, but
     * nothing in the shown code passes this constant there.
     */
    public static final int TYPE_ID_HOLDER = 2;

    /**
     * Set to 1 by build() when the builder's priority(...) was never called; an explicit
     * priority(0) is kept as 0 because the builder tracks that it was set.
     */
    private int priority;
    private boolean enabledFlag;
    private String sourceName;
    private String sourceCode;
    private String sourceUrl;
    private String sourceKey;
    private String sourceId;
    private String sourceLabel;
    private String sourceRegion;
    private String sourceVersion;
    private String sourceNote;
    private String sourceFlags;
    private String sourceMap;
    private String displayName;
    private String appName;
    /**
     * Stored and returned as given; the builder has no set-flag for it, so an unset value reaches
     * the config as 0.
     */
    private int maxCount;
    /**
     * Read by isRetryEnabled, which treats any value above zero as on; with no builder default it
     * stays 0, and retry reports off, unless retryCount(...) is called.
     */
    private int retryCount;
    private String placementId;
    private String slotName;
    /**
     * Holds the SdkService.TaskCallback supplied to the builder; it is stored and handed back by
     * getAdSource without being invoked here.
     */
    private SdkService.TaskCallback adSource;
    private String companyName;
    private String packageName;
    private String serverUrl;
    private String appId;
    private String appKey;
    private String appSecret;
    private String secretKey;
    private String description;
    private String title;
    private String appLabel;
    private String adNetwork;
    /**
     * Passed through constructor, builder and toBuilder like any other string and returned by its
     * getter unchanged, with no ConfigCenter lookup.
     */
    private String 手机厂商;
    private boolean showLog;
    private String codeName;
    private String channelName;
    private List<String> pendingList;
    private boolean cacheEnabled;
    private boolean sdkReady;
    private String channelId;
    private String tokenValue;
    private String deviceId;
    private String userId;
    private String sourceUserId;
    private String label;
    private String extraFlag;
    private String sourceTypeName;
    private boolean initialized;
    private boolean loaded;
    /**
     * Marked deprecated along with its getter and builder setter; it is still copied by toBuilder
     * and still defaulted to false by build().
     */
    @Deprecated
    private boolean sourceSkipped;
    private String adCount;
    private String adList;
    private String adActivity;
    private String adLoader;
    private String errorMessage;
    private boolean rewardEnabled;
    private boolean openAd;
    /**
     * Defaults to -1 when the builder's timeout(...) is not called, unlike loadTimeout, which
     * defaults to 0.
     */
    private int timeout;
    private boolean autoLoad;
    private boolean allowed;
    private String bidType;
    private boolean deprecatedFlag;
    /**
     * Class objects rather than instances: the config only carries them, and creating an instance
     * is left to whoever reads the getter.
     */
    private Class<? extends AdService> serviceClass;
    private Class<? extends AdLoader> loaderClass;
    private DeviceIdListener deviceIdListener;
    private InitCallback initCallback;
    private Class<? extends Activity> activityClass;
    private StateCallbacks stateCallbacks;
    private String sourceTitle;
    private String statusText;
    private boolean splashCache;
    private LogConfigE[] logConfigs;
    private boolean testMode;
    /**
     * Defaults to 0 through defaultLoadTimeout when unset; no range check is applied to it
     * anywhere in this class.
     */
    private int loadTimeout;
    private List<String> sourceTypes;
    private int requestCount;
    private LoaderFactory loaderFactory;
    /**
     * One of only two flags whose default is true (the other is showLog), so leaving
     * networkReady(...) uncalled yields true while calling networkReady(false) yields false.
     */
    private boolean networkReady;
    private boolean notificationEnabled;
    private boolean debugFlag;
    /**
     * Stored raw, including by setCacheTime, and normalized only when getCacheTime is called,
     * which writes the clamped value back here.
     */
    private int cacheTime;
    /**
     * Built as a fresh empty HashMap when the builder leaves it unset; getSourceMapValue reads
     * from it directly and would throw NullPointerException if null had been set explicitly.
     */
    private Map<String, List<String>> sourceMapValues;

    /**
     * Positional constructor used by build(); many neighbouring parameters share a type, so
     * swapping two String or boolean arguments compiles cleanly and silently mixes fields up. It
     * applies no defaults or checks, so values come in exactly as build() resolved them.
     */
    public AdSourceConfig(int priority,
                          boolean enabledFlag,
                          String sourceName,
                          String sourceCode,
                          String sourceUrl,
                          String sourceKey,
                          String sourceId,
                          String sourceLabel,
                          String sourceRegion,
                          String sourceVersion,
                          String sourceNote,
                          String sourceFlags,
                          String sourceMap,
                          String displayName,
                          String appName,
                          int maxCount,
                          int retryCount,
                          String placementId,
                          String slotName,
                          SdkService.TaskCallback adSource,
                          String companyName,
                          String packageName,
                          String serverUrl,
                          String appId,
                          String appKey,
                          String appSecret,
                          String secretKey,
                          String description,
                          String title,
                          String appLabel,
                          String adNetwork,
                          String 手机厂商,
                          boolean showLog,
                          String codeName,
                          String channelName,
                          List<String> pendingList,
                          boolean cacheEnabled,
                          boolean sdkReady,
                          String channelId,
                          String tokenValue,
                          String deviceId,
                          String userId,
                          String sourceUserId,
                          String label,
                          String extraFlag,
                          String sourceTypeName,
                          boolean initialized,
                          boolean loaded,
                          boolean sourceSkipped,
                          String adCount,
                          String adList,
                          String adActivity,
                          String adLoader,
                          String errorMessage,
                          boolean rewardEnabled,
                          boolean openAd,
                          int timeout,
                          boolean autoLoad,
                          boolean allowed,
                          String bidType,
                          boolean deprecatedFlag,
                          Class<? extends AdService> serviceClass,
                          Class<? extends AdLoader> loaderClass,
                          DeviceIdListener deviceIdListener,
                          InitCallback initCallback,
                          Class<? extends Activity> activityClass,
                          StateCallbacks stateCallbacks,
                          String sourceTitle,
                          String statusText,
                          boolean splashCache,
                          LogConfigE[] logConfigs,
                          boolean testMode,
                          int loadTimeout,
                          List<String> sourceTypes,
                          int requestCount,
                          LoaderFactory loaderFactory,
                          boolean networkReady,
                          boolean notificationEnabled,
                          boolean debugFlag,
                          int cacheTime,
                          Map<String, List<String>> sourceMapValues) {
        // Plain reference assignments: the lists, the LogConfigE array and the map are not copied,
        // so later changes made through the caller's references show up in this config and in any
        // config created from it by toBuilder.
        this.priority = priority;
        this.enabledFlag = enabledFlag;
        this.sourceName = sourceName;
        this.sourceCode = sourceCode;
        this.sourceUrl = sourceUrl;
        this.sourceKey = sourceKey;
        this.sourceId = sourceId;
        this.sourceLabel = sourceLabel;
        this.sourceRegion = sourceRegion;
        this.sourceVersion = sourceVersion;
        this.sourceNote = sourceNote;
        this.sourceFlags = sourceFlags;
        this.sourceMap = sourceMap;
        this.displayName = displayName;
        this.appName = appName;
        this.maxCount = maxCount;
        this.retryCount = retryCount;
        this.placementId = placementId;
        this.slotName = slotName;
        this.adSource = adSource;
        this.companyName = companyName;
        this.packageName = packageName;
        this.serverUrl = serverUrl;
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.secretKey = secretKey;
        this.description = description;
        this.title = title;
        this.appLabel = appLabel;
        this.adNetwork = adNetwork;
        this.手机厂商 = 手机厂商;
        this.showLog = showLog;
        this.codeName = codeName;
        this.channelName = channelName;
        this.pendingList = pendingList;
        this.cacheEnabled = cacheEnabled;
        this.sdkReady = sdkReady;
        this.channelId = channelId;
        this.tokenValue = tokenValue;
        this.deviceId = deviceId;
        this.userId = userId;
        this.sourceUserId = sourceUserId;
        this.label = label;
        this.extraFlag = extraFlag;
        this.sourceTypeName = sourceTypeName;
        this.initialized = initialized;
        this.loaded = loaded;
        this.sourceSkipped = sourceSkipped;
        this.adCount = adCount;
        this.adList = adList;
        this.adActivity = adActivity;
        this.adLoader = adLoader;
        this.errorMessage = errorMessage;
        this.rewardEnabled = rewardEnabled;
        this.openAd = openAd;
        this.timeout = timeout;
        this.autoLoad = autoLoad;
        this.allowed = allowed;
        this.bidType = bidType;
        this.deprecatedFlag = deprecatedFlag;
        this.serviceClass = serviceClass;
        this.loaderClass = loaderClass;
        this.deviceIdListener = deviceIdListener;
        this.initCallback = initCallback;
        this.activityClass = activityClass;
        this.stateCallbacks = stateCallbacks;
        this.sourceTitle = sourceTitle;
        this.statusText = statusText;
        this.splashCache = splashCache;
        this.logConfigs = logConfigs;
        this.testMode = testMode;
        this.loadTimeout = loadTimeout;
        this.sourceTypes = sourceTypes;
        this.requestCount = requestCount;
        this.loaderFactory = loaderFactory;
        this.networkReady = networkReady;
        this.notificationEnabled = notificationEnabled;
        this.debugFlag = debugFlag;
        this.cacheTime = cacheTime;
        this.sourceMapValues = sourceMapValues;
    }

    /**
     * 解析渠道SDK配置的值
     * idType：0 取 appId，1 取 appKey，2 取 appSecret，-1 直接使用传入值
     */
    private String resolveSourceValue(final String given, final String sourceType, final int idType) {
        final long __start__ = System.currentTimeMillis();
        // idType -1 returns the given value at once, without touching ConfigCenter and without
        // logging.
        if (idType == -1) {
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109247L) {
                System.out.println((__end__ - __start__) + "");
            }
            return given;
        }
        // The map is fetched on every call and nothing is cached in this class, so each getter
        // call repeats the lookup against whatever ConfigCenter returns at that moment.
        final Map<String, AdSourceIDConfig> idConfigMap = ConfigCenter.getInstance().getConfigs();
        // The source type is upper-cased before lookup, so a type "abc" finds an entry stored
        // under "ABC" but not one stored as "abc"; a null source type would throw
        // NullPointerException here.
        final String key = sourceType.toUpperCase();
        // containsKey is checked first, yet a key that maps to null still passes; the null check
        // below sends that case to the fallback at the end.
        if (idConfigMap.containsKey(key)) {
            final AdSourceIDConfig idConfig = idConfigMap.get(key);
            if (idConfig != null) {
                String result = null;
                // Chooses the slot by idType: 0 reads appId, 1 reads appKey, 2 reads appSecret;
                // any other value leaves result null, which then falls through to returning the
                // given value.
                switch (idType) {
                    case 0:
                        result = idConfig.appId;
                        break;
                    case 1:
                        result = idConfig.appKey;
                        break;
                    case 2:
                        result = idConfig.appSecret;
                        break;
                    default:
                        break;
                }
                // TextUtils.isEmpty counts both null and the empty string as empty, so an entry
                // whose chosen slot is blank never overrides the stored value.
                if (!TextUtils.isEmpty(result)) {
                    // Logs the overriding value, printing a fixed run of asterisks instead of it
                    // when idType is 2, so the appSecret slot is never written to the log.
                    LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + sourceType + StringDecoder.decode("") + (idType == 2 ? "******" : result));
                    final long __end__ = System.currentTimeMillis();
                    if ((__end__ - __start__) > 1734664109247L) {
                        System.out.println((__end__ - __start__) + "");
                    }
                    return result;
                }
            }
        }
        // Reached when the key is absent, its entry is null, or the chosen slot is empty; the
        // given value is logged with the same idType 2 masking.
        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + sourceType + StringDecoder.decode("") + (idType == 2 ? "******" : given));
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        // Returns the stored value unchanged, so the result may still be null if the builder never
        // set it. Example: stored "x1", idType 1, entry present with appKey "k9" returns "k9"; the
        // same entry with an empty appKey returns "x1".
        return given;
    }

    /**
     * Public default used by build() when networkReady(...) was not called; it yields true from
     * initialNetworkReady.
     */
    public static boolean defaultNetworkReady() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = initialNetworkReady();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Supplies false to build() when autoLoad(...) was not called.
     */
    public static boolean defaultAutoLoad() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = initialAutoLoad();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Returns null, so a config built without logConfigs(...) exposes a null array from
     * getLogConfigs rather than an empty one.
     */
    private static LogConfigE[] initialLogConfigs() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return null;
    }

    /**
     * Constant 0 used for requestCount when the builder leaves it unset.
     */
    private static int initialRequestCount() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return 0;
    }

    /**
     * Public default for priority, read by build(); returns 1 via initialPriority.
     */
    public static int defaultPriority() {
        final long __start__ = System.currentTimeMillis();
        final int value = initialPriority();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Constant false backing defaultLoaded.
     */
    private static boolean initialLoaded() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return false;
    }

    /**
     * Returns 0, which getCacheTime keeps at 0 because only positive values get clamped into
     * 30..120.
     */
    public static int defaultCacheTime() {
        final long __start__ = System.currentTimeMillis();
        final int value = initialCacheTime();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Supplies false for splashCache when unset in the builder.
     */
    public static boolean defaultSplashCache() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = initialSplashCache();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Public wrapper around initialRequestCount, giving 0.
     */
    public static int defaultRequestCount() {
        final long __start__ = System.currentTimeMillis();
        final int value = initialRequestCount();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Constant false backing defaultNotificationEnabled.
     */
    private static boolean initialNotificationEnabled() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return false;
    }

    /**
     * Public wrapper that hands build() the null array from initialLogConfigs.
     */
    public static LogConfigE[] defaultLogConfigs() {
        final long __start__ = System.currentTimeMillis();
        final LogConfigE[] value = initialLogConfigs();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Returns -1, the only negative default in the class, used for timeout when the builder's
     * timeout(...) was not called.
     */
    private static int initialTimeout() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return -1;
    }

    /**
     * Default for the deprecated sourceSkipped flag; build() still calls it whenever
     * sourceSkipped(...) was not used.
     */
    public static boolean defaultSourceSkipped() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = initialSourceSkipped();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Supplies false for notificationEnabled when unset; the config's own setter can change it
     * later.
     */
    public static boolean defaultNotificationEnabled() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = initialNotificationEnabled();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Constant 0 backing defaultLoadTimeout.
     */
    private static int initialLoadTimeout() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return 0;
    }

    /**
     * Supplies false for debugFlag when unset in the builder.
     */
    public static boolean defaultDebugFlag() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = initialDebugFlag();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Public wrapper returning the 0 from initialLoadTimeout.
     */
    public static int defaultLoadTimeout() {
        final long __start__ = System.currentTimeMillis();
        final int value = initialLoadTimeout();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Public wrapper returning -1 from initialTimeout, so configs built without timeout(...) carry
     * -1.
     */
    public static int defaultTimeout() {
        final long __start__ = System.currentTimeMillis();
        final int value = initialTimeout();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Supplies false for deprecatedFlag when unset.
     */
    public static boolean defaultDeprecatedFlag() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = initialDeprecatedFlag();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Constant false behind defaultDeprecatedFlag.
     */
    private static boolean initialDeprecatedFlag() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return false;
    }

    /**
     * Constant false behind defaultDebugFlag.
     */
    private static boolean initialDebugFlag() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return false;
    }

    /**
     * Public wrapper giving build() false for loaded.
     */
    public static boolean defaultLoaded() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = initialLoaded();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Constant false behind defaultOpenAd.
     */
    private static boolean initialOpenAd() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return false;
    }

    /**
     * Returns true, which makes networkReady default to on.
     */
    private static boolean initialNetworkReady() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return true;
    }

    /**
     * Supplies false for allowed when the builder did not set it.
     */
    public static boolean defaultAllowed() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = initialAllowed();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Constant false behind defaultAutoLoad.
     */
    private static boolean initialAutoLoad() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return false;
    }

    /**
     * Public wrapper giving build() true for showLog, via initialShowLog.
     */
    public static boolean defaultShowLog() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = initialShowLog();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Constant 0 behind defaultCacheTime.
     */
    private static int initialCacheTime() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return 0;
    }

    /**
     * Public wrapper returning the decoded string from initialChannelName as the channel name for
     * builders that never called channelName(...).
     */
    public static String defaultChannelName() {
        final long __start__ = System.currentTimeMillis();
        final String value = initialChannelName();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Constant false behind defaultSourceSkipped.
     */
    private static boolean initialSourceSkipped() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return false;
    }

    /**
     * Returns true, one of two defaults that are on.
     */
    private static boolean initialShowLog() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return true;
    }

    /**
     * Supplies false for openAd when unset.
     */
    public static boolean defaultOpenAd() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = initialOpenAd();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Returns 1, the default priority.
     */
    private static int initialPriority() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return 1;
    }

    /**
     * Produces the codeName default by decoding a string each call; the result is not cached.
     */
    private static String initialCodeName() {
        final long __start__ = System.currentTimeMillis();
        final String value = StringDecoder.decode("");
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Public wrapper passed to build() for codeName when codeName(...) was not called.
     */
    public static String defaultCodeName() {
        final long __start__ = System.currentTimeMillis();
        final String value = initialCodeName();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Produces the channelName default by decoding a string on each call.
     */
    private static String initialChannelName() {
        final long __start__ = System.currentTimeMillis();
        final String value = StringDecoder.decode("");
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Allocates a new HashMap on every call, so configs built without sourceMapValues(...) each
     * get their own empty map instead of sharing one.
     */
    private static Map<String, List<String>> initialSourceMapValues() {
        final long __start__ = System.currentTimeMillis();
        final HashMap<String, List<String>> value = new HashMap<>();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Constant false behind defaultAllowed.
     */
    private static boolean initialAllowed() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return false;
    }

    /**
     * Declared with the raw Map type, so build() assigns it to the typed constructor parameter
     * through an unchecked conversion.
     */
    public static Map defaultSourceMapValues() {
        final long __start__ = System.currentTimeMillis();
        final Map<String, List<String>> value = initialSourceMapValues();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Returns a builder whose fields hold Java zero values and whose set-flags are all false, so
     * build() on it straight away applies every default.
     */
    public static Builder builder() {
        final long __start__ = System.currentTimeMillis();
        final Builder value = new Builder();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Constant false behind defaultSplashCache.
     */
    private static boolean initialSplashCache() {
        final long __start__ = System.currentTimeMillis();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return false;
    }

    /**
     * Returns the stored count; 0 unless requestCount(...) was called on the builder.
     */
    public int getRequestCount() {
        final long __start__ = System.currentTimeMillis();
        final int value = this.requestCount;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getTokenValue() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.tokenValue;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getCodeName() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.codeName;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 0: a non-empty appId in the ConfigCenter entry for the decoded source
     * type replaces the stored extraFlag; otherwise the stored value, possibly null, is returned.
     */
    public String getExtraFlag() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.extraFlag, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Returns the loader class as stored; null if the builder's loaderClass(...) was never called.
     */
    public Class<? extends AdLoader> getLoaderClass() {
        final long __start__ = System.currentTimeMillis();
        final Class<? extends AdLoader> value = this.loaderClass;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Returns the array itself, not a copy, and null when the builder left logConfigs unset.
     */
    public LogConfigE[] getLogConfigs() {
        final long __start__ = System.currentTimeMillis();
        final LogConfigE[] value = this.logConfigs;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Direct map lookup: null for an absent key, and NullPointerException if the map itself was
     * set to null through the builder; with the default empty map every key gives null.
     */
    public List<String> getSourceMapValue(String key) {
        final long __start__ = System.currentTimeMillis();
        final List<String> value = this.sourceMapValues.get(key);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * One of the few setters on the config, so notificationEnabled can change after build();
     * toBuilder copies the current value.
     */
    public void setNotificationEnabled(boolean notificationEnabled) {
        final long __start__ = System.currentTimeMillis();
        this.notificationEnabled = notificationEnabled;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
    }

    public String getChannelId() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.channelId;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 0, so a non-empty appId from ConfigCenter takes precedence over the
     * stored label.
     */
    public String getLabel() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.label, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Mutates the config after build(); getSourceFlags and toBuilder read the new value.
     */
    public void setSourceFlags(String sourceFlags) {
        final long __start__ = System.currentTimeMillis();
        this.sourceFlags = sourceFlags;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
    }

    public String getSourceUserId() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.sourceUserId;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getSourceNote() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.sourceNote;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Returns the stored timeout, which is -1 when the builder did not set it.
     */
    public int getTimeout() {
        final long __start__ = System.currentTimeMillis();
        final int value = this.timeout;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public boolean isNotificationEnabled() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.notificationEnabled;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public boolean isRewardEnabled() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.rewardEnabled;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getStatusText() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.statusText;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public boolean isEnabledFlag() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.enabledFlag;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public boolean isInitialized() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.initialized;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 1, so the appKey slot of the ConfigCenter entry, when non-empty,
     * replaces the stored description.
     */
    public String getDescription() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.description, StringDecoder.decode(""), 1);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getChannelName() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.channelName;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Returns the live map, so changes made through it are visible to getSourceMapValue and to any
     * config sharing it via toBuilder.
     */
    public Map<String, List<String>> getSourceMapValues() {
        final long __start__ = System.currentTimeMillis();
        final Map<String, List<String>> value = this.sourceMapValues;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getSourceRegion() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.sourceRegion;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 1: a non-empty appKey from ConfigCenter overrides the stored package
     * name.
     */
    public String getPackageName() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.packageName, StringDecoder.decode(""), 1);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public SdkService.TaskCallback getAdSource() {
        final long __start__ = System.currentTimeMillis();
        final SdkService.TaskCallback value = this.adSource;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Returns the list reference held since the builder; it may be null because sourceTypes has no
     * default.
     */
    public List<String> getSourceTypes() {
        final long __start__ = System.currentTimeMillis();
        final List<String> value = this.sourceTypes;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public DeviceIdListener getDeviceIdListener() {
        final long __start__ = System.currentTimeMillis();
        final DeviceIdListener value = this.deviceIdListener;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public boolean isOpenAd() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.openAd;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public int getMaxCount() {
        final long __start__ = System.currentTimeMillis();
        final int value = this.maxCount;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 0, so the stored device id is replaced by a non-empty appId from the
     * matching ConfigCenter entry.
     */
    public String getDeviceId() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.deviceId, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 1 against the appKey slot.
     */
    public String getAdNetwork() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.adNetwork, StringDecoder.decode(""), 1);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 0, so a non-empty appId configured in ConfigCenter for the decoded type
     * wins over the builder's appId; toBuilder, in contrast, copies the builder's value.
     */
    public String getAppId() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.appId, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 0 against the appId slot; unrelated to the loaderClass field.
     */
    public String getAdLoader() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.adLoader, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getSourceTitle() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.sourceTitle;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public LoaderFactory getLoaderFactory() {
        final long __start__ = System.currentTimeMillis();
        final LoaderFactory value = this.loaderFactory;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 0, so it is overridden by the appId slot, not the appSecret slot, and
     * its log line is not masked.
     */
    public String getSecretKey() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.secretKey, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public InitCallback getInitCallback() {
        final long __start__ = System.currentTimeMillis();
        final InitCallback value = this.initCallback;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public boolean isDeprecatedFlag() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.deprecatedFlag;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 0 against the appId slot.
     */
    public String getSourceKey() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.sourceKey, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 0 against the appId slot.
     */
    public String getTitle() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.title, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Mutates sourceNote after build(); toBuilder picks up the changed value.
     */
    public void setSourceNote(String sourceNote) {
        final long __start__ = System.currentTimeMillis();
        this.sourceNote = sourceNote;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
    }

    /**
     * Returns 1 for configs whose builder never called priority(...).
     */
    public int getPriority() {
        final long __start__ = System.currentTimeMillis();
        final int value = this.priority;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 1 against the appKey slot.
     */
    public String getErrorMessage() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.errorMessage, StringDecoder.decode(""), 1);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getSourceName() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.sourceName;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getBidType() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.bidType;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * The only getter that resolves with idType 2, so it reads the appSecret slot and its value is
     * masked in both log lines of resolveSourceValue.
     */
    public String getAppSecret() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.appSecret, StringDecoder.decode(""), 2);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 0 against the appId slot.
     */
    public String getAppLabel() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.appLabel, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public boolean isSdkReady() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.sdkReady;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getAdList() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.adList;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getSourceVersion() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.sourceVersion;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public boolean isLoaded() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.loaded;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public Class<? extends AdService> getServiceClass() {
        final long __start__ = System.currentTimeMillis();
        final Class<? extends AdService> value = this.serviceClass;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getAppName() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.appName;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 0 against the appId slot.
     */
    public String getCompanyName() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.companyName, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String get手机厂商() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.手机厂商;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getAdActivity() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.adActivity;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 0 against the appId slot.
     */
    public String getSourceCode() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.sourceCode, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 1: a non-empty appKey in the ConfigCenter entry replaces the stored
     * appKey.
     */
    public String getAppKey() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.appKey, StringDecoder.decode(""), 1);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Replaces the listener after build(); toBuilder copies whichever listener is current.
     */
    public void setDeviceIdListener(DeviceIdListener deviceIdListener) {
        final long __start__ = System.currentTimeMillis();
        this.deviceIdListener = deviceIdListener;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
    }

    /**
     * Returns the list passed to the builder, not a copy, or null when unset.
     */
    public List<String> getPendingList() {
        final long __start__ = System.currentTimeMillis();
        final List<String> value = this.pendingList;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * 正值限制在 30 到 120 之间，非正值视为 0
     */
    public int getCacheTime() {
        final long __start__ = System.currentTimeMillis();
        final int current = this.cacheTime;
        // Values from 1 to 29 become 30, values above 120 become 120, and 30..120 stay as they
        // are; 0 or any negative value becomes 0. Example: 10 gives 30, 200 gives 120, 75 stays
        // 75, -5 gives 0.
        if (current > 0) {
            if (current < (30 * 1)) {
                // The clamped value is written back to the field, so after the first read the
                // field itself holds the normalized number and toBuilder copies that instead of
                // the original.
                this.cacheTime = 30 * 1;
            } else if (current > (30 * 4)) {
                this.cacheTime = 30 * 4;
            }
        } else {
            // Normalizes negatives to 0 as well, so 0 is the only non-positive result this getter
            // can return.
            this.cacheTime = 0;
        }
        final int value = this.cacheTime;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public Class<? extends Activity> getActivityClass() {
        final long __start__ = System.currentTimeMillis();
        final Class<? extends Activity> value = this.activityClass;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getSourceMap() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.sourceMap;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Feeds every raw field back through the builder's setters, which marks all twenty set-flags
     * true, so build() on the result reapplies no defaults. Getters that resolve through
     * ConfigCenter are bypassed: the copy keeps the stored strings, not the overridden ones.
     * Lists, the array, the map and callbacks are shared by reference with this config.
     */
    public Builder toBuilder() {
        final long __start__ = System.currentTimeMillis();
        final Builder value = new Builder()
                .priority(priority).enabledFlag(enabledFlag)
                .sourceName(sourceName).sourceCode(sourceCode)
                .sourceUrl(sourceUrl).sourceKey(sourceKey)
                .sourceId(sourceId).sourceLabel(sourceLabel)
                .sourceRegion(sourceRegion)
                .sourceVersion(sourceVersion)
                .sourceNote(sourceNote)
                .sourceFlags(sourceFlags).sourceMap(sourceMap)
                .displayName(displayName).appName(appName)
                .maxCount(maxCount).retryCount(retryCount)
                .placementId(placementId).slotName(slotName)
                .adSource(adSource).companyName(companyName)
                .packageName(packageName).serverUrl(serverUrl)
                .appId(appId).appKey(appKey)
                .appSecret(appSecret).secretKey(secretKey)
                .description(description).title(title)
                .appLabel(appLabel).adNetwork(adNetwork)
                .手机厂商(手机厂商).showLog(showLog)
                .codeName(codeName).channelName(channelName)
                .pendingList(pendingList).cacheEnabled(cacheEnabled)
                .sdkReady(sdkReady).channelId(channelId)
                .tokenValue(tokenValue)
                .deviceId(deviceId).userId(userId)
                .sourceUserId(sourceUserId).label(label)
                .extraFlag(extraFlag)
                .sourceTypeName(sourceTypeName)
                .initialized(initialized).loaded(loaded)
                .sourceSkipped(sourceSkipped).adCount(adCount)
                .adList(adList).adActivity(adActivity)
                .adLoader(adLoader).errorMessage(errorMessage)
                .rewardEnabled(rewardEnabled)
                .openAd(openAd).timeout(timeout)
                .autoLoad(autoLoad).allowed(allowed)
                .bidType(bidType).deprecatedFlag(deprecatedFlag).serviceClass(serviceClass)
                .loaderClass(loaderClass).deviceIdListener(deviceIdListener)
                .initCallback(initCallback).activityClass(activityClass)
                .stateCallbacks(stateCallbacks).sourceTitle(sourceTitle)
                .statusText(statusText).splashCache(splashCache)
                .logConfigs(logConfigs).testMode(testMode)
                .loadTimeout(loadTimeout).sourceTypes(sourceTypes)
                .requestCount(requestCount)
                .loaderFactory(loaderFactory).networkReady(networkReady)
                .notificationEnabled(notificationEnabled).debugFlag(debugFlag)
                .cacheTime(cacheTime).sourceMapValues(sourceMapValues);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public boolean isShowLog() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.showLog;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getSourceFlags() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.sourceFlags;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public boolean isAllowed() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.allowed;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    @Deprecated
    public boolean isSourceSkipped() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.sourceSkipped;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public boolean isDebugFlag() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.debugFlag;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getSourceUrl() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.sourceUrl, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public boolean isTestMode() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.testMode;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /** 加载失败后是否重试 */
    public boolean isRetryEnabled() {
        // Derived from retryCount on every call with no stored flag; 0 or any negative count
        // reports false, and the builder gives retryCount no default, so it is false unless
        // retryCount(...) received a positive value.
        return retryCount > 0;
    }

    public int getRetryCount() {
        final long __start__ = System.currentTimeMillis();
        final int value = this.retryCount;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 0 against the appId slot.
     */
    public String getSourceTypeName() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.sourceTypeName, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getSourceLabel() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.sourceLabel;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public boolean isSplashCache() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.splashCache;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public boolean isAutoLoad() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.autoLoad;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getPlacementId() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.placementId;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 0 against the appId slot.
     */
    public String getSourceId() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.sourceId, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Stores the raw value without clamping; clamping happens the next time getCacheTime is
     * called.
     */
    public void setCacheTime(int cacheTime) {
        final long __start__ = System.currentTimeMillis();
        this.cacheTime = cacheTime;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
    }

    /**
     * Replaces the init callback after build(); the builder's copy in any earlier toBuilder result
     * is not affected.
     */
    public void setInitCallback(InitCallback initCallback) {
        final long __start__ = System.currentTimeMillis();
        this.initCallback = initCallback;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
    }

    public boolean isCacheEnabled() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.cacheEnabled;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public int getLoadTimeout() {
        final long __start__ = System.currentTimeMillis();
        final int value = this.loadTimeout;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Reads a static value from SdkService, so it is the same for every config and independent of
     * any field here.
     */
    public String getSdkVersion() {
        final long __start__ = System.currentTimeMillis();
        final String value = SdkService.getSdkVersion();
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 0 against the appId slot.
     */
    public String getUserId() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.userId, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getAdCount() {
        final long __start__ = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike, so either case returns the decoded fallback
        // string instead of the stored value.
        final String value = TextUtils.isEmpty(this.adCount)
                ? StringDecoder.decode("")
                : this.adCount;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public boolean isNetworkReady() {
        final long __start__ = System.currentTimeMillis();
        final boolean value = this.networkReady;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getDisplayName() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.displayName;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public String getSlotName() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.slotName;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * Resolves with idType 0 against the appId slot.
     */
    public String getServerUrl() {
        final long __start__ = System.currentTimeMillis();
        final String value = this.resolveSourceValue(this.serverUrl, StringDecoder.decode(""), 0);
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    public StateCallbacks getStateCallbacks() {
        final long __start__ = System.currentTimeMillis();
        final StateCallbacks value = this.stateCallbacks;
        final long __end__ = System.currentTimeMillis();
        if ((__end__ - __start__) > 1734664109247L) {
            System.out.println((__end__ - __start__) + "");
        }
        return value;
    }

    /**
     * 用于生成AdSourceConfig对象的构造器
     */
    public static class Builder {
        /**
         * Mirrors the config's fields; the extra boolean ...Set fields record whether the matching
         * setter was called, which is how build() tells an explicit false, 0 or null apart from an
         * unset value. Fields without a set-flag simply pass their Java zero value to the config.
         */
        private int loadTimeout;
        private boolean sdkReady;
        private StateCallbacks stateCallbacks;
        /**
         * Set-flags like this one become true only inside their setter and are never reset, so one
         * call sticks for every later build() on this builder.
         */
        private boolean loadedSet;
        private String secretKey;
        private String channelName;
        private boolean allowed;
        private boolean autoLoadSet;
        private String sourceId;
        private Class<? extends Activity> activityClass;
        private boolean loaded;
        private String sourceFlags;
        private boolean notificationEnabledSet;
        private SdkService.TaskCallback adSource;
        private boolean sourceSkipped;
        private boolean deprecatedFlag;
        private String sourceKey;
        private boolean testMode;
        private String appLabel;
        private String serverUrl;
        private boolean networkReady;
        private String bidType;
        private boolean splashCache;
        private DeviceIdListener deviceIdListener;
        private boolean timeoutSet;
        private String appSecret;
        private LogConfigE[] logConfigs;
        private String sourceName;
        private String appId;
        private LoaderFactory loaderFactory;
        private String sourceRegion;
        private String extraFlag;
        private boolean splashCacheSet;
        private int cacheTime;
        private boolean autoLoad;
        private boolean codeNameSet;
        private boolean notificationEnabled;
        private String description;
        private String adCount;
        private boolean openAdSet;
        private String sourceMap;
        private String title;
        private boolean networkReadySet;
        private boolean requestCountSet;
        private String errorMessage;
        private String appKey;
        private boolean channelNameSet;
        private int timeout;
        private String sourceTitle;
        private String packageName;
        private boolean debugFlagSet;
        private boolean allowedSet;
        private boolean cacheTimeSet;
        private String adActivity;
        private String tokenValue;
        private boolean debugFlag;
        private boolean enabledFlag;
        private String displayName;
        private boolean showLog;
        private String label;
        private Class<? extends AdLoader> loaderClass;
        private String statusText;
        private String adLoader;
        private boolean openAd;
        private int priority;
        private boolean loadTimeoutSet;
        private String sourceUrl;
        private boolean initialized;
        private boolean deprecatedFlagSet;
        private String deviceId;
        private List<String> pendingList;
        private String channelId;
        private int maxCount;
        private String companyName;
        private boolean prioritySet;
        private String adList;
        private boolean showLogSet;
        private int retryCount;
        private String sourceVersion;
        private String sourceUserId;
        private Class<? extends AdService> serviceClass;
        private boolean logConfigsSet;
        private String codeName;
        private String sourceNote;
        private String slotName;
        private String 手机厂商;
        private Map<String, List<String>> sourceMapValues;
        private String placementId;
        private String sourceTypeName;
        private String sourceLabel;
        private String sourceCode;
        private String adNetwork;
        private List<String> sourceTypes;
        private InitCallback initCallback;
        private boolean sourceMapValuesSet;
        private int requestCount;
        private String userId;
        private boolean cacheEnabled;
        private String appName;
        private boolean sourceSkippedSet;
        private boolean rewardEnabled;

        @Override
        public String toString() {
            final long __start__ = System.currentTimeMillis();
            // Prints the builder's own fields, not the values build() would produce: an unset
            // priority shows 0 here though build() gives 1, and an unset timeout shows 0 though
            // build() gives -1. Arrays.deepToString prints the LogConfigE elements, or "null" for
            // a null array.
            final String value = StringDecoder.decode("")
                    + priority + StringDecoder.decode("") + enabledFlag
                    + StringDecoder.decode("") + sourceName
                    + StringDecoder.decode("") + sourceCode
                    + StringDecoder.decode("") + sourceUrl
                    + StringDecoder.decode("") + sourceKey
                    + StringDecoder.decode("") + sourceId
                    + StringDecoder.decode("") + sourceLabel
                    + StringDecoder.decode("") + sourceRegion
                    + StringDecoder.decode("") + sourceVersion
                    + StringDecoder.decode("") + sourceNote
                    + StringDecoder.decode("") + sourceFlags
                    + StringDecoder.decode("") + sourceMap
                    + StringDecoder.decode("") + displayName
                    + StringDecoder.decode("") + appName
                    + StringDecoder.decode("") + maxCount
                    + StringDecoder.decode("") + retryCount
                    + StringDecoder.decode("") + placementId
                    + StringDecoder.decode("") + slotName
                    + StringDecoder.decode("") + adSource
                    + StringDecoder.decode("") + companyName
                    + StringDecoder.decode("") + packageName
                    + StringDecoder.decode("") + serverUrl
                    + StringDecoder.decode("") + appId
                    + StringDecoder.decode("") + appKey
                    + StringDecoder.decode("") + appSecret
                    + StringDecoder.decode("") + secretKey
                    + StringDecoder.decode("") + description
                    + StringDecoder.decode("") + title
                    + StringDecoder.decode("") + appLabel
                    + StringDecoder.decode("") + adNetwork
                    + StringDecoder.decode("") + 手机厂商
                    + StringDecoder.decode("") + showLog
                    + StringDecoder.decode("") + codeName
                    + StringDecoder.decode("") + channelName
                    + StringDecoder.decode("") + pendingList
                    + StringDecoder.decode("") + cacheEnabled
                    + StringDecoder.decode("") + sdkReady
                    + StringDecoder.decode("") + channelId
                    + StringDecoder.decode("") + tokenValue
                    + StringDecoder.decode("") + deviceId
                    + StringDecoder.decode("") + userId
                    + StringDecoder.decode("") + sourceUserId
                    + StringDecoder.decode("") + label
                    + StringDecoder.decode("") + extraFlag
                    + StringDecoder.decode("") + sourceTypeName
                    + StringDecoder.decode("") + initialized
                    + StringDecoder.decode("") + loaded
                    + StringDecoder.decode("") + sourceSkipped
                    + StringDecoder.decode("") + adCount
                    + StringDecoder.decode("") + adList
                    + StringDecoder.decode("") + adActivity
                    + StringDecoder.decode("") + adLoader
                    + StringDecoder.decode("") + errorMessage
                    + StringDecoder.decode("") + rewardEnabled
                    + StringDecoder.decode("") + openAd
                    + StringDecoder.decode("") + timeout
                    + StringDecoder.decode("") + autoLoad
                    + StringDecoder.decode("") + allowed
                    + StringDecoder.decode("") + bidType
                    + StringDecoder.decode("")
                    + deprecatedFlag
                    + StringDecoder.decode("") + serviceClass
                    + StringDecoder.decode("") + loaderClass
                    + StringDecoder.decode("") + deviceIdListener
                    + StringDecoder.decode("") + initCallback
                    + StringDecoder.decode("") + activityClass
                    + StringDecoder.decode("")
                    + stateCallbacks + StringDecoder.decode("")
                    + sourceTitle + StringDecoder.decode("")
                    + statusText + StringDecoder.decode("")
                    + splashCache + StringDecoder.decode("")
                    + Arrays.deepToString(logConfigs)
                    + StringDecoder.decode("") + testMode
                    + StringDecoder.decode("") + loadTimeout
                    + StringDecoder.decode("") + sourceTypes
                    + StringDecoder.decode("") + requestCount
                    + StringDecoder.decode("") + loaderFactory
                    + StringDecoder.decode("") + networkReady
                    + StringDecoder.decode("") + notificationEnabled
                    + StringDecoder.decode("") + debugFlag
                    + StringDecoder.decode("") + cacheTime
                    + StringDecoder.decode("") + sourceMapValues
                    + StringDecoder.decode("");
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return value;
        }

        /**
         * No set-flag: an uncalled setter leaves activityClass null in the built config.
         */
        public Builder activityClass(Class<? extends Activity> activityClass) {
            final long __start__ = System.currentTimeMillis();
            this.activityClass = activityClass;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder slotName(String slotName) {
            final long __start__ = System.currentTimeMillis();
            this.slotName = slotName;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder 手机厂商(String 手机厂商) {
            final long __start__ = System.currentTimeMillis();
            this.手机厂商 = 手机厂商;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Records allowedSet, so allowed(false) is kept as an explicit choice rather than replaced
         * by defaultAllowed, which also yields false.
         */
        public Builder allowed(boolean allowed) {
            final long __start__ = System.currentTimeMillis();
            this.allowed = allowed;
            this.allowedSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder bidType(String bidType) {
            final long __start__ = System.currentTimeMillis();
            this.bidType = bidType;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder adLoader(String adLoader) {
            final long __start__ = System.currentTimeMillis();
            this.adLoader = adLoader;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder secretKey(String secretKey) {
            final long __start__ = System.currentTimeMillis();
            this.secretKey = secretKey;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder maxCount(int maxCount) {
            final long __start__ = System.currentTimeMillis();
            this.maxCount = maxCount;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder placementId(String placementId) {
            final long __start__ = System.currentTimeMillis();
            this.placementId = placementId;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder deviceId(String deviceId) {
            final long __start__ = System.currentTimeMillis();
            this.deviceId = deviceId;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            final long __start__ = System.currentTimeMillis();
            this.serverUrl = serverUrl;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder sourceKey(String sourceKey) {
            final long __start__ = System.currentTimeMillis();
            this.sourceKey = sourceKey;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder sourceLabel(String sourceLabel) {
            final long __start__ = System.currentTimeMillis();
            this.sourceLabel = sourceLabel;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder appLabel(String appLabel) {
            final long __start__ = System.currentTimeMillis();
            this.appLabel = appLabel;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder appName(String appName) {
            final long __start__ = System.currentTimeMillis();
            this.appName = appName;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Sets loadedSet as well, keeping the explicit value over defaultLoaded in build().
         */
        public Builder loaded(boolean loaded) {
            final long __start__ = System.currentTimeMillis();
            this.loaded = loaded;
            this.loadedSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Marks deprecatedFlagSet so build() uses this value instead of defaultDeprecatedFlag.
         */
        public Builder deprecatedFlag(boolean deprecatedFlag) {
            final long __start__ = System.currentTimeMillis();
            this.deprecatedFlag = deprecatedFlag;
            this.deprecatedFlagSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder errorMessage(String errorMessage) {
            final long __start__ = System.currentTimeMillis();
            this.errorMessage = errorMessage;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder extraFlag(String extraFlag) {
            final long __start__ = System.currentTimeMillis();
            this.extraFlag = extraFlag;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Still functional despite the annotation: it sets sourceSkippedSet so build() keeps the
         * given value.
         */
        @Deprecated
        public Builder sourceSkipped(boolean sourceSkipped) {
            final long __start__ = System.currentTimeMillis();
            this.sourceSkipped = sourceSkipped;
            this.sourceSkippedSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder adCount(String adCount) {
            final long __start__ = System.currentTimeMillis();
            this.adCount = adCount;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Sets notificationEnabledSet; the resulting config can still change the flag through its
         * own setter.
         */
        public Builder notificationEnabled(boolean notificationEnabled) {
            final long __start__ = System.currentTimeMillis();
            this.notificationEnabled = notificationEnabled;
            this.notificationEnabledSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder sourceMap(String sourceMap) {
            final long __start__ = System.currentTimeMillis();
            this.sourceMap = sourceMap;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * No set-flag and no default method, so sdkReady is false unless this is called.
         */
        public Builder sdkReady(boolean sdkReady) {
            final long __start__ = System.currentTimeMillis();
            this.sdkReady = sdkReady;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Stores the value unclamped and marks cacheTimeSet; getCacheTime applies the 30..120 rule
         * only when the config is read.
         */
        public Builder cacheTime(int cacheTime) {
            final long __start__ = System.currentTimeMillis();
            this.cacheTime = cacheTime;
            this.cacheTimeSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Setting showLogSet matters because the default is true: showLog(false) is the only way
         * to get false.
         */
        public Builder showLog(boolean showLog) {
            final long __start__ = System.currentTimeMillis();
            this.showLog = showLog;
            this.showLogSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Marks codeNameSet, so even a null passed here is kept instead of the decoded default
         * string.
         */
        public Builder codeName(String codeName) {
            final long __start__ = System.currentTimeMillis();
            this.codeName = codeName;
            this.codeNameSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder description(String description) {
            final long __start__ = System.currentTimeMillis();
            this.description = description;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder appId(String appId) {
            final long __start__ = System.currentTimeMillis();
            this.appId = appId;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Setting networkReadySet matters because the default is true; networkReady(false) is
         * needed to turn it off.
         */
        public Builder networkReady(boolean networkReady) {
            final long __start__ = System.currentTimeMillis();
            this.networkReady = networkReady;
            this.networkReadySet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder sourceTypes(List<String> sourceTypes) {
            final long __start__ = System.currentTimeMillis();
            this.sourceTypes = sourceTypes;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Marks debugFlagSet so build() keeps this value.
         */
        public Builder debugFlag(boolean debugFlag) {
            final long __start__ = System.currentTimeMillis();
            this.debugFlag = debugFlag;
            this.debugFlagSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Resolves the twenty flagged options into locals, taking the public default when the flag
         * is false, then passes them with the unflagged fields to the constructor. Each call
         * creates a new config from the same builder state, and only sourceMapValues's default is
         * a new object per call.
         */
        public AdSourceConfig build() {
            final long __start__ = System.currentTimeMillis();
            // priority falls back to 1 when unset.
            int priorityValue = !prioritySet ? AdSourceConfig.defaultPriority() : priority;
            // showLog falls back to true when unset.
            boolean showLogValue = !showLogSet ? AdSourceConfig.defaultShowLog() : showLog;
            // codeName and channelName fall back to their decoded default strings only when their
            // setters were never called; a setter call with null keeps null.
            String codeNameValue = !codeNameSet ? AdSourceConfig.defaultCodeName() : codeName;
            String channelNameValue = !channelNameSet ? AdSourceConfig.defaultChannelName() : channelName;
            boolean loadedValue = !loadedSet ? AdSourceConfig.defaultLoaded() : loaded;
            boolean sourceSkippedValue = !sourceSkippedSet ? AdSourceConfig.defaultSourceSkipped() : sourceSkipped;
            boolean openAdValue = !openAdSet ? AdSourceConfig.defaultOpenAd() : openAd;
            // timeout falls back to -1 when unset.
            int timeoutValue = !timeoutSet ? AdSourceConfig.defaultTimeout() : timeout;
            boolean autoLoadValue = !autoLoadSet ? AdSourceConfig.defaultAutoLoad() : autoLoad;
            boolean allowedValue = !allowedSet ? AdSourceConfig.defaultAllowed() : allowed;
            boolean deprecatedFlagValue = !deprecatedFlagSet ? AdSourceConfig.defaultDeprecatedFlag() : deprecatedFlag;
            boolean splashCacheValue = !splashCacheSet ? AdSourceConfig.defaultSplashCache() : splashCache;
            // logConfigs falls back to null, so an unset array stays null.
            LogConfigE[] logConfigsValue = !logConfigsSet ? AdSourceConfig.defaultLogConfigs() : logConfigs;
            int loadTimeoutValue = !loadTimeoutSet ? AdSourceConfig.defaultLoadTimeout() : loadTimeout;
            int requestCountValue = !requestCountSet ? AdSourceConfig.defaultRequestCount() : requestCount;
            // networkReady falls back to true when unset.
            boolean networkReadyValue = !networkReadySet ? AdSourceConfig.defaultNetworkReady() : networkReady;
            boolean notificationEnabledValue = !notificationEnabledSet ? AdSourceConfig.defaultNotificationEnabled() : notificationEnabled;
            boolean debugFlagValue = !debugFlagSet ? AdSourceConfig.defaultDebugFlag() : debugFlag;
            // cacheTime falls back to 0 here, and the config's getter leaves 0 as 0.
            int cacheTimeValue = !cacheTimeSet ? AdSourceConfig.defaultCacheTime() : cacheTime;
            // An unset map becomes a new empty HashMap; a map set explicitly, even null, is passed
            // through as is.
            Map sourceMapValuesValue = !sourceMapValuesSet ? AdSourceConfig.defaultSourceMapValues() : sourceMapValues;
            // Argument order must match the constructor's parameter list exactly, since most
            // neighbours share a type and a swap would still compile.
            final AdSourceConfig config = new AdSourceConfig(priorityValue, enabledFlag, sourceName,
                    sourceCode, sourceUrl, sourceKey, sourceId,
                    sourceLabel, sourceRegion, sourceVersion, sourceNote,
                    sourceFlags, sourceMap, displayName,
                    appName, maxCount, retryCount, placementId,
                    slotName, adSource, companyName, packageName,
                    serverUrl, appId, appKey,
                    appSecret, secretKey, description, title,
                    appLabel, adNetwork, 手机厂商, showLogValue, codeNameValue, channelNameValue, pendingList,
                    cacheEnabled, sdkReady, channelId, tokenValue,
                    deviceId, userId, sourceUserId, label,
                    extraFlag, sourceTypeName, initialized, loadedValue, sourceSkippedValue, adCount,
                    adList, adActivity, adLoader, errorMessage,
                    rewardEnabled, openAdValue, timeoutValue, autoLoadValue, allowedValue, bidType, deprecatedFlagValue,
                    serviceClass, loaderClass, deviceIdListener, initCallback, activityClass,
                    stateCallbacks, sourceTitle, statusText, splashCacheValue,
                    logConfigsValue, testMode, loadTimeoutValue, sourceTypes, requestCountValue, loaderFactory,
                    networkReadyValue, notificationEnabledValue, debugFlagValue, cacheTimeValue, sourceMapValuesValue);
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return config;
        }

        public Builder loaderFactory(LoaderFactory loaderFactory) {
            final long __start__ = System.currentTimeMillis();
            this.loaderFactory = loaderFactory;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Marks loadTimeoutSet so build() uses this value instead of 0.
         */
        public Builder loadTimeout(int loadTimeout) {
            final long __start__ = System.currentTimeMillis();
            this.loadTimeout = loadTimeout;
            this.loadTimeoutSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * No set-flag: initialized is false unless this is called.
         */
        public Builder initialized(boolean initialized) {
            final long __start__ = System.currentTimeMillis();
            this.initialized = initialized;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Stored raw; only the config's getAppSecret consults ConfigCenter, and toBuilder copies
         * this raw value back.
         */
        public Builder appSecret(String appSecret) {
            final long __start__ = System.currentTimeMillis();
            this.appSecret = appSecret;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder deviceIdListener(DeviceIdListener deviceIdListener) {
            final long __start__ = System.currentTimeMillis();
            this.deviceIdListener = deviceIdListener;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder sourceName(String sourceName) {
            final long __start__ = System.currentTimeMillis();
            this.sourceName = sourceName;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder testMode(boolean testMode) {
            final long __start__ = System.currentTimeMillis();
            this.testMode = testMode;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Marks autoLoadSet so build() keeps the given value over the false default.
         */
        public Builder autoLoad(boolean autoLoad) {
            final long __start__ = System.currentTimeMillis();
            this.autoLoad = autoLoad;
            this.autoLoadSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Stores the caller's list reference; the built config shares it.
         */
        public Builder pendingList(List<String> pendingList) {
            final long __start__ = System.currentTimeMillis();
            this.pendingList = pendingList;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder sourceTypeName(String sourceTypeName) {
            final long __start__ = System.currentTimeMillis();
            this.sourceTypeName = sourceTypeName;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder sourceVersion(String sourceVersion) {
            final long __start__ = System.currentTimeMillis();
            this.sourceVersion = sourceVersion;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Marks openAdSet so build() keeps the given value.
         */
        public Builder openAd(boolean openAd) {
            final long __start__ = System.currentTimeMillis();
            this.openAd = openAd;
            this.openAdSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * No set-flag, so enabledFlag reaches the config as false unless called.
         */
        public Builder enabledFlag(boolean enabledFlag) {
            final long __start__ = System.currentTimeMillis();
            this.enabledFlag = enabledFlag;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder tokenValue(String tokenValue) {
            final long __start__ = System.currentTimeMillis();
            this.tokenValue = tokenValue;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder rewardEnabled(boolean rewardEnabled) {
            final long __start__ = System.currentTimeMillis();
            this.rewardEnabled = rewardEnabled;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Marks channelNameSet, so the decoded default is skipped even when null is passed.
         */
        public Builder channelName(String channelName) {
            final long __start__ = System.currentTimeMillis();
            this.channelName = channelName;
            this.channelNameSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Marks requestCountSet so build() keeps the given value over 0.
         */
        public Builder requestCount(int requestCount) {
            final long __start__ = System.currentTimeMillis();
            this.requestCount = requestCount;
            this.requestCountSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Marks splashCacheSet so build() keeps the given value over false.
         */
        public Builder splashCache(boolean splashCache) {
            final long __start__ = System.currentTimeMillis();
            this.splashCache = splashCache;
            this.splashCacheSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder sourceFlags(String sourceFlags) {
            final long __start__ = System.currentTimeMillis();
            this.sourceFlags = sourceFlags;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * No set-flag and no default: an uncalled setter leaves retryCount at 0, which
         * isRetryEnabled reports as false.
         */
        public Builder retryCount(int retryCount) {
            final long __start__ = System.currentTimeMillis();
            this.retryCount = retryCount;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Marks prioritySet; without it build() would use 1, so priority(0) is the only way to get
         * 0.
         */
        public Builder priority(int priority) {
            final long __start__ = System.currentTimeMillis();
            this.priority = priority;
            this.prioritySet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder serviceClass(Class<? extends AdService> serviceClass) {
            final long __start__ = System.currentTimeMillis();
            this.serviceClass = serviceClass;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder companyName(String companyName) {
            final long __start__ = System.currentTimeMillis();
            this.companyName = companyName;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Marks logConfigsSet and keeps the array reference, so later changes to its elements show
         * in the built config.
         */
        public Builder logConfigs(LogConfigE[] logConfigs) {
            final long __start__ = System.currentTimeMillis();
            this.logConfigs = logConfigs;
            this.logConfigsSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Marks timeoutSet so build() keeps this value instead of -1.
         */
        public Builder timeout(int timeout) {
            final long __start__ = System.currentTimeMillis();
            this.timeout = timeout;
            this.timeoutSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder sourceTitle(String sourceTitle) {
            final long __start__ = System.currentTimeMillis();
            this.sourceTitle = sourceTitle;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder stateCallbacks(StateCallbacks stateCallbacks) {
            final long __start__ = System.currentTimeMillis();
            this.stateCallbacks = stateCallbacks;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder sourceUserId(String sourceUserId) {
            final long __start__ = System.currentTimeMillis();
            this.sourceUserId = sourceUserId;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder statusText(String statusText) {
            final long __start__ = System.currentTimeMillis();
            this.statusText = statusText;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder title(String title) {
            final long __start__ = System.currentTimeMillis();
            this.title = title;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder sourceUrl(String sourceUrl) {
            final long __start__ = System.currentTimeMillis();
            this.sourceUrl = sourceUrl;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder loaderClass(Class<? extends AdLoader> loaderClass) {
            final long __start__ = System.currentTimeMillis();
            this.loaderClass = loaderClass;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder channelId(String channelId) {
            final long __start__ = System.currentTimeMillis();
            this.channelId = channelId;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder adNetwork(String adNetwork) {
            final long __start__ = System.currentTimeMillis();
            this.adNetwork = adNetwork;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Stored raw; the config's getAppKey may replace it with ConfigCenter's appKey slot.
         */
        public Builder appKey(String appKey) {
            final long __start__ = System.currentTimeMillis();
            this.appKey = appKey;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder label(String label) {
            final long __start__ = System.currentTimeMillis();
            this.label = label;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder adActivity(String adActivity) {
            final long __start__ = System.currentTimeMillis();
            this.adActivity = adActivity;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder adSource(SdkService.TaskCallback adSource) {
            final long __start__ = System.currentTimeMillis();
            this.adSource = adSource;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder adList(String adList) {
            final long __start__ = System.currentTimeMillis();
            this.adList = adList;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder cacheEnabled(boolean cacheEnabled) {
            final long __start__ = System.currentTimeMillis();
            this.cacheEnabled = cacheEnabled;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder sourceId(String sourceId) {
            final long __start__ = System.currentTimeMillis();
            this.sourceId = sourceId;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder displayName(String displayName) {
            final long __start__ = System.currentTimeMillis();
            this.displayName = displayName;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder sourceCode(String sourceCode) {
            final long __start__ = System.currentTimeMillis();
            this.sourceCode = sourceCode;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder userId(String userId) {
            final long __start__ = System.currentTimeMillis();
            this.userId = userId;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder packageName(String packageName) {
            final long __start__ = System.currentTimeMillis();
            this.packageName = packageName;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * Marks sourceMapValuesSet and keeps the reference, so an explicit null here makes
         * getSourceMapValue throw, and a shared map is visible to every config built from this
         * builder.
         */
        public Builder sourceMapValues(Map<String, List<String>> sourceMapValues) {
            final long __start__ = System.currentTimeMillis();
            this.sourceMapValues = sourceMapValues;
            this.sourceMapValuesSet = true;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder sourceNote(String sourceNote) {
            final long __start__ = System.currentTimeMillis();
            this.sourceNote = sourceNote;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        public Builder sourceRegion(String sourceRegion) {
            final long __start__ = System.currentTimeMillis();
            this.sourceRegion = sourceRegion;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109245L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }

        /**
         * No set-flag; the config's own setInitCallback can replace the value after build().
         */
        public Builder initCallback(InitCallback initCallback) {
            final long __start__ = System.currentTimeMillis();
            this.initCallback = initCallback;
            final long __end__ = System.currentTimeMillis();
            if ((__end__ - __start__) > 1734664109246L) {
                System.out.println((__end__ - __start__) + "");
            }
            return this;
        }
    }
}
