/*
 * Christmas uses one string for both names, so either field gives the same value for it.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/** Photo frames offered by the photo widgets: the frame's name (its config value), the name reported and its picture. */
enum class PictureBorderEnum(val borderName: String, val recordName: String, val previewResId: Int) {
    Christmas("christmas", "christmas", R.mipmap.img_widget_picture_christmas_photos_frame_default)
}
