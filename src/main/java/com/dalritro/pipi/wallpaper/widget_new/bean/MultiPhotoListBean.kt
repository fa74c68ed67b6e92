/*
 * Groups MultiPhotoBean entries in a mutable list, together with maxNum, which defaults to 10.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

@Keep
data class MultiPhotoListBean(
        val photos: ArrayList<MultiPhotoBean> = ArrayList(),
        val maxNum: Int = 10)
