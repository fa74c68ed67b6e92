/*
 * Holds the app's core session state in one object: the application, the Config from initialize,
 * and the flags that tell a minimal start from a full one. Most getters read AppConfig,
 * DeviceInformation or the default Locale when called, so they follow those sources rather than a
 * stored copy. The launch chain runs bindActivity for the privacy agreement, bindLoginCallback for
 * the account check and reportEvent for the session token, and each answers by callback. Sign-in
 * and payment go through the chat-app SDK, whose answers come back through the entry activities to
 * loginListener and onWxPayResp.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.pipi.wallpaper.base.DeviceInformation
import org.json.JSONObject
import com.talratra.guang.base.services.function.FunctionInnerBuy
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's core session: its set-up at start, the privacy agreement that gates the launch, and the session
 * token that the launch chain asks the server for; the chat-app sign-in and the in-app purchase.
 */
object SdkCore {

    private var application: Application? = null
    private var config: Config? = null
    /**
     * True only after initialize or reinitialize; nothing here sets it back to false.
     */
    private var initialized = false
    /**
     * Set by initMinimal; isSetupPending is true while this holds and initialize has not run.
     */
    private var minimal = false

    /** The settings the session starts with; each setter keeps one value under its name. */
    class Config private constructor(private val values: Map<String, Any?>) {

        /**
         * Each getter reads one stored value by key, falling back to empty text, 0 or false when
         * the key is missing or holds another type. setAppName, setSourceId, setAppId,
         * setSourceFlag, setSecret, setMaxCount and setDebug feed the getters that read storage.
         */
        fun getAppName(): String = values["appName"] as? String ?: ""
        fun getSourceId(): String = values["sourceId"] as? String ?: ""
        fun getAppSid(): String = values["appId"] as? String ?: ""
        fun getBaiduAppSid(): String = getAppSid()
        /**
         * Read from AppConfig at call time, not stored.
         */
        fun getChannelId(): String = AppConfig.channel
        fun getPartner(): String = values["sourceFlag"] as? String ?: ""
        fun getSignKey(): String = values["secret"] as? String ?: ""
        fun getAdCount(): Int = values["maxCount"] as? Int ?: 0
        /**
         * Follows SdkCore's initialized flag when called, so a Config built earlier reports 1 once
         * initialize has run.
         */
        fun getStatus(): Int = if (initialized) 1 else 0
        /**
         * 1 when setDebug(true) was given, else 0.
         */
        fun getLogLevel(): Int = if (isShowLog()) 1 else 0
        fun getSlideInterval(): Int = 0
        fun getRefreshInterval(): Int = 0
        fun isShowLog(): Boolean = values["debug"] as? Boolean ?: false
        /**
         * These five answers are fixed and ignore the stored settings.
         */
        fun isToastEnabled(): Boolean = false
        fun isLogFileEnabled(): Boolean = false
        fun isEncryptEnabled(): Boolean = false
        fun isFpDisabled(): Boolean = true
        fun isEnabledNotification(): Boolean = false
        fun isDelayDisabled(): Boolean = true
        fun isCoreEnabled(): Boolean = initialized
        /** Run when the user withdraws the privacy agreement, before the sign-out. */
        fun getCacheTime(): Runnable? = values["onRevoke"] as? Runnable
        /** Tokens for which the privacy policy is not required. */
        fun getRequestTimes(): Array<String>? = null
        fun getLoginFlag(): Int = 0
        /** The app's check of a session result before it applies; the app gives none. */
        fun getLoader(): ConfigLoader? = null
        /** The SDK service class the app names; it names none. */
        fun getServiceClass(): Class<out SdkService>? = null
        /** Whether a session request waits for the network; it never waits. */
        fun isRetryAllowed(): Boolean = false
        /** Keeps the session's token for the requests that send it. */
        fun saveToken(token: String?) {
            // A null token is kept as empty text.
            AppConfig.token = token ?: ""
        }

        /**
         * Each setter stores its value under its own key and returns the builder, so calls chain.
         */
        class Builder {
            private val values = LinkedHashMap<String, Any?>()
            /**
             * A later call with the same key overwrites the earlier value, while LinkedHashMap
             * keeps first-insertion order.
             */
            private fun set(key: String, value: Any?) = apply { values[key] = value }

