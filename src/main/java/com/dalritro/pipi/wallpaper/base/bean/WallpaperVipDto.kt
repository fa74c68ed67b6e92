/*
 * VIP memberships as sent, list null when missing.
 */
package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

/** The user's VIP memberships in the user info: type 1 monthly, 2 yearly, 3 lifetime, each with its end date. */
@Keep
class WallpaperVipDto {
    var wallpaperVipList: ArrayList<WallpaperVip>? = null

    @Keep
    class WallpaperVip {
        var vipType: Int = 0
        /**
         * The date is kept as received text.
         */
        var vipDate: String? = null
    }
}
