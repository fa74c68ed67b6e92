/*
 * Gives widget providers a shared lifecycle that routes each callback through AppLaunchHelper;
 * subclasses only supply the WidgetBean for a given id. Updates pass each id's bean to the helper,
 * and deletions remove each id. Every received broadcast is also passed to the helper's onPinned.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.AppLaunchHelper

abstract class BaseAppWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // 更新所有AppWidget实例
        for (appWidgetId in appWidgetIds) {
            // getWidgetBean is called once per id on each update, so a subclass can return
            // different content for each instance.
            AppLaunchHelper.updateWidget(context, getWidgetBean(appWidgetId))
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            AppLaunchHelper.removeWidget(context, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {

        AppLaunchHelper.onWidgetEnabled(context)
    }

    override fun onDisabled(context: Context) {

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // This runs after super.onReceive, so for standard broadcasts the update or delete
        // callbacks have already finished when onPinned sees the intent.
        if (context != null && intent != null) AppLaunchHelper.onPinned(context, intent)
    }


    abstract  fun getWidgetBean(
        appWidgetId: Int
    ): WidgetBean

}
