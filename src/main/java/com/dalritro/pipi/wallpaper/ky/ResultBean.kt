/*
 * Data holder pairing a result string with a device id, both empty by default, kept from code
 * shrinking by @Keep.
 */
package com.dalritro.pipi.wallpaper.ky

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class ResultBean(
    var result: String = "",
    var deviceId: String = "",
    ) {
    /**
     * Builds the text from two decoded labels, each placed before result and deviceId, and ends it
     * with a closing parenthesis.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + result + StringDecoder.decode("") + deviceId + ")"
    }
}
