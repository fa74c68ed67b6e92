/*
 * Serializable, so it can go into an Intent extra; strings start empty, path starts null and size
 * starts at zero.
 */
package com.dalritro.pipi.wallpaper.make

import java.io.Serializable

/** A picked picture or video handed to a make page: its media id, path, target file name, size and type. */
class MakeWallpaperParameters : Serializable {
    var id: String = ""
    var path: String? = null
    var name: String = ""
    var size: Long = 0
    var mimeType: String = ""
}
