/*
 * Plain data holder. The follow count starts at zero, the follow state false and the wallpaper
 * list null.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** A tag/topic with its wallpapers and follow state. */
@Keep
class TopicWallPaperBean {
    var tagName: String? = ""
    var tagDes: String? = ""
    var bgImgUrl: String? = ""
    var concernCount = 0
    var alreadyConcern = false
    var wallpaperList: ArrayList<WallPaperBean>? = null
}
