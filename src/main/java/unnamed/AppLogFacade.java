/*
 * Exposes an event-tracking SDK as static methods that forward to one shared AnalyticsApi
 * instance, built once when the class is initialised. Almost every method passes its arguments
 * straight to a method on api and returns that result unchanged. Several forward to an api method
 * with a different name, and setUploadEnabled goes to AppLogGlobals instead. The two init entry
 * points, setAppId and setupWithActivity, share the class lock and the defaultInitialized flag, so
 * only the first of them to run configures the shared instance.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AppLog 门面类
 * 提供简单的事件追踪 API
 */
public final class AppLogFacade {

    /**
     * Created during class initialisation, so it exists before any static method here can run.
     * Being final, it is never replaced, and every setter below changes state on this one object.
     */
    public static final AnalyticsApi api = createApi();

    /**
     * Each call builds a fresh AppLogConfig2. Calling it from outside yields a separate object and
     * leaves api unchanged.
     */
    public static AnalyticsApi createApi() {
        AppLogConfig2 impl = new AppLogConfig2();
        return impl;
    }

    /**
     * Written only inside the synchronized blocks of setAppId and setupWithActivity; volatile lets
     * other threads read it without taking the lock. Nothing in this class resets it to false, so
     * once one init path has set it, later calls to either init method return early.
     */
    public static volatile boolean defaultInitialized = false;

    /**
     * 初始化追踪器
     * @param context 上下文
     * @param appLogConfig 初始化配置
     */
    public static void setAppId(@NonNull Context context, @NonNull AppLogConfig appLogConfig) {
        // Locking on the class makes reading defaultInitialized and then setting it one atomic
        // step. Two threads calling setAppId and setupWithActivity at the same time cannot both
        // get past the check.
        synchronized (AppLogFacade.class) {
            // 默认实例只允许初始化一次
            if (AppLogChecks.warnIf(defaultInitialized,
                    "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`")) {
                // Returns before the app id default is applied and before api.initAppLog runs,
                // leaving the first configuration in place.
                return;
            }
            // Set before initAppLog runs, so if that call throws, the flag stays true and later
            // init calls through either method still return early.
            defaultInitialized = true;
            // TextUtils.isEmpty is true for null or a zero-length id. The default is written into
            // the caller's own config object, so the caller sees the changed id afterwards.
            if (TextUtils.isEmpty(appLogConfig.getAppId())) {
                appLogConfig.setAppId("applog_stats");
            }
            // Runs while still holding the class lock, so a concurrent setupWithActivity call
            // waits until this init returns.
            api.initAppLog(context, appLogConfig);
        }
    }

    public static void setUserId(@NonNull String userId) {
        api.setUserId(userId);
    }

    public static void setChannel(String channel) {
        api.setChannel(channel);
    }

    public static void setMarkerSpec(@NonNull MarkerSpec markerSpec) {
        api.setMarkerSpec(markerSpec);
    }

    public static void setCacheKey(@NonNull String cacheKey) {
        api.setCacheKey(cacheKey);
    }

    public static void setAutoTrack(boolean autoTrack) {
        api.setAutoTrack(autoTrack);
    }

    public static void trackLocation(float latitude, float altitude, String extra) {
        api.trackLocation(latitude, altitude, extra);
    }

    /**
     * The JSON goes through untouched and no separate event name is supplied, unlike onEventV3 and
     * the other track methods.
     */
    public static void trackEventRaw(JSONObject json) {
        api.trackEventRaw(json);
    }

    /**
     * 追踪Map/Bundle事件
     * @param eventName 事件名
     * @param bundle 事件属性内容
     */
    public static void trackBundle(@NonNull String eventName, @Nullable Bundle bundle) {
        // Same event name and bundle as trackBundleEvent below, but without a priority argument.
        api.trackBundle(eventName, bundle);
    }

