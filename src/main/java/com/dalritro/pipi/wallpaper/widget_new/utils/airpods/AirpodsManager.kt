/*
 * Process-wide singleton that owns the earbuds pop-up configuration and its overlay window. The
 * configuration is stored as JSON in SPUtils under one key. Saving it starts AirpodsService, and
 * clearing it removes any overlay and stops the service. handleBluetoothDevice adds AirpodsPopView
 * as a full-screen window over other apps, and release removes it. popView is the only record of a
 * showing pop-up, so at most one shows at a time.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils.airpods

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.widget_new.AirpodsService
import com.dalritro.pipi.wallpaper.widget_new.bean.AirpodsConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsPopView

/**
 * 耳机连接弹窗：保存所选样式与名称；有配置时 AirpodsService 监听蓝牙连接，
 * 连接上时在桌面上方弹出 AirpodsPopView（悬浮窗）。
 */
class AirpodsManager private constructor() {

    companion object {
        private const val CONFIG_KEY = "airpods_config"

        val instance: AirpodsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AirpodsManager() }
    }

    private var popView: AirpodsPopView? = null

    private val context: Context get() = MainApplication.getInstance()

    fun hasConfig(): Boolean = SPUtils.getInstance().contains(CONFIG_KEY)

    fun loadConfig(): AirpodsConfig {
        val json = SPUtils.getInstance().getString(CONFIG_KEY)
        // A missing or empty entry yields a default AirpodsConfig.
        return if (json.isNullOrEmpty()) AirpodsConfig() else GsonUtils.fromJson(json, AirpodsConfig::class.java)
    }

    fun saveConfig(config: AirpodsConfig) {
        SPUtils.getInstance().put(CONFIG_KEY, GsonUtils.toJson(config))
        ensureServiceRunning()
    }

    fun clearConfig() {
        SPUtils.getInstance().remove(CONFIG_KEY)
        release()
        context.stopService(Intent(context, AirpodsService::class.java))
    }

    fun ensureServiceRunning() {
        if (!hasConfig()) return
        try {
            // startService can throw when the system refuses to start a background service; the
            // failure is only printed.
            context.startService(Intent(context, AirpodsService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 蓝牙耳机连接上：弹出所选样式 */
    fun handleBluetoothDevice(device: BluetoothDevice) {
        // Returns early when there is no config, when a pop-up already shows, or when overlay
        // permission is missing. A refused permission therefore just skips the pop-up.
        if (!hasConfig() || popView != null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) return
        val config = loadConfig()
        val view = AirpodsPopView(context)
        view.setAirpodsText(config.widgetCode)
        view.setAirpodsLabel(config.customName)
        view.onDismissListener = object : AirpodsPopView.OnDismissListener {
            override fun onDismiss() {
                release()
            }
        }
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // TYPE_APPLICATION_OVERLAY is required from API 26 and TYPE_PHONE is used before it.
            // FLAG_NOT_FOCUSABLE keeps key focus with the window below.
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.BOTTOM }
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(view, params)
        // Set only after addView returns, so a failed add leaves popView null and a later
        // connection can try again.
        popView = view
        view.playEntryAnimation()
    }

    /** 耳机断开或弹窗关闭 */
    fun release() {
        val view = popView ?: return
        // Cleared before removeView, so a failure there still frees the slot, and a second release
        // returns at once.
        popView = null
        try {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
