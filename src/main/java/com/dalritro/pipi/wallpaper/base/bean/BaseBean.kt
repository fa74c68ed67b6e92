/*
 * Serves as the abstract base for list item data models. It implements ExecItem and is
 * Serializable, so subclasses can be passed whole as long as their own fields are serializable
 * too. It carries the item's page number, which stays -1 until set, wallpaper statistics held as
 * nullable strings that default to empty, and type markers for the bean and its cover ad.
 */
package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.ListDataHelper

import java.io.Serializable

import unnamed.ExecItem

/**
 * @explain 基础数据模型
 */
@Keep
abstract class BaseBean : Serializable, ExecItem {
    /** 当前条目的页码 */
    var pageNo = -1
    var wallpaperType = 0
    var wallpaperExposure:String? = ""               // 壁纸曝光量
    var wallpaperIntentionPercent:String? = ""       // 壁纸意向占比
    var primaryLabel:String? = ""                    // 一级标签
    var secondaryLabel:String? = ""                  // 二级标签
    var totalWpShowCntStd:String? = ""               // 总展示量标准值
    var totalSetWpInteRate:String? = ""     // 总意向率标准值
    var beanType = BeanType.NONE
    var coverAdType: ListDataHelper.ListAdType = ListDataHelper.ListAdType.NULL
    var effectCode: String? = ""
}