    /**
     * 追踪Map/Bundle事件
     * @param eventName 事件名
     * @param eventParams 事件属性内容
     * @param priority 事件优先级
     */
    public static void trackBundleEvent(@NonNull final String eventName,
            @Nullable final android.os.Bundle eventParams, final int priority) {
        api.trackBundleEvent(eventName, eventParams, priority);
    }

    public static void trackEventWithPriority(@NonNull final String eventName,
            @Nullable final JSONObject params, final int priority) {
        // The priority int is handed on as given; no range check is made here.
        api.trackEventWithPriority(eventName, params, priority);
    }

    /**
     * 追踪Json事件
     * @param eventName 事件名
     * @param json 事件属性内容
     */
    public static void onEventV3(@NonNull String eventName, @Nullable JSONObject json) {
        api.onEventV3(eventName, json);
    }

    /**
     * @param schemaUri 资源定位符
     */
    public static void handleDeepLink(Uri schemaUri)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, JSONException {
        // Checked reflection and JSON exceptions thrown by api.handleDeepLink reach the caller
        // unchanged, since nothing here catches them.
        api.handleDeepLink(schemaUri);
    }

    public static void setCustomValue(String key, Object value) {
        // The value is passed as a plain Object, so any type checking is left to api.
        api.setCustomValue(key, value);
    }

    public static void setCustomProperty(@NonNull String key, @NonNull String value) {
        api.setCustomProperty(key, value);
    }

    public static void requestPermission(@NonNull Activity activity, int type) {
        api.requestPermission(activity, type);
    }

    /**
     * The varargs array is passed straight through. A call with no classes hands api an empty
     * array rather than null.
     */
    public static void ignoreClasses(Class<?>... clazz) {
        api.ignoreClasses(clazz);
    }

    public static void setDeepLinkKey(String key) {
        api.setDeepLinkKey(key);
    }

    public static void setGlobalProps(JSONObject header) {
        api.setGlobalProps(header);
    }

    @NonNull
    public static ReportSpec2 getEventFilter() {
        return api.getEventFilter();
    }

    public static boolean isDebugEnabled() {
        return api.isDebugEnabled();
    }

    public static void setDebug(boolean debug) {
        api.setDebug(debug);
    }

    @NonNull
    public static String getAppIdentifier() {
        return api.getAppIdentifier();
    }

    @Deprecated
    public static String getAid() {
        return api.getAid();
    }

    @NonNull
    public static String getAppId() {
        return api.getAppId();
    }

    public static void setAppIdValue(@NonNull String appId) {
        api.setAppId(appId);
    }

    public static ReportSpec getConfigHolder(@NonNull String appId) {
        // Forwards to api.getBridge with the given app id and returns its result typed as
        // ReportSpec.
        return api.getBridge(appId);
    }

    @NonNull
    public static String getDeviceId() {
        return api.getDeviceId();
    }

    @NonNull
    public static String getSdkVersion() {
        return api.getSdkVersion();
    }

    public static void setHandler(SessionConfig2 handler, EventListener eventListener) {
        api.setHandler(handler, eventListener);
    }

    public static void setViewName(View view) {
        api.setViewName(view);
    }

    public static void registerHook(SessionConfig2 handler, EventListener eventListener) {
        api.registerHook(handler, eventListener);
    }

    @NonNull
    public static String getUserUniqueId() {
        return api.getUserUniqueId();
    }

    public static void setUserProfile(Long userProfile) {
        api.setUserProfile(userProfile);
    }

    public static void setSessionId(String sessionId) {
        api.setSessionId(sessionId);
    }

    @Deprecated
    public static boolean isAutoTrackEnabled() {
        return api.isAutoTrackEnabled();
    }

    public static void setTag(Object activityData, String className) {
        api.setTag(activityData, className);
    }

    @NonNull
    public static String getSessionId() {
        return api.getSessionId();
    }

    public static void setSessionListener(JSONObject sessionId, ResultCallback callback) {
        // Despite the name, this forwards to api.sendRemoteConfig, passing the JSON and the
        // callback unchanged.
        api.sendRemoteConfig(sessionId, callback);
    }

    public static void setPageListener(CustomHeaderProvider pageListener) {
        api.setPageListener(pageListener);
    }

