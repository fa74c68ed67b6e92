/*
 * Data holder for the new-wallpapers widget: background image, background color and its wallpaper
 * entries.
 */
package com.dalritro.pipi.wallpaper.timing.operation.bean

import androidx.annotation.Keep

@Keep
class BrandNewWallpapersInfo {

    //背景图片
    var bgUrl: String? = ""

    //背景颜色
    var bgColor: String? = ""

    //新壁纸集合
    var wps = ArrayList<WallpapersInfoImp>()
}
