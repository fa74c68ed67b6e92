/*
 * Bottom popup that lists the five exempt durations on a wheel. On confirm it works out the chosen
 * entry from the wheel's scroll state, passes it to onSelected, then dismisses.
 */
package com.dalritro.pipi.wallpaper.lock.parameter

import android.content.Context
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.pipi.wallpaper.view.wheel.view.WheelView
import kotlin.math.roundToInt

/** 免打扰时间: picks how long an unlocked app stays free of the lock (ms); confirm hands the wheel's choice back. */
class TextLockExemptDisturbTimeDialog(
    context: Context,
    private val onSelected: (ExemptDisturbTimeEnum) -> Unit
) : BaseBottomPopupView(context) {

    enum class ExemptDisturbTimeEnum(val time: Long, val enumName: String) {
        /**
         * Immediately is stored as one second, not zero.
         */
        Immediately(1000L, "0min"), OneMinute(60_000L, "1min"), FiveMinutes(300_000L, "5min"),
        TenMinutes(600_000L, "10min"), ThirtyMinutes(1_800_000L, "30min")
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_exempt_disturb_time

    override fun initViews() {
        findViewById<WheelView>(R.id.exemptDisturbTimeWheel).setItems(ExemptDisturbTimeEnum.values().map { it.enumName })
    }

    override fun initListeners() {
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            val wheel = findViewById<WheelView>(R.id.exemptDisturbTimeWheel)
            // Example: itemHeight 40 and totalScrollY 85 give 2.125, which rounds to 2 steps. From
            // initPosition 1 that picks index 3, TenMinutes. Results past either end clamp to the
            // first or last entry, and a zero item height counts as no scroll.
            val step = if (wheel.itemHeight > 0) (wheel.totalScrollY / wheel.itemHeight).roundToInt() else 0
            val values = ExemptDisturbTimeEnum.values()
            onSelected(values[(wheel.initPosition + step).coerceIn(values.indices)])
            dismiss()
        }
    }
}
