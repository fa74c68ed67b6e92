/*
 * Four places a purchase can start; info returns the constant's name, so renaming a constant
 * changes what the pay events report.
 */
package com.dalritro.pipi.wallpaper.base.enum_class

/** Where a purchase starts, as the pay events report it. */
enum class PayScene {
    PAY_VIEW,
    PAY_DIALOG,
    PAY_FAILED_DETAIN_DIALOG,
    SINGLE_PAY;

    /** The scene as the pay events report it: its name. */
    val info: String
        get() = name
}
