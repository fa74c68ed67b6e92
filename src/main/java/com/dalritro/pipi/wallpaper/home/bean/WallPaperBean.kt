/*
 * Holds the data for one wallpaper list item: its type, media URLs, counts, tag text and author,
 * plus mutable selection flags. Its list item type comes from the constructor's type. It hands id,
 * author and vipFeatures to the supertype's accessors. It derives the cover and background URLs
 * from the first two entries of imageGroup, and toString joins most fields into one string.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.BaseBean

import unnamed.ItemTypeHolder
import unnamed.StringDecoder

@Keep
open class WallPaperBean(var type: Int = 0) : BaseBean(), ItemTypeHolder {


    /**
     * itemType always mirrors type, so reassigning type later changes it; for example,
     * WallPaperBean(3).itemType is 3.
     */
    override val itemType: Int
        get() = type

    var isSelect = false

    var isClick = false

    var isOccupy = false

    /**
     * Returns the stored author object itself, or null when none was set.
     */
    override fun getExecAuthorPhoto(): AuthorBean? {
        return author
    }

    override fun getExecId(): String {
        // Converts the Int id to text, so a bean whose id was never set yields "0".
        return id.toString()
    }

    override fun getExecVipFeatures(): Int {
        return vipFeatures
    }


    var previewImage: String? = ""

    var videoSize: String = ""

    var reSizeImg: String = ""
    var videoImg: String? = ""

    var imgUrls: ArrayList<String>? = arrayListOf()
    var tagDes: String? = ""
    var tagName: String? = ""
    var tagDayStr: String? = ""
    var rowDoc: String? = ""
    var week: String? = ""
    /**
     * Unlike imgUrls and imageGroup, wds cannot be null and starts as an empty list.
     */
    var wds: ArrayList<KeyWordsBean> = arrayListOf()

    /**
     * 视频地址
     */
    var videoUrl: String? = ""


    /**
     * 其他属性
     */
    var startPlayTime = 0L


    var vipFeatures = 0
    var localPathBean: LocalPathBean? = null


    var author: AuthorBean? = null


    var downloadUrl: String? = ""
    var collectNum = 0
    var collectNumStr: String = ""
    var designer: String = ""
    var likeNum = 0
    var likeNumStr: String = ""
    var tags: String? = ""
    var downloadNum = 0
    var wallpaperImg: String = ""
    var likeStatus = false
    var id = 0
    var wallpaperName: String = ""
    var categoryId = 0
    var collectStatus: Boolean = false
    var imageGroup: ArrayList<BigImageBean>? = arrayListOf()


    /**
     * First image of the group, or "" when there is none.
     */
    val coverUrl: String
        get() {
            // A null imageGroup makes run yield null, which fails the == true test, so a missing
            // list and an empty list both give "". A null imgUrl on the first entry also gives "".
            if (imageGroup?.run { size >= 1 } == true) {
                return imageGroup?.get(0)?.imgUrl ?: ""
            } else {
                return ""
            }
        }

    /**
     * Second image of the group, or "" when there is none.
     */
    val bgUrl: String
        get() {
            // This needs at least two entries, so a group with one image has a cover but an empty
            // background.
            if (imageGroup?.run { size >= 2 } == true) {
                return imageGroup?.get(1)?.imgUrl ?: ""
            } else {
                return ""
            }
        }


    var userMakeWallpaperId: String? = null
    var make: Boolean = false
    var userMakeWallpaper: Boolean = false

    override fun toString(): String {
        // Fields are appended in a fixed order between decoded labels. pageNo, wallpaperExposure
        // and wallpaperIntentionPercent come from the supertype, and null values print as "null".
        return StringDecoder.decode("") + type +
                StringDecoder.decode("") + pageNo +
                StringDecoder.decode("") + videoUrl +
                StringDecoder.decode("") + downloadUrl +
                StringDecoder.decode("") + collectNum +
                StringDecoder.decode("") + collectNumStr +
                StringDecoder.decode("") + designer +
                StringDecoder.decode("") + likeNum +
                StringDecoder.decode("") + likeNumStr +
                StringDecoder.decode("") + tags +
                StringDecoder.decode("") + downloadNum +
                StringDecoder.decode("") + wallpaperImg +
                StringDecoder.decode("") + likeStatus +
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + wallpaperName +
                StringDecoder.decode("") + categoryId +
                StringDecoder.decode("") + collectStatus +
                StringDecoder.decode("") + imageGroup +
                StringDecoder.decode("") + videoSize +
                StringDecoder.decode("") + reSizeImg +
                StringDecoder.decode("") + vipFeatures +
                StringDecoder.decode("") + author +
                StringDecoder.decode("") + wallpaperExposure +
                StringDecoder.decode("") + wallpaperIntentionPercent +
                StringDecoder.decode("") + imgUrls +
                StringDecoder.decode("") + tagDes +
                StringDecoder.decode("") + tagName +
                StringDecoder.decode("") + tagDayStr +
                StringDecoder.decode("") + rowDoc +
                StringDecoder.decode("") + week +
                StringDecoder.decode("") + itemType +
                ")"
    }

}
