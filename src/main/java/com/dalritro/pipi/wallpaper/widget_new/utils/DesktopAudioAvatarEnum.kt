/*
 * Only Default exists, naming the same head picture that CustomAvatarEnum and ShakeAvatarEnum use.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/** Avatars offered by the desktop audio widget: the avatar's name (its config value) and its picture. */
enum class DesktopAudioAvatarEnum(val resName: String, val resId: Int) {
    Default("img_widget_crativity_shake_avatar_head_1", R.mipmap.img_widget_crativity_shake_avatar_head_1)
}
