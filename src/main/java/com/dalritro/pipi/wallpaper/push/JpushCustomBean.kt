/*
 * Holds the custom fields carried by a push message. It is serialisable and kept from shrinking,
 * so the JSON parser can fill it by property name.
 */
package com.dalritro.pipi.wallpaper.push

import androidx.annotation.Keep

import java.io.Serializable

import unnamed.StringDecoder

/**
 * @Des: 极光自定义参数
 */
@Keep
open class JpushCustomBean : Serializable {
    var messageId: String = ""
    var backgroundImage: String = ""
    var backgroundColor: String = ""
    var copywritingId: String = ""
    var targetPage: Int = 0
    var imageArrList: ArrayList<String> = ArrayList()

    override fun toString(): String {
        val sb = StringBuilder()
        // Appends each field after its label in this order: messageId, backgroundImage,
        // backgroundColor, copywritingId, imageArrList, targetPage, then a closing parenthesis.
        sb.append(StringDecoder.decode(""))
        sb.append(messageId)
        sb.append(StringDecoder.decode(""))
        sb.append(backgroundImage)
        sb.append(StringDecoder.decode(""))
        sb.append(backgroundColor)
        sb.append(StringDecoder.decode(""))
        sb.append(copywritingId)
        sb.append(StringDecoder.decode(""))
        sb.append(imageArrList)
        sb.append(StringDecoder.decode(""))
        sb.append(targetPage)
        sb.append(")")
        return sb.toString()
    }
}
