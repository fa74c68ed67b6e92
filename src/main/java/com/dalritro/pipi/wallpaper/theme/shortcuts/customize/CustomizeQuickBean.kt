/*
 * Serializable holder for one app in the shortcut picker: its names, package, icons and the flags
 * the list adapter reads.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import unnamed.StringDecoder
import java.io.Serializable

@Keep
class CustomizeQuickBean : Serializable {
    var appName: String? = StringDecoder.decode("")
    var appPackName: String? = null
    var appIcon: Drawable? = null
    var themeAppIcon: Bitmap? = null
    var beenSelected: Boolean = false
    /**
     * When true, the adapter shows pingYin as a group header above this row.
     */
    var firstPingYin: Boolean = false
    var pingYin: String = ""
    var themeAppName: String = StringDecoder.decode("")
}
