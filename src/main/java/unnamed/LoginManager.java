/*
 * Keeps one process-wide login state (token, cache flag, result code, logged-in flag and an
 * optional override flag), loads it from a local store at construction, and rewrites it whenever a
 * server response is applied. Three request paths feed it: fetchData for the daily config,
 * fetchConfig for the privacy-agreed upload, and startLoginFetch for the non-agreed upload. Each
 * path has its own in-flight boolean and retries once on its first failure. fetchData and
 * startLoginFetch run only after setActive(true) and a network status of 3 or 4 arrive through
 * postFetch or loadConfig, with pendingNotify remembering a deferred request. Listeners from
 * addCallback are drained by finishResult, and the single ConfigCallback from loadConfig by
 * applyConfig.
 */
package unnamed;

import com.android.volley.Response;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录管理器单例
 * <p>
 * 负责 Token 的获取、本地缓存、每日零点分片刷新以及结果回调分发。
 */
public class LoginManager {

    // ==================== 中文配置区 ====================
    // 零点分片窗口（分钟），即 00:00-00:10
    private static final int DAILY_RESET_WINDOW_MINUTES = 10;

    // ==================== 成员变量 ====================

    // 单例持有者，双重检查锁定保证线程安全
    private static volatile LoginManager instance = null;

    // 服务端返回的配置信息
    private AdInfo3 config;

    // 是否已启用（setActive(true) 后置位）
    private boolean enabled = false;

    // SharedPreferences 本地缓存
    private LocalStore prefStore;

    // 本地缓存是否已读取
    private boolean initialized = false;

    // 获取到的 Token 凭证
    private String token;
    // Token 缓存标记
    private boolean cacheFlag;
    // 登录结果码
    public int resultCode;
    // 登录成功标记
    public boolean loggedIn;
    // 覆盖 cacheFlag 的结果标记
    public Boolean flagValue;

    // 提交 code 的请求客户端
    private WxClient wxClient;

    // fetchConfig 失败重试计数
    private int errorCount = 0;
    // startLoginFetch 失败重试计数
    private int failureCount = 0;
    // fetchData 失败重试计数
    private int attemptCount = 0;

    // 是否已被禁用（setActive(false) 后置位）
    private boolean hidden;

    // 上次登录时是否为会员
    private boolean wasVip = false;
    // startLoginFetch 正在请求中（防并发）
    private boolean syncing;
    // 零点分片刷新任务是否已排期
    private boolean retryScheduled;

    // 配置是否已同步（配合 lastSyncTime 判断是否同一天）
    private boolean configSynced;
    // 监听器列表
    private List<ResultListener> listeners;
    // 主线程 Handler，用于延迟任务调度
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 上次同步时间戳（用于判断跨天）
    private long lastSyncTime;
    // 权限已就绪（Android Q+ 或已授权）
    private boolean sdkReady = false;

    // 零点分片分钟数
    private int scheduledMinute;
    // 网络已变化标记
    private boolean networkChanged = false;
    // fetchData 正在请求中（防并发）
    private boolean pendingRefresh;
    // 等待网络就绪后再发起请求
    private boolean pendingNotify;

    /**
     * The one pending ConfigCallback stored by loadConfig; a second caller overwrites the first,
     * and whichever path answers it sets it back to null so it fires once.
     */
    private ConfigCallback callback;

    // fetchConfig 正在请求中（防并发）
    private boolean fetching;

