/*
 * Holds the editable settings of the wooden fish creativity widget and builds per-size defaults.
 * Text color, click text, effects, tapping mode and sound are mutable properties here, while
 * background and alpha are passed up to the CreativityConfig constructor. forCode picks the
 * background by widget code and leaves everything else at its defaults.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.StringDecoder

@Keep
class WoodenFishConfig(
    var textColor: ColorBean = ColorBean(Color.parseColor(StringDecoder.decode(""))),
    var clickText: EditConfig.CustomText = EditConfig.CustomText(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        8
    ),
    var specialEffects: EditConfig.SpecialEffects = EditConfig.SpecialEffects("", 0),
    var autoClick: EditConfig.WoodenFishTappingMethod = EditConfig.WoodenFishTappingMethod(false),
    var sound: EditConfig.WoodenFishSound = EditConfig.WoodenFishSound(WoodenFishSound.Crisp.soundName),
    backgroundColor: BackgroundColorChoose = BackgroundColorChoose.ofColor(StringDecoder.decode("")),
    alpha: Int = 100
) : CreativityConfig(backgroundColor, alpha) {
    companion object {
        /**
         * Only the 22 and 42 codes get their own background color, each decoded from its own
         * string, and all their other fields keep the defaults. Every other code, including
         * unknown ones, gets the all-default config.
         */
        fun forCode(code: String): WoodenFishConfig {
            return when (code) {
                WidgetType.Creativity_WoodenFish2_22.code -> {
                    WoodenFishConfig(
                        backgroundColor = BackgroundColorChoose.ofColor(StringDecoder.decode(""))
                    )
                }

                WidgetType.Creativity_WoodenFish2_42.code -> {
                    WoodenFishConfig(
                        backgroundColor = BackgroundColorChoose.ofColor(StringDecoder.decode(""))
                    )
                }

                else -> WoodenFishConfig()
            }
        }
    }

}
