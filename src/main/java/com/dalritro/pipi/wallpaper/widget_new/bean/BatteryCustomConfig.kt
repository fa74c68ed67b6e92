/*
 * Builds the battery widget's text colour, background and background alpha from a widget code
 * string. create compares the argument with three WidgetType codes. Both expression codes get
 * white text on a transparent background. The milk-tea-bear code gets a parsed text colour over
 * its own background image, and any other value gets a parsed colour on a transparent background.
 * alpha stays at its default of 100 in every case.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.StringDecoder

@Keep
data class BatteryCustomConfig(
    /**
     *  文字颜色
     */
    var textColor: ColorBean,

    /**
     *  背景
     */
    var backgroundColor: BackgroundColorChoose,

    /**
     * 背景色的透明度
     */
    var alpha: Int = 100
) {

    companion object {
        /**
         * The json parameter is compared as a plain code with ==, never parsed.
         */
        fun create(json: String): BatteryCustomConfig = if (json == WidgetType.XPanel_Expression_12.code) {
            // 透明背景
            BatteryCustomConfig(
                ColorBean(Color.WHITE),
                BackgroundColorChoose.ofResId(android.R.color.transparent)
            )
        } else if (json == WidgetType.XPanel_Expression_21.code) {
            BatteryCustomConfig(
                ColorBean(Color.WHITE),
                BackgroundColorChoose.ofResId(android.R.color.transparent)
            )
        } else if (json == WidgetType.XPanel_Mlik_TEA_BEAR_22.code){
            // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour
            // it recognises.
            BatteryCustomConfig(
                ColorBean(Color.parseColor(StringDecoder.decode(""))),
                BackgroundColorChoose.ofResId(R.mipmap.bg_widget_milk_tea_bear_22_1)
            )
        } else {
            BatteryCustomConfig(
                ColorBean(Color.parseColor(StringDecoder.decode(""))),
                BackgroundColorChoose.ofResId(android.R.color.transparent)
            )
        }
    }
}
