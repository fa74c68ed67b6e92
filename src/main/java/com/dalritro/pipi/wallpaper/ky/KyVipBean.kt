/*
 * Holds a VIP day count and prints it after a prefix and before a closing parenthesis.
 */
package com.dalritro.pipi.wallpaper.ky

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class KyVipBean(
    var day: Int
) {

    override fun toString(): String {
        return ("${StringDecoder.decode("")}$day)")
    }
}
