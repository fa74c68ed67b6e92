/*
 * Holds the editable settings of a simple weather panel widget: a weather custom area built from
 * the default location, plus text colour, background and alpha, which are handed up to
 * XPanelConfig. The companion's fromCode chooses the starting configuration from a widget type
 * code.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.StringDecoder

/**
 * 天气简洁小卡片
 */
@Keep
class XPanelSimpleWeatherConfig(
    var customArea: EditConfig.CustomAreaWeather = EditConfig.CustomAreaWeather(LocationBean.defaultLocation()),
    textColor: ColorBean = ColorBean(Color.WHITE),
    backgroundColor: BackgroundColorChoose = BackgroundColorChoose.ofColor(StringDecoder.decode("")),
    alpha: Int = 100
) : XPanelConfig(
    textColor = textColor,
    backgroundColor = backgroundColor,
    alpha = alpha
) {
    companion object {
        /**
         * 根据不同的Code获取不同的初始化数据
         */
        fun fromCode(code: String) = if (code == WidgetType.XPanel_Simple_Weather_42.code) {
            // Only the XPanel_Simple_Weather_42 code gets a custom area built with the extra
            // argument 4.
            XPanelSimpleWeatherConfig(
                customArea = EditConfig.CustomAreaWeather(LocationBean.defaultLocation(), 4)
            )
        } else {
            // Any other code, unknown ones included, falls back to every constructor default.
            XPanelSimpleWeatherConfig()
        }
    }
}
