/*
 * Builds a collection widget whose stack view gets its items from GirdWidgetService and handles
 * item taps by showing a toast with the item position. onUpdate wires each widget id to the
 * service and to a shared broadcast template. onReceive acts only on broadcasts whose action is
 * ACTION_STACK_CLICK.
 */
package com.dalritro.pipi.wallpaper.widget_new.test

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import android.widget.Toast

import com.dalritro.pipi.wallpaper.R

import unnamed.StringDecoder

class StackWidgetProvider: AppWidgetProvider() {
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        AppWidgetManager.getInstance(context)
        if (intent.action == ACTION_STACK_CLICK) {
            intent.getIntExtra(StringDecoder.decode(""), 0)
            // Item fill-in intents are merged into the template, so the position comes from the
            // tapped item; it defaults to 0 when absent.
            val position = intent.getIntExtra(EXTRA_POSITION, 0)
            Toast.makeText(context, StringDecoder.decode("") + position, Toast.LENGTH_SHORT).show()
        }
        // The superclass is still called so that the standard widget broadcasts keep reaching
        // onUpdate and the other callbacks.
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (i in appWidgetIds.indices) {
            val intent = Intent(context, GirdWidgetService::class.java)
            intent.putExtra(StringDecoder.decode(""), appWidgetIds[i])
            // Intent equality ignores extras, so the widget id is copied into the data URI to make
            // each widget's service intent distinct; without it, widgets could share one adapter.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))

            val rv = RemoteViews(context.packageName, R.layout.test_widget_layout)
            rv.setRemoteAdapter(appWidgetIds[i], R.id.stack_view, intent)
            // The empty_view is shown while the adapter has no items.
            rv.setEmptyView(R.id.stack_view, R.id.empty_view)


            val clickIntent = Intent(context, StackWidgetProvider::class.java)
            clickIntent.action = ACTION_STACK_CLICK
            clickIntent.putExtra(StringDecoder.decode(""), appWidgetIds[i])
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            // Request code 0 with FLAG_UPDATE_CURRENT means every widget id resolves to the same
            // PendingIntent, whose extras are overwritten on each pass through the loop.
            val clickPendingIntent =
                PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            // Collection items cannot each hold their own PendingIntent, so they supply fill-in
            // intents that complete this template.
            rv.setPendingIntentTemplate(R.id.stack_view, clickPendingIntent)
            appWidgetManager.updateAppWidget(appWidgetIds[i], rv)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        @JvmField
        val ACTION_STACK_CLICK = StringDecoder.decode("")
        @JvmField
        val EXTRA_POSITION = StringDecoder.decode("")
    }
}
