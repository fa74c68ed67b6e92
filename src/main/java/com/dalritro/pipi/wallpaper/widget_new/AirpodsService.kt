package com.dalritro.pipi.wallpaper.widget_new

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsManager
import unnamed.StringDecoder

class AirpodsService : Service() {

    inner class BluetoothConnectReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {

            intent ?: return

            when (intent.action) {
                StringDecoder.decode("") -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(StringDecoder.decode("")) ?: return
                    AirpodsManager.instanceLazy.handleBluetoothDevice(device)
                }
                StringDecoder.decode("") -> {
                    AirpodsManager.instanceLazy.release()
                }
                else -> {}
            }
        }
    }

    private val bluetoothReceiver = BluetoothConnectReceiver()

    override fun onCreate() {
        super.onCreate()
        MyForegroundService.start(this)

        val application = MainApplication.getInstance()

        application.registerReceiver(bluetoothReceiver, IntentFilter().apply {
            addAction(StringDecoder.decode(""))
            addAction(StringDecoder.decode(""))
        })
        Tag.logD(StringDecoder.decode(""))
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        MainApplication.getInstance().unregisterReceiver(bluetoothReceiver)
        Tag.logD(StringDecoder.decode(""))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

}
