/*
 * Holds the settings of a smart panel widget: an avatar using the default avatar resource with
 * itemType 1, a text entry with the value 15, a text colour, a background that defaults to the
 * transparent colour resource, and alpha 100. Unlike the weather panel, it keeps all of these as
 * its own mutable properties rather than passing them to XPanelConfig.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.CustomAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.StringDecoder

@Keep
class XPanelSmartConfig(
    var avatar: EditConfig.CustomAvatar = EditConfig.CustomAvatar(
        StringDecoder.decode(""),
        CustomAvatarBean(resName = CustomAvatarEnum.Default.resName, itemType = 1)
    ),
    var text: EditConfig.CustomText = EditConfig.CustomText(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        15
    ),
    var textColor: ColorBean = ColorBean(Color.parseColor(StringDecoder.decode(""))),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.ofResId(android.R.color.transparent),
    var alpha: Int = 100
) {
    companion object {
        /**
         * Kotlin evaluates default arguments on each call, so every call builds a new instance
         * with fresh default objects.
         */
        fun createDefault() = XPanelSmartConfig()
    }
}
