/*
 * Two radio buttons choose manual or automatic tapping and stay in sync with a
 * WoodenFishTappingMethod. setTappingMethod shows the config's state without notifying anyone.
 * Only a user change of button writes auto back into the stored config and calls listener.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

class WoodenFishTappingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    interface OnTappingModeChangedListener {
        fun onAutoChanged(auto: Boolean)
    }

    var listener: OnTappingModeChangedListener? = null

    private var tappingMethod: EditConfig.WoodenFishTappingMethod? = null

    private val radioGroup by lazy { findViewById<RadioGroup>(R.id.radioGroup) }

    /**
     * Holds the last applied button id, and callbacks that report this id or NO_ID are ignored.
     */
    private var checkedId: Int = R.id.rbManual

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_custom_woodenfish_tapping_method, this)

        radioGroup.setOnCheckedChangeListener(::onRadioChecked)
    }

    private fun onRadioChecked(group: RadioGroup, id: Int) {
        val checkedId = group.checkedRadioButtonId
        if (checkedId != View.NO_ID && checkedId != this.checkedId) {
            this.checkedId = checkedId
            // Any checked button other than rbAuto counts as manual.
            tappingMethod?.auto = checkedId == R.id.rbAuto
            listener?.onAutoChanged(checkedId == R.id.rbAuto)
        }
    }

    fun setTappingMethod(method: EditConfig.WoodenFishTappingMethod) {
        // clearCheck fires the callback with NO_ID, which is ignored. checkedId is updated before
        // check, so the next callback matches it and returns, which keeps programmatic setup
        // silent.
        radioGroup.clearCheck()
        checkedId = if (method.auto) R.id.rbAuto else R.id.rbManual
        radioGroup.check(checkedId)
        tappingMethod = method
    }
}
