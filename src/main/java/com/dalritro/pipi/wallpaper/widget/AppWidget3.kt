/*
 * Widget provider that shows the time, a date line with weekday and lunar date, battery level and
 * storage on two progress bars. updateWidget assembles a fresh RemoteViews on every call, binds
 * the tap action and sends it to all instances of this provider through its ComponentName.
 * onUpdate triggers the refresh, and onEnabled and onDisabled add and remove the provider number 3
 * in MyAppWidgetHelper.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.blankj.utilcode.util.TimeUtils
import com.wallpaper.sxbz.R
import unnamed.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 文件描述: 小部件3 提供者
 */
class AppWidget3 : AppWidgetProvider() {

    companion object {
        /**
         * Exposed to Java as a static field and decoded when the companion object first loads.
         */
        @JvmField
        val placeholder = StringDecoder.decode("")

        /**
         * Tap action goes on R.id.rootView, passing this provider's own numbers 3 and 10003.
         */
        private fun bindClickIntent(context: Context, views: RemoteViews) {
            MyAppWidgetHelper.setClickIntent(context, 3, StringDecoder.decode(""), 10003, views, R.id.rootView)
        }

        fun updateWidget(context: Context) {
            val packageName = context.packageName
            // Layout id comes from com.dalritro.pipi.wallpaper.R, but tvTime, tvDate and
            // tvChargeNum come from the imported com.wallpaper.sxbz.R.
            val views = RemoteViews(packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget3)

            // 时间与星期
            val now = Date()
            // One Date feeds both formats so time and date cannot straddle a minute change;
            // Locale.CHINA is fixed.
            val timeText = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(now)
            val dateText = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(now)
            val week = TimeUtils.getChineseWeek(now)
            views.setTextViewText(R.id.tvTime, timeText)
            // Date, weekday and lunar date are joined with single spaces.
            views.setTextViewText(R.id.tvDate, "$dateText $week ${MyAppWidgetHelper.getLunarDate()}")

            // 电量与存储
            val battery = MyAppWidgetHelper.getBatteryLevel()
            // Plain level with a percent sign, no prefix: 80 shows "80%".
            views.setTextViewText(R.id.tvChargeNum, "${battery}%")
            // Max 100 makes the level a direct percent fill.
            views.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbCharge, 100, battery, false)
            views.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvStorageNum, "${MyAppWidgetHelper.getAvailableStorage()}")
            // The label shows getAvailableStorage, but the bar shows usage percent out of 100.
            views.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbStorage, 100, MyAppWidgetHelper.getStorageUsagePercent(), false)

            // 绑定点击事件
            bindClickIntent(context, views)

            // 更新
            AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, AppWidget3::class.java), views)
        }
    }

    /**
     * Runs only when the first instance of this provider appears, recording 3 once.
     */
    override fun onEnabled(context: Context) {
        // 首次添加记录
        MyAppWidgetHelper.addWidgetId(3)
    }

    /**
     * Runs when the last instance goes away and removes the record added in onEnabled.
     */
    override fun onDisabled(context: Context) {
        // 移除记录
        MyAppWidgetHelper.removeWidgetId(3)
    }

    /**
     * Super must run so the base class dispatches update and lifecycle broadcasts.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
        }
    }

    /**
     * Each id triggers a full rebuild sent to all instances, since updateWidget ignores the id.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach {
            updateWidget(context)
        }
    }
}
