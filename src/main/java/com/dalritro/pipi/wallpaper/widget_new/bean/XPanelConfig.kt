/*
 * Defines the shared XPanel settings of text color, background choice and alpha, and maps each
 * XPanel widget code to its starting values. forCode builds a new mutable config on every call, so
 * callers can edit the result without affecting other widgets. Subclasses such as the avatar
 * variant pass their own defaults to this constructor.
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
 * 描述 : 可配置的XPanel界面Config对象
 */
@Keep
open class XPanelConfig(
    var textColor: ColorBean = ColorBean(Color.BLACK),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.ofResId(-1),
    var alpha: Int = 100
) {
    companion object {
        /**
         * Branches are tested from top to bottom and the first match wins. Astronaut, Classic and
         * Fat Shark share one config across their 22, 42 and 44 sizes, while each Dinosaur size
         * gets its own mipmap background. Every branch passes a background, so the ofResId(-1)
         * constructor default is never used from here.
         */
        fun forCode(code: String): XPanelConfig {
            if (code == WidgetType.XPanel_Astronaut_44.code
                || code == WidgetType.XPanel_Astronaut_42.code
                || code == WidgetType.XPanel_Astronaut_22.code
            ) {
                return XPanelConfig(
                    ColorBean(Color.parseColor(StringDecoder.decode(""))),
                    BackgroundColorChoose.ofColor(StringDecoder.decode("")),
                    alpha = 100
                )
            } else if (code == WidgetType.XPanel_Classic_22.code
                || code == WidgetType.XPanel_Classic_42.code
                || code == WidgetType.XPanel_Classic_44.code
            ) {
                return XPanelConfig(
                    ColorBean(Color.BLACK),
                    BackgroundColorChoose.ofColor(StringDecoder.decode("")),
                    alpha = 100
                )
            } else if (code == WidgetType.XPanel_Dinosaur_22.code) {
                // The Dinosaur, Fat Shark and Apple Color branches leave out alpha, so the
                // constructor default of 100 applies. That is the same value the other branches
                // pass explicitly.
                return XPanelConfig(
                    ColorBean(Color.parseColor(StringDecoder.decode(""))),
                    BackgroundColorChoose.ofResId(R.mipmap.bg_widget_xpanel_dinosaur_22_1)
                )
            } else if (code == WidgetType.XPanel_Dinosaur_42.code) {
                return XPanelConfig(
                    ColorBean(Color.parseColor(StringDecoder.decode(""))),
                    BackgroundColorChoose.ofResId(R.mipmap.bg_widget_xpanel_dinosaur_42_1),
                )
            } else if (code == WidgetType.XPanel_Dinosaur_44.code) {
                return XPanelConfig(
                    ColorBean(Color.parseColor(StringDecoder.decode(""))),
                    BackgroundColorChoose.ofResId(R.mipmap.bg_widget_xpanel_dinosaur_44_1),
                )
            } else if (code == WidgetType.XPanel_Fat_Shark_22.code
                || code == WidgetType.XPanel_Fat_Shark_42.code
                || code == WidgetType.XPanel_Fat_Shark_44.code
            ) {
                return XPanelConfig(
                    ColorBean(Color.WHITE),
                    BackgroundColorChoose.ofColor(StringDecoder.decode(""))
                )
            }else if (code==WidgetType.XPanel_Apple_Color_42.code){
                return XPanelConfig(
                    ColorBean(Color.WHITE),
                    BackgroundColorChoose.ofResId(R.mipmap.bg_widget_xpanel_color_42_1),
                )
            }
            // Any code not matched above, including unknown strings, ends up here. It gets black
            // text on a decoded background color instead of an error.
            return XPanelConfig(
                ColorBean(Color.BLACK),
                BackgroundColorChoose.ofColor(StringDecoder.decode("")),
                alpha = 100
            )
        }
    }


}
