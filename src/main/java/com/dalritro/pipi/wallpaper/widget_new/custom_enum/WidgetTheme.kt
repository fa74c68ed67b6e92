/*
 * Two fixed themes; THEME1 is declared first, so it has ordinal 0.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_enum

/** The two colour themes a widget's style picker offers. */
enum class WidgetTheme {
    THEME1, THEME2
}