            fun setAppId(v: String?) = set("appId", v)
            fun setAdapterClass(v: String?) = set("adapterClass", v)
            fun setAppKey(v: String?) = set("appKey", v)
            fun setAdPlatform(v: Boolean) = set("adPlatform", v)
            fun setBidType(v: Int) = set("bidType", v)
            fun setServerUrl(v: String?) = set("serverUrl", v)
            fun setVersionName(v: String?) = set("versionName", v)
            fun setAppName(v: String?) = set("appName", v)
            fun setSourceId(v: String?) = set("sourceId", v)
            fun setMaxCount(v: Int) = set("maxCount", v)
            fun setSourceFlag(v: String?) = set("sourceFlag", v)
            fun setLogTag(v: String?) = set("logTag", v)
            fun setTitle(v: String?) = set("title", v)
            fun setSourceCode(v: String?) = set("sourceCode", v)
            fun setDebug(v: Boolean) = set("debug", v)
            fun setSecret(v: String?) = set("secret", v)
            fun setTargetActivity(v: Class<out Activity>) = set("targetActivity", v)
            fun setPackageName(v: String?) = set("packageName", v)
            fun setCallback(v: () -> Unit) = set("callback", v)
            fun setCacheEnabled(v: Boolean) = set("cacheEnabled", v)
            fun setExtraFlag(v: String?) = set("extraFlag", v)
            fun setSourceUrl(v: String?) = set("sourceUrl", v)
            fun setSourceNote(v: String?) = set("sourceNote", v)
            fun setCachePolicy(v: String?) = set("cachePolicy", v)
            fun setFlags(v: String?) = set("flags", v)
            fun setRequestId(v: String?) = set("requestId", v)
            fun setTrackId(v: String?) = set("trackId", v)
            fun setLabel(v: String?) = set("label", v)
            fun setIconUrl(v: String?) = set("iconUrl", v)
            fun setDisplayName(v: String?) = set("displayName", v)
            fun setSourceVersion(v: String?) = set("sourceVersion", v)
            fun build() = Config(values)
        }

        companion object {
            @JvmStatic
            fun builder() = Builder()
        }
    }

    /** Checks a session result and says whether it holds. */
    interface ConfigLoader {
        fun load(result: ApiResult, callback: StateCallbacks.BoolCallback)
    }

    /** The server's answer to the session request. */
    class SessionResponse(val code: Int, val success: Boolean, val token: String, val sessionKey: String)

    // Set-up
    @JvmStatic
    fun initMinimal(app: Application, silent: Boolean) {
        /**
         * Stores the application only. Config stays unset and initialized stays false, so
         * getConfig still gives defaults.
         */
        application = app
        minimal = true
    }

    @JvmStatic
    fun initialize(app: Application, config: Config) {
        application = app
        this.config = config
        initialized = true
    }

    /**
     * Same as initialize: a second call replaces the application and the Config.
     */
    @JvmStatic
    fun reinitialize(app: Application, config: Config) = initialize(app, config)

    /**
     * Before initialize, this builds a new empty Config on each call, whose getters give defaults.
     */
    @JvmStatic
    fun getConfig(): Config = config ?: Config.builder().build()

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    fun isSdkReady(): Boolean = initialized

    /**
     * After initMinimal alone this is true; after initialize it is false, whatever came before.
     */
    @JvmStatic
    fun isSetupPending(): Boolean = minimal && !initialized

    /**
     * Falls back to AppConfig.application, which SdkConfig.init sets, when neither init here has
     * run.
     */
    @JvmStatic
    fun getAppContext(): Application = application ?: AppConfig.application

    @JvmStatic
    fun getContext(): Context = getAppContext()

    @JvmStatic
    fun getTopActivity(): Activity? = ActivityUtils.getTopActivity()

    @JvmStatic
    fun isDebugMode(): Boolean = AppConfig.isDebug

    @JvmStatic
    fun isDebug(): Boolean = AppConfig.isDebug

