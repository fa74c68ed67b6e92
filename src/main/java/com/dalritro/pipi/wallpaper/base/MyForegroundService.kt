/*
 * Promotes a running Service to the foreground with a minimal notification titled with the app's
 * label and icon.
 */
package com.dalritro.pipi.wallpaper.base

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Build

/** 让常驻服务（小组件、充电动画、灵动岛、耳机弹窗）以前台服务运行，带一条常驻通知。 */
object MyForegroundService {

    private const val CHANNEL_ID = "foreground_service"
    /**
     * All services share this id, so a later start replaces the same notification.
     */
    private const val NOTIFICATION_ID = 1001

    fun start(service: Service) {
        // Android O and later require a channel. IMPORTANCE_MIN keeps the notification from
        // sounding or showing in the status bar, and creating an existing channel again is
        // allowed.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, service.applicationInfo.loadLabel(service.packageManager),
                    NotificationManager.IMPORTANCE_MIN)
            )
            Notification.Builder(service, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(service)
        }
        val notification = builder
            .setSmallIcon(service.applicationInfo.icon)
            .setContentTitle(service.applicationInfo.loadLabel(service.packageManager))
            .build()
        // Must be called from a running service, for example in onCreate or onStartCommand.
        service.startForeground(NOTIFICATION_ID, notification)
    }
}
