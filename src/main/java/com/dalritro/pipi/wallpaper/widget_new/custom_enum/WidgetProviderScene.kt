package com.dalritro.pipi.wallpaper.widget_new.custom_enum

/** Where an edit provider shows its widget: in a list, or on the widget's detail (edit) screen. */
enum class WidgetProviderScene {
    LIST, WIDGET_DETAIL
}
