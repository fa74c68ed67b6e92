/*
 * Plain holder whose two fields are nullable strings, both null until filled.
 */
package com.dalritro.pipi.wallpaper.magic.element

import androidx.annotation.Keep

/** One touch-effect material: its number (cache file name) and its image. */
@Keep
class ElementBean {
    var materialNo: String? = null
    var imgUrl: String? = null
}
