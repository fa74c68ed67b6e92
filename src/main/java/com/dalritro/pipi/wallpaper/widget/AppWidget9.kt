/*
 * Provides a home-screen widget whose only update is a click action. Each update fills the
 * app_widget9 layout into RemoteViews, attaches a PendingIntent that starts one explicitly named
 * activity with a boolean extra, and sends the views to every placed instance of this provider.
 * Enabling and disabling the provider add and remove the number 9 through MyAppWidgetHelper.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.wallpaper.sxbz.R
import unnamed.StringDecoder

class AppWidget9 : AppWidgetProvider() {

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // 更新所有AppWidget实例
        for (appWidgetId in appWidgetIds) {
            // updateWidget ignores appWidgetId and targets the provider's ComponentName, so each
            // call refreshes every placed instance at once.
            updateWidget(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {

        }
    }

    override fun onEnabled(context: Context) {
        // onEnabled runs when the first instance of this provider is placed and onDisabled when
        // the last one is removed, so 9 is added and removed once per provider lifetime, not once
        // per instance.
        MyAppWidgetHelper.addWidgetId(9)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(9)
    }

    companion object {
        @JvmField
        val tag: String = StringDecoder.decode("")

        /** 绑定 Widget 点击意图（仅交互，不更新数据） */
        private fun bindClickIntent(context: Context, views: RemoteViews) {
            // 1. 显式指定目标包名
            val targetPackage = StringDecoder.decode("")
            val targetActivity = StringDecoder.decode("")
            val key = StringDecoder.decode("")


            val intent = Intent(StringDecoder.decode("")).apply {
                action = StringDecoder.decode("")
                // Setting the component makes the intent explicit, so only the named activity can
                // receive it.
                component = ComponentName(targetPackage, targetActivity)
                putExtra(key, true)
                // NEW_TASK is needed because the activity is started from a widget rather than
                // from an activity context; CLEAR_TOP clears any activities stacked above an
                // existing instance of the target.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP // 添加标志
            }

            // Because the request code stays at 10009 and FLAG_UPDATE_CURRENT is set, repeated
            // updates reuse one PendingIntent and replace its extras.
            val pendingIntent = PendingIntent.getActivity(
                context,
                10009,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Only taps on the view with id rootView fire the PendingIntent.
            views.setOnClickPendingIntent(R.id.rootView, pendingIntent)
        }

        /** 更新 Widget */
        fun updateWidget(context: Context) {
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget9)
            // 只更新交互组件
            bindClickIntent(context, views)
            AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, AppWidget9::class.java), views)
        }
    }
}
