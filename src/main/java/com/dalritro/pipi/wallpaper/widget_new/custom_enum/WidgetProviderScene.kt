/*
 * WIDGET_DETAIL is the only scene a caller can pass.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_enum

/**
 * 编辑图层所在的页面
 */
enum class WidgetProviderScene {
    WIDGET_DETAIL
}
