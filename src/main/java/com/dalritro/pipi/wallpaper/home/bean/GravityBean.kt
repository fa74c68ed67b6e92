/*
 * Describes one gravity-effect wallpaper as a list item, with counts, a preview image, package
 * size, GravityGroup effect groups and a float rule list. The constructor's type sets the mutable
 * type field that itemType reads. The BaseBean hooks return the id as text, the vipFeatures value
 * and no author photo.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.BaseBean

import java.util.ArrayList

import unnamed.ItemTypeHolder
import unnamed.StringDecoder

@Keep
class GravityBean (type: Int = 0):BaseBean(), ItemTypeHolder {
    /**
     * The getter reads type on every access, so reassigning type later changes the reported item
     * type.
     */
    override val itemType get() = type

    var type = type
    var id = 0

    var depth = 0

    var downloadCount = 0

    var likeCount = 0
    //静态缩略图
    var previewImage: String? = null
    //包体大小
    var size:Long = 0
    //壁纸名称
    var wallpaperName: String? = null
    //重力特效
    var imageGroup: ArrayList<GravityGroup>? = null
    //是否需要掩图触发
    var maskAble = false

    var sourceType = 0
    //规则字段
    var xlist: ArrayList<Float>? = null

    var fm = true

    var mb = false

    /**
     * This val starts at 0 and nothing in this class changes it.
     */
    val vipFeatures = 0


    /**
     * Turns the Int id into decimal text; for example, id 42 gives "42".
     */
    override fun getExecId(): String {
        return id.toString()
    }

    override fun getExecVipFeatures(): Int {
        return vipFeatures
    }

    /**
     * Always null for this type.
     */
    override fun getExecAuthorPhoto(): AuthorBean? {
        return null
    }

    /**
     * Appends all fifteen fields, each after a StringDecoder.decode result. Lists use their own
     * toString, nulls print as "null", and the text ends with ")".
     */
    override fun toString(): String {
        return StringDecoder.decode("")+type+
                StringDecoder.decode("")+id+
                StringDecoder.decode("")+ depth +
                StringDecoder.decode("")+ downloadCount +
                StringDecoder.decode("")+ likeCount +
                StringDecoder.decode("")+ previewImage +
                StringDecoder.decode("")+ size +
                StringDecoder.decode("")+ wallpaperName +
                StringDecoder.decode("")+ imageGroup +
                StringDecoder.decode("")+ maskAble +
                StringDecoder.decode("")+ sourceType +
                StringDecoder.decode("")+ xlist +
                StringDecoder.decode("")+ fm +
                StringDecoder.decode("")+ mb +
                StringDecoder.decode("")+ vipFeatures +
                ")"
    }


}
