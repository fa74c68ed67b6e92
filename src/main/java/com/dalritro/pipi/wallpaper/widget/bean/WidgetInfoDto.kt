/*
 * Pairs a category code with its widget entries; either field may be null.
 */
package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class WidgetInfoDto(
    val categoryCode: String? = "",
    val widgetList: ArrayList<WidgetInfoBean>? = ArrayList(),
)
