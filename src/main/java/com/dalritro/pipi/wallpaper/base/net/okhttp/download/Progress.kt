/*
 * Holds a mutable snapshot of a download's state and byte counts, plus a helper that turns the
 * counts into a fraction.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp.download

/**
 * ================================================
 * 描    述：下载进度
 * ================================================
 */
class Progress {

    @DownloadState
    var state = DownloadState.WAIT
    var soFarBytes: Long = 0L
    var totalBytes: Long = 0L

    /**
     * Returns 0.0 when the total is unknown, nothing has been received, or soFar has reached the
     * total. For example, 500/1000 gives 0.5, while 1000/1000 gives 0.0.
     */
    fun getPercent(): Double = if (totalBytes == 0L || soFarBytes <= 0L || soFarBytes >= totalBytes) 0.0 else soFarBytes * 1.0 / totalBytes

    /**
     * The states are plain Int constants from 0 to 5, declared in the companion.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DownloadState {
        companion object {
            // 等待
            const val WAIT = 0
            // 开始
            const val START = 1
            // 暂停
            const val PAUSE = 2
            // 正在下载
            const val ING = 3
            // 错误
            const val ERROR = 4
            // 成功
            const val SUCCESS = 5
        }
    }
}
