/*
 * On confirm, the wheel's starting position plus its scrolled distance picks a PollingIntervalEnum
 * by index. That value goes to onSelected before the popup closes, while cancel closes without a
 * call.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.pipi.wallpaper.view.wheel.view.WheelView
import kotlin.math.roundToInt

/** Picks how often the photo widget turns to its next picture (seconds); confirm hands the wheel's choice back. */
class PicturePollingIntervalDialog(
    context: Context,
    private val onSelected: (PollingIntervalEnum) -> Unit
) : BaseBottomPopupView(context) {

    enum class PollingIntervalEnum(val time: Long, val enumName: String) {
        ThreeSecond(3, "3s"), FiveSecond(5, "5s"), TenSecond(10, "10s"), ThirtySecond(30, "30s"), OneMinute(60, "60s")
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_widget_picture_polling_time

    override fun initListeners() {
        findViewById<TextView>(R.id.cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            val wheel = findViewById<WheelView>(R.id.exemptDisturbTimeWheel)
            // Scroll is rounded to whole items. Example: initPosition 1 plus 2.6 item heights
            // gives step 3 and index 4, which is OneMinute. A zero item height counts as no
            // scroll, and coerceIn keeps the index within 0..4.
            val step = if (wheel.itemHeight > 0) (wheel.totalScrollY / wheel.itemHeight).roundToInt() else 0
            val values = PollingIntervalEnum.values()
            onSelected(values[(wheel.initPosition + step).coerceIn(values.indices)])
            dismiss()
        }
    }
}
