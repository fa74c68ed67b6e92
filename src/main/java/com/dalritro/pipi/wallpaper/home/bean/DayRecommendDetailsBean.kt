/*
 * Reports type as its multi-item type, so a multi-type adapter can pick a layout per day. The date
 * parts are kept as separate strings.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/** One day of the daily recommendation; type 1 is the current day. */
@Keep
class DayRecommendDetailsBean : MultiItemEntity {
    var type = 0
    var yyyyStr: String? = ""
    var mmStr: String? = ""
    var ddStr: String? = ""
    var tagDes: String? = ""
    var wallpaperList: ArrayList<WallPaperBean>? = null

    override val itemType: Int
        get() = type
}
