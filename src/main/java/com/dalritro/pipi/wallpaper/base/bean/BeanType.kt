package com.dalritro.pipi.wallpaper.base.bean

/** 条目的内容类型 */
enum class BeanType {
    NONE, WALLPAPER_STATIC, WALLPAPER_DYNAMIC, THEME
}
