/*
 * Response holding widget categories and per-category widget groups, both nullable.
 */
package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

@Keep
data class WidgetListDto(
    val widgetCategoryList: List<WidgetCategoryDto>? = listOf(),
    val widgetInfoList: List<WidgetInfoDto>? = listOf(),
)
