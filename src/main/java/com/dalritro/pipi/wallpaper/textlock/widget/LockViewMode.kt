/*
 * Declaration order fixes the ordinals 0 to 3, starting at INPUT_TEXT.
 */
package com.dalritro.pipi.wallpaper.textlock.widget

/** What a touch on [TextLockerView] does: type a cell's character, draw the pattern, unlock, or nothing. */
enum class LockViewMode {
    INPUT_TEXT,
    DRAW_LINE,
    UNLOCK,
    CLOSE
}
