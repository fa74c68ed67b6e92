/*
 * resId is an alias of previewResId computed on each read, so both names give the same drawable.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/** Shake-avatar heads offered by the photo widget: the head's name (its config value) and its picture. */
enum class ShakeAvatarEnum(val resName: String, val previewResId: Int) {
    Type1("img_widget_crativity_shake_avatar_head_1", R.mipmap.img_widget_crativity_shake_avatar_head_1);

    val resId: Int get() = previewResId
}
