/*
 * Serializable holder of one layer's mask URL, which is empty by default.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/** One layer of a gravity (4D) wallpaper. */
@Keep
class GravityGroup : Serializable {
    var maskUrl: String? = ""
}
