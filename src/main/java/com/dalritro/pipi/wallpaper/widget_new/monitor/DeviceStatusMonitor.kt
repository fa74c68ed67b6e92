/*
 * Tracks several device readings (battery percentage, scaled screen brightness, Wi-Fi on/off,
 * Bluetooth on/off, mobile-data enabled, plus time-related broadcasts) in one shared
 * StorageSettings. It then announces changes on EventBus. register seeds each reading with its
 * current value and then attaches a listener for it. Every listener writes into deviceState and
 * calls scheduleUpdate with a source tag. scheduleUpdate gathers tags for 500 ms and then posts a
 * single DeviceStatusEvent that lists them. Callers read the values through copyDeviceState,
 * because the event carries only the tags.
 */
package com.dalritro.pipi.wallpaper.widget_new.monitor

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import com.dalritro.pipi.wallpaper.MainApplication
import org.greenrobot.eventbus.EventBus
import unnamed.DeviceStatusEvent
import unnamed.StorageSettings
import unnamed.StringDecoder

/**
 * · 功能描述：设备状态监视器
 * ·
 */
class DeviceStatusMonitor constructor() {
    /**
     * Written by every listener and read only through copyDeviceState, so the event itself holds
     * no readings.
     */
    private var deviceState: StorageSettings = StorageSettings()
    /**
     * A set, so a tag scheduled several times within one 500 ms window appears only once in the
     * posted event.
     */
    private val pendingActions = hashSetOf<String>()
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Lazy and created once, so removeCallbacks in scheduleUpdate always targets the same instance
     * that was posted.
     */
    private val runnable: Runnable by lazy {
        Runnable {
            // The tags are copied before the set is cleared, so the event keeps its list while new
            // tags start a fresh batch.
            val matched = ArrayList(pendingActions)
            pendingActions.clear()
            EventBus.getDefault().post(DeviceStatusEvent(matched))
        }
    }

    /**
     * Four actions are registered here. The first three share one source tag and the fourth has
     * its own. Any other action is ignored.
     */
    private val timeChangeReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            context ?: return
            intent ?: return
            when (intent.action) {
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") -> {
                    scheduleUpdate(StringDecoder.decode(""))
                }

