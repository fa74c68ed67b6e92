/*
 * Each constant keeps its video address, decoded once when the enum is first used.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.StringDecoder

/** A course video on granting the decoration's permissions, one per phone brand, with its video address. */
enum class CourseType(val url: String) {
    PERMISSION_FOR_DECORATE_OPPO(StringDecoder.decode("")),
    PERMISSION_FOR_DECORATE_VIVO(StringDecoder.decode("")),
    PERMISSION_FOR_DECORATE_HW(StringDecoder.decode("")),
    PERMISSION_FOR_DECORATE_HONOR(StringDecoder.decode("")),
    PERMISSION_FOR_DECORATE_XM(StringDecoder.decode(""))
}
