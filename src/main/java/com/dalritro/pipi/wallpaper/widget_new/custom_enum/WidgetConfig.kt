package com.dalritro.pipi.wallpaper.widget_new.custom_enum

/** A widget style a settings view offers: its theme and background alpha. */
class WidgetConfig(val theme: WidgetTheme, val alpha: Float)
