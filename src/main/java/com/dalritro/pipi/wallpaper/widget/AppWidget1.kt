/*
 * Home-screen widget showing the time, the date with Chinese weekday and lunar date, battery
 * level, and storage usage. All of this is built into one RemoteViews and pushed to every instance
 * through the provider's ComponentName. onEnabled and onDisabled add and remove entry 1 in
 * MyAppWidgetHelper. updateWidget lives in the companion, so other code can refresh the widget
 * without a provider instance.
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

class AppWidget1 : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // 更新所有widget实例
        for (appWidgetId in appWidgetIds) {
            // updateWidget takes no id. Each call rebuilds the views and pushes them to every
            // instance of this provider.
            updateWidget(context)
        }
    }

    override fun onEnabled(context: Context) {
        // 第一个widget被添加时
        MyAppWidgetHelper.addWidgetId(1)
    }

    override fun onDisabled(context: Context) {
        // 最后一个widget被移除时
        MyAppWidgetHelper.removeWidgetId(1)
    }

    companion object {

        @JvmField
        val EXTRA_DATA: String = StringDecoder.decode("")

        fun updateWidget(context: Context) {
            // Ids here come from two R classes, com.wallpaper.sxbz.R and
            // com.dalritro.pipi.wallpaper.R, and all of them are applied to this one layout.
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget1)

            // 获取当前时间和日期
            val now = Date()
            // Both formatters use Locale.CHINA, matching the Chinese weekday that TimeUtils
            // supplies.
            val timeFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
            val dateFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
            val weekFormat = TimeUtils.getChineseWeek(now)

            val currentTime = timeFormat.format(now)
            val currentDate = dateFormat.format(now)

            // 设置时间和日期
            views.setTextViewText(R.id.tvTime, currentTime)
            views.setTextViewText(
                R.id.tvDate,
                "$currentDate $weekFormat " + MyAppWidgetHelper.getLunarDate()
            )

            //设置充电比例
            val batteryLevel = MyAppWidgetHelper.getBatteryLevel()
            views.setTextViewText(R.id.tvChargeNum, batteryLevel.toString() + "%")
            // A max of 100 treats batteryLevel as a percentage, so 57 fills 57% of the bar.
            // Passing false keeps the bar determinate.
            views.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbCharge, 100, batteryLevel, false)

            //设置存储比例
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvStorageNum,
                "" + MyAppWidgetHelper.getAvailableStorage()
            )
            // The storage bar uses the same 0 to 100 scale, fed by the helper's usage percent.
            views.setProgressBar(
                com.dalritro.pipi.wallpaper.R.id.pbStorage, 100,
                MyAppWidgetHelper.getStorageUsagePercent(), false
            )

            // 设置点击事件
            setClickIntent(context, views)

            // 更新所有widget实例
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val thisWidget = ComponentName(context, AppWidget1::class.java)
            // Updating by ComponentName replaces the views of all instances at once.
            appWidgetManager.updateAppWidget(thisWidget, views)
        }

        private fun setClickIntent(context: Context, views: RemoteViews) {
            // Passes widget number 1 and request code 10001 so the helper can attach a click
            // action to rootView.
            MyAppWidgetHelper.setClickIntent(
                context,1,
                StringDecoder.decode(""), 10001, views, R.id.rootView
            )
        }
    }


    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // 当小部件被删除时的处理
        for (appWidgetId in appWidgetIds) {
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Calling super keeps AppWidgetProvider dispatching broadcasts to onUpdate, onEnabled,
        // onDisabled and onDeleted.
        super.onReceive(context, intent)

    }

}
