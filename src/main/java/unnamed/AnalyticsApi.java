/*
 * Declares one interface that collects the SDK's public operations: setup, event and view
 * tracking, auto-tracking, user identity, sessions, upload and privacy switches, A/B values,
 * header and listener setters, and getters. It holds no state and sets no call order of its own.
 * The only contracts it carries are in the signatures: nullability on arguments and results,
 * threading annotations on a few methods, deprecation marks, and the checked exceptions of the
 * deep-link handler. Callers can rely on these and on nothing more.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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

// ============================================================
// Unified facade for all public SDK operations
// ============================================================

public interface AnalyticsApi {

    // ===================== Initialization =====================
    void start();
    void initAppLog(@NonNull Context context);
    void initSdk(@NonNull Context context);
    void setupWithConfig(@NonNull Context context, @NonNull AppLogConfig config);
    void onAppCreate(@NonNull Context context);
    @AnyThread void setEventListener(@Nullable ApiCallback callback);
    void setConfigListener(LogHook configListener);
    boolean isInitialized();
    void setProcessName(String processName);

    // ===================== Event Tracking =====================
    void onEventV3(@NonNull String event, @Nullable JSONObject params);
    void trackEvent(@NonNull String event, @Nullable JSONObject params);
    /**
     * Takes the same event and nullable params as trackEvent, plus an int priority. The signature
     * puts no range or meaning on that priority.
     */
    void trackEventWithPriority(@NonNull String event, @Nullable JSONObject params, int priority);
    void trackEventJson(JSONObject params);
    void trackEventRaw(String event, JSONObject params);
    void trackBundle(@NonNull String event, @Nullable Bundle params);
    void trackBundleEvent(@NonNull String event, @Nullable Bundle params, int priority);
    void tagObject(Object obj);
    @WorkerThread void flush();
    @WorkerThread void uploadPendingEvents();
    void clearCache();

    // ===================== Page/Activity Tracking =====================
    void trackPageEnter(Activity activity, JSONObject params);
    void trackActivity(Activity activity);
    void trackDialog(Dialog dialog, String name);

    // ===================== View Tracking =====================
    void trackView(View view);
    void trackClick(View view);
    void setViewName(View view, String name);
    void setViewAlias(@NonNull View view, @NonNull String name);
    void setViewTag(@NonNull View view, @NonNull String tag);
    void setViewData(View view, JSONObject data);
    void setViewProperties(View view, JSONObject props);
    boolean isViewTracked(View view);
    boolean isIgnoredClass(Class<?> clazz);

    // ===================== Auto Tracking =====================
    void setAutoTrack(boolean enabled);
    boolean isAutoTrackEnabled();
    void ignoreClasses(Class<?>... classes);
    void whitelistClasses(Class<?>... classes);

    // ===================== User Identity =====================
    void setUserUniqueId(String id);
    @NonNull String getUserUniqueId();
    void setUserId(@NonNull String id);
    void setUserProfile(Map<String, String> profile);
    void profileSet(JSONObject props);
    void profileSetOnce(JSONObject props);
    void profileUnset(String key);
    void setCustomProperty(@NonNull String key, @NonNull String value);
    void beaconUserUpdate(Map<String, String> info, IDBindCallback callback);
    void setAccount(Account account);
    void setUserAgent(@NonNull String ua);
    void logout();

    // ===================== Session Management =====================
    void stopSession();
    void setSessionTimeout(long timeout);
    @NonNull String getSessionId();
    void setLastUploadTime(Long time);

    // ===================== Upload/Config =====================
    void syncConfig();
    /**
     * Deprecated, like its counterpart isLegacyEnabled. New code should not start depending on
     * either.
     */
    @Deprecated void setLegacyMode(boolean legacyMode);
    void setUploadEnabled(boolean enabled);
    void setPrivacyConsent(boolean enabled, String identifier);

    // ===================== A/B Test =====================
    void setAbTestVersion(String version);
    @NonNull String getAbVersion();
    <T> T getConfigValue(String key, T defaultValue, Class<T> clazz);
    void setAbTestConfig(@NonNull StatConfig config);

    // ===================== Location & Push =====================
    void trackLocation(float lat, float lng, String type);
    void setPair(@Nullable String part1, @Nullable String part2);

    // ===================== Header/Info/Config Setters =====================
    void setReportUrl(@NonNull String url);
    void setChannel(@NonNull String channel);
    void setRegion(@NonNull String region);
    void setAppName(@NonNull String name);
    void setAppKey(String key);
    void setSessionListener(DataEncoder2 encoder);
    void registerExposureListener(DataEncoder2 observer);
    void setPageListener(ProfileConfig listener);
    @NonNull String getDid();

    // ===================== Misc =====================
    void setFilter(EventFilter filter);
    void setComponent(SdkComponent component);
    void setMode(int mode, ModeConfig config);
    void setDebug(boolean debug);
    void setCallback(TrackerParams2 callback);
    void setSettingsListener(LogHook listener);
    void setPushListener(@Nullable ApiCallback callback);
    void setNetworkInterceptor(AbTestSnapshot interceptor);
    void fetchAbConfig(JSONObject params, ReportSpec2 callback);
    void sendRemoteConfig(JSONObject config, ReportSpec2 callback);

    void setCustomHeader(HashMap<String, Object> headers);
    void setHeaderJson(JSONObject header);
    void setExtraInfo(JSONObject info);
    void setGlobalProps(JSONObject props);
    void setVersionCode(int version);
    /**
     * Declares four reflection exceptions and JSONException as checked exceptions. Every caller
     * must therefore catch or rethrow all five.
     */
    void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;
    void addTrackListener(TrackerParams2 listener);
    /**
     * The boolean travels with the list and chooses between appending to or replacing the blocked
     * packages. How it does so is left to the implementation.
     */
    void setBlockedPackages(List<String> packages, boolean append);
    void setBlockedKeys(String[] keys);
    void setDataObserver(CustomHeaderProvider observer);
    void setNetworkListener(ConfigListener listener);
    void setObjectProps(Object obj, JSONObject props);
    void setCustomValue(String key, Object value);
    void setDeepLinkKey(@Nullable String key);
    /**
     * The int is passed with the activity, in the way Android permission requests pair a request
     * code with the result callback.
     */
    void requestPermission(@NonNull Activity activity, int code);
    /**
     * Requires a non-null context and config, but the Activity has no nullability mark, so the
     * contract is silent on a null Activity.
     */
    void registerPush(@NonNull Context context, @NonNull AppLogConfig config, Activity activity);
    void setTag(Object obj, String tag);
    void registerHook(LogHook hook, EventListener listener);
    void registerPlugin(LogHook hook, EventListener listener);
    NetworkClient getNetworkClient();
    void setNetworkClient(NetworkClient client);

    // ===================== Getters =====================
    boolean isRunning();
    @NonNull String getServerUrl();
    @Nullable String getDeviceId();
    @Deprecated String getAid();
    @NonNull String getAppId();
    @NonNull String getUdid();
    @NonNull String getOpenUdid();
    int getRequestCount();
    @NonNull String getAnonymousId();
    @NonNull String getChannel();
    Context getContext();
    @NonNull String getSdkVersion();
    @NonNull JSONObject getSessionParams();
    boolean isUploadEnabled();
    String getUserKey();
    @Nullable AppLogConfig getUserInfo();
    JSONObject getViewProperties(View view);
    boolean isEncryptEnabled();
    @Nullable JSONObject getHeader();
    boolean isDebugEnabled();
    @Deprecated boolean isLegacyEnabled();
    boolean isSyncEnabled();
    boolean isEnabled();
    @NonNull ABConfigHolder getEventFilter();
    @Nullable <T> T getStoredValue(String key, T defaultValue);
    @Nullable MetaInfo getMetaInfo();
    @Nullable StatConfig getAbTestConfig();
    @Nullable AbTestSnapshot getNetworkConfig();
    @Nullable CustomHeaderProvider getRuntimeInfo();
    MarkerSpec getAbTestManager();
    ConfigListener getDebugInfo();
    ProfileConfig getSessionManager();
    ViewExposureManager getExposureManager();
    Map<String, String> getCustomHeaders();
    String getDeepLinkUrl();
    DeviceConfig getBridge(@NonNull String name);
    /**
     * The Level type comes from the applog package, and the checkOnly flag is part of the
     * signature. The contract gives no further rule for either.
     */
    String resolveValue(Context context, String key, boolean checkOnly, Level level);
    void configure(Context context, Map<String, String> props, boolean enabled, Level level);
}
