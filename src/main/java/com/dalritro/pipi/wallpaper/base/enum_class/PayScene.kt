package com.dalritro.pipi.wallpaper.base.enum_class

import unnamed.StringDecoder

/** Where a purchase starts, as the pay events report it. */
enum class PayScene {
    PAY_VIEW,
    PAY_DIALOG,
    PAY_FAILED_DETAIN_DIALOG,
    SINGLE_PAY;

    val info: String = StringDecoder.decode("")
}
