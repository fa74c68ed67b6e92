/*
 * Receives system broadcasts for the dynamic wallpaper widget, logs each callback, and keeps
 * Widget4DynamicWallpaperManager in step with the placed instances. Updates register each widget
 * id with the manager. Deletions look up each id's name, unregister the id, and then send one
 * tracking event.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.EventTracker3
import unnamed.StringDecoder

class AppWidgetDynamicWallpaper : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        Tag.log(StringDecoder.decode(""))
        for (appWidgetId in appWidgetIds) {
            Tag.log(StringDecoder.decode("") + appWidgetId)
            // This runs for each id on every update broadcast, so addWidget receives ids it has
            // already been given.
            Widget4DynamicWallpaperManager.addWidget(context, appWidgetId)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Tag.log(StringDecoder.decode(""))
        var widgetName = ""
        for (appWidgetId in appWidgetIds) {
            // The name is read before removeWidget drops the id. When several ids are deleted
            // together, only the last id's name is kept after the loop.
            widgetName = Widget4DynamicWallpaperManager.getWidgetName(appWidgetId)
            Widget4DynamicWallpaperManager.removeWidget(appWidgetId)
        }

        // One event is sent per broadcast, not per id. If appWidgetIds is empty, the value is the
        // empty string.
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildProperties(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                value = widgetName.toString()
            )
        )
    }

    override fun onEnabled(context: Context) {
        Tag.log(StringDecoder.decode(""))
    }

    override fun onDisabled(context: Context) {
        Tag.log(StringDecoder.decode(""))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Tag.log(StringDecoder.decode(""))
        // super.onReceive dispatches to onUpdate, onDeleted and the other callbacks, so this log
        // line comes before theirs.
        super.onReceive(context, intent)
    }
}
