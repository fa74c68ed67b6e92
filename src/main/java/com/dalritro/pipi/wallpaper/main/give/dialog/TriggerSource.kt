/*
 * sourceName returns each constant's own name, so renaming a constant changes the string that is
 * reported.
 */
package com.dalritro.pipi.wallpaper.main.give.dialog

/** What opened the new-user gift: the home screen, the floating entry, or the first wallpaper set. */
enum class TriggerSource {
    NewUserHome,
    FloatView,
    FirstSetUpWallpaper;

    /** The source as the events report it. */
    val sourceName: String
        get() = name
}
