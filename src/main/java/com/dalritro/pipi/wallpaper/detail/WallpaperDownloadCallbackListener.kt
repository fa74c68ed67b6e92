/*
 * Logs each download stage of one wallpaper under a caller-held title, and relays progress,
 * failure and completion to an optional ValueCallback3<WallPaperBean>. The title is read through a
 * Ref.ObjectRef at each event, so a change the caller makes after construction shows up in later
 * log lines.
 */
package com.dalritro.pipi.wallpaper.detail

import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlin.jvm.internal.Ref
import unnamed.DownloadListener
import unnamed.DownloadTask
import unnamed.StringDecoder
import unnamed.ValueCallback3

class WallpaperDownloadCallbackListener(
    private val titleRef: Ref.ObjectRef<String>, private val wallPaper: WallPaperBean
    , private val callback: ValueCallback3<WallPaperBean>?
) : DownloadListener() {
    override fun onPending(task: DownloadTask?, current: Int, max: Int) {
        Tag.log("${titleRef.element}${StringDecoder.decode("")}", StringDecoder.decode(""))
    }

    override fun onProgress(task: DownloadTask?, downloaded: Int, total: Int) {
        Tag.log(
            "${titleRef.element}${StringDecoder.decode("")}$downloaded/$total${StringDecoder.decode("")}${wallPaper.wallpaperName}",
            StringDecoder.decode("")
        )
        // Counts pass through unchanged; no percentage is computed here.
        callback?.onProgress(downloaded, total)
    }

    override fun onError(task: DownloadTask?, throwable: Throwable?) {
        Tag.log(
            "${titleRef.element}${StringDecoder.decode("")}${wallPaper.wallpaperName} ",
            StringDecoder.decode("")
        )

        // Failure only resets the callback; the throwable is neither logged nor forwarded.
        callback?.onReset()
    }

    override fun onCompleted(task: DownloadTask?) {
        Tag.log(
            "${titleRef.element}${StringDecoder.decode("")}${wallPaper.wallpaperName}",
            StringDecoder.decode("")
        )
        // Completion returns the bean given at construction, not one read from the task.
        callback?.onItem(wallPaper)
    }

    override fun onPaused(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    override fun onWarn(task: DownloadTask?) {}
}