    public static boolean isInitialized(Class<?> clazz) {
        return api.isInitialized(clazz);
    }

    public static void setVersionCode(int versionCode, ScreenInfo2 eventParams) {
        api.setVersionCode(versionCode, eventParams);
    }

    public static void setDebugCompat(boolean isDebug) {
        // Calls the one-argument api.setLegacyMode with the flag. setLegacyMode further down uses
        // the two-argument form with a mode string.
        api.setLegacyMode(isDebug);
    }

    @Nullable
    public static JSONObject getHeader() {
        return api.getHeader();
    }

    public static void setViewData(View view, JSONObject data) {
        api.setViewData(view, data);
    }

    public static void setViewProperties(View view, JSONObject properties) {
        api.setViewProperties(view, properties);
    }

    public static JSONObject getViewProperties(View view) {
        return api.getViewProperties(view);
    }

    @WorkerThread
    public static void flush() {
        api.flush();
    }

    public static void start() {
        api.start();
    }

    public static void setRegion(@Nullable String region) {
        api.setRegion(region);
    }

    public static void setLastUploadTime(long time) {
        api.setLastUploadTime(time);
    }

    public static ABConfigHolder getAbTestManager() {
        return api.getAbTestManager();
    }

    public static void setAbTestManager(ABConfigHolder abTestManager) {
        api.setAbTestManager(abTestManager);
    }

    public static void setLegacyMode(boolean legacy, String mode) {
        api.setLegacyMode(legacy, mode);
    }

    public static void setTagCompat(View view, String tag) {
        // Uses the same api.setTag as setTag above, here with a View and a String tag.
        api.setTag(view, tag);
    }

    public static boolean isUploadEnabled() {
        return api.isUploadEnabled();
    }

    public static boolean isViewTracked(View view) {
        return api.isViewTracked(view);
    }

    public static void setAccount() {
        // Calls the no-argument api.setAccount. setAccountCompat below passes an Account to the
        // other overload.
        api.setAccount();
    }

    public static void setCustomHeaderProvider(CustomHeaderProvider provider) {
        api.setCustomHeaderProvider(provider);
    }

    public static void setAppKey(@NonNull String key) {
        api.setAppKey(key);
    }

    public static void setUserAgent(@NonNull String userAgent) {
        api.setUserAgent(userAgent);
    }

    public static String getAnonymousId(Context context, String appId, boolean flag, Level level) {
        return api.getAnonymousId(context, appId, flag, level);
    }

    /**
     * Follows the same lock, flag and default app id rules as setAppId and shares the same flag.
     * It differs in calling api.initSdk and passing the activity along.
     */
    public static void setupWithActivity(@NonNull Context context, @NonNull AppLogConfig appLogConfig, Activity activity) {
        synchronized (AppLogFacade.class) {
            // 默认实例只允许初始化一次
            if (AppLogChecks.warnIf(defaultInitialized,
                    "Default AppLog is initialized, please create another instance by `new AppLogInstance()`")) {
                return;
            }
            defaultInitialized = true;
            // As in setAppId, a null or empty id is replaced in the caller's config object before
            // init.
            if (TextUtils.isEmpty(appLogConfig.getAppId())) {
                appLogConfig.setAppId("applog_stats");
            }
            api.initSdk(context, appLogConfig, activity);
        }
    }

    public static void setMessageListener(List<String> dataSource, boolean isDebug) {
        // Forwards to api.setBlockedPackages, passing the list and the flag in the same order.
        api.setBlockedPackages(dataSource, isDebug);
    }

    public static void trackActivity(Activity activity) {
        api.trackActivity(activity);
    }

    public static void trackEventNamed(String eventName, JSONObject params) {
        api.trackEventNamed(eventName, params);
    }

    @AnyThread
    public static void setCallback(@Nullable ApiCallback l) {
        api.setEventCallback(l);
    }

    @NonNull
    public static String getOpenUdid() {
        return api.getOpenUdid();
    }

