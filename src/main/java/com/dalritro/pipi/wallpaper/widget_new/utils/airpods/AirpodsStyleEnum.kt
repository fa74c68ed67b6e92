package com.dalritro.pipi.wallpaper.widget_new.utils.airpods

/** Earbuds pop-up styles: the server's widget code, the art's name (assets, mipmaps) and the name reported. */
enum class AirpodsStyleEnum(val widgetCode: String, val resName: String, val recordName: String) {
    Xiao("airpods_xiao", "xiao", "xiao"),
    Taikongren("airpods_taikongren", "taikongren", "taikongren")
}
