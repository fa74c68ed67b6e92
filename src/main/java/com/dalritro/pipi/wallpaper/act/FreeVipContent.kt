/*
 * Holds the free VIP offer text: a title, gift text and optional rule lines; @Keep stops shrinking
 * from removing or renaming its members.
 */
package com.dalritro.pipi.wallpaper.act

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
class FreeVipContent {
    var title: String = ""
    var giftDoc: String = ""
    var rulesDoc: List<String>? = null

    override fun toString(): String {
        // rulesDoc is printed with the list's own toString, or as "null" when unset.
        return StringDecoder.decode("") + title + StringDecoder.decode("") + giftDoc + StringDecoder.decode("") + rulesDoc + ")"
    }
}
