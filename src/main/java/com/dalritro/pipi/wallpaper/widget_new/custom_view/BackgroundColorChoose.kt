/*
 * Holds one background option as a color string, a drawable resource id or a file path, plus its
 * list index and an item type for ItemTypeHolder. The factories build unindexed beans, with index
 * and itemType both -1, that carry only a resource id or only a color.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import androidx.annotation.Keep
import unnamed.ItemTypeHolder
import unnamed.StringDecoder

@Keep
class BackgroundColorChoose(var index: Int, itemType: Int = -1) :
    ItemTypeHolder {

    var color: String? = StringDecoder.decode("")

    /**
     * A value of -1 means no resource has been set.
     */
    var resId = -1

    var filePath: String? = ""

    override val itemType: Int

    /**
     * itemType is fixed at construction and cannot change afterwards.
     */
    init {
        this.itemType = itemType
    }

    override fun toString(): String {
        return StringDecoder.decode("") + index +
                StringDecoder.decode("") + itemType +
                StringDecoder.decode("") + color + StringDecoder.decode("") + resId +
                StringDecoder.decode("") + filePath + ")"
    }

    companion object {
        /**
         * Color and filePath keep their defaults, so callers can tell which source is filled in.
         */
        fun ofResId(resId: Int): BackgroundColorChoose {
            val bean = BackgroundColorChoose(-1, -1)
            bean.resId = resId
            return bean
        }

        fun ofColor(color: String): BackgroundColorChoose {
            val bean = BackgroundColorChoose(-1, -1)
            bean.color = color
            return bean
        }
    }
}
