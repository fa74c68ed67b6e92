/*
 * Holds the lifecycle handling that all widget variants share, while each subclass supplies only
 * its layout and tap intent. On an update it builds fresh RemoteViews for every id, attaches the
 * subclass's click intent to the root view and pushes the views to the AppWidgetManager. After
 * that it hands the ids on to NewAppWidgetManager. Enable, disable and delete events are logged
 * and then passed on to NewAppWidgetManager, and every received broadcast is forwarded to it too.
 */
package com.dalritro.pipi.wallpaper.widget_new.receiver

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import unnamed.DebugLogger
import unnamed.StringDecoder

abstract class BaseAppWidgetProvider : AppWidgetProvider() {
  /**
   * The runtime class is appended, so log lines show which size variant produced them.
   */
  private val TAG = StringDecoder.decode("") + this::class.java

  abstract fun getLayoutId(): Int
  abstract fun getRootViewId(): Int

  abstract fun createClickIntent(context: Context, widgetId: Int): PendingIntent

  /**
   * All three arguments are nullable: with no context nothing is drawn, with null ids the loop is
   * skipped, and with a null manager the views are built but not pushed.
   */
  private fun updateWidgets(
    context: Context?,
    appWidgetManager: AppWidgetManager?,
    appWidgetIds: IntArray?
  ) {
    if (context == null) {
      return
    }
    appWidgetIds?.forEach {
      RemoteViews(context.packageName, getLayoutId()).apply {
        setOnClickPendingIntent(R.id.rootView, createClickIntent(context, it))
        appWidgetManager?.updateAppWidget(it, this)
      }
    }
    DebugLogger.log(
      TAG,
      StringDecoder.decode("") + appWidgetIds?.joinToString(StringDecoder.decode("")) + StringDecoder.decode("")+appWidgetManager)
  }

  override fun onDeleted(context: Context, appWidgetIds: IntArray) {
    DebugLogger.log(TAG, StringDecoder.decode(""))
    DebugLogger.log(TAG, StringDecoder.decode("") + appWidgetIds.joinToString(StringDecoder.decode("")))
    NewAppWidgetManager.onDeleted(context, appWidgetIds)
  }

  override fun onDisabled(context: Context) {
    DebugLogger.log(TAG, StringDecoder.decode(""))
    DebugLogger.log(TAG, StringDecoder.decode(""))
    NewAppWidgetManager.onDisabled(context)
  }

  override fun onEnabled(context: Context) {
    DebugLogger.log(TAG, StringDecoder.decode(""))
    DebugLogger.log(TAG, StringDecoder.decode(""))
    NewAppWidgetManager.ensureServices(context)
  }

  /**
   * super.onReceive first dispatches the standard widget actions to onUpdate, onDeleted and the
   * rest, and then every intent, standard or not, also reaches NewAppWidgetManager.
   */
  override fun onReceive(context: Context?, intent: Intent?) {
    super.onReceive(context, intent)
    context ?: return
    intent ?: return
    NewAppWidgetManager.handleIntent(context, intent)
  }

  override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
    DebugLogger.log(TAG, StringDecoder.decode(""))
    DebugLogger.log(
      TAG,
      StringDecoder.decode("") + oldWidgetIds?.joinToString(StringDecoder.decode("")) + StringDecoder.decode("") + newWidgetIds?.joinToString(StringDecoder.decode(""))
    )
    super.onRestored(context, oldWidgetIds, newWidgetIds)
  }

  /**
   * Order matters here: the views are drawn locally before NewAppWidgetManager sees the ids, so
   * its work starts from widgets that already have their layout and click target.
   */
  override fun onUpdate(
    context: Context?,
    appWidgetManager: AppWidgetManager?,
    appWidgetIds: IntArray?
  ) {
    DebugLogger.log(TAG, StringDecoder.decode(""))
    DebugLogger.log(TAG, StringDecoder.decode("") + appWidgetIds?.joinToString(StringDecoder.decode("")))
    super.onUpdate(context, appWidgetManager, appWidgetIds)
    updateWidgets(context, appWidgetManager, appWidgetIds)
    // A null context has already made updateWidgets a no-op, and it stops the hand-off here as
    // well.
    context ?: return
    NewAppWidgetManager.onUpdate(context, appWidgetManager, appWidgetIds)
  }
}
