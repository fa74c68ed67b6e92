/*
 * resName repeats resId's resource name as a string, so a stored name can be matched to its
 * picture.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/** Dials offered by the iOS-style panel widget: the dial's name (its config value) and its picture. */
enum class AppWatchEnum(val resName: String, val resId: Int) {
    Default("bg_widget_crativity_shake_avatar_1", R.mipmap.bg_widget_crativity_shake_avatar_1),
    Type1("img_widget_crativity_shake_avatar_head_1", R.mipmap.img_widget_crativity_shake_avatar_head_1)
}
