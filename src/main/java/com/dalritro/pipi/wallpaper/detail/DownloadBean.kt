/*
 * Wraps a WallPaperBean for download handling; toString puts a decoded prefix before the bean's
 * own text.
 */
package com.dalritro.pipi.wallpaper.detail

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.StringDecoder

@Keep
data class DownloadBean(var wallPaperBean: WallPaperBean) {
    override fun toString(): String {
        return "${StringDecoder.decode("")}$wallPaperBean)"
    }
}
