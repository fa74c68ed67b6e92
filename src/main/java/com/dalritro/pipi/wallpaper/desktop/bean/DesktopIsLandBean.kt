/*
 * Holds an island's mutable position, pixel size and scale; the data class supplies equality,
 * hashing and copy, and toString joins all five values in order.
 */
package com.dalritro.pipi.wallpaper.desktop.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class DesktopIsLandBean(
    var x: Float,
    var y: Float,
    var width: Int,
    var height: Int,
    var scale: Float
) {

    override fun toString(): String {
        return StringDecoder.decode("") + x + StringDecoder.decode("") + y +
            StringDecoder.decode("") + width + StringDecoder.decode("") + height +
            StringDecoder.decode("") + scale + ")"
    }
}
