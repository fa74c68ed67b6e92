/*
 * Both constants use one string for resName and recordName, and widgetCode adds an airpods_ prefix
 * to it.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils.airpods

import com.dalritro.pipi.wallpaper.R

/** Earbuds pop-up styles: the server's widget code, the art's name (assets, mipmaps), the name reported and the cover. */
enum class AirpodsStyleEnum(val widgetCode: String, val resName: String, val recordName: String, val resId: Int) {
    Xiao("airpods_xiao", "xiao", "xiao", R.mipmap.ic_airpods_style_xiao_case),
    Taikongren("airpods_taikongren", "taikongren", "taikongren", R.mipmap.ic_airpods_style_taikongren_case)
}
