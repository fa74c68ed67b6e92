/*
 * Serializable category record with its ids, wallpaper type, name, code and a default-show flag,
 * plus a one-line text dump.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import java.io.Serializable

import unnamed.StringDecoder

@Keep
class CategoryBean :Serializable{
    var id           = 0
    var parentId     = 0
    var wallpaperType = 0
    var name: String? = ""
    var code: String? = ""
    var defaultShow = false

    /**
     * Leaves out code. Appends name, id, parentId, wallpaperType and defaultShow, each after a
     * StringDecoder.decode result, and ends with ")". A null name prints as "null".
     */
    override fun toString(): String {
        return StringDecoder.decode("")+ name +
                StringDecoder.decode("")+ id +
                StringDecoder.decode("")+ parentId +
                StringDecoder.decode("")+ wallpaperType +
                StringDecoder.decode("")+ defaultShow +
                ")"
    }
}
