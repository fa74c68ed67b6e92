/*
 * Keeps a home-screen widget showing the current time, date and weekday. Each update builds one
 * RemoteViews from app_widget6, formats one Date twice and adds the Chinese weekday from
 * TimeUtils. It then binds the root click and pushes the views to every AppWidget6 instance at
 * once. onEnabled and onDisabled add and remove number 6 with MyAppWidgetHelper when the first
 * instance appears and when the last goes away.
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

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.StringDecoder

class AppWidget6 : AppWidgetProvider() {
    /**
     * Each pass redraws all instances, because updateWidget works on the whole provider rather
     * than on appWidgetId.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // 当更新widget时调用
        for (appWidgetId in appWidgetIds) {
            // 更新widget的内容
            updateWidget(context)
        }
    }

    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(6)

    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(6)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (id in appWidgetIds) {

        }
    }

    /**
     * Delegating to super keeps the standard dispatch of update, enable, disable and delete
     * broadcasts.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("")

        /**
         * 更新widget内容
         */
        fun updateWidget(context: Context) {
            // tvTime, tvDate and rootView are resolved through the imported R but must exist in
            // this layout from the other R.
            val remoteViews = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget6)
            //1.当前刷新时间点
            val date = Date()
            // One Date feeds both formatters, so the time and date texts cannot straddle a minute
            // or day change.
            val sdf = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
            val timeText = sdf.format(date)
            val sdfDate = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
            val timeDate = sdfDate.format(date)
            //星期
            val week = TimeUtils.getChineseWeek(date)
            //2.更新到桌面Widget
            remoteViews.setTextViewText(R.id.tvTime, timeText)
            // The date line is the formatted date, then a single space, then the weekday.
            remoteViews.setTextViewText(R.id.tvDate, "$timeDate $week")
            //处理根布局点击
            bindRootClick(context, remoteViews)
            // The click is bound just above because updateAppWidget sends the views as they are at
            // this moment.
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widget = ComponentName(context, AppWidget6::class.java)
            appWidgetManager.updateAppWidget(widget, remoteViews)
        }

        private fun bindRootClick(context: Context, remoteViews: RemoteViews) {
            // Widget number 6 pairs with 10006, following 10000 plus the widget number.
            MyAppWidgetHelper.setClickIntent(context, 6, StringDecoder.decode(""), 10006, remoteViews, R.id.rootView)
        }
    }
}
