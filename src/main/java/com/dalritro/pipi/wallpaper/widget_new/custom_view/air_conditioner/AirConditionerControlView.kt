/*
 * Wraps AirConditionerView for the control widget. Assigning state, directly or through
 * renderState, redraws it via bindState. The two update methods forward colour and alpha to the
 * base view's appliers.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose

/** The air conditioner panel of the control widget: shows a state, with the widget's background colour and alpha. */
class AirConditionerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AirConditionerView(context, attrs) {

    var state: AirConditionerWidgetState? = null
        set(value) {
            field = value
            // Setting null keeps the previous drawing, because only a non-null state is bound.
            value?.let { bindState(it) }
        }

    fun renderState(state: AirConditionerWidgetState) {
        this.state = state
    }

    fun updateBackgroundColor(choose: BackgroundColorChoose) = applyBackgroundColor(choose)

    fun updateAlpha(alpha: Int) = applyBackground(alpha)
}
