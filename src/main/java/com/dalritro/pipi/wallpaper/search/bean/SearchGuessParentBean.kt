/*
 * Carries search page settings: three strings that default to empty and a nullable list of
 * hot-word suggestion items.
 */
package com.dalritro.pipi.wallpaper.search.bean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class SearchGuessParentBean {
    var guideNum: String = ""
    var inputPlaceholder: String = ""
    var tips: String = ""
    var configHotWords: ArrayList<SearchGuessItem>? = null
}
