/*
 * Receives a broadcast, reads an integer operation code from its extras, and shows the matching
 * notification widget through the shared NotificationWidgetsUtil instance. Each branch logs a
 * decoded message before its show call.
 */
package com.dalritro.pipi.wallpaper.timing.operation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dalritro.pipi.wallpaper.base.constants.Tag

import unnamed.NotificationWidgetsUtil
import unnamed.StringDecoder

/**
 * 广播接收者
 */
class NotificationWidgetsBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra gives -1, and the code is then compared against the OperationType ids.
        val code = intent.getIntExtra(StringDecoder.decode(""), -1)
        // There is no else branch, so a code that matches no id is ignored silently.
        when (code) {
            OperationType.brandNewWallpapers.id -> {//新壁纸
                Tag.log(StringDecoder.decode(""))
                NotificationWidgetsUtil.instance.showBrandNewWallpapers()
            }
            OperationType.dailyRecommendation.id -> {//每日推荐
                Tag.log(StringDecoder.decode(""))
                NotificationWidgetsUtil.instance.showDailyRecommendation()
            }
            OperationType.timeWidgets.id -> {//时间
                Tag.log(StringDecoder.decode(""))
                NotificationWidgetsUtil.instance.showTimeWidgets()
            }
            OperationType.iconTimeWidgets.id -> {//时间
                Tag.log(StringDecoder.decode(""))
                NotificationWidgetsUtil.instance.showIconTimeWidgets()
            }
        }
    }
}
