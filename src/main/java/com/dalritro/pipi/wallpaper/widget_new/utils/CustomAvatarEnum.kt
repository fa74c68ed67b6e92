/*
 * A single constant, so only one avatar is offered; resName spells out resId's resource name.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/** Avatars offered by the smart panel widget: the avatar's name (its config value) and its picture. */
enum class CustomAvatarEnum(val resName: String, val resId: Int) {
    Default("img_widget_crativity_shake_avatar_head_1", R.mipmap.img_widget_crativity_shake_avatar_head_1)
}
