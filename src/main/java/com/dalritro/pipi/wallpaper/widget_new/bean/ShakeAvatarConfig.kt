/*
 * Holds the settings of a shake-avatar creativity widget. It adds an avatar to the background and
 * alpha that CreativityConfig stores. With no arguments, the avatar uses the Type1 resource with
 * itemType 1, the background is a mipmap resource and alpha is 100.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.utils.ShakeAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.StringDecoder

@Keep
class ShakeAvatarConfig(
	var avatar: EditConfig.CustomAvatar = EditConfig.CustomAvatar(
		StringDecoder.decode(""),
		CustomAvatarBean(
			resName = ShakeAvatarEnum.Type1.resName,
			itemType = 1
		)
	),
	backgroundColor: BackgroundColorChoose = BackgroundColorChoose.ofResId(R.mipmap.bg_widget_crativity_shake_avatar_1),
	alpha: Int = 100,
) :CreativityConfig(backgroundColor, alpha){
	companion object{
		/**
		 * widgetType is not read, so every type gets the same all-default config.
		 */
		fun create(widgetType: String): ShakeAvatarConfig{
			return ShakeAvatarConfig()
		}
	}
}
