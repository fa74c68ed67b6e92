/*
 * Holds the background and opacity of a creativity widget and picks a starting background from its
 * widget code. Each factory branch passes only a background resource, so alpha keeps its default
 * of 100. No branch uses the colour background from the constructor default.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose

import unnamed.StringDecoder

@Keep
open class CreativityConfig(
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.ofColor(StringDecoder.decode("")),
    var alpha: Int = 100
) {
    companion object CreativityConfigFactory {
        /**
         * Matches the code exactly against each listed type in order; the two air-conditioner
         * sizes share one branch.
         */
        fun forWidgetCode(code: String): CreativityConfig {
            return when (code) {
                WidgetType.Creativity_Fan3_22.code -> {
                    CreativityConfig(
                        backgroundColor = BackgroundColorChoose.ofResId(R.mipmap.img_widget_creativity_fan3_22_1)
                    )
                }

                WidgetType.Creativity_Fan2_22.code -> {
                    CreativityConfig(
                        backgroundColor = BackgroundColorChoose.ofResId(R.mipmap.img_widget_creativity_fan2_22_1)
                    )
                }
                WidgetType.Creativity_Record1_22.code -> {
                    CreativityConfig(
                        backgroundColor = BackgroundColorChoose.ofResId(R.mipmap.img_widget_creativity_record1_22_1)
                    )
                }

                // This type and the air-conditioner types pass the platform transparent colour
                // resource rather than an image.
                WidgetType.Creativity_FlyingSpaceman_22.code -> {
                    CreativityConfig(
                        backgroundColor = BackgroundColorChoose.ofResId(android.R.color.transparent)
                    )
                }

                WidgetType.Creativity_FerrisWheel_22.code -> {
                    CreativityConfig(
                        backgroundColor = BackgroundColorChoose.ofResId(R.mipmap.bg_widget_creativity_ferriswheel_22_2)
                    )
                }
                WidgetType.Creativity_AirConditioner_22.code, WidgetType.Creativity_AirConditioner_42.code -> {
                    CreativityConfig(
                        backgroundColor = BackgroundColorChoose.ofResId(android.R.color.transparent)
                    )
                }
                else -> {
                    // Any unmatched code, unknown or empty included, gets the fan1 image rather
                    // than the constructor's colour default.
                    CreativityConfig(
                        backgroundColor = BackgroundColorChoose.ofResId(R.mipmap.img_widget_creativity_fan1_22_1)
                    )
                }
            }

        }
    }
}
