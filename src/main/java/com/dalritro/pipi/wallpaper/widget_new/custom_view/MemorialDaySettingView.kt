/*
 * Binds one memorial-day setting object to a repeat-cycle radio group and a time label, and writes
 * the user's edits back into that object. bindSetting stores the object, selects the radio button
 * for its cycleTime and formats its time. Choosing another cycle or confirming a date in the
 * bottom picker dialog changes the bound object in place, reformats the label and notifies the
 * listener. The cycle handler and the picker both read checkedCycleId, which bindSetting and the
 * radio handler keep in step with the group.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import java.util.Calendar
import java.util.Date
import unnamed.StringDecoder
import unnamed.TimePickerViewBuilder

// 纪念日设置单独视图
class MemorialDaySettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Fires after the user changes the bound setting's cycle or time, but not when bindSetting
     * loads a setting.
     */
    interface OnSettingChangeListener {
        fun onSettingChanged()
    }

    private val rgCycleTime by lazy { findViewById<RadioGroup>(R.id.rgCycleTime) }
    private val tvTime by lazy { findViewById<TextView>(com.wallpaper.sxbz.R.id.tvTime) }
    /**
     * Mirror of the selected radio id, used to drop repeat or reset callbacks and to pick the
     * picker's type array.
     */
    private var checkedCycleId: Int = R.id.rbNoRepeating
    var listener: OnSettingChangeListener? = null
    /**
     * Null until bindSetting is called; every write and the label update are skipped while it is
     * null.
     */
    private var setting: EditConfig.MemorialDaySetting? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_custom_memorial_day_setting, this)
        // checkedRadioButtonId is -1 after clearCheck in bindSetting, so that callback changes
        // nothing.
        rgCycleTime.setOnCheckedChangeListener { group, _ ->
            val checkId = group.checkedRadioButtonId
            // Cycle codes are 0 none, 1 yearly, 2 monthly, 3 weekly; an unknown id falls back to
            // 0.
            val cycleTime = when (checkId) {
                R.id.rbNoRepeating -> 0
                R.id.rbPreYear -> 1
                R.id.rbPreMonth -> 2
                R.id.rbPreWeek -> 3
                else -> 0
            }
            // bindSetting sets checkedCycleId before calling check, so this guard stops
            // programmatic selection from firing the listener.
            if (checkId != -1 && checkId != checkedCycleId) {
                checkedCycleId = checkId
                setting?.cycleTime = cycleTime
                updateTimeText()
                listener?.onSettingChanged()
            }
        }
        findViewById<ConstraintLayout>(R.id.clTime).setOnClickListener { v ->
            val pvTime = TimePickerViewBuilder(context, { date: Date, _ ->
                setting?.time = date.time
                updateTimeText()
                listener?.onSettingChanged()
            }).setLayoutRes(
                R.layout.dialog_widget_custom_memorial_day_setting, { })
                .setType(
                    when (checkedCycleId) {
                        // The yearly cycle's array differs from the others only in its first flag,
                        // which is false.
                        R.id.rbPreYear -> booleanArrayOf(false, true, true, false, false, false)
                        R.id.rbNoRepeating -> booleanArrayOf(true, true, true, false, false, false)
                        else -> booleanArrayOf(true, true, true, false, false, false)
                    }
                ).setDate(Calendar.getInstance().apply {
                    // Opens on the bound time, or on the current time when no setting is bound.
                    timeInMillis = setting?.time ?: System.currentTimeMillis()
                }).isDialog(true).setOutSideCancelable(true).isCyclic(false)
                .isCenterLabel(true).build()
            // Confirm calls returnData and then dismisses the dialog.
            pvTime.findViewById(com.wallpaper.sxbz.R.id.tvConfirm).setOnClickListener {
                pvTime.returnData()
                pvTime.dismiss()
            }
            // An empty listener makes the view clickable, so taps on it are consumed and do
            // nothing.
            pvTime.findViewById(com.wallpaper.sxbz.R.id.bg).setOnClickListener { }
            val dialog = pvTime.dialog
            dialog.window?.apply {
                setWindowAnimations(R.style.picker_view_slide_anim)
                setGravity(Gravity.BOTTOM)

                val layoutParams = attributes
                // Sets the window to full screen width, to go with the bottom gravity and slide
                // animation.
                layoutParams.width = ScreenUtils.getScreenWidth()
            }
            pvTime.show()
        }
    }

    /**
     * Formats the bound time with a pattern chosen by cycleTime (1, 2, 3 or any other value);
     * returns at once if nothing is bound.
     */
    private fun updateTimeText() {
        val currentSetting = this.setting ?: return
        tvTime.text = TimeUtils.millis2String(currentSetting.time,
            when (currentSetting.cycleTime) {
                1 -> StringDecoder.decode("")

                2 -> StringDecoder.decode("")

                3 -> StringDecoder.decode("")

                else -> StringDecoder.decode("")

            })
    }

    fun bindSetting(setting: EditConfig.MemorialDaySetting) {
        this.setting = setting
        // Clearing first makes the following check call fire the change listener even if the same
        // button was already selected.
        rgCycleTime.clearCheck()
        checkedCycleId = when (setting.cycleTime) {
            1 -> R.id.rbPreYear
            2 -> R.id.rbPreMonth
            3 -> R.id.rbPreWeek
            else -> R.id.rbNoRepeating
        }
        rgCycleTime.check(checkedCycleId)
        updateTimeText()
    }

}
