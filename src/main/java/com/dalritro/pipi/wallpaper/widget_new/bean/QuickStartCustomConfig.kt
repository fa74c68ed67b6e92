/*
 * Holds the text color, background choice and alpha for a quick-start custom widget, and supplies
 * a default for each widget type code. The factory sorts type codes into two sets of three that
 * get white text, plus a fallback that gets black text. Every result has an alpha of 100.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.StringDecoder

@Keep
data class QuickStartCustomConfig(
    /** 字体颜色 */
    var textColor: ColorBean,
    /** 背景颜色 */
    var backgroundColor: BackgroundColorChoose,
    /** 背景透明度 */
    var alpha: Int
) {
    companion object {
        /**
         * Any code outside the six listed, including an empty string, takes the else branch and
         * gets black text.
         */
        fun forWidgetType(widgetType: String): QuickStartCustomConfig {
            return when (widgetType) {
                // Any of these three codes gives white text. The third argument, alpha, comes by
                // position after two named ones, which Kotlin accepts because it sits in its
                // declared place.
                WidgetType.Quick_Start_Alipay_22.code,
                WidgetType.Quick_Start_Alipay_42.code,
                WidgetType.Quick_Start_Alipay_44.code -> QuickStartCustomConfig(
                    textColor = ColorBean(Color.WHITE),
                    backgroundColor = BackgroundColorChoose.ofColor(StringDecoder.decode("")),
                    100
                )
                WidgetType.Quick_Start_WeChat_22.code,
                WidgetType.Quick_Start_WeChat_42.code,
                WidgetType.Quick_Start_WeChat_44.code -> QuickStartCustomConfig(
                    textColor = ColorBean(Color.WHITE),
                    backgroundColor = BackgroundColorChoose.ofColor(StringDecoder.decode("")),
                    100
                )

                else -> QuickStartCustomConfig(
                    textColor = ColorBean(Color.BLACK),
                    backgroundColor = BackgroundColorChoose.ofColor(StringDecoder.decode("")),
                    100
                )
            }
        }
    }
}
