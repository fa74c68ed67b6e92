/*
 * Serializable pair of a material number and a count, starting as null and zero.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/** One element of a landing (3D) element group. */
@Keep
class LandingElementBean : Serializable {
    var materialNo: String? = null
    var count = 0
}
