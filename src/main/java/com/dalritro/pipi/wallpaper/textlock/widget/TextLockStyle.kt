/*
 * code runs 0 and 1 in declaration order, so it equals each ordinal.
 */
package com.dalritro.pipi.wallpaper.textlock.widget

/** Look of the lock's cells (attribute plv_textLockStyle): ring cells, or filled cells on the reset page. */
enum class TextLockStyle(val code: Int) {
    NORMAL(0),
    RESET(1)
}
