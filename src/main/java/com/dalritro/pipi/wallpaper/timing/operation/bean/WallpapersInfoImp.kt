/*
 * Minimal QuickEntryItem whose sole field is the image URL, empty by default.
 */
package com.dalritro.pipi.wallpaper.timing.operation.bean

import androidx.annotation.Keep

import unnamed.QuickEntryItem

@Keep
class WallpapersInfoImp : QuickEntryItem {

    override var imgUrl: String = ""
}
