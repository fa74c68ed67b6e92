/*
 * Describes one landing-style wallpaper as a list item, with its elements grouped into
 * LandingElementGroupBean lists. The constructor's type sets the mutable type field that itemType
 * reads. The BaseBean hooks return the id as text, the stored vipFeatures and a null author photo.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.BaseBean

import java.util.ArrayList

import unnamed.ItemTypeHolder
import unnamed.StringDecoder

@Keep
class LandingBean (type: Int = 0): BaseBean(), ItemTypeHolder {
    /**
     * The getter is read on every access, so changing type afterwards changes the item type
     * reported.
     */
    override val itemType get() = type
    override fun getExecAuthorPhoto(): AuthorBean? {
        return null
    }

    /**
     * Returns the mutable vipFeatures field, which defaults to 0.
     */
    override fun getExecVipFeatures(): Int {
        return vipFeatures
    }

    override fun getExecId(): String {
        return id.toString()
    }

    var type = type

    var auhor: String? = null

    var downloadCount = 0
    //元素类型组
    var elementGroup = ArrayList<LandingElementGroupBean>()

    var id = 0

    var likeCount = 0
    //是否是制作的
    val make = false
    //静态图片
    var previewImage: String? = null

    var sourceImage: String? = null
    //包体大小
    var size = 0

    var vipFeatures = 0

    var wallpaperName: String? = null
    //用户做的
    var userMake = false

    /**
     * Appends all thirteen fields, including make, each after a decode result. Nulls print as
     * "null", elementGroup uses the list's toString, and the text ends with ")".
     */
    override fun toString(): String {
        return StringDecoder.decode("")+type+
                StringDecoder.decode("")+auhor+
                StringDecoder.decode("")+downloadCount+
                StringDecoder.decode("")+ elementGroup +
                StringDecoder.decode("")+ id +
                StringDecoder.decode("")+ likeCount +
                StringDecoder.decode("")+ previewImage +
                StringDecoder.decode("")+ sourceImage +
                StringDecoder.decode("")+ size +
                StringDecoder.decode("")+ vipFeatures +
                StringDecoder.decode("")+ wallpaperName +
                StringDecoder.decode("")+ userMake +
                StringDecoder.decode("")+ make +
                ")"
    }
}
