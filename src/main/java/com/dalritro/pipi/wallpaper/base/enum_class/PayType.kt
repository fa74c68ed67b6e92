/*
 * Each code is fixed on its constant rather than taken from declaration order, so ALI keeps 2 even
 * though it is declared first.
 */
package com.dalritro.pipi.wallpaper.base.enum_class

/** The ways to pay: their channel code (as the products and InnerBuyService name it: 1 the chat app, 2 Alipay) and description. */
enum class PayType(val code: Int, val des: String) {
    ALI(2, "ALI"),
    WX(1, "WX")
}
