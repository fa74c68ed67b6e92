/*
 * A gender picker built from an inflated radio group. It reports each user pick to the listener as
 * 0 or 1, lets callers preset the choice without triggering that report, and keeps the last known
 * selection in checkedId.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

class StudentGenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface GenderChangeListener {
        fun onGenderSelected(gender: Int) //0：男，1：女
    }

    /**
     * Setting checkedId before check() lets the listener's id != checkedId guard skip the
     * callback, and the -1 fired by clearCheck() is skipped as well. Gender 0 maps to rbBoy and
     * any other value maps to rbGril.
     */
    fun setGender(gender: EditConfig.StudentGender) {
        radioGroup.clearCheck()
        checkedId = if (gender.gender == 0) R.id.rbBoy else R.id.rbGril
        radioGroup.check(checkedId)
    }

    private var checkedId: Int = R.id.rbBoy
    private val radioGroup: RadioGroup by lazy { findViewById<RadioGroup>(R.id.radioGroup) }
    var listener: GenderChangeListener? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_student_gender_select, this)
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group, _ ->
            val id = group.checkedRadioButtonId
            if (id != -1 && id != checkedId) {
                checkedId = id
                listener?.onGenderSelected(if (id == R.id.rbBoy) 0 else 1)
            }
        }
    }
}
