/*
 * Panel showing date, time, avatar, battery and a text line with gradient text colours. The layout
 * is inflated and the date and time are written once at construction, while the other values
 * arrive through the public setters. setTextColor gives four labels the same gradient, running
 * from the caller's colour to a fixed end colour parsed when the view is created.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import java.util.Calendar
import kotlinx.android.synthetic.main.view_xpanel_smart.view.*
import unnamed.CustomAvatarManager
import unnamed.StringDecoder
import unnamed.WidgetHelper

class XPanelSmartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val endColor: Int = Color.parseColor(StringDecoder.decode(""))

    init {
        LayoutInflater.from(context).inflate(R.layout.view_xpanel_smart, this)

        // 绘制日期时间
        updateDateTime()
    }

    /**
     * Private and called only from init, so the labels show the time at which the view was built.
     */
    private fun updateDateTime() {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }
        tvDate.text = DateFormat.format(StringDecoder.decode(""), calendar)
        tvTime.text = DateFormat.format(StringDecoder.decode(""), calendar)
    }

    fun setAvatar(avatarBean: CustomAvatarBean) {
        // Visibility is reset first, so a view hidden by an earlier -1 avatar shows again for the
        // other types.
        ivAvatar.visibility = View.VISIBLE
        when (avatarBean.itemType) {
            -1 -> {
                ivAvatar.visibility = View.GONE
            }

            0 -> {
                WidgetHelper.setImageFromPath(avatarBean.filePath, ivAvatar)
            }

            // Type 1 looks the avatar up by resName. If none is found, or the type is not listed,
            // the previous image stays.
            1 -> {
                val customAvatar = CustomAvatarManager.findCustomAvatar(avatarBean.resName)
                customAvatar?.apply {
                    ivAvatar.setImageResource(resId)
                }
            }

            else -> {}
        }
    }

    fun setBattery(battery: Int) {
        tvBattery.text = "${battery}%"
        // The value is used as given, without clamping, for both the percent label and the
        // progress bar.
        pbBattery.progress = battery.toFloat()
    }

    fun setText(text: String) {
        tvText.text = text
    }

    fun setTextColor(startColor: Int) {
        tvText.setGradientColors(intArrayOf(startColor, endColor))
        tvBattery.setGradientColors(intArrayOf(startColor, endColor))
        tvDate.setGradientColors(intArrayOf(startColor, endColor))
        tvTime.setGradientColors(intArrayOf(startColor, endColor))
    }
}
