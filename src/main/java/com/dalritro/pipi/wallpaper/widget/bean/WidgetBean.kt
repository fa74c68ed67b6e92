/*
 * Serializable holder for one widget's settings, keyed by appWidgetId, which is -1 when no id is
 * given.
 */
package com.dalritro.pipi.wallpaper.widget.bean

import com.dalritro.pipi.wallpaper.push.WidgetCustomBean
import java.io.Serializable
import unnamed.StringDecoder

@androidx.annotation.Keep
class WidgetBean(var appWidgetId:Int = -1):Serializable {

    var code:String? = ""

    var name:String? = ""

    var coverUrl:String?= ""

    var previewUrl:String?= ""

    var rowNum = 0 //宽高数量

    var colNum = 0

    var customBean :WidgetCustomBean? = null//自定义组件信息

    var textColor:String? = ""

    override fun toString(): String {
        // Joins id, code, name, coverUrl, rowNum, colNum and previewUrl with decoded separators;
        // customBean and textColor are left out.
        return "${StringDecoder.decode("")}${appWidgetId}${StringDecoder.decode("")}${code}${StringDecoder.decode("")}${name}${StringDecoder.decode("")}${coverUrl}${StringDecoder.decode("")}${rowNum}${StringDecoder.decode("")}${colNum}${StringDecoder.decode("")}${previewUrl})"
    }
}
