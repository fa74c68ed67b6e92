/*
 * Holds a column count and its stepper bounds, defaulting to 4, 2 and 8.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class IconColumnNumBean(var curNum: Int = 4,
                             var min: Int = 2,
                             var max: Int = 8) {

    /**
     * Interleaves decoded text with curNum, min and max, ending in a parenthesis.
     */
    override fun toString(): String {
        return "${StringDecoder.decode("")}$curNum${StringDecoder.decode("")}$min${StringDecoder.decode("")}$max)"
    }
}
