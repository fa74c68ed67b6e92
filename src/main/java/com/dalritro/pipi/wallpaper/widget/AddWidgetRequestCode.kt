/*
 * des returns the constant's own name; codes run 1 to 4 in declaration order.
 */
package com.dalritro.pipi.wallpaper.widget

/** 应用内请求添加小组件的来源：code 用作 PendingIntent 请求码并随回调广播带回（AddWidgetReceiver 上报）。 */
enum class AddWidgetRequestCode(val code: Int) {
    PUSH(1), QUICK_ENTRY(2), WEEK(3), ICON(4);

    val des: String get() = name
}
