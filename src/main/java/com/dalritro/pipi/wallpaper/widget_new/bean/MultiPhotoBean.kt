/*
 * Holds one photo as a file URL, with a mutable item type exposed through ItemTypeHolder.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import unnamed.ItemTypeHolder

@Keep
data class MultiPhotoBean(
        val fileUrl: String = "",
        override var itemType: Int = 0) : ItemTypeHolder