    /**
     * 私有构造函数（单例模式）
     */
    private LoginManager() {
        // From API 29 up no grant is checked; below it sdkReady depends on a runtime permission,
        // and if that is missing it becomes true only when onNetworkChanged sees status 1 or 2.
        if (Build.VERSION.SDK_INT >= 29) {
            this.sdkReady = true;
        } else if (ContextCompat.checkSelfPermission(SdkCore.getAppContext(),
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            this.sdkReady = true;
        }
        this.prefStore = new LocalStore(SdkCore.getAppContext(),
                StringDecoder.decode(""));
        // A copy-on-write list lets finishResult iterate a snapshot while other threads add
        // listeners through addCallback.
        this.listeners = new CopyOnWriteArrayList<>();
        // Called here so the cached token is already in place before getInstance returns to any
        // caller.
        initLocalCache();
    }

    /**
     * 双重检查锁定获取单例实例
     */
    public static LoginManager getInstance() {
        // The second null check inside the lock, together with the volatile field, keeps two
        // racing threads from building two managers.
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 读取本地缓存的 token、缓存标记、登录状态
     */
    public void initLocalCache() {
        // The store is read only once per instance, but the token sync below runs on every call,
        // so a config object set up later can still receive the cached token.
        if (!initialized) {
            String localToken = prefStore.getString(StringDecoder.decode(""));
            // A missing cache-flag key defaults to true, so a fresh install reports isSuccess as
            // true until a server result arrives.
            boolean localCacheFlag = prefStore.getBoolean(StringDecoder.decode(""), true);
            token = localToken;
            cacheFlag = localCacheFlag;

            resultCode = prefStore.getInt(StringDecoder.decode(""));
            loggedIn = prefStore.getBoolean(StringDecoder.decode(""));
            // flagValue stays null unless its key was stored, which makes isSuccess fall back to
            // cacheFlag.
            if (prefStore.contains(StringDecoder.decode(""))) {
                flagValue = prefStore.getBoolean(StringDecoder.decode(""));
            }
            initialized = true;
        }
        // 确保 token 已同步到配置对象
        if (!TextUtils.isEmpty(token) && SdkCore.getConfig() != null) {
            SdkCore.getConfig().saveToken(token);
        }
    }

    /**
     * 检查是否需要刷新
     * 已同步且是同一天则跳过；在 00:00-00:10 之间按分片分钟数延迟执行，避免集中请求
     */
    public void checkDailyReset() {
        // A config already synced earlier on the same calendar day ends the check without any
        // request.
        if (configSynced && isSameDay(System.currentTimeMillis(), lastSyncTime)) {
            return;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        // Outside 00:00–00:10 the refresh runs at once; for example at 00:11 the hour is 0 but 11
        // > 10, so fetchData is called directly, while at 00:10 the call is spread out below.
        if (hour != 0 || minute > DAILY_RESET_WINDOW_MINUTES) {
            fetchData();
            return;
        }

        // Only one delayed refresh may be queued; resetRetry clears this flag when it runs.
        if (retryScheduled) {
            LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (scheduledMinute == 0) {
            // hashCode % 10 lies in -9..9, and abs maps it to 0..9, giving each device a fixed
            // minute in the window; a result of 0 is recomputed on each call but comes out the
            // same.
            scheduledMinute = Math.abs(DeviceInfo2.getUserAgent(SdkCore.getAppContext()).hashCode() % 10);
        }

        int seconds = Calendar.getInstance().get(Calendar.SECOND);
        // Seconds are only logged and do not shorten the delay; with minute 3 and scheduledMinute
        // 7 the delay is 4 × 60000 = 240000 ms, and if the slot has already passed or is the
        // current minute the delay is 0.
        long delayMs = scheduledMinute < minute ? 0 : (scheduledMinute - minute) * 60L * 1000L;
        if (delayMs < 0) delayMs = 0;

        LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode("") + minute + StringDecoder.decode("") + seconds);
        LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode("") + delayMs);

        // Posted to the main looper, so the refresh later starts on the main thread.
        mainHandler.postDelayed(() -> resetRetry(), delayMs);
        retryScheduled = true;
    }

    /**
     * 重置排期状态并发起刷新
     */
    private void resetRetry() {
        // Cleared before fetchData so that a later checkDailyReset can queue another refresh.
        retryScheduled = false;
        fetchData();
    }

    /**
     * 刷新配置：需已启用、权限就绪且网络已变化
     */
    public void fetchData() {
        LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode(""));

        // pendingRefresh blocks overlapping requests; it is cleared in applyConfig or in the error
        // handler below.
        if (pendingRefresh) {
            return;
        }

        // 已同步过：同一天不再刷新，否则清除同步标记
        if (configSynced) {
            if (isSameDay(System.currentTimeMillis(), lastSyncTime)) {
                return;
            }
            // A sync from an earlier day is dropped, which also makes loadConfig stop returning
            // the old config directly.
            configSynced = false;
        }

        // Returning here leaves pendingRefresh false, so setActive(true) or onNetworkChanged can
        // call fetchData again once the missing condition holds.
        if (!enabled || !sdkReady || !networkChanged) {
            return;
        }

        pendingRefresh = true;
        // Uses the true variant of upload; startLoginFetch uses the same reporter with false.
        new AnalyticsReporter(SdkCore.getAppContext().getApplicationContext())
                .upload(true, new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        handleJson((JSONObject) o);
                    }

                    public void handleJson(JSONObject json) {
                        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + json);
                        config = ResponseParser.parseConfig(json);
                        // The status is forced to 200 before anything reads it, since it is never
                        // taken from the parsed JSON.
                        config.status = 200;
                        reportEventWithFlags(StringDecoder.decode(""), config.token, config.success, config.code, config.forced);
                        // A non-empty text from DataLoader turns config.success on before the
                        // result is applied.
                        DataLoader.getInstance().loadAsync(SdkCore.getAppContext().getApplicationContext(), text -> handleToken(text));
                    }

                    private void handleToken(String text) {
                        if (!TextUtils.isEmpty(text)) {
                            config.success = true;
                        }
                        if (SdkCore.getConfig().getLoader() != null) {
                            // The loader's answer becomes both config.synced and the flag passed
                            // to applyConfig, and applyConfig then runs on the Scheduler; without
                            // a loader the flag is null.
                            SdkCore.getConfig().getLoader().load(config, new StateCallbacks.BoolCallback() {
                                @Override
                                public void onResult(boolean ready) {
                                    config.synced = ready;
                                    Scheduler.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            applyConfig(config, ready);
                                        }
                                    });
                                }
                            });
                        } else {
                            applyConfig(config, null);
                        }
                        // Logged right after the loader is handed the config, which can be before
                        // applyConfig has run on the Scheduler.
                        LogHelper.logAdInfo(config, text);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                        reportError(StringDecoder.decode(""), error.getMessage());
                        // Cleared before the retry so the recursive fetchData is not stopped by
                        // its own guard.
                        pendingRefresh = false;
                        // 首次失败重试一次
                        if (attemptCount == 0) {
                            attemptCount++;
                            LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode(""));
                            fetchData();
                        } else if (callback != null) {
                            AdInfo3 result = new AdInfo3();
                            result.status = 500;
                            callback.onResult(result);
                            callback = null;
                        }
                    }
                });
    }

    /**
     * Packs an event name, one constant value and the four result fields into JSON and sends it
     * through PushManager; a JSONException is only printed, so a partly filled object is still
     * dispatched.
     */
    private void reportEventWithFlags(String errorType, String message, boolean hasAd, int widthPx, boolean flag) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), errorType);
            obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            obj.put(StringDecoder.decode(""), message);
            obj.put(StringDecoder.decode(""), hasAd);
            obj.put(StringDecoder.decode(""), widthPx);
            obj.put(StringDecoder.decode(""), flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + obj.toString());
        PushManager.getInstance(SdkCore.getAppContext()).dispatchEvent(StringDecoder.decode(""), obj);
    }

    public AdInfo3 getConfig() {
        return config;
    }

    /**
     * 应用服务返回的配置并持久化
     */
    private void applyConfig(AdInfo3 config, Boolean flag) {
        // Marks today as synced, so further fetchData and checkDailyReset calls return early until
        // the date changes.
        getInstance().markSynced();
        AccountNoticeManager.getInstance().handleResponse(config);

        // This path always writes the values to the store, while refreshWithConfig and
        // handleResult write them only when success is false.
        applyResult(config.token, config.success, config.code, config.forced, true, flag);
        markPrefSync();

        UserService userService = ServiceLocator.getService(UserService.class);
        if (userService != null && config.payload != null) {
            userService.setEncrypted(config.payload.enabled);
        }

        // Only the ConfigCallback is answered here; the addCallback listeners are not drained on
        // this path.
        if (callback != null) {
            callback.onResult(config);
            callback = null;
        }
        pendingRefresh = false;

        // Runs only when isSuccess is false, and that reads the flagValue just set by applyResult.
        initSubModule();

        // The JSON copy written here is what loadCachedConfig returns when loadConfig is called
        // offline.
        saveConfigAsync(config);
    }

    /** 异步持久化 AdInfo3 */
    private void saveConfigAsync(final AdInfo3 config) {
        Scheduler.execute(new Runnable() {
            @Override
            public void run() {
                prefStore.putString(StringDecoder.decode(""), JSON.toJSONString(config));
            }
        });
    }

    private void markPrefSync() {
        prefStore.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * Result path of startLoginFetch: it applies the values and drains the listeners but does not
     * mark the config synced, and it clears syncing last so a new login fetch can start.
     */
    private void refreshWithConfig(AdInfo3 config, Boolean flag) {
        AccountNoticeManager.getInstance().handleResponse(config);
        markPrefSync();

        // Persists only when success is false; a true success leaves the earlier stored values in
        // place.
        applyResult(config.token, config.success, config.code, config.forced, !config.success, flag);

        UserService userService = ServiceLocator.getService(UserService.class);
        if (userService != null && config.payload != null) {
            userService.setEncrypted(config.payload.enabled);
        }

        finishResult(config);
        syncing = false;
    }

    /**
     * Quietly does nothing until the application context exists.
     */
    public void requestConfig(int mode) {
        Application app = SdkCore.getAppContext();
        if (app == null) return;
        new LogUploader(app).cancelRecord(mode);
    }

    public void postFetch(int code) {
        // Runs on the Scheduler, so the state flags in onNetworkChanged change off the caller's
        // thread.
        Scheduler.execute(() -> onNetworkChanged(code));
    }

    /**
     * 网络环境变化回调
     */
    private void onNetworkChanged(int networkStatus) {
        // Statuses 1 and 2 only flip sdkReady once and try a refresh; the rest of the state is
        // untouched.
        if (networkStatus == 1 || networkStatus == 2) {
            if (!sdkReady) {
                sdkReady = true;
                fetchData();
            }
        } else if (networkStatus == 3 || networkStatus == 4) {
            // networkChanged is set once and never cleared, so later 3 or 4 statuses do nothing. A
            // deferred request is replayed first, through fetchConfig if privacy is agreed, else
            // startLoginFetch if the manager is enabled, and then the daily refresh runs.
            if (!networkChanged) {
                networkChanged = true;
                if (pendingNotify) {
                    if (PrivacyManager.getInstance().isAgreed()) {
                        fetchConfig();
                    } else if (enabled) {
                        startLoginFetch();
                    }
                }
                fetchData();
            }
        }
    }

    private boolean isSameDay(long millis1, long millis2) {
        // Both times are formatted with the same pattern and compared as strings, so "same day"
        // means the formatted texts match.
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        String day1 = format.format(millis1);
        String day2 = format.format(millis2);
        return day1.equals(day2);
    }

    /** 用户信息已到手、会话已启用 */
    public boolean isActive() {
        return enabled;
    }

    /**
     * Passing false sets hidden, which nothing in this class clears. It answers every waiting
     * listener and the ConfigCallback with status -2 but leaves enabled as it was. Passing true
     * replays a deferred login only if the network has already changed.
     */
    public void setActive(boolean active) {
        if (active) {
            enabled = true;
            if (pendingNotify && networkChanged) {
                startLoginFetch();
            }
            fetchData();
        } else {
            hidden = true;
            ApiResult callback = new ApiResult();
            callback.status = -2;
            finishResult(callback);

            AdInfo3 config = new AdInfo3();
            config.status = -2;
            if (this.callback != null) {
                this.callback.onResult(config);
                this.callback = null;
            }
        }
    }

    /**
     * syncing is cleared only by refreshWithConfig or the error handler, so a request that never
     * returns blocks later login fetches.
     */
    private void startLoginFetch() {
        if (syncing) {
            return;
        }
        syncing = true;
        new AnalyticsReporter(SdkCore.getAppContext().getApplicationContext()).upload(false, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                AdInfo3 result = ResponseParser.parseConfig((JSONObject) o);
                result.status = 200;
                // A null flag clears any earlier flagValue, so isSuccess falls back to cacheFlag.
                refreshWithConfig(result, null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                reportError(StringDecoder.decode(""), error.getMessage());
                // 首次失败重试一次
                if (failureCount == 0) {
                    failureCount++;
                    LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode(""));
                    syncing = false;
                    startLoginFetch();
                } else {
                    ApiResult result = new ApiResult();
                    result.status = 500;
                    finishResult(result);
                    syncing = false;
                }
            }
        });
    }

    /**
     * A null message is replaced by a constant so the JSON always carries both fields.
     */
    private void reportError(String errorType, String msg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), errorType);
            if (msg == null) {
                msg = StringDecoder.decode("");
            }
            obj.put(StringDecoder.decode(""), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + obj.toString());
        PushManager.getInstance(SdkCore.getAppContext()).dispatchEvent(StringDecoder.decode(""), obj);
    }

    /**
     * Result path of fetchConfig. It applies and persists the values when success is false, then
     * blocks the current thread for result.syncTime milliseconds before listeners are notified and
     * fetching is released.
     */
    private void handleResult(ApiResult result, Boolean flag) {
        String accessCode = result.token;
        boolean loginSuccess = result.success;
        applyResult(accessCode, loginSuccess, result.code, result.forced, !loginSuccess, flag);

        android.os.SystemClock.sleep(result.syncTime);

        finishResult(result);
        fetching = false;
    }

    /**
     * Copies the result into the fields. The last argument replaces flagValue even when it is
     * null, and the second flag only decides whether the values are also written to the store.
     */
    private void applyResult(String token, boolean cached, int resultCode, boolean loggedIn, boolean flag, Boolean flagValue) {
        this.token = token;
        cacheFlag = cached;
        this.resultCode = resultCode;
        // Runs only when loggedIn is true and either the previous state was logged out or the user
        // was VIP last time. Example: logged out before, now logged in and not VIP, so the ad
        // config is fetched and wasVip becomes false; a repeat login then skips it. A VIP user
        // sets wasVip, so the check runs again next time.
        if (loggedIn && (!this.loggedIn || wasVip)) {
            if (!AppUserState.INSTANCE.isVip()) {
                AdPositionManager.getInstance().fetchConfig();
                wasVip = false;
            } else {
                wasVip = true;
            }
        }
        this.loggedIn = loggedIn;
        this.flagValue = flagValue;
        if (!TextUtils.isEmpty(token) && SdkCore.getConfig() != null) {
            SdkCore.getConfig().saveToken(token);
        }
        // 需要时写入本地缓存
        if (flag) {
            // An empty token keeps the stored token, while the other values are still overwritten.
            if (!TextUtils.isEmpty(token)) {
                prefStore.putString(StringDecoder.decode(""), token);
            }
            prefStore.putBoolean(StringDecoder.decode(""), cached);
            prefStore.putInt(StringDecoder.decode(""), resultCode);
            prefStore.putBoolean(StringDecoder.decode(""), loggedIn);
            if (flagValue != null) {
                prefStore.putBoolean(StringDecoder.decode(""), flagValue);
            }
        }
    }

    /**
     * Each listener is called once and the list is then cleared. pendingNotify is reset first, so
     * a deferred request is dropped once any result is delivered. When the policy is required, a
     * 200 result without a token withdraws privacy agreement.
     */
    private void finishResult(ApiResult result) {
        pendingNotify = false;
        if (PrivacyManager.getInstance().isPolicyRequired()) {
            if (result.status == 200 && !result.hasToken()) {
                PrivacyManager.getInstance().setAgreed(false, true);
            }
        }
        if (this.listeners == null) {
            return;
        }
        for (ResultListener callback : this.listeners) {
            callback.onResult(result);
        }
        listeners.clear();
    }

    /**
     * Null callbacks are ignored, so they are never invoked by finishResult.
     */
    private void addListener(ResultListener callback) {
        if (callback == null) {
            return;
        }
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        this.listeners.add(callback);
    }

    public void addCallback(ResultListener callback, boolean force) {
        // A cached token answers at once unless force is set; an empty token or force goes to the
        // network paths below.
        if (force || TextUtils.isEmpty(token)) {
            // Offline callers get status -1 at once and are not registered, so no later result
            // reaches them.
            if (!DeviceInfo2.isNetworkConnected(SdkCore.getAppContext().getApplicationContext())) {
                ApiResult result = new ApiResult();
                result.status = -1;
                callback.onResult(result);
                return;
            }
            if (PrivacyManager.getInstance().isAgreed()) {
                addListener(callback);
                // When retry is allowed the listener is only queued, and it is answered by
                // whichever request finishes next.
                if (!SdkCore.getConfig().isRetryAllowed()) {
                    // Before the first status 3 or 4, and unless FeatureSwitch.FLAG is active, the
                    // upload is deferred and onNetworkChanged starts it.
                    if (!networkChanged && !FeatureSwitch.FLAG.isActive()) {
                        pendingNotify = true;
                    } else {
                        fetchConfig();
                    }
                }
            } else {
                // After setActive(false), callers without privacy agreement get status -2 and are
                // not queued.
                if (hidden) {
                    ApiResult result = new ApiResult();
                    result.status = -2;
                    callback.onResult(result);
                    return;
                }
                addListener(callback);
                if (enabled && networkChanged) {
                    startLoginFetch();
                } else {
                    // pendingNotify lets setActive(true) or onNetworkChanged start startLoginFetch
                    // later; when not yet enabled, a user-info request is started here as well.
                    pendingNotify = true;
                    if (!enabled) {
                        ServiceLocator.getService(UserService.class).getUserInfoAsync(new Response.Listener() {
                            @Override
                            public void onResponse(Object o) {
                                UserInfo userInfo = (UserInfo) o;
                                handleUser(userInfo);
                            }

                            private void handleUser(UserInfo userInfo) {
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                    }
                }
            }
        } else {
            // 已有 token，直接返回缓存结果
            ApiResult result = new ApiResult();
            // The cached answer is rebuilt from the fields that initLocalCache or applyResult last
            // set, always with status 200.
            result.status = 200;
            result.token = token;
            result.success = cacheFlag;
            result.code = resultCode;
            result.forced = loggedIn;
            callback.onResult(result);
        }
    }

    public boolean isSuccess() {
        // A stored or server-supplied flagValue overrides cacheFlag.
        if (flagValue != null) {
            return flagValue;
        }
        return cacheFlag;
    }

    public void loadConfig(int mode, ConfigCallback callback) {
        // configSynced stays true across midnight until fetchData clears it, so a later day can
        // still return the previous config.
        if (configSynced) {
            callback.onResult(config);
            return;
        }
        if (!DeviceInfo2.isNetworkConnected(SdkCore.getAppContext().getApplicationContext())) {
            // Offline, the copy saved by saveConfigAsync is used; without one the caller gets
            // status -1.
            AdInfo3 config = loadCachedConfig();
            if (config == null) {
                config = new AdInfo3();
                config.status = -1;
            }
            callback.onResult(config);
            return;
        }
        if (hidden) {
            AdInfo3 config = new AdInfo3();
            config.status = -2;
            callback.onResult(config);
            return;
        }
        // mode is handed to onNetworkChanged as a network status, so only values 1 to 4 change
        // state. Other values leave the callback waiting for a later refresh.
        this.callback = callback;
        postFetch(mode);
    }

    private void fetchConfig() {
        // fetching is released by handleResult or by the final failure branch, and retries clear
        // it before calling themselves.
        if (fetching) {
            return;
        }
        fetching = true;
        new LogUploader(SdkCore.getAppContext().getApplicationContext()).uploadDeviceInfo(new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                handleJson((JSONObject) o);
            }

            public void handleJson(JSONObject json) {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + json);
                ApiResult result = ResponseParser.parseEx(json);
                result.status = 200;

                String accessCode = result.token;
                boolean loginSuccess = result.success;

                reportEventWithFlags(StringDecoder.decode(""), accessCode, loginSuccess, result.code, result.forced);
                // With FeatureSwitch.FLAG enabled the DataLoader step is skipped, so success stays
                // as parsed.
                if (FeatureSwitch.FLAG.isEnabled()) {
                    dispatchResult(result);
                } else {
                    DataLoader.getInstance().loadAsync(SdkCore.getAppContext().getApplicationContext(), text -> handleToken(result, text));
                }
            }

            private void handleToken(ApiResult result, String text) {
                if (!TextUtils.isEmpty(text)) {
                    result.success = true;
                }
                dispatchResult(result);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                reportError(StringDecoder.decode(""), error.getMessage());
                // 首次失败重试一次
                if (errorCount == 0) {
                    errorCount++;
                    LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode(""));
                    fetching = false;
                    fetchConfig();
                } else {
                    ApiResult result = new ApiResult();
                    result.status = 500;
                    finishResult(result);
                    fetching = false;
                }
            }
        });
    }

    /**
     * With a loader configured its answer becomes the flagValue, and handleResult runs on whatever
     * thread the loader calls back on; without one the flag is null.
     */
    private void dispatchResult(ApiResult result) {
        if (SdkCore.getConfig().getLoader() != null) {
            SdkCore.getConfig().getLoader().load(result, new StateCallbacks.BoolCallback() {
                @Override
                public void onResult(boolean ready) {
                    handleResult(result, ready);
                }
            });
        } else {
            handleResult(result, null);
        }
    }

    public boolean isFirstLaunch() {
        // A missing key reads as false.
        return prefStore.getBoolean(StringDecoder.decode(""), false);
    }

    private AdInfo3 loadCachedConfig() {
        // A missing entry or any parse error yields null, which loadConfig turns into status -1.
        try {
            String json = prefStore.getString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(json)) {
                return JSON.parseObject(json, AdInfo3.class);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private void initSubModule() {
        // Ad sources are set up only when isSuccess is false and the SDK config exists.
        if (isSuccess()) {
            return;
        }
        if (SdkCore.getConfig() != null) {
            AdSourceManager.init(AdSourceManager.getSettings()).initAll();
        }
    }

    public void reportStatus(int id, String message) {
        Application app = SdkCore.getAppContext();
        if (app == null) return;
        AdInfo3 cfg = config;
        // An id not in a non-empty items list is only logged locally; for example with items
        // ["3","5"], id 4 is not uploaded. A null or empty list lets every id through.
        if (cfg != null && cfg.items != null && !cfg.items.isEmpty()
                && !cfg.items.contains(String.valueOf(id))) {
            LogUtil.printError(StringDecoder.decode(""),
                    StringDecoder.decode("") + id + StringDecoder.decode(""));
            LogHelper.logEvent(id, message, true, false);
            return;
        }
        new LogUploader(app).submitRecord(id, message);
    }

    /**
     * 标记配置已同步，并记录同步时间
     */
    public void markSynced() {
        configSynced = true;
        // The wall-clock time recorded here is what isSameDay compares against.
        lastSyncTime = System.currentTimeMillis();
    }

    public String getToken() {
        return token;
    }

    /**
     * Without an application context it returns without calling the listener. The client is
     * created once and reused, and a null listener is allowed.
     */
    public void submitCode(String code, CodeCallback listener) {
        Application application = SdkCore.getAppContext();
        if (application == null) {
            return;
        }
        if (wxClient == null) {
            wxClient = new WxClient(application);
        }
        wxClient.request(code, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                handleJson((JSONObject) o);
            }

            public void handleJson(JSONObject json) {
                LogHelper.logIf(code, true);
                if (listener != null) {
                    // On success the listener receives true and an empty message; on failure it
                    // receives false and the Volley error message.
                    listener.onResult(true, "");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogHelper.logIf(code, false);
                if (listener != null) {
                    listener.onResult(false, error.getMessage());
                }
            }
        });
    }

    /**
     * Static entry point that lets other classes run the private refreshWithConfig on a given
     * instance.
     */
    public static void refreshConfig(LoginManager manager, AdInfo3 config, Boolean flag) {
        manager.refreshWithConfig(config, flag);
    }

    /**
     * Static entry point to the private handleResult, always with a non-null flag.
     */
    public static void handleResultWithFlag(LoginManager manager, ApiResult result, boolean flag) {
        manager.handleResult(result, flag);
    }

    /**
     * Static entry point to the private event report; the code argument fills the same field as
     * widthPx.
     */
    public static void applyState(LoginManager manager, String errorType, String message, boolean hasAd, int code, boolean flag) {
        manager.reportEventWithFlags(errorType, message, hasAd, code, flag);
    }

}
