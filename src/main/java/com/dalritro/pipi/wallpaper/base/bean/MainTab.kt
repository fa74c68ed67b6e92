/*
 * One tab: name, code and index, the index 0 by default.
 */
package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

/** One tab of the main screen as the server's tab config names it. */
@Keep
class MainTab {
    var name: String? = null
    var code: String? = null
    var index: Int = 0
}
