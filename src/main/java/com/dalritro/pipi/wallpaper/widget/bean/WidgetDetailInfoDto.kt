/*
 * Wraps a nullable list of WidgetInfoBean that defaults to empty.
 */
package com.dalritro.pipi.wallpaper.widget.bean

@androidx.annotation.Keep
data class WidgetDetailInfoDto(
        val  widgetInfoList:List<WidgetInfoBean>? = emptyList(),
) {
}
