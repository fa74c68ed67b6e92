/*
 * Keeps a SecondTicker running for the service's lifetime: onCreate logs a message through Tag and
 * starts it, and onDestroy stops it. Each bind stores a new ServiceBinder in the public binder
 * field and returns it, and that binder adds no methods of its own.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.SecondTicker
import unnamed.StringDecoder

class WidgetDataService : Service() {

    private val scheduler = SecondTicker()
    var binder: ServiceBinder? = null

    override fun onCreate() {
        super.onCreate()
        Tag.log(StringDecoder.decode(""))
        scheduler.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        scheduler.stop()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        binder = ServiceBinder()
        return binder
    }

    inner class ServiceBinder : Binder() {
    }
}
