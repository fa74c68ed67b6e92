/*
 * Reports the constructor's type as its multi-item type, which cannot change after construction.
 * The wallpaper list starts empty rather than null.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A group of wallpapers under one tag (hot subjects, followed subjects); type 1 is an ad placeholder.
 */
@Keep
class TagGroupBean(private val type: Int = 0) : MultiItemEntity {
    var id = 0
    var name: String? = ""
    var list: ArrayList<WallPaperBean>? = arrayListOf()

    override val itemType: Int
        get() = type
}
