/*
 * Handles callbacks from the JPush SDK. Each event is written to Tag.log. Custom pass-through
 * messages that arrive with a non-null context go on to MainTabHelper, and the registration ID
 * goes on to PushRegistrar. Notification arrival, notification opening and multi-action clicks are
 * only logged.
 */
package com.dalritro.pipi.wallpaper.push

import android.content.Context
import android.content.Intent

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.dalritro.pipi.wallpaper.base.constants.Tag

import org.json.JSONException

import unnamed.MainTabHelper
import unnamed.PushRegistrar
import unnamed.StringDecoder

class WallpaperJPushReceiver : JPushMessageReceiver() {

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        Tag.log("${StringDecoder.decode("")}${cmdMessage?.cmd}")
    }

    @Throws(JSONException::class)
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        // Either null argument ends the call silently, so MainTabHelper only ever gets a non-null
        // context and message.
        if (context == null) return
        customMessage ?: return
        Tag.log("${StringDecoder.decode("")}$customMessage")
        MainTabHelper.onCustomMessage(context, customMessage)
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        Tag.log(StringDecoder.decode(""))
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        Tag.log(StringDecoder.decode(""))
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        Tag.log(StringDecoder.decode(""))
    }

    override fun onRegister(context: Context?, registrationId: String?) {
        Tag.log("${StringDecoder.decode("")}$registrationId")
        // The !! means a null registration ID throws NullPointerException here and never reaches
        // PushRegistrar.
        PushRegistrar.register(registrationId!!)
    }

}
