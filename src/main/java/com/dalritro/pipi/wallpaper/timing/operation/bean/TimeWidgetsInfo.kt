/*
 * Data holder for the time widget's date text, background and copywriting, kept from removal or
 * renaming by code shrinking.
 */
package com.dalritro.pipi.wallpaper.timing.operation.bean

import androidx.annotation.Keep

@Keep
class TimeWidgetsInfo {

    //星期
    var week = ""

    //年月日
    var ymd = ""

    //背景图片
    var bgUrl = ""

    //背景颜色
    var bgColor = ""

    /**
     * Only title is nullable; the other fields are non-null strings.
     */
    var title: String? = ""
    //文案的内容
    var copywritingContent = ""

    //文案的图片
    var copywritingImage = ""
}
