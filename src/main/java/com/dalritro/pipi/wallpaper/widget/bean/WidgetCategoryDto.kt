/*
 * Holds one widget category's code, name and check status, each nullable with a default.
 */
package com.dalritro.pipi.wallpaper.widget.bean

@androidx.annotation.Keep
data class WidgetCategoryDto (
        val categoryCode:String? = "",//分类code
        val categoryName:String? = "",//分类名称
        val checkStatus:Int? = 0//校验状态
)
