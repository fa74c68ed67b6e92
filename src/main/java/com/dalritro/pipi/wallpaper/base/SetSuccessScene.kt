/*
 * Each scene pairs a numeric code with a text value, decoded once when the enum is first used.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.StringDecoder

/** What was just set; picks the success dialog's texts, ads and report values. */
enum class SetSuccessScene(val code: Int, val info: String) {
    /**
     * Codes run from 0 to 12 in declaration order, so each equals the constant's ordinal.
     */
    DYNAMIC_WALLPAPER(0, StringDecoder.decode("")),
    STATIC_WALLPAPER(1, StringDecoder.decode("")),
    CHARGE_ANIM(2, StringDecoder.decode("")),
    TEXT_LOCK(3, StringDecoder.decode("")),
    DECORATE_WALLPAPER(4, StringDecoder.decode("")),
    COUPING_WALLPAPER(5, StringDecoder.decode("")),
    MULTICLASS_WALLPAPER(6, StringDecoder.decode("")),
    GRAVITY_WALLPAPER(7, StringDecoder.decode("")),
    MAGIC_WALLPAPER(8, StringDecoder.decode("")),
    WALLPAPER_3D(9, StringDecoder.decode("")),
    TOUCH_WALLPAPER(10, StringDecoder.decode("")),
    TRANSPARENT_WALLPAPER(11, StringDecoder.decode("")),
    DESKTOP_THEME(12, StringDecoder.decode(""))
}
