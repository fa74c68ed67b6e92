/*
 * Starts the Sensors Analytics SDK once the privacy check passes, then identifies the user, writes
 * one-time install profile properties, registers super properties and hooks a listener and a track
 * callback. The track callback allows a device-info request at most once per calendar day, using a
 * day-of-year value stored in AppState.prefs. That request is built from AppConfig and
 * DeviceInformation and sent asynchronously with OkHttp. Both hooks schedule delayed flushes on
 * the main looper. The in-memory sdkInitialized flag and two prefs keys are the only state this
 * object keeps between calls.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.text.util.AESUtils
import com.blankj.utilcode.util.AppUtils
import com.pipi.wallpaper.base.DeviceInformation
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import java.io.IOException
import java.util.Calendar
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject

/**
 * 神策打点工具类
 */
object SensorsTracker {

    // 生产环境数据接收 URL
    private val releaseServerUrl = StringDecoder.decode("") //生产地址
    // 测试环境数据接收 URL
    private val debugServerUrl = StringDecoder.decode("") // 测试地址

    // 首次安装标识 key
    private val firstLaunchKey = StringDecoder.decode("")

    // 确保sdkInit只调用一次（线程不安全可忽略）
    private var sdkInitialized = false

    /**
     * 初始化神策 SDK
     */
    fun init(context: Context) {
        // 判断隐私协议是否已同意,且sdkInit方法只调用一次
        if(!AppSessionManager.isPrivacyAccepted() || sdkInitialized) return

        // The flag is set before any SDK work, so a second init call returns early even if a later
        // step throws.
        sdkInitialized = true

        val isDebug = AppConfig.isDebug
        // Debug builds send to debugServerUrl and all others to releaseServerUrl. The same isDebug
        // value also turns SDK logging on or off.
        val url = if (isDebug) debugServerUrl else releaseServerUrl
        // Turns on the heat map and auto-tracking of app start, app end and screen views. The
        // three event types are combined into one mask with a bitwise or.
        val config = SAConfigOptions(url).apply {
            enableHeatMap(true)
            setAutoTrackEventType(
                SensorsAnalyticsAutoTrackEventType.APP_START or //$AppStart
                        SensorsAnalyticsAutoTrackEventType.APP_END or //$AppEnd
                        SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN //$AppViewScreen
            ).enableLog(isDebug)
        }

        // This call must come first, because every sharedInstance call below works on the instance
        // it starts.
        SensorsDataAPI.startWithConfigOptions(context, config)

        // identify自定义用户ID
        identifyUser()
        // Logging is set in the config and again here on the started instance, from the same
        // isDebug value.
        SensorsDataAPI.sharedInstance().enableLog(isDebug)

        // 首次启动时设置用户属性
        reportInstallProfile()

        // 注册公共属性
        buildSuperProperties()

        // 注册事件监听和事件回调
        registerEventListener()
        registerTrackEventCallback()

        // fragment手动埋点
        trackFragmentScreen()

        // 上报首次安装事件
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""))
    }

    /**
     * 注册事件监听器
     * 属性匹配时延迟1s后flush
     */
    private fun registerEventListener() {
        // The listener only acts in trackEvent. The login, logout, identify and reset callbacks
        // are left empty.
        SensorsDataAPI.sharedInstance().addEventListener(object: SAEventListener {
            override fun trackEvent(event: JSONObject?) {
                // 检查 event 不为空且属性值匹配
                val screenName = event?.optString(StringDecoder.decode(""))
                // screenName is null when event is null. The contains check is case-sensitive
                // because ignoreCase is false.
                if (event != null && screenName != null && screenName.contains(StringDecoder.decode(""), false)) {
                    // Each matching event posts its own flush one second later, so three matches
                    // close together lead to three flushes. Posting through the main looper works
                    // from whatever thread the SDK calls from.
                    Handler(Looper.getMainLooper()).postDelayed({
                        SensorsDataAPI.sharedInstance().flush()
                    }, 1000)
                }
            }

            override fun login() {
            }

            override fun logout() {
            }

            override fun identify() {
            }

            override fun resetAnonymousId() {
            }

        })
    }


    /**
     * 注册事件回调，用于控制上报时机，所有事件均返回 true
     */
    private fun registerTrackEventCallback() {
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(object : SensorsDataTrackEventCallBack {
            override fun onTrackEvent(eventName: String?, eventProperties: JSONObject?): Boolean {
                // 仅处理两个指定事件，其余事件直接返回true
                if (eventName == StringDecoder.decode("") || eventName == StringDecoder.decode("")) {
                    // 若当天已经上报过设备信息，不再执行，返回true
                    if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == AppState.prefs.getInt(
                            StringDecoder.decode(""), 0)) {
                        // Example: if the stored value is 45 and today is day 45, the method
                        // returns here. On first use the default 0 can never equal a day of year,
                        // which runs from 1 to 366, so the request is sent.
                        return true
                    }

                    // 保存当天的日序到SharedPreferences
                    AppState.prefs.put(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR))

                    // 上报一次设备信息，并延迟300ms后flush
                    triggerSendDeviceInfo(this@SensorsTracker)
                    // The flush runs 300 ms after the request is enqueued. It does not wait for
                    // the OkHttp response.
                    Handler(Looper.getMainLooper()).postDelayed({
                        SensorsDataAPI.sharedInstance().flush()
                    }, 300)
                }
                // Every event name, matching or not, gets true here, so this callback never drops
                // an event.
                return true
            }
        })
    }

    /**
     * 调用到私有方法sendDeviceInfo
     */
    @JvmStatic
    fun triggerSendDeviceInfo(ma: SensorsTracker){
        // Being public and @JvmStatic, this lets callers run sendDeviceInfo directly, skipping the
        // once-per-day check in the track callback.
        ma.sendDeviceInfo()
    }

    /**
     * 设置自定义用户ID
     */
    private fun identifyUser() {
        // Uses the id built by getDistinctId, so the result depends on AppConfig.userId at init
        // time.
        SensorsDataAPI.sharedInstance().identify(getDistinctId())
    }

    /**
     * 设置公共属性
     */
    private fun buildSuperProperties() {
        // userId and channel are each written under two keys, and the version code is written both
        // as a string and as a number.
        registerSuperProperties2(JSONObject().apply {
            put(StringDecoder.decode(""), AppConfig.userId)
            put(StringDecoder.decode(""), AppConfig.channel)
            put(StringDecoder.decode(""), AppConfig.appKey )
            put(StringDecoder.decode(""), AppConfig.channel)
            put(StringDecoder.decode(""), false)
            put(StringDecoder.decode(""), AppConfig.userId)
            put(StringDecoder.decode(""), AppUtils.getAppVersionCode().toString())
            put(StringDecoder.decode(""), AppUtils.getAppVersionCode())
            put(StringDecoder.decode(""), 204)
        })
    }

    /**
     * 上报设备信息
     */
    private fun sendDeviceInfo() {
        // The URL starts with the debug or release base, then adds fixed decoded segments, the
        // device id passed through AESUtils.encrypt, and then userId.
        val url = StringBuffer().apply {
            if (AppConfig.isDebug) {
                append(StringDecoder.decode(""))
            } else {
                append(StringDecoder.decode(""))
            }
            append(StringDecoder.decode(""))
            append(StringDecoder.decode(""))
            append(AESUtils.encrypt(DeviceInformation.deviceId()))
            append(StringDecoder.decode("")).append(AppConfig.userId)
        }.toString()

        // 构建带签名的请求
        val request = SignedRequestFactory(System.currentTimeMillis().toString()).create(url)

        // A new client is built for each call. Failures and responses are only logged, with no
        // retry.
        OkHttpClient.Builder().build().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                DebugLogger.log(StringDecoder.decode(""),StringDecoder.decode(""))
            }

            override fun onResponse(call: Call, response: Response) {
                // The log text joins the HTTP status code and message and ends with a closing
                // brace.
                val log = StringDecoder.decode("") + response.code + 
                    StringDecoder.decode("") + response.message + "}"
                DebugLogger.log(StringDecoder.decode(""),log)
            }
        })
    }

    /**
     * 注册公共属性
     */
    fun registerSuperProperties2(json: JSONObject) {
        // Kept public so other code can add super properties after init.
        SensorsDataAPI.sharedInstance().registerSuperProperties(json)
    }

    /**
     * 构建 distinctId
     */
    private fun getDistinctId(): String {
        val stringBuffer = StringBuffer()
        // transformString is called twice with the same input. Example: if it returns a non-empty
        // value T, the id is T plus the device id. Otherwise the id is the raw userId, a decoded
        // separator, then the device id.
        if (!TextUtils.isEmpty(SdkCore.transformString(AppConfig.userId)))
        {
            stringBuffer.append(SdkCore.transformString(AppConfig.userId))
            stringBuffer.append(DeviceInformation.deviceId())
        }else{
            stringBuffer.append(AppConfig.userId)
            stringBuffer.append(StringDecoder.decode(""))
            stringBuffer.append(DeviceInformation.deviceId())
        }
        return stringBuffer.toString()
    }

    /**
     * Fragment 手动埋点
     */
    private fun trackFragmentScreen() {
        // Any exception is printed and swallowed, so init still goes on to trackInstallation.
        try {
            //开启 Fragment 页面浏览事件 $AppViewScreen 自动埋点
            SensorsDataAPI.sharedInstance()
                .trackFragmentAppViewScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 首次启动时设置一次用户属性
     */
    private fun reportInstallProfile() {
        // A missing key reads as true, so a fresh install counts as a first launch. The flag is
        // cleared before the profile is built, so this block runs at most once per stored prefs.
        if (AppState.prefs.getBoolean(firstLaunchKey, true)) {
            AppState.prefs.put(firstLaunchKey, false)
            val JSON = JSONObject()
            JSON.put(StringDecoder.decode(""), AppConfig.userId)
            JSON.put(StringDecoder.decode(""), AppConfig.channel)
            JSON.put(StringDecoder.decode(""), AppUtils.getAppName())
            JSON.put(StringDecoder.decode(""), AppUtils.getAppVersionCode().toString())
            JSON.put(StringDecoder.decode(""), AppUtils.getAppVersionCode())
            JSON.put(StringDecoder.decode(""), StringDecoder.decode(""))
            SensorsDataAPI.sharedInstance().profileSetOnce(JSON) // 设置用户属性（仅首次有效）
        }
    }


}
