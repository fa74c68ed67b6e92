/*
 * Supplies one widget variant: the new_widget_default_4_6 layout plus a tap intent, both of which
 * BaseAppWidgetProvider uses when it builds each widget's views.
 */
package com.dalritro.pipi.wallpaper.widget_new.receiver

import android.app.PendingIntent
import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.AppWidgetSelectAct
import unnamed.StringDecoder

class AppWidget46Provider : BaseAppWidgetProvider() {
  /**
   * The request code is widgetId + 1000 (widget 7 gets 1007), so each widget has its own
   * PendingIntent and FLAG_UPDATE_CURRENT cannot rewrite another's.
   */
  override fun createClickIntent(context: Context, widgetId: Int) = PendingIntent.getActivity(
    context, widgetId + 1000,
    AppWidgetSelectAct.newIntent(context, widgetId, StringDecoder.decode("")),
    PendingIntent.FLAG_UPDATE_CURRENT
  )

  override fun getLayoutId(): Int {
    return R.layout.new_widget_default_4_6
  }

  override fun getRootViewId(): Int {
    return com.wallpaper.sxbz.R.id.rootView
  }
}
