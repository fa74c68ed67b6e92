/*
 * Every constructor parameter has a default, so a theme can be built with no arguments; text
 * starts empty, lists null and numbers zero. getExecId and getExecVipFeatures give the id as text
 * and the VIP flag, and itemType comes from ItemTypeHolder.
 */
package com.dalritro.pipi.wallpaper.theme

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.ItemTypeHolder

/**
 * A theme: cover, title, author, use count, VIP flag, preview carousel, its static and live wallpapers, its app
 * icons and its widgets. itemType 0 is a theme, other types are the list's ad places.
 */
@Keep
class ThemeBean(
    var id: Long = 0L,
    var themeTitle: String? = "",
    var coverImg: String? = "",
    var usedCountStr: String? = "",
    var vipFeatures: Int = 0,
    var author: Author? = null,
    var carousels: ArrayList<PreImgBean>? = null,
    var wps: ArrayList<ThemeWallpaperBean>? = null,
    var dynamicWps: ArrayList<ThemeWallpaperBean>? = null,
    var apps: ArrayList<AppInfoBean>? = null,
    var widgets: ArrayList<WidgetBean>? = null,
    override var itemType: Int = 0
) : BaseBean(), ItemTypeHolder {

    /**
     * The numeric id is written in decimal, e.g. 7 gives "7".
     */
    override fun getExecId(): String = id.toString()

    override fun getExecVipFeatures(): Int = vipFeatures
}
