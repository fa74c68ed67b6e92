/*
 * Builds and refreshes a battery-level widget view whose layout and behaviour depend on the widget
 * type code. createView inflates a layout chosen by the config's code, stores it in rootView and
 * records the config in widgetBean. Every update method reads those two fields, so createView must
 * run first or the updates do nothing. updateBattery writes the charge from
 * NewAppWidgetManager.deviceStatus into text, image levels or a progress bar, while the color and
 * alpha methods restyle text and the background image only for the type codes they list.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.BatteryCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar

import unnamed.BackgroundColorApplier
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper
import unnamed.StringDecoder
import unnamed.TextColorHelper

/**
 * 描述 : 充电量小组件
 */
class BatteryViewLogic(
        private var widgetBean: ConfigEntity
) {
    /**
     * Holds the last view built by createView; while it is null, every update method returns
     * without effect.
     */
    var rootView: View? = null

    fun createView(context: Context, config: ConfigEntity): View {
        // An unknown code gets an empty FrameLayout, so later lookups find no views: updateBattery
        // matches no branch and the other updates find nothing to change.
        rootView = when (config.code) {
            WidgetType.XPanel_Strange_Face.code -> {
                LayoutInflater.from(context).inflate(R.layout.view_widget_strange_face_power_22_1, null)
            }

            WidgetType.XPanel_Panda.code -> {
                LayoutInflater.from(context).inflate(R.layout.view_widget_panda_power_22_1, null)
            }

            WidgetType.XPanel_Pill.code -> {
                LayoutInflater.from(context).inflate(R.layout.view_widget_power_pill_22, null)
            }

            WidgetType.XPanel_Expression_12.code -> {
                LayoutInflater.from(context).inflate(R.layout.view_widget_expression_battery_12_1, null)
            }

            WidgetType.XPanel_Expression_21.code -> {
                LayoutInflater.from(context).inflate(R.layout.view_widget_expression_battery_21_1, null)
            }

            WidgetType.XPanel_Mlik_TEA_BEAR_22.code -> {
                LayoutInflater.from(context).inflate(R.layout.view_widget_mlik_tea_bear_battery_22, null)
            }

            else -> FrameLayout(context)
        }

        // Both sides come from the same dimension resource, giving a square view; params are set
        // here because inflating with a null parent leaves the root without any.
        val widSize = context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_140)
        rootView!!.layoutParams = ViewGroup.LayoutParams(widSize, widSize)
        // Replacing widgetBean makes later updates branch on the code of the view just built, not
        // the one passed to the constructor.
        widgetBean = config
        return rootView!!
    }

    fun updateTextColor(bean: ColorBean) {
        val tvBattery = rootView?.findViewById<TextView>(com.wallpaper.sxbz.R.id.tvBattery)
        val tvPre = rootView?.findViewById<TextView>(R.id.tvPre)
        // Gives the type's default text color, used as tvBattery's fallback when no color is
        // chosen.
        val config = BatteryCustomConfig.create(widgetBean.code)
        tvBattery?.let {
            // TextColorHelper either applies the color from the bean or runs this lambda, which
            // restores the default color.
            TextColorHelper.applyColorOrCallback(it, bean) {
                it.setTextColor(config.textColor.color)
            }
        }
        tvPre?.let {
            TextColorHelper.applyColorOrCallback(it, bean) {
                if (widgetBean.code == WidgetType.XPanel_Mlik_TEA_BEAR_22.code) {
                    it.setTextColor(Color.parseColor(StringDecoder.decode("")))
                } else {
                    it.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
        }
    }

    fun updateBackgroundColor(choose: BackgroundColorChoose) {
        // Only these four types have a recolorable background; Strange_Face and Panda return here
        // unchanged.
        if (!listOf(WidgetType.XPanel_Pill.code
                        , WidgetType.XPanel_Expression_12.code
                        , WidgetType.XPanel_Expression_21.code, WidgetType.XPanel_Mlik_TEA_BEAR_22.code).contains(widgetBean.code)
        ) return
        rootView?.let { rootView ->
            val context = rootView.context
            // A layout without ivBg ends the whole method, not just this block.
            val imgBgView = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg) ?: return

            // When no preset is found, Pill and milk tea bear get their own default mipmap and the
            // expression types fall back to transparent.
            BackgroundColorApplier.applyBackground(
                context,
                imgBgView,
                choose,
                onPresetMissing = {
                    if (widgetBean.code == WidgetType.XPanel_Pill.code) {
                        imgBgView.setBackgroundResource(R.mipmap.bg_widget_power_pill_22_3)
                    } else if (widgetBean.code == WidgetType.XPanel_Mlik_TEA_BEAR_22.code) {
                        imgBgView.setBackgroundResource(R.mipmap.bg_widget_milk_tea_bear_22_1)
                    } else {
                        imgBgView.setBackgroundResource(android.R.color.transparent)
                    }
                }
            )
        }
    }

    fun updateBackgroundAlpha(alphaNum: Int) {
        // This list is narrower than in updateBackgroundColor: Pill is left out, so its background
        // alpha is never changed.
        if (!listOf(
                WidgetType.XPanel_Expression_12.code,
                WidgetType.XPanel_Expression_21.code,
                WidgetType.XPanel_Mlik_TEA_BEAR_22.code
            ).contains(widgetBean.code)
        ) return
        rootView?.let {
            val imgBgView = it.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg) ?: return
            ImageAlphaHelper.applyAlpha(imgBgView, alphaNum)
        }
    }

    fun updateBattery() {
        rootView ?: return
        // deviceStatus.mode is shown as the charge percentage; for example, mode 57 shows "57%"
        // for face, panda and bear, and "57" for Pill.
        val deviceStatus = NewAppWidgetManager.deviceStatus
        val code = widgetBean.code
        if (code == WidgetType.XPanel_Strange_Face.code
            || code == WidgetType.XPanel_Panda.code
            || code == WidgetType.XPanel_Mlik_TEA_BEAR_22.code
        ) {
            // These lookups expect the inflated layout to contain tvBattery and ivStatus; a
            // missing id throws when the result is used.
            rootView!!.findViewById<TextView>(com.wallpaper.sxbz.R.id.tvBattery).text = "${deviceStatus.mode}%"
            // The same value becomes the drawable level, so the status image changes only if its
            // drawable responds to levels.
            rootView!!.findViewById<ImageView>(R.id.ivStatus).setImageLevel(deviceStatus.mode)
        } else if (code == WidgetType.XPanel_Pill.code) {
            rootView!!.findViewById<TextView>(com.wallpaper.sxbz.R.id.tvBattery).text = "${deviceStatus.mode}"
            val pbBattery = rootView!!.findViewById<SimpleHorizontalProgressBar>(com.wallpaper.sxbz.R.id.pbBattery)
            // Below 20 the alternate progress drawable is used: 19 picks progress2, 20 picks
            // progress1.
            if (deviceStatus.mode < 20) {
                pbBattery.progressBarDrawable = ContextCompat.getDrawable(rootView!!.context,R.drawable.bg_widget_power_pill_progress2)
            } else {
                pbBattery.progressBarDrawable = ContextCompat.getDrawable(rootView!!.context,R.drawable.bg_widget_power_pill_progress1)
            }
            // The progress is set after the drawable swap, so the new drawable shows the current
            // value.
            pbBattery.progress=deviceStatus.mode.toFloat()
        } else if (code == WidgetType.XPanel_Expression_12.code || code == WidgetType.XPanel_Expression_21.code) {
            // The expression types show the charge only through appBar1's image level, with no
            // text.
            rootView!!.findViewById<ImageView>(R.id.appBar1).setImageLevel(deviceStatus.mode)
        }
    }
}