    @NonNull
    public static String getUdid() {
        return api.getUdid();
    }

    public static void setTrackerParams(JSONObject paramsMap, ResultCallback callback) {
        api.setTrackerParams(paramsMap, callback);
    }

    public static void setNetworkListener(ConfigListener networkListener) {
        api.setNetworkListener(networkListener);
    }

    @WorkerThread
    public static void syncConfig() {
        api.syncConfig();
    }

    @Nullable
    public static String getUserKey() {
        return api.getUserKey();
    }

    @Nullable
    public static String getUserId() {
        return api.getUserId();
    }

    public static void setFilter(@NonNull String filter) {
        api.setFilter(filter);
    }

    public static void setUploadEnabled(boolean uploadEnabled) {
        // Does not touch api. The flag goes to the static AppLogGlobals.setExposureEnabled, while
        // isUploadEnabled above reads from api.
        AppLogGlobals.setExposureEnabled(uploadEnabled);
    }

    @NonNull
    public static String getDid() {
        return api.getDid();
    }

    @Nullable
    public static AbTestSnapshot getSessionParams() {
        return api.getSessionParams();
    }

    @Deprecated
    public static void setAbTestVersion(boolean abTestVersion) {
        // Deprecated but still forwarded; the boolean goes to api.setAbTestVersion as given.
        api.setAbTestVersion(abTestVersion);
    }

    public static void setPrivacyConfig(PrivacyConfig params) {
        api.setPrivacyConfig(params);
    }

    @Nullable
    public static PrivacyConfig getPrivacyConfig() {
        return api.getPrivacyConfig();
    }

    public static void setAppName(@NonNull Context context) {
        // Passes the Context to api.setAppName; no name string is supplied here.
        api.setAppName(context);
    }

    public static void attachContext(@NonNull Context context) {
        api.attachContext(context);
    }

    public static void profileSetOnce(JSONObject properties) {
        api.profileSetOnce(properties);
    }

    public static void setViewAlias(@NonNull View view, @NonNull String alias) {
        api.setViewAlias(view, alias);
    }

    @Nullable
    public static MarkerSpec getMarkerSpec() {
        return api.getMarkerSpec();
    }

    public static void setPair(@Nullable String key, @Nullable String value) {
        // Both key and value may be null and are forwarded without a check.
        api.setPair(key, value);
    }

    @Nullable
    public static AppLogConfig getInitConfig() {
        return api.getInitConfig();
    }

    public static boolean isEnabled() {
        return api.isEnabled();
    }

    @NonNull
    public static String getInstallId() {
        return api.getInstallId();
    }

    @NonNull
    public static String getClientId() {
        return api.getClientId();
    }

    public static Context getContext() {
        return api.getContext();
    }

    public static void setNetworkInterceptor(AbTestSnapshot params) {
        api.setNetworkInterceptor(params);
    }

    public static boolean isLegacyEnabled() {
        return api.isLegacyEnabled();
    }

    public static void setExtraInfo(@NonNull View target, @NonNull String source) {
        api.setExtraInfo(target, source);
    }

    public static <T> T getConfigValue(String key, T defaultValue, Class<T> expectedType) {
        // This overload passes expectedType to api. The two-argument form below leaves it out and
        // is marked Nullable.
        return api.getConfigValue(key, defaultValue, expectedType);
    }

    @Nullable
    public static <T> T getConfigValue(String key, T defaultValue) {
        return api.getConfigValue(key, defaultValue);
    }

    public static void profileSet(JSONObject properties) {
        api.profileSet(properties);
    }

    public static boolean isEncryptEnabled() {
        return api.isEncryptEnabled();
    }

    public static boolean isSyncEnabled() {
        return api.isSyncEnabled();
    }

    public static AnalyticsApi getAbTestConfig() {
        // Returns the shared api instance itself. Callers get direct access to the same object
        // that every forwarding method here uses.
        return api;
    }

    public static void setHeaderJson(JSONObject customHeaders) {
        api.setHeaderJson(customHeaders);
    }

