/*
 * Keeps a weak reference to the application context and uses it to refresh home-screen widgets,
 * persist their ids and supply the status values they show. attachApplication must run first: it
 * stores the context and registers a receiver whose time-tick and battery broadcasts post a
 * refresh of widget types 1 to 8 to the main thread. Widget ids live in one JSON-serialized config
 * in SPUtils storage, which is re-read and rewritten on each change. The status getters fall back
 * to 0 or skip work while no context is attached.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.BroadcastReceiver
import android.app.Application
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.text.format.Formatter
import android.widget.RemoteViews
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.TimeZone
import unnamed.DateFormatter
import unnamed.StringDecoder
import unnamed.WidgetConfig2

object MyAppWidgetHelper {
    /**
     * Weak, so holding the Application here does not pin it; every reader must handle a cleared or
     * unset reference.
     */
    private var contextRef: WeakReference<Context>? = null

    private val configKey = StringDecoder.decode("")

    fun getContextRef(): WeakReference<Context>? {
        return contextRef
    }

    fun setContextRef(ref: WeakReference<Context>?) {
        contextRef = ref
    }

    fun attachApplication(application: Application) {
        contextRef = WeakReference(application)
        initReceivers()
    }

    /**
     * Falls back to a fresh default config when nothing is stored yet, so callers can always
     * modify and save the result.
     */
    private fun loadConfig(): WidgetConfig2 {
        val json = SPUtils.getInstance().getString(configKey)
        return if (TextUtils.isEmpty(json)) {
            WidgetConfig2()
        } else {
            GsonUtils.fromJson(json, WidgetConfig2::class.java)
        }
    }

    /**
     * Read-modify-write of the whole config: the stored JSON is replaced by the updated copy.
     */
    fun addWidgetId(widgetId: Int) {
        val config = loadConfig()
        config.widgetIds().add(widgetId)
        SPUtils.getInstance().put(configKey, GsonUtils.toJson(config))
    }

    fun removeWidgetId(widgetId: Int) {
        val config = loadConfig()
        config.widgetIds().remove(widgetId)
        SPUtils.getInstance().put(configKey, GsonUtils.toJson(config))
    }

    /**
     * Does nothing until a context is attached. Each call registers another receiver, so it should
     * run once, as attachApplication does.
     */
    fun initReceivers() {
        val reference = contextRef
        // 每分钟与电量变化时刷新时间、电量、存储等小部件
        reference?.get()?.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = updateAppWidgetByTimer()
        }, IntentFilter(Intent.ACTION_TIME_TICK).apply { addAction(Intent.ACTION_BATTERY_CHANGED) })
    }

    fun updateAppWidgetByTimer() {
        // Broadcasts may arrive off the main thread; the refresh is posted to main and rechecks
        // the context at run time.
        postToMain{
            val context = contextRef?.get() ?: return@postToMain
            Tag.log(StringDecoder.decode(""))
            // The range 1 until 9 covers 1..8, matching the cases handled by updateWidget.
            for (widget in 1 until 9) {
                updateWidget(context, widget)
            }
        }
    }

    fun updateWidget(context: Context, widgetType: Int) {
        // Any type outside 1..8 matches no branch and is ignored.
        when (widgetType) {
            1 -> AppWidget1.updateWidget(context)
            2 -> AppWidget2.updateWidget(context)
            3 -> AppWidget3.updateWidget(context)
            4 -> AppWidget4.updateWidget(context)
            5 -> AppWidget5.updateWidget(context)
            6 -> AppWidget6.updateWidget(context)
            7 -> AppWidget7.updateWidget(context)
            8 -> AppWidget8.updateWidget(context)
        }
    }

    // 状态检测方法
    fun isWifiEnabled(): Boolean {
        return NetworkUtils.getWifiEnabled()
    }

    fun isMobileDataAvailable(): Boolean {
        // 判断是否有SIM卡且移动网络已开启
        return PhoneUtils.isSimCardReady() && NetworkUtils.getMobileDataEnabled()
    }

    fun isBluetoothEnabled(): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        return adapter.isEnabled
    }

    fun getBatteryLevel(): Int {
        val contextRef = contextRef ?: return 0
        val context = contextRef.get() ?: return 0

        // Registering a null receiver only returns the current sticky intent for the filter,
        // without subscribing.
        val intent = context.registerReceiver(null, IntentFilter(
            StringDecoder.decode("")))
        val level = intent?.getIntExtra(StringDecoder.decode(""), 0) ?: 0
        val scale = intent?.getIntExtra(StringDecoder.decode(""), 100) ?: 100
        // Integer math truncates: level 45 with scale 100 gives 45, and level 3 with scale 5 gives
        // 60.
        return level * 100 / scale
    }

    fun getStorageUsagePercent(): Int {
        return try {
            val root = Environment.getExternalStorageDirectory()
            val stat = StatFs(root.path)
            stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            val availableBlocks = stat.availableBlocksLong

            val total = totalBlocks.toDouble()

            ((total - availableBlocks) / total * 100).toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun getLunarDate(): String {
        val cal = Calendar.getInstance()
        cal.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("")))
        // The returned array is read by index; its month and day are formatted and appended after
        // a decoded prefix.
        val c = DateFormatter.getLunarDate(
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)
        )
        return StringDecoder.decode("") +
                DateFormatter.formatLunarMonth(
                    c[1],
                    false
                ) +
                DateFormatter.formatLunarDay(c[2])
    }

    fun getAvailableStorage(): String? {
        try {
            val root = Environment.getExternalStorageDirectory()
            val stat = StatFs(root.path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            val availableBytes = blockSize * availableBlocks
            // Formatter turns the byte count into a human-readable size string; an exception falls
            // through to the fallback return.
            return Formatter.formatFileSize(contextRef?.get()!!, availableBytes)
        } catch (e: Exception) {
        }
        return ""
    }

    fun getDeviceModel(): String {
        return DeviceUtils.getModel()
    }

    fun setClickIntent(
        context: Context, widgetId: Int, path: String,
        requestCode: Int, views: RemoteViews, resId: Int
    ) {
        val intent = Intent(context, MyLauncherActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), widgetId)
        intent.putExtra(StringDecoder.decode(""), path)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // requestCode, so each click target needs its own requestCode to keep its widget id and
        // path.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        views.setOnClickPendingIntent(resId, pendingIntent)
    }

    fun getRemainingDaysOfYear(): Int {
        val cal = Calendar.getInstance()
        cal.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("")))
        val c = DateFormatter.getLunarDate(
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)
        )
        val year = c[0]
        val month = c[1]
        val day = c[2]
        // Counts the rest of the current lunar month plus every later month up to 12. Example: day
        // 5 of a 30-day month 10 gives 25, then the lengths of months 11 and 12 are added.
        var remainingDays = DateFormatter.daysInLunarMonth(year, month) - day
        for (i in (month + 1) until 13) {
            remainingDays += DateFormatter.daysInLunarMonth(year, i)
        }
        return remainingDays
    }

}
