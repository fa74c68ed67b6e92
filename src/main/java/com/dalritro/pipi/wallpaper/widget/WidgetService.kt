/*
 * Keeps a service alive that calls MyForegroundService.start on creation, then runs a Timer task
 * once per second. Each run logs and passes the current tickCount to AppLaunchHelper.recordTick,
 * then increments it. onDestroy drops foreground state, which removes the notification, and
 * cancels the timer. Binding returns a new LocalBinder, which is kept in binder.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.base.constants.Tag
import java.util.Timer
import java.util.TimerTask
import unnamed.AppLaunchHelper
import unnamed.StringDecoder

class WidgetService : Service() {
    class LocalBinder : Binder()
    private val timer by lazy { Timer() }

    var tickCount = 0

    private fun startForegroundNotification() {
        MyForegroundService.start(this)
    }

    /**
     * With delay 0 and period 1000 ms, the first tick runs at once and later ones follow on the
     * Timer's background thread.
     */
    private fun scheduleTick() {
        timer.schedule(object : TimerTask() {
            override fun run() {
                Tag.log(StringDecoder.decode(""), StringDecoder.decode(""))
                // recordTick gets the value before the increment: 0 on the first tick, 1 on the
                // second.
                tickCount.let {
                    AppLaunchHelper.recordTick(it)
                }
                tickCount++
            }
        }, 0, 1000)
    }

    var binder: LocalBinder? = null
    override fun onBind(intent: Intent?): IBinder? {
        binder = LocalBinder()
        return binder
    }

    override fun onCreate() {
        Tag.log(StringDecoder.decode(""), StringDecoder.decode(""))
        super.onCreate()

        startForegroundNotification()
        scheduleTick()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        // A cancelled Timer cannot schedule again.
        timer.cancel()
        Tag.log(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Tag.log(StringDecoder.decode(""), StringDecoder.decode(""))

        return super.onStartCommand(intent, flags, startId)
    }
}
