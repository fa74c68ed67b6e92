/*
 * Holds a quick-start app entry for display, including an optional bitmap, and converts it to
 * QuickStartApp4DbBean for storage.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Bitmap

import androidx.annotation.Keep

import unnamed.StringDecoder

@Keep
data class QuickStartAppBean(
    val appPackName: String, val appName: String,
    var bitmap: Bitmap? = null, var fileUrl: String = "",
    var resId: Int = 0, var horizontalResId: Int = 0,
    var verticalResId: Int = 0
) {
    /**
     * Passes only package, name, fileUrl and resId; the bitmap is dropped and the horizontal and
     * vertical ids get the target's defaults of 0.
     */
    fun toDbBean(): QuickStartApp4DbBean {
        return QuickStartApp4DbBean(
            appPackName, appName,
            fileUrl, resId
        )
    }


    override fun toString(): String {
        return StringDecoder.decode("") + appPackName +
                StringDecoder.decode("") + appName +
                StringDecoder.decode("") + bitmap +
                StringDecoder.decode("") + fileUrl +
                StringDecoder.decode("") + resId +
                StringDecoder.decode("") + horizontalResId +
                StringDecoder.decode("") + verticalResId +
                ")"
    }


}
