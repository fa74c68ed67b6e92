/*
 * Sets up an SDK session from AppConfig values and keeps its resulting state in process-wide
 * fields. Every init path calls SdkCore.initMinimal, then a full init with the config from
 * buildConfig. Only initializeWithCallback then sends event 2. A 200 reply to it sets the
 * initialized flag and token here and the token and session key in AppConfig, then the caller's
 * callback gets 200; any other reply gives it -1. Privacy consent is kept as a boolean in a
 * LocalStore that is opened lazily.
 */
package unnamed

import android.app.Application
import androidx.core.text.util.AESUtils
import com.pipi.wallpaper.base.DeviceInformation
import com.qq.e.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import org.json.JSONObject

/**
 * Manages SDK session, device info, and configuration.
 */
object AppSessionManager {

    /**
     * Starts true, so isInitialized reports true until a 200 reply in scheduleRequest replaces it
     * with response.success.
     */
    private var initialized = true
    /**
     * The token getter turns a null here into an empty string, so callers never see null.
     */
    private var rawToken: String? = ""
    /**
     * Stays null until isPrivacyAccepted or initialize opens the store; acceptPrivacy relies on
     * that.
     */
    private var prefs: LocalStore? = null

    fun isInitialized(): Boolean = initialized
    val token: String get() = rawToken.orEmpty()

    fun isPrivacyAccepted(): Boolean {
        // Opens the store on first use; a consent key that was never written reads as false.
        if (prefs == null) {
            prefs = LocalStore(AppConfig.context, StringDecoder.decode(""))
        }
        return prefs!!.getBoolean(StringDecoder.decode(""), false)
    }

    /** Keeps the privacy agreement that the user gave. */
    fun acceptPrivacy() {
        // Called only so that prefs gets opened, so the !! write below cannot hit null.
        isPrivacyAccepted()
        prefs!!.putBoolean(StringDecoder.decode(""), true)
    }

    /**
     * Uses initMinimal with true and reinitialize, then always swaps in a fresh LocalStore,
     * dropping any store opened earlier.
     */
    fun initialize() {
        SdkCore.initMinimal(AppConfig.application, true)
        SdkCore.reinitialize(AppConfig.application, buildDefaultConfig())
        prefs = LocalStore(AppConfig.context, StringDecoder.decode(""))
    }

    fun initializeSilently() {
        SdkCore.initMinimal(AppConfig.application, false)
        SdkCore.initialize(AppConfig.application, buildDefaultConfig())
    }

    fun initializeWithCallback(callback: ResultCallback3<Int>? = null) {
        SdkCore.initMinimal(AppConfig.application, false)
        SdkCore.initialize(AppConfig.application, buildDefaultConfig())
        scheduleRequest(callback)
    }

    private fun buildDefaultConfig(): SdkCore.Config = buildConfig(AppConfig.application)

    /**
     * application may be null; the safe calls then pass a null app name to the builder.
     */
    private fun buildConfig(application: Application?): SdkCore.Config {
        return SdkCore.Config.builder()
            .setAppId(AppConfig.appId)
            .setAdapterClass(StringDecoder.decode(""))
            .setAppKey(AppConfig.appKey)
            .setAdPlatform(true)
            .setBidType(1)
            .setServerUrl(StringDecoder.decode(""))
            .setVersionName(AppConfig.versionName)
            .setAppName(application?.resources?.getString(R.string.app_name))
            .setSourceId(StringDecoder.decode(""))
            .setMaxCount(204)
            .setSourceFlag(StringDecoder.decode(""))
            .setLogTag(StringDecoder.decode(""))
            .setTitle(StringDecoder.decode(""))
            .setSourceCode("")
            .setDebug(true)
            .setSecret(AppConfig.secret)
            .setTargetActivity(MainActivity::class.java)
            .setPackageName(AppConfig.packageName)
            .setCallback { }
            .setCacheEnabled(true)
            .setDebug(true)
            .setExtraFlag(StringDecoder.decode(""))
            .setSourceUrl("")
            .setSourceNote("")
            .setCachePolicy("")
            .setFlags("")
            .setRequestId("")
            .setTrackId("")
            .setLabel(StringDecoder.decode(""))
            .setIconUrl("")
            .setDisplayName(StringDecoder.decode(""))
            .setSourceVersion("")
            .build()
    }

