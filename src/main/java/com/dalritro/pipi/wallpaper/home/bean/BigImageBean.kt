/*
 * Serializable record for one large image: its index, width and height as strings, and two
 * separate URL fields.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class BigImageBean:Serializable {
    var index:Int = 0//序号
    var width:String? = ""
    var height:String? = ""
    var img_url:String? = ""
    var imgUrl = ""
}
