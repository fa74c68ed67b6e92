/*
 * Listens to the step counter sensor only if the device has one, and turns each cumulative reading
 * into today's count. baseline is the sensor total at which today's count would be zero, and each
 * event stores the total minus the baseline.
 */
package com.dalritro.pipi.wallpaper.widget_new.step

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import com.blankj.utilcode.util.TimeUtils
import unnamed.StepCountStore
import unnamed.StringDecoder
import java.text.SimpleDateFormat
import java.util.Locale

/** 计步：读系统计步传感器（开机以来的累计步数），把今天走的步数存进 StepCountStore，供计步类小组件显示。 */
class StepService : Service(), SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var day = ""
    private var baseline = -1f

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let {
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val today = TimeUtils.getNowString(SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault()))
        val total = event.values[0]
        // Rebases on a new day, on the first event, or when the total drops below baseline, as
        // after a reboot. Example: if getTodayCount returns 500 and the total is 12000, baseline
        // becomes 11500, and a later reading of 12010 saves 510.
        if (today != day || baseline < 0 || total < baseline) {
            day = today
            baseline = total - StepCountStore.getTodayCount()
        }
        StepCountStore.saveCount(today, (total - baseline).toInt())
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDestroy() {
        sensorManager?.unregisterListener(this)
        super.onDestroy()
    }
}
