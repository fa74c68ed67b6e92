/*
 * Holds what one bundle use needs: its preview image, video address, wallpaper kind and ad
 * position, all null until set.
 */
package com.dalritro.pipi.wallpaper.assorted.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdTag

/** One use of the bundle's video (theme wallpaper, charging animation, chat decoration) and its rewarded ad. */
@Keep
class AssortedWallpaperBean {
    var imgUrl: String? = null
    var videoUrl: String? = null
    var wallpaperType: WallpaperEnumType? = null
    var ad: AdTag? = null
}
