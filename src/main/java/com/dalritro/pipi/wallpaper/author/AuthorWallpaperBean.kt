/*
 * Holds an author's two wallpaper counts, both 0 until set.
 */
package com.dalritro.pipi.wallpaper.author

import androidx.annotation.Keep

/** An author's counts of video (dynamic) and picture (static) wallpapers. */
@Keep
class AuthorWallpaperBean {
    var dynamicCount = 0
    var staticCount = 0
}
