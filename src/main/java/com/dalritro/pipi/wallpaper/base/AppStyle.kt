/*
 * The two style choices.
 */
package com.dalritro.pipi.wallpaper.base

/** Whether the app shows its natural-mode screens. */
enum class AppStyle {
    NATURAL_MODE,
    NO_NATURAL_MODE
}