                StringDecoder.decode("") -> {
                    scheduleUpdate(StringDecoder.decode(""))
                }
            }
        }

       fun register(context: Context) {
            context.registerReceiver(this, IntentFilter().apply {
                addAction(StringDecoder.decode(""))
                addAction(StringDecoder.decode(""))
                addAction(StringDecoder.decode(""))
                addAction(StringDecoder.decode(""))
            })
        }
    }

    /**
     * Updates the battery reading from broadcasts. Any other action is only logged.
     */
    private val batteryChangeReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            context ?: return
            intent ?: return
            if (intent.action == StringDecoder.decode("")) {
                // The percentage is the first int extra times 100, divided by the second, using
                // integer division. For example, 37 and 50 give 3700 / 50 = 74.
                deviceState.updateStorage(
                    ( intent.getIntExtra(StringDecoder.decode(""), 0) * 100 /
                            intent.getIntExtra(StringDecoder.decode(""), 0) )
                )
                scheduleUpdate(StringDecoder.decode(""))
            } else {
                Log.d(StringDecoder.decode(""), intent.action.toString())
            }
        }

        fun register(context: Context) {
            // Seeds the reading from BATTERY_PROPERTY_CAPACITY, so a percentage is present before
            // any broadcast arrives.
            val batteryManager = context.getSystemService(StringDecoder.decode("")) as BatteryManager
            val power = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            deviceState.updateStorage(power)

            context.registerReceiver(
                this,
                IntentFilter(StringDecoder.decode(""))
            )
        }
    }

    /**
     * Callbacks run on the main looper, the same thread as scheduleUpdate's handler.
     */
    private val brightnessObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {

        val maxBrightness: Int

        // The maximum is looked up once by resource name from the application context, when the
        // observer is built. This happens as part of constructing DeviceStatusMonitor.
        init {
            val sContext = MainApplication.getInstance().applicationContext
            val systemShowMaxLevelResources = sContext.resources
            val resId: Int = systemShowMaxLevelResources.getIdentifier(
                StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
            maxBrightness = sContext.resources.getInteger(resId)
        }

        // Converts the raw setting to a percentage of maxBrightness, truncated. For example, 128
        // with a maximum of 255 gives 50. If the maximum is not positive, the raw value is
        // returned. If the read throws, the result is 0.
        private fun getScaledBrightness(): Int {
            try {
                val screenBrightness = Settings.System.getInt(
                    MainApplication.getInstance().contentResolver,
                    StringDecoder.decode("")
                )
                return if (maxBrightness > 0) {
                    (screenBrightness / maxBrightness.toFloat() * 100).toInt()
                } else {
                    screenBrightness
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            }
        }

        // Re-reads the setting rather than using the change URI, then stores the result and
        // schedules its tag.
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val brightnessLevel = getScaledBrightness()
            deviceState.updateLevel(brightnessLevel)
            scheduleUpdate(StringDecoder.decode(""))
        }

        fun register(context: Context) {
            val brightnessLevel = getScaledBrightness()
            deviceState.updateLevel(brightnessLevel)
            // With notifyForDescendants set to true, changes under descendant URIs also trigger
            // onChange.
            context.contentResolver.registerContentObserver(
                Settings.System.getUriFor(StringDecoder.decode("")),
                true, this
            )
        }
    }

    /**
     * Only the ENABLED and DISABLED states are stored and scheduled. The transitional ENABLING and
     * DISABLING states are dropped. A broadcast without the extra is treated as DISABLED.
     */
    private val wifiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context ?: return
            intent ?: return
            val action = intent.action
            if (action == StringDecoder.decode("")) {
                val wifiStateExtra = intent.getIntExtra(
                    StringDecoder.decode(""),
                    WifiManager.WIFI_STATE_DISABLED
                )
                var success = false
                when (wifiStateExtra) {
                    WifiManager.WIFI_STATE_ENABLED -> {
                        // wifi已打开
                        deviceState.updateEnabled(true)
                        success = true
                    }
                    WifiManager.WIFI_STATE_DISABLED -> {
                        // wifi已关闭
                        deviceState.updateEnabled(false)
                        success = true
                    }
                }
                if (success) {
                    scheduleUpdate(StringDecoder.decode(""))
                }
            }
        }

        // The current Wi-Fi state comes from the application context's WifiManager before the
        // receiver is registered.
        fun register(context: Context) {
            val wifiManager = context.applicationContext.getSystemService(StringDecoder.decode("")) as WifiManager

            deviceState.updateEnabled(wifiManager.isWifiEnabled)

            val intentFilter = IntentFilter().apply {
                addAction(StringDecoder.decode(""))
            }
            context.registerReceiver(this, intentFilter)
        }
    }

    private val blueToothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == StringDecoder.decode("")) {
                // In Kotlin, -Int.MIN_VALUE overflows back to Int.MIN_VALUE. A missing extra
                // therefore matches neither branch and is ignored.
                when (intent.getIntExtra(StringDecoder.decode(""), -Int.MIN_VALUE)) {
                    BluetoothAdapter.STATE_ON -> {
                        deviceState.updateLocked(true)
                        scheduleUpdate(StringDecoder.decode(""))
                    }
                    BluetoothAdapter.STATE_OFF -> {
                        deviceState.updateLocked(false)
                        scheduleUpdate(StringDecoder.decode(""))
                    }
                }
            }
        }

        fun register(context: Context) {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // If no default adapter exists, the getter returns null, and the reading is stored as
            // false.
            deviceState.updateLocked(bluetoothAdapter?.isEnabled == true)
            context.registerReceiver(this, IntentFilter().apply {
                addAction(StringDecoder.decode(""))
            })
        }
    }

    /**
     * Reads the data-enabled flag by invoking a declared TelephonyManager method by name through
     * reflection. A failure or a non-Boolean result counts as false. The flag is read once at
     * start and again on each connection change.
     */
    private fun initPhoneState(context: Context) {
        val telephonyManager = context.getSystemService(StringDecoder.decode("")) as TelephonyManager

        // 获取数据
        val dataEnabled = try {
            val method = TelephonyManager::class.java.getDeclaredMethod(StringDecoder.decode(""))
            method.invoke(telephonyManager) as? Boolean ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        // 初始数据设置
        deviceState.updateVisible(dataEnabled)

        //创建监听
        telephonyManager.listen(object : PhoneStateListener() {
            override fun onDataConnectionStateChanged(state: Int) {
                super.onDataConnectionStateChanged(state)
                when (state) {
                    // Only the connected and disconnected states trigger a re-read. Any other data
                    // state is ignored.
                    TelephonyManager.DATA_DISCONNECTED, TelephonyManager.DATA_CONNECTED -> {
                        // 通过反射重新读取状态
                        val isDataEnabled = try {
                            val method = TelephonyManager::class.java.getDeclaredMethod(StringDecoder.decode(""))
                            method.invoke(telephonyManager) as? Boolean ?: false
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                        deviceState.updateVisible(isDataEnabled)
                        // A disabled result is stored but schedules no event, so it only shows up
                        // with the next update from another source.
                        if (isDataEnabled) {
                            scheduleUpdate(StringDecoder.decode(""))
                        }
                    }
                }
            }
        }, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE)

    }

    /**
     * Each sub-register stores its initial value before attaching its listener, so a copy taken
     * right after this call already holds current readings.
     */
    fun register(context: Context) {
        timeChangeReceiver.register(context)
        batteryChangeReceiver.register(context)
        brightnessObserver.register(context)
        wifiReceiver.register(context)
        blueToothReceiver.register(context)
        initPhoneState(context)
    }

    // 调度更新数据
    fun scheduleUpdate(action: String) {
        // Debounces updates. Each call cancels the pending post and restarts the 500 ms delay. A
        // steady stream of calls spaced under 500 ms apart therefore delays the event until the
        // stream stops.
        pendingActions.add(action)
        mainHandler.removeCallbacks(runnable)
        mainHandler.postDelayed(runnable, 500)
    }

    // 最后数据拷贝
    fun copyDeviceState(): StorageSettings {
        // Returns deviceState.copy() instead of the field itself.
        return deviceState.copy()
    }

    // 以默认标识调度更新
    fun scheduleDefaultUpdate() {
         // Schedules an update under the defaultSource tag from the companion object.
         scheduleUpdate(defaultSource)
    }
    /**
     * All values are decoded once, when the class is initialised. They are exposed with JvmField
     * as plain static fields for Java callers.
     */
    companion object {
        @JvmField
        val firstConstant = StringDecoder.decode("")
        @JvmField
        val secondConstant = StringDecoder.decode("")
        @JvmField
        val thirdConstant = StringDecoder.decode("")
        @JvmField
        val fourthConstant = StringDecoder.decode("")
        @JvmField
        val fifthConstant = StringDecoder.decode("")
        @JvmField
        val seventhConstant = StringDecoder.decode("")
        @JvmField
        val sixthConstant = StringDecoder.decode("")
        @JvmField
        val eighthConstant = StringDecoder.decode("")
        @JvmField
        val defaultSource = StringDecoder.decode("")
    }
}
