package com.dalritro.pipi.wallpaper.base.enum_class

/** The ways to pay: their channel code (as the products name it) and description. */
enum class PayType(val code: Int, val des: String) {
    ALI(1, "ALI"),
    WX(2, "WX")
}