    /** The build type the requests report: 1 for a debug build. */
    @JvmStatic
    fun getRequestType(): Int = if (isDebugMode()) 1 else 0

    @JvmStatic
    fun isOnline(): Boolean = NetworkUtils.isConnected()

    /**
     * Reports are allowed only once the privacy agreement is accepted, which bindActivity's
     * confirm button records.
     */
    @JvmStatic
    fun isReportEnabled(): Boolean = AppSessionManager.isPrivacyAccepted()

    @JvmStatic
    fun getAppId(): String = AppConfig.appId

    @JvmStatic
    fun getAppKey(): String = AppConfig.appKey

    @JvmStatic
    fun getChannel(): String = AppConfig.channel

    @JvmStatic
    fun getDefaultChannel(): String = AppConfig.channel

    @JvmStatic
    fun getServerUrl(): String = AppConfig.serverUrl

    @JvmStatic
    fun getSessionToken(): String = AppConfig.token

    @JvmStatic
    fun getDeviceId(): String = DeviceInformation.getDeviceId()

    /** The id a request names the device's session by. */
    @JvmStatic
    fun resolveSessionId(context: Context?): String = DeviceInformation.getDeviceId()

    @JvmStatic
    fun setAppUserId(id: String?) {
        AppConfig.userId = id ?: ""
    }

    /**
     * The JVM's http.agent system property, or empty text when it is unset.
     */
    @JvmStatic
    fun getUserAgent(): String = System.getProperty("http.agent") ?: ""

    /**
     * A trailing slash is added so callers can append file names directly, e.g. the cache root
     * plus x.json.
     */
    @JvmStatic
    fun getCacheRoot(): String = getAppContext().cacheDir.absolutePath + "/"

    /** The account the session runs for. */
    object UserIdentity {
        fun getAppUserId(): String = AppConfig.userId
    }

    /** The user's device and locale values that the requests report. */
    object UserInfoHolder {
        fun getUserId(): String = AppConfig.userId
        fun getOaid(): String = DeviceInformation.getOaid()
        /**
         * Both read the default Locale at call time, e.g. CN and zh for Chinese in China.
         */
        fun getRegion(): String = java.util.Locale.getDefault().country
        fun getLanguage(): String = java.util.Locale.getDefault().language
        /**
         * Returns the app's versionName text.
         */
        fun getUpdateTime(): String = AppConfig.versionName
    }

    @JvmStatic
    fun getInstance(): SdkCore = this

    fun getToken(): String = AppConfig.token

    /** The session is off until it is initialized. */
    fun isDisabled(): Boolean = !initialized

    @JvmStatic
    fun getUserIdentity(): UserIdentity = UserIdentity

    @JvmStatic
    fun getUserInfoHolder(): UserInfoHolder = UserInfoHolder

    /**
     * Same as setAppUserId: null becomes empty text.
     */
    @JvmStatic
    fun updateUserInfo(userId: String?) = setAppUserId(userId)

    @JvmStatic
    fun getVersion(): Int = FeatureFlags.version

    @JvmStatic
    fun getSdkChannel(): String = AppConfig.channel

    /** The device values the requests report. */
    @JvmStatic
    fun buildDeviceInfo(): JSONObject = AppUserState.buildReportJson()

    /** Sends one report to the server, under its name. */
    @JvmStatic
    fun uploadData(name: String, data: JSONObject?) = MessageSender.send(name, data, null)

    /**
     * Trims surrounding whitespace, and null gives empty text; e.g. "  ab " becomes "ab".
     */
    @JvmStatic
    fun transformString(s: String?): String = s?.trim() ?: ""

