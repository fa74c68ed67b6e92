/*
 * Records which avatar source a desktop audio widget uses: itemType 0 is a picture file, 1 the
 * default avatar, 2 another resource and -1 disabled, and each setter writes the type with its
 * matching fields.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import unnamed.ItemTypeHolder

@Keep
class DesktopAudioAvatarBean constructor(
    var filePath: String = "",
    var resName: String = "",
    override var itemType: Int = -1
) : ItemTypeHolder {

    /**
     * 默认头像
     */
    fun defaultAvatar(filePath: String, resName: String) {
        itemType = 1
        this.filePath = filePath
        this.resName = resName
    }

    /**
     * 其他资源
     */
    fun otherResource(resName: String) {
        itemType = 2
        this.filePath = ""
        this.resName = resName
    }

    /**
     * 使用图片文件
     */
    fun picture(filePath: String) {
        itemType = 0
        this.filePath = filePath
        this.resName = ""
    }

    /**
     * Only the type changes, so filePath and resName keep their previous values.
     */
    fun disable() {
        itemType = -1
    }

}
