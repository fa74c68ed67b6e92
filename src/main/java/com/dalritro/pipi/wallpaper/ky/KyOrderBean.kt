/*
 * Holds one order status code, 0 by default, and prints it after a prefix.
 */
package com.dalritro.pipi.wallpaper.ky

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class KyOrderBean(
    var orderStatus: Int = 0
) {

    override fun toString(): String {
        return ("${StringDecoder.decode("")}$orderStatus)")
    }
}
