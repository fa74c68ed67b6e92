/*
 * Adds layout and copy fields to the push data and maps the numeric targetPage to a page.
 */
package com.dalritro.pipi.wallpaper.push

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.PageTag

/**
 * @Des: 自定义通知 JPush 自定义消息接收回来的值
 */
@Keep
class NotificationCustomBean : JpushCustomBean() {
    var layoutType: Int = 0
    var copywritingContent: String = ""
    var className: String = ""
    var extra: String = ""
    fun getTargetPage(): PageTag {
        // The codes 1 to 4 map to MAIN, DAY_RECOMMEND, TRANSPARENT and SUBJECT; any other value,
        // such as the default 0, gives MAIN.
        when (targetPage) {
            1 -> return PageTag.MAIN
            2 -> return PageTag.DAY_RECOMMEND
            3 -> return PageTag.TRANSPARENT
            4 -> return PageTag.SUBJECT
            else -> return PageTag.MAIN
        }
    }
}
