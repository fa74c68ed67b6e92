/*
 * guessName starts as an empty string but accepts null; type defaults to 0.
 */
package com.dalritro.pipi.wallpaper.search.bean

import androidx.annotation.Keep

/** A suggested search word; type 1 opens the transparent wallpaper, 2 the touch wallpapers, 0 searches. */
@Keep
class SearchGuessItem {
    var guessName: String? = ""
    var type = 0
}
