/*
 * Settings panel for the air conditioner widget that turns its clicks and checkbox into
 * OnAirConditionerListener calls. setConfig records whether the config is the control variant.
 * That choice selects the open button's callback and hides the effect group, and setConfig also
 * loads the effect checkbox from the config.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * 空调小组件的设置：遥控款可打开另一款空调小组件；空调款可开关冰冻特效并预览
 */
class AirConditionerEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var listener: OnAirConditionerListener? = null
    private var control = false

    interface OnAirConditionerListener {
        fun onCreativityClick1()
        fun onCreativityClick2()
        fun onColdEffectClick()
        fun onSwitchChanged(isChecked: Boolean)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_air_conditioner, this)
        findViewById<TextView>(R.id.tvOpen).setOnClickListener {
            // control is false until setConfig runs, so a click before that reports
            // onCreativityClick2.
            if (control) listener?.onCreativityClick1() else listener?.onCreativityClick2()
        }
        findViewById<TextView>(R.id.tvPreview).setOnClickListener { listener?.onColdEffectClick() }
        findViewById<CheckBox>(R.id.cbEffect).setOnCheckedChangeListener { _, isChecked ->
            listener?.onSwitchChanged(isChecked)
        }
    }

    fun setConfig(config: EditConfig.AirConditioner) {
        control = config.control
        findViewById<Group>(R.id.gpEffect).visibility = if (control) GONE else VISIBLE
        val l = listener
        // The listener is detached while the checkbox is set from config. The checkbox callback
        // reads the field at call time, so loading a saved state is not reported back through
        // onSwitchChanged.
        listener = null
        findViewById<CheckBox>(R.id.cbEffect).isChecked = config.effect
        listener = l
    }
}
