/*
 * Holds a quick-start app entry in storable form, without a bitmap, and turns it into
 * QuickStartAppBean. The cache path comes from the package name, and toBean takes the resource id
 * from the matching AppEnum entry.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum

import unnamed.CachePathProvider
import unnamed.StringDecoder

@Keep
data class QuickStartApp4DbBean(
    val appPackName: String, val appName: String,
    var fileUrl: String = "", var resId: Int = 0,
    var horizontalResId: Int = 0, val verticalResId: Int = 0
) {
    /**
     * Asks CachePathProvider for a path keyed on the package name after one decoded substring is
     * replaced.
     */
    fun getPath(): String {
        return CachePathProvider.getCacheFilePath(
            MainApplication.getInstance(),
            appPackName.replace(StringDecoder.decode(""), StringDecoder.decode(""))
        )
    }

    fun toBean(): QuickStartAppBean {
        // If no entry matches, resId becomes 0; the stored resId is not carried over.
        val firstOrNull = AppEnum.values().firstOrNull {
            it.appPackage == appPackName
        }
        return QuickStartAppBean(
            appPackName, appName, null, fileUrl,
            if (firstOrNull == null) 0 else
                firstOrNull.resId
        )
    }


    override fun toString(): String {
        return StringDecoder.decode("") + appPackName +
                StringDecoder.decode("") + appName +
                StringDecoder.decode("") + fileUrl +
                StringDecoder.decode("") + resId +
                StringDecoder.decode("") + horizontalResId +
                StringDecoder.decode("") + verticalResId +
                ")"
    }


}
