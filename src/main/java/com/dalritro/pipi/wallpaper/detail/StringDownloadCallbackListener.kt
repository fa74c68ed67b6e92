/*
 * Adapts download events to an optional ValueCallback3<String>. Progress counts are forwarded, an
 * error calls onReset, and completion hands back the fixed string given at construction. Pending,
 * paused and warning events are ignored.
 */
package com.dalritro.pipi.wallpaper.detail

import unnamed.DownloadListener
import unnamed.DownloadTask
import unnamed.ValueCallback3

/**
 * If callback is null, every event is dropped.
 */
class StringDownloadCallbackListener(private val callback: ValueCallback3<String>?, private val value: String) : DownloadListener() {
    override fun onProgress(task: DownloadTask?, downloaded: Int, total: Int) {
        callback?.onProgress(downloaded, total)
    }

    override fun onError(task: DownloadTask?, throwable: Throwable?) {
        callback?.onReset()
    }

    override fun onCompleted(task: DownloadTask?) {
        callback?.onItem(value)
    }

    override fun onPending(task: DownloadTask?, current: Int, max: Int) {}

    override fun onPaused(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    override fun onWarn(task: DownloadTask?) {}
}
