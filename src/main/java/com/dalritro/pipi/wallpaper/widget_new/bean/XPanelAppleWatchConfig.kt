/*
 * Extends XPanelConfig with an avatar setting. By default it uses white text, the platform's
 * transparent color resource as background and alpha 100. The default avatar wraps a
 * CustomAvatarBean whose itemType is -1.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.StringDecoder

@Keep
class XPanelAppleWatchConfig(
    var avatar: EditConfig.CustomAvatar = EditConfig.CustomAvatar(StringDecoder.decode(""), CustomAvatarBean(itemType = -1)),
    textColor: ColorBean = ColorBean(Color.WHITE),
    backgroundColor: BackgroundColorChoose = BackgroundColorChoose.ofResId(android.R.color.transparent),
    alpha: Int = 100
) : XPanelConfig(textColor, backgroundColor, alpha)
