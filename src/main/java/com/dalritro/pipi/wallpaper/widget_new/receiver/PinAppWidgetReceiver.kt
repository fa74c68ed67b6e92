/*
 * Handles the broadcast that follows a pin request for a widget. It accepts only pinAction
 * carrying two integer extras, saves the pairing through NewAppWidgetManager, shows a short toast,
 * and posts an ActionEvent on the default EventBus so that open screens can react.
 */
package com.dalritro.pipi.wallpaper.widget_new.receiver

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import org.greenrobot.eventbus.EventBus
import unnamed.ActionEvent
import unnamed.DebugLogger
import unnamed.StringDecoder

class PinAppWidgetReceiver : BroadcastReceiver() {
    companion object {
        @JvmField
        val pinAction = StringDecoder.decode("")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        intent ?: return
        if (intent.action != pinAction) {
            return
        }
        // -1 means the extra is absent; if either value is missing, nothing is saved, shown or
        // posted.
        var widgetId = intent.getIntExtra(StringDecoder.decode(""), -1)
        var actionId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        if (widgetId == -1 || actionId == -1) {
            return
        }
        DebugLogger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        DebugLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + widgetId + StringDecoder.decode("") + actionId)
        // The record is saved before the event is posted, so subscribers that read it back find it
        // already stored.
        NewAppWidgetManager.saveWidgetRecord(widgetId, actionId)

        ToastUtils.showShort(StringDecoder.decode(""))
        EventBus.getDefault().post(ActionEvent(actionId, widgetId))
    }
}
