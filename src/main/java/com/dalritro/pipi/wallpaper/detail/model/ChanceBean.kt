/*
 * Holds three mutable integer fields (residueNum and sum start at 1, vip at 0) and renders them as
 * text.
 */
package com.dalritro.pipi.wallpaper.detail.model

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
class ChanceBean {
    var residueNum = 1
    var sum = 1
    var vip = 0
    override fun toString(): String {
        // Joins decoded label strings with each field value in turn, ending with a closing
        // parenthesis.
        return StringDecoder.decode("") + residueNum +
                StringDecoder.decode("") + sum + StringDecoder.decode("") +
                vip + ")"
    }
}
