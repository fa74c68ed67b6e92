/*
 * Bean for a touch wallpaper that gives BaseBean its id and VIP flag, and derives cover and
 * background URLs from the first two entries of imageGroup.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.BigImageBean

@Keep
class TouchWallpaperBean : BaseBean() {

    var id: String = ""
    var wallpaperName: String = ""
    var imageGroup: ArrayList<BigImageBean>? = null
    var previewImage: String? = ""
    var vipFeatures: Int = 0
    override fun getExecId(): String = id
    override fun getExecVipFeatures(): Int = vipFeatures

    fun getCoverUrl(): String {
        // Returns "" when the group is null or empty; a one-image group gives that image's URL.
        return if (imageGroup == null) "" else if (imageGroup!!.size < 1) "" else imageGroup?.get(0)?.imgUrl ?: ""
    }

    fun getBgUrl(): String {
        // Needs at least two images, so a one-image group gives "".
        return if (imageGroup == null) "" else if (imageGroup!!.size <2) "" else imageGroup?.get(1)?.imgUrl ?: ""
    }
}