    /**
     * Asks for the privacy agreement when it isn't given yet: confirm stores it and goes on, cancel answers
     * code 2. Once given, the callback goes on at once.
     */
    @JvmStatic
    fun bindActivity(activity: Activity, callback: ConfirmCallback) {
        // When the agreement is already accepted, only onConfirm runs; onResult is not called on
        // this path.
        if (AppSessionManager.isPrivacyAccepted()) {
            callback.onConfirm()
            return
        }
        // Neither back nor an outside touch dismisses the dialog, so the callback hears only from
        // its two buttons, each of which calls onResult first.
        AgreeDialog.Builder(activity)
            .withLeftListener(object : AgreeDialog.ButtonClickListener {
                override fun onClick() {
                    callback.onResult(2)
                    callback.onCancel(2)
                }
            })
            .withRightListener(object : AgreeDialog.ButtonClickListener {
                override fun onClick() {
                    // The agreement is stored before the callbacks, so code they run already sees
                    // isPrivacyAccepted and isReportEnabled as true.
                    AppSessionManager.acceptPrivacy()
                    AppUserState.markPrivacyAgreed()
                    callback.onResult(1)
                    callback.onConfirm()
                }
            })
            .withCanceledOnTouchOutside(false)
            .create()
            .apply { setCancelable(false) }
            .show()
    }

    /** The account check at launch: without the agreement the session counts as logged out. */
    @JvmStatic
    fun bindLoginCallback(activity: Activity, listener: LogoutListener) {
        if (AppSessionManager.isPrivacyAccepted()) {
            listener.onLogoutResult(false)
        } else {
            listener.onLogout()
        }
    }

    /** Asks the server for the session (type 2: the launch); a failure answers code -1. */
    @JvmStatic
    fun reportEvent(type: Int, callback: (SessionResponse) -> Unit) {
        // The type goes in under one StringDecoder key, and the answer's session object is read
        // from under another.
        MessageSender.send(
            "reportEvent", JSONObject().put(StringDecoder.decode(""), type),
            object : Protocol.JsonCallback {
                override fun onSuccess(result: JSONObject?) {
                    val data = result?.optJSONObject(StringDecoder.decode(""))
                    // On success the code is always 200, set here rather than taken from the
                    // server. A missing session object or missing fields give success true with
                    // empty token and sessionKey, so a null result yields (200, true, "", "").
                    callback(
                        SessionResponse(
                            200, data?.optBoolean("success", true) ?: true, data?.optString("token") ?: "",
                            data?.optString("sessionKey") ?: ""
                        )
                    )
                }

                override fun onFailure(result: JSONObject?) {
                    callback(SessionResponse(-1, false, "", ""))
                }
            })
    }

    // Sign-in and in-app purchase (the chat app answers through wxapi.WXEntryActivity / WXPayEntryActivity)

    /** The chat-app API of the app's id. */
    @JvmStatic
    fun wxApi(context: Context): IWXAPI = WXAPIFactory.createWXAPI(context.applicationContext, StringDecoder.decode(""), false)

    /** The sign-in that waits for the chat app's answer. */
    var loginListener: LoginListener? = null

    /** Asks the chat app to sign the user in; its answer comes to [loginListener]. */
    @JvmStatic
    fun registerPushListener(context: Context, listener: LoginListener) {
        // The listener is stored before the request goes out, so the chat app's answer, arriving
        // later through the entry activity, finds it.
        loginListener = listener
        val req = SendAuth.Req()
        req.scope = StringDecoder.decode("")
        // The current time in milliseconds makes the state differ between requests; the chat app
        // returns the state with its answer.
        req.state = System.currentTimeMillis().toString()
        // When the chat app can't take the request, the listener hears null at once.
        if (!wxApi(context).sendReq(req)) {
            listener.onLoginResult(null)
        }
    }

    private var innerBuy: InnerBuyService? = null

    /** The in-app purchase service (InnerBuyService), created with the running application. */
    @JvmStatic
    val innerBuyFunction: FunctionInnerBuy
        get() {
            val app = Utils.getApp()
            // Reuses the cached service while it was made with the same application object,
            // compared by identity. Otherwise, as on the first call, it makes a new service and
            // caches it.
            return innerBuy?.takeIf { InnerBuyService.getApplication(it) === app } ?: InnerBuyService(app).also { innerBuy = it }
        }

    /** The chat app's answer to a pay request goes to the request that waits for it (InnerBuyService's chat-app path). */
    @JvmStatic
    fun onWxPayResp(resp: BaseResp) = ServiceLocator.get(WxApiHandler::class.java).onResponse(resp.errCode, resp)
}