    private fun scheduleRequest(callback: ResultCallback3<Int>? = null) {
        // Any code other than 200 reports -1 and leaves the initialized flag, token and AppConfig
        // as they were.
        SdkCore.reportEvent(2) { response ->
            if (response.code == 200) {
                Tag.logTagged(StringDecoder.decode("") + response.success)
                // A 200 reply with success false still sets initialized to false, so isInitialized
                // can turn false after starting true.
                initialized = response.success
                // The same token goes to rawToken and AppConfig.token; the session key is kept
                // only in AppConfig.
                rawToken = response.token
                AppConfig.sessionKey = response.sessionKey
                AppConfig.token = response.token
                Tag.log(StringDecoder.decode("") + initialized)
                Tag.log(StringDecoder.decode(""))
                // props holds just the app key under a decoded name and is registered as super
                // properties before the callback runs.
                val props = JSONObject()
                // the value is read but not used
                AppConfig.versionName
                props.put(StringDecoder.decode(""), AppConfig.appKey)
                SensorsTracker.registerSuperProperties2(props)
                callback?.call(200)
            } else {
                callback?.call(-1)
            }
        }
    }

    private fun buildRequestBody(): JSONObject {
        // Read once so the timestamp field and the signature below share the same value.
        val timestamp = System.currentTimeMillis()
        val appConfig = AppConfig
        val body = JSONObject()
        body.put(StringDecoder.decode(""), appConfig.appId)
        body.put(StringDecoder.decode(""), appConfig.appId)
        // Without privacy consent the encrypted IMEI and the signature are empty strings; the
        // other device fields are put either way. Each check may also open prefs.
        body.put(StringDecoder.decode(""), if (isPrivacyAccepted()) AESUtils.encrypt(DeviceInformation.imei) else "")
        body.put(StringDecoder.decode(""), timestamp)
        body.put(StringDecoder.decode(""), if (isPrivacyAccepted()) AESUtils.generateSign(timestamp, StringDecoder.decode("")) else "")
        body.put(StringDecoder.decode(""), StringDecoder.decode(""))
        body.put(StringDecoder.decode(""), StringDecoder.decode(""))
        body.put(StringDecoder.decode(""), FeatureFlags.getFlags(appConfig.context))
        body.put(StringDecoder.decode(""), FeatureFlags.isEnabled(appConfig.context))
        body.put(StringDecoder.decode(""), FeatureFlags.isEnabled(appConfig.context).toString())
        body.put(StringDecoder.decode(""), FeatureFlags.getFlags(appConfig.context))
        body.put(StringDecoder.decode(""), DeviceInformation.oaid)
        body.put(StringDecoder.decode(""), DeviceInformation.oaid)
        body.put(StringDecoder.decode(""), DeviceInformation.androidId)
        body.put(StringDecoder.decode(""), DeviceInformation.model)
        body.put(StringDecoder.decode(""), FeatureFlags.version)
        body.put(StringDecoder.decode(""), StringDecoder.decode(""))
        body.put(StringDecoder.decode(""), appConfig.versionName)
        body.put(StringDecoder.decode(""), appConfig.versionName)
        body.put(StringDecoder.decode(""), appConfig.versionName)
        body.put(StringDecoder.decode(""), DeviceInformation.androidId)
        body.put(StringDecoder.decode(""), DeviceInformation.brand)
        body.put(StringDecoder.decode(""), DeviceInformation.osVersion)
        body.put(StringDecoder.decode(""), DeviceInformation.screenSize)
        return body
    }
}
