/*
 * Builds the default look of a calendar widget from its widget code: a text colour, a background
 * and an opacity, held in a data class whose fields are all vars, so they can be changed after
 * creation.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

import unnamed.StringDecoder

/**
 * 日历小组件
 */

@Keep
data class CalendarCustomConfig(
    var textColor: ColorBean,
    var backgroundColor: BackgroundColorChoose,
    var alpha: Int
) {
    companion object CalendarConfigFactory {
        /**
         * Compares the code against two calendar widget types in turn. Any other code, unknown or
         * empty included, gets black text on a plain colour background instead of an image
         * resource. Every branch sets alpha to 100.
         */
        fun forWidgetCode(widgetCode: String): CalendarCustomConfig {
            return if (widgetCode == WidgetType.Calendar_Regular_1.code) {
                // Color.parseColor throws IllegalArgumentException when the decoded text is not a
                // colour string it accepts, so this branch fails rather than falling back.
                CalendarCustomConfig(
                    textColor = ColorBean(Color.parseColor(StringDecoder.decode(""))),
                    backgroundColor = BackgroundColorChoose.ofResId(R.mipmap.bg_widget_non_mainstream_red_22_1),
                    alpha = 100
                )
            } else if (widgetCode == WidgetType.Calendar_Regular_2.code) {
                CalendarCustomConfig(
                    textColor = ColorBean(Color.parseColor(StringDecoder.decode(""))),
                    backgroundColor = BackgroundColorChoose.ofResId(R.mipmap.bg_widget_cute_clouds_22_1),
                    alpha = 100
                )
            } else {
                CalendarCustomConfig(
                    textColor = ColorBean(Color.BLACK),
                    backgroundColor = BackgroundColorChoose.ofColor(StringDecoder.decode("")),
                    alpha = 100
                )
            }
        }

    }
}
