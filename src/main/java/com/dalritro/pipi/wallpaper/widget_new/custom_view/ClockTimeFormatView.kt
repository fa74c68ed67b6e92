/*
 * Shows a two-button radio group for choosing 24-hour or 12-hour time and reports user choices
 * through FormatListener. checkedId remembers the current button, so the change listener only
 * reports a real change. setTimeFormat writes checkedId before it checks the button, which keeps
 * updates made in code from being reported.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

class ClockTimeFormatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val radioGroup: RadioGroup by lazy { findViewById(R.id.radioGroup) }
    /**
     * Defaults to the 24-hour button until setTimeFormat is called.
     */
    private var checkedId = R.id.rb24
    var listener: FormatListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_time_format_select, this)
        radioGroup.setOnCheckedChangeListener { group, _ ->
            val id = group.checkedRadioButtonId
            // This check drops the -1 that clearCheck produces and drops re-checks of the button
            // already stored in checkedId.
            if (id != -1 && id != checkedId) {
                checkedId = id
                listener?.onFormatChanged(id == R.id.rb24)
            }
        }
    }

    fun setTimeFormat(timeFormat: EditConfig.TimeFormat) {
        // The callback caused by clearing gets id -1 and is ignored. The later check matches
        // checkedId, so the listener is not called.
        radioGroup.clearCheck()
        checkedId = if (timeFormat.is24HourFormat) {
            R.id.rb24
        } else {
            R.id.rb12
        }
        radioGroup.check(checkedId)
    }

    interface FormatListener {
        fun onFormatChanged(is24: Boolean)
    }
}
