/*
 * Describes one avatar choice whose itemType marks its source: -1 disabled, 0 a picture file, 1 a
 * named resource. Each setter clears the other source's field, and none of them touches resId.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import unnamed.ItemTypeHolder

@Keep
open class CustomAvatarBean(
    var filePath: String="",
    var resName: String="",
    var resId: Int=0,
    override var itemType: Int,
) : ItemTypeHolder {

    fun disable(){
        itemType=-1
        filePath=""
        resName=""
    }

    fun picture(filePath:String){
        itemType=0
        this.filePath=filePath
        resName=""
    }

    fun otherResource(resName: String){
        itemType=1
        filePath=""
        this.resName=resName
    }

}
