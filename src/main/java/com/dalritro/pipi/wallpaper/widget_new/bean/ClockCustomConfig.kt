/*
 * Holds the editable settings of a clock widget and picks their starting values from a widget
 * code. Every constructor parameter has a default, so a subclass such as the weather clock config
 * can call the constructor with no arguments. The factory maps each code to a text colour and
 * either an image background or a plain colour. No factory branch passes is24HourFormat, so every
 * result keeps the 24-hour default of true.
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
open class ClockCustomConfig(
    var textColor: ColorBean = ColorBean(Color.BLACK),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.ofColor(StringDecoder.decode("")),
    var alpha: Int = 100,
    var is24HourFormat: Boolean = true
) {
    companion object ClockConfigFactory {
        /**
         * A code that matches none of the listed clock types, including an empty or unknown one,
         * falls through to the else branch, which gives black text on a colour background.
         */
        fun forWidgetCode(widgetCode: String): ClockCustomConfig {

            return when (widgetCode) {

                WidgetType.Clock_Kulomi_22.code -> {
                    ClockCustomConfig(
                        textColor = ColorBean(Color.WHITE),
                        backgroundColor = BackgroundColorChoose.ofResId(R.mipmap.bg_widget_kulomi_clock_22_1),
                        alpha = 100
                    )
                }
                WidgetType.Clock_Kulomi_42.code -> {
                    ClockCustomConfig(
                        textColor = ColorBean(Color.WHITE),
                        backgroundColor = BackgroundColorChoose.ofResId(R.mipmap.bg_widget_kulomi_clock_42_1),
                        alpha = 100
                    )
                }
                // The three simple sizes share one text colour and differ only in their background
                // image. For example, Clock_Simple_44 picks the 44 image, while Clock_Simple_22
                // reaches the inner else and gets the 22 image.
                WidgetType.Clock_Simple_22.code,
                WidgetType.Clock_Simple_42.code,
                WidgetType.Clock_Simple_44.code -> {
                    ClockCustomConfig(
                        textColor = ColorBean(Color.parseColor(StringDecoder.decode(""))),
                        backgroundColor = BackgroundColorChoose.ofResId(
                            when (widgetCode) {
                                WidgetType.Clock_Simple_42.code -> {
                                    R.mipmap.bg_widget_simple_clock_42_1
                                }
                                WidgetType.Clock_Simple_44.code -> {
                                    R.mipmap.bg_widget_simple_clock_44_1
                                }
                                else -> {
                                    R.mipmap.bg_widget_simple_clock_22_1
                                }
                            }
                        ),
                        alpha = 100
                    )
                }
                // This follows the same pattern as the simple clocks, with white text; the inner
                // else gives Clock_Vitality_22 its 22 background.
                WidgetType.Clock_Vitality_22.code,
                WidgetType.Clock_Vitality_42.code -> {
                    ClockCustomConfig(
                        textColor = ColorBean(Color.WHITE),
                        backgroundColor = BackgroundColorChoose.ofResId(
                            when (widgetCode) {
                                WidgetType.Clock_Vitality_42.code -> {
                                    R.mipmap.bg_widget_vitality_clock_42_1
                                }
                                else -> {
                                    R.mipmap.bg_widget_vitality_clock_22_1
                                }
                            }
                        ),
                        alpha = 100
                    )
                }
                else -> {
                    // Repeats the constructor defaults for text and background explicitly.
                    ClockCustomConfig(
                        textColor = ColorBean(Color.BLACK),
                        backgroundColor = BackgroundColorChoose.ofColor(StringDecoder.decode("")),
                        alpha = 100
                    )
                }
            }
        }
    }
}
