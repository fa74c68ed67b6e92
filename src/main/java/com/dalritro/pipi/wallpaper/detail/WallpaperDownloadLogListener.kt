/*
 * Logs the download of a wallpaper and calls DownloadHelper.next() when that download ends,
 * whether it fails or completes. The wallpaper is read through a Ref.ObjectRef at each event, so
 * it reflects whatever the caller last stored there.
 */
package com.dalritro.pipi.wallpaper.detail

import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlin.jvm.internal.Ref
import unnamed.DownloadListener
import unnamed.DownloadTask
import unnamed.StringDecoder

class WallpaperDownloadLogListener(private val wallPaperRef: Ref.ObjectRef<WallPaperBean>) : DownloadListener() {
    override fun onPending(task: DownloadTask?, current: Int, max: Int) {
        Tag.log(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun onProgress(task: DownloadTask?, downloaded: Int, total: Int) {
        Tag.log(
            "${StringDecoder.decode("")}$downloaded/$total ${wallPaperRef.element.wallpaperName}",
            StringDecoder.decode("")
        )
    }

    override fun onError(task: DownloadTask?, throwable: Throwable?) {
        Tag.log(
            "${StringDecoder.decode("")}${wallPaperRef.element.wallpaperName}${StringDecoder.decode("")}",
            StringDecoder.decode("")
        )

        // On failure, the wallpaper's id is removed from what DownloadHelper.get() returns before
        // next() runs. Completion skips this removal.
        DownloadHelper.get().remove(wallPaperRef.element.id)
        DownloadHelper.next()
    }

    override fun onCompleted(task: DownloadTask?) {
        Tag.log("${StringDecoder.decode("")}${wallPaperRef.element.wallpaperName}", StringDecoder.decode(""))
        // Success also calls next(), so the following step runs whatever the outcome.
        DownloadHelper.next()
    }

    override fun onPaused(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    override fun onWarn(task: DownloadTask?) {}
}
