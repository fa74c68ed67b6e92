/*
 * Describes a picture frame by display name, record name and drawable resource id, and provides a
 * factory for the default frame. toString replaces the data class's generated format with its own.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

/**
 * 相框Bean
 */
@Keep
data class PictureBorderBean(
    val borderName: String,
    val recordName: String,
    val resId: Int
) {
    companion object {
        @JvmField
        val DEFAULT_BORDER_NAME: String = StringDecoder.decode("")
        /**
         * Each call returns a new instance with the shared default name and an empty recordName.
         */
        fun createDefault(): PictureBorderBean {
            return PictureBorderBean(DEFAULT_BORDER_NAME, "", R.mipmap.img_widget_detail_config_reduce)
        }
    }

    override fun toString(): String {
        return StringDecoder.decode("") + borderName +
            StringDecoder.decode("") + recordName +
            StringDecoder.decode("") + resId + ")"
    }
}
