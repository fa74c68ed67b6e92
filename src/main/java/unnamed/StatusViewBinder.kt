/*
 * Writes today's step count from StepCountStore and the device status from NewAppWidgetManager
 * into an already inflated view.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager

class StatusViewBinder {

    fun bindView(view: View) {
        // The view must contain all three ids; otherwise the lookup yields null and the
        // assignments below throw.
        val tvStep = view.findViewById<TextView>(R.id.tvTodayStep)
        val ivBattery = view.findViewById<ImageView>(R.id.ivBattery)
        val tvBattery = view.findViewById<TextView>(R.id.tvBattery)
        // This is 0 when nothing is stored, when the record is not from today, or when the count
        // cannot be parsed.
        val stepCount = StepCountStore.getTodayCount()
        val status = NewAppWidgetManager.deviceStatus
        tvStep.text = stepCount.toString()
        ivBattery.setImageLevel(status.mode)
        tvBattery.text = "${status.mode}%"
    }

}
