/*
 * Supplies WidgetListViewFactory, built with the application context and the binding intent, as
 * the item source for collection widgets.
 */
package com.dalritro.pipi.wallpaper.widget_new.test

import android.content.Intent
import android.widget.RemoteViewsService

import unnamed.WidgetListViewFactory

class GirdWidgetService: RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return WidgetListViewFactory(applicationContext, intent)
    }
}
