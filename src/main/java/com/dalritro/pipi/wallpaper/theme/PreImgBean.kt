/*
 * Serializable holder for one preview image URL; toString adds a decoded prefix and a closing
 * parenthesis.
 */
package com.dalritro.pipi.wallpaper.theme

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.StringDecoder

@Keep
data class PreImgBean(var url: String? = ""): Serializable {
    override fun toString(): String {
        return StringDecoder.decode("") + url + ")"
    }
}
