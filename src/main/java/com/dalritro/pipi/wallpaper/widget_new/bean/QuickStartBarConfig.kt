/*
 * Holds the saved look of a quick-start bar widget and builds a default one for a given widget
 * type code. The data class pairs an ordered app list with a text color, a background choice and
 * an alpha. The companion factory compares the type string with WidgetType codes to pick a preset
 * app list. Every preset uses the same color inputs and an alpha of 100.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import unnamed.StringDecoder

@Keep
data class QuickStartBarConfig(
    /** 应用列表 */
    var barItems: List<QuickStartApp4DbBean>,
    /** 字体颜色 */
    var textColor: ColorBean,
    /** 背景颜色 */
    var backgroundColor: BackgroundColorChoose,
    /** 背景透明度 */
    var alpha: Int
) {
    companion object {
        /**
         * Each call builds a new instance with a new list, so editing one returned default never
         * changes another. The match is an exact string comparison. Any code not listed, including
         * an empty string, falls to the four-app else branch.
         */
        fun forWidgetType(widgetType: String): QuickStartBarConfig {
            return when (widgetType) {
                // Single-app preset holding only AppEnum.WEI_XIN, built from that entry's package
                // and display name.
                WidgetType.Quick_Start_Bar_12.code -> QuickStartBarConfig(
                        barItems = listOf(QuickStartApp4DbBean(AppEnum.WEI_XIN.appPackage, AppEnum.WEI_XIN.appName)),
                        textColor = ColorBean(Color.parseColor(StringDecoder.decode(""))),
                        backgroundColor = BackgroundColorChoose.ofColor(StringDecoder.decode("")),
                        alpha = 100
                )
                // Also a single app, AppEnum.KUAI_SHOU. Color.parseColor throws
                // IllegalArgumentException for text it cannot parse, so every branch relies on the
                // decoded string being a valid color.
                WidgetType.Quick_Start_Bar_21.code -> QuickStartBarConfig(
                    barItems = listOf(QuickStartApp4DbBean(AppEnum.KUAI_SHOU.appPackage, AppEnum.KUAI_SHOU.appName)),
                    textColor = ColorBean(Color.parseColor(StringDecoder.decode(""))),
                    backgroundColor = BackgroundColorChoose.ofColor(StringDecoder.decode("")),
                    alpha = 100
                )
                // Three apps in the order WEI_XIN, WANG_YI_YUN_YIN_YUE, WEI_BO, passed by position
                // in constructor order. The else branch keeps this order and adds KUAI_SHOU as the
                // fourth entry.
                WidgetType.Quick_Start_Bar_22.code -> QuickStartBarConfig(
                    listOf(
                        QuickStartApp4DbBean(AppEnum.WEI_XIN.appPackage, AppEnum.WEI_XIN.appName),
                        QuickStartApp4DbBean(AppEnum.WANG_YI_YUN_YIN_YUE.appPackage, AppEnum.WANG_YI_YUN_YIN_YUE.appName),
                        QuickStartApp4DbBean(AppEnum.WEI_BO.appPackage, AppEnum.WEI_BO.appName)
                    ),
                    ColorBean(Color.parseColor(StringDecoder.decode(""))),
                    BackgroundColorChoose.ofColor(StringDecoder.decode("")),
                    100
                )
                else -> QuickStartBarConfig(
                    listOf(
                        QuickStartApp4DbBean(AppEnum.WEI_XIN.appPackage, AppEnum.WEI_XIN.appName),
                        QuickStartApp4DbBean(AppEnum.WANG_YI_YUN_YIN_YUE.appPackage, AppEnum.WANG_YI_YUN_YIN_YUE.appName),
                        QuickStartApp4DbBean(AppEnum.WEI_BO.appPackage, AppEnum.WEI_BO.appName),
                        QuickStartApp4DbBean(AppEnum.KUAI_SHOU.appPackage, AppEnum.KUAI_SHOU.appName)
                    ),
                    ColorBean(Color.parseColor(StringDecoder.decode(""))),
                    BackgroundColorChoose.ofColor(StringDecoder.decode("")),
                    100
                )
            }
        }
    }
}