    public static void trackView(View view) {
        api.trackView(view);
    }

    public static ViewExposureManager getExposureManager() {
        return api.getExposureManager();
    }

    @NonNull
    public static JSONObject getGlobalProps() {
        return api.getGlobalProps();
    }

    // 转发至 api.setSettingsListener(listener)
    public static void setSettingsListener(SessionConfig2 listener) {
        // setSettingsListener and registerSettingsListener both take a SessionConfig2, but each
        // reaches a different api method.
        api.setSettingsListener(listener);
    }

    public static void registerSettingsListener(SessionConfig2 listener) {
        api.registerSettingsListener(listener);
    }

    // 转发至 api.profileUnset(key)
    public static void profileUnset(String key) {
        api.profileUnset(key);
    }

    public static void addTrackListener(TrackerParams listener) {
        api.addTrackListener(listener);
    }

    public static void setEventListener(@Nullable ApiCallback observer) {
        // Forwards to api.setCallback. setCallback above uses api.setEventCallback.
        api.setCallback(observer);
    }

    public static void setAppLogListener(TrackerParams2 listener) {
        api.setAppLogListener(listener);
    }

    public static void stopSession() {
        api.stopSession();
    }

    public static void setBlockedKeys(Map<String, String> keys, IDBindCallback callback) {
        // Forwards to api.bindIdentity with the map and callback unchanged.
        api.bindIdentity(keys, callback);
    }

    public static void setAccountCompat(Account account) {
        // Overload partner of setAccount above; this one passes the Account object through.
        api.setAccount(account);
    }

    public static void setInitConfig(Context context, Map<String, String> config, boolean flag, Level level) {
        // Forwards to api.setupWithConfig. It neither checks nor sets defaultInitialized, so the
        // init guard does not cover it.
        api.setupWithConfig(context, config, flag, level);
    }

    public static void trackDialog(Dialog dialog, String key) {
        api.trackDialog(dialog, key);
    }

    public static void setUserProfile(JSONObject profile) {
        // Overload of setUserProfile(Long) above. The JSON form goes to api.setProfile, while the
        // Long form goes to api.setUserProfile.
        api.setProfile(profile);
    }

    public static void onEventCompat(@NonNull String eventName, @Nullable JSONObject params) {
        // Forwards to api.onEvent, which is a different api method from onEventV3 above.
        api.onEvent(eventName, params);
    }

    public static void setRemoteConfig(SessionListener config) {
        // Forwards to api.setSessionListener. addSessionListener below reaches a separate api
        // method for the same listener type.
        api.setSessionListener(config);
    }

    public static void addSessionListener(SessionListener listener) {
        api.addSessionListener(listener);
    }

    public static void fetchConfig() {
        api.fetchConfig();
    }

    public static void setCustomHeaders(Map<String, String> headers) {
        api.setCustomHeaders(headers);
    }

    public static Map<String, String> getCustomHeaders() {
        // Returns whatever map api.getCustomHeaders gives back, without copying it.
        return api.getCustomHeaders();
    }

    public static void setExtraParams(HashMap<String, Object> params) {
        // Only a HashMap is accepted here, unlike setCustomHeaders, which takes any Map.
        api.setExtraParams(params);
    }

    public static void setCustomTag(String tag) {
        api.setCustomTag(tag);
    }

    public static void setPageProperties(Object page, JSONObject properties) {
        api.setPageProperties(page, properties);
    }

    public static void trackPage(Object page) {
        api.trackPage(page);
    }

    public static void registerClasses(Class<?>... clazz) {
        // Like ignoreClasses, this passes the varargs array straight through; with no arguments
        // api receives an empty array.
        api.registerClasses(clazz);
    }

    public static void trackPageEnter(Activity activity, JSONObject params) {
        api.trackPageEnter(activity, params);
    }

    public static boolean isInitialized() {
        // Returns api.isAccountUpdated() rather than defaultInitialized. The overload that takes a
        // Class asks api.isInitialized instead.
        return api.isAccountUpdated();
    }

}
