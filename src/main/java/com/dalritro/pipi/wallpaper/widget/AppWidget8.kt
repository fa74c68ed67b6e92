/*
 * Keeps a home-screen widget showing the number of days left in the year next to today's date.
 * updateWidget fills app_widget8 with MyAppWidgetHelper.getRemainingDaysOfYear and one formatted
 * date. It binds the root click and then replaces the views of every AppWidget8 instance.
 * onEnabled and onDisabled add and remove number 8 with MyAppWidgetHelper as the first instance
 * appears and the last goes away.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.wallpaper.sxbz.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.StringDecoder

class AppWidget8 : AppWidgetProvider() {
    /**
     * Each call rebuilds and pushes the views for all instances, whichever id the loop is on.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // 当更新widget时调用
        for (appWidgetId in appWidgetIds) {
            // 更新widget的内容
            updateWidget(context)
        }
    }

    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(8)

    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(8)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (id in appWidgetIds) {

        }
    }

    /**
     * super dispatches incoming widget broadcasts to onUpdate and the other callbacks.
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
            // tvDay comes from the fully qualified R and tvDate from the imported R; both must be
            // views in app_widget8.
            val remoteViews = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget8)

            //1.当前刷新时间点
            val date = Date()
            // Only a date formatter is built here, since this widget shows no time of day.
            val sdfDate = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
            val timeDate = sdfDate.format(date)
            //2.更新到桌面Widget
            remoteViews.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvDay, MyAppWidgetHelper.getRemainingDaysOfYear().toString())//天数
            remoteViews.setTextViewText(R.id.tvDate, timeDate)//日期
            //处理根布局点击
            bindRootClick(context, remoteViews)
            // The click binding must come before this push to be part of the views that are sent.
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widget = ComponentName(context, AppWidget8::class.java)
            appWidgetManager.updateAppWidget(widget, remoteViews)
        }

        private fun bindRootClick(context: Context, remoteViews: RemoteViews) {
            // Passes widget number 8 with 10008, keeping the pattern of 10000 plus the widget
            // number.
            MyAppWidgetHelper.setClickIntent(context, 8, StringDecoder.decode(""), 10008, remoteViews, R.id.rootView)
        }
    }
}
