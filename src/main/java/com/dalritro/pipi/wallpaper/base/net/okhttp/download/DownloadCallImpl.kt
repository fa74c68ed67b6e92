/*
 * Wraps one file download in the NetworkCall interface. The constructor creates a download task
 * for the URL, configures it and attaches a listener. The listener turns the downloader's
 * callbacks into posts on three LiveData streams: success, failure and progress. Callers chain the
 * observe methods to subscribe to these streams, then call start(). cancel() pauses the task, and
 * getProgress() reads the byte counts on demand.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp.download

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkError
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import com.liulishuo.filedownloader.model.ConnectionModel
import unnamed.DownloadComponentHolder
import unnamed.LargeFileDownloadListener as DownloadListener
import unnamed.DownloadManager
import unnamed.DownloadResult
import unnamed.DownloadTask
import unnamed.NetworkCall
import unnamed.StringDecoder
import unnamed.UrlCodec

/**
 * ================================================
 * 描    述：下载调用实现
 * ================================================
 */
class DownloadCallImpl(url: String) : NetworkCall<DownloadResult> {

    /**
     * The downloaded file is stored under encodeUrl(url), so each URL gets its own save path.
     */
    companion object {
        fun encodeUrl(url: String): String = UrlCodec.encode(url)

        fun decodeUrl(url: String): String = UrlCodec.decode(url)
    }

    /**
     * These streams are filled with postValue, so listener callbacks may run on any thread while
     * observers receive values on the main thread.
     */
    private val onSuccess by lazy { MutableLiveData<DownloadResult>() }
    private val onFailure by lazy { MutableLiveData<NetworkError>() }
    private val onProgress by lazy { MutableLiveData<Progress>() }

    /**
     * A task is created when the object is built; nothing runs until start() is called.
     */
    private val downloadTask: DownloadTask = DownloadManager.getInstance().create(url)

    /**
     * Progress callbacks are spaced at least 800 ms apart and capped at 1000 per download. A
     * forced re-download means an existing file at the path is not reused.
     */
    init {
        downloadTask.addHeader(StringDecoder.decode(""), StringDecoder.decode(""))
                .setCallbackProgressMinInterval(800)
                .setCallbackProgressTimes(1000)
                .setMinIntervalUpdateSpeed(100)
                .setPath(encodeUrl(url))
                .setForceReDownload(true)
                .setListener(object : DownloadListener {
                    // One Progress instance is mutated and re-posted for every event. Observers
                    // therefore see its fields as they are at delivery time, and pending posts may
                    // collapse into one.
                    private val progress = Progress()

                    // Both warn and pending map to WAIT, so observers cannot tell them apart.
                    override fun warn(task: DownloadTask) {
                        progress.state = Progress.DownloadState.WAIT
                        onProgress.postValue(progress)
                    }

                    override fun pending(task: DownloadTask, soFarBytes: Long, totalBytes: Long) {
                        progress.state = Progress.DownloadState.WAIT
                        onProgress.postValue(progress)
                    }

                    override fun started(task: DownloadTask) {
                        progress.state = Progress.DownloadState.START
                        onProgress.postValue(progress)
                    }

                    // Paused does not copy soFarBytes or totalBytes, so the counts from the last
                    // downloading callback remain.
                    override fun paused(task: DownloadTask, soFarBytes: Long, totalBytes: Long) {
                        progress.state = Progress.DownloadState.PAUSE
                        onProgress.postValue(progress)
                    }

                    // This is the only callback that updates the byte counts.
                    override fun downloading(task: DownloadTask, soFarBytes: Long, totalBytes: Long) {
                        progress.state = Progress.DownloadState.ING
                        progress.soFarBytes = soFarBytes
                        progress.totalBytes = totalBytes
                        onProgress.postValue(progress)
                    }

                    // The failure is posted before the ERROR progress state.
                    override fun error(task: DownloadTask, throwable: Throwable) {
                        onFailure.postValue(NetworkError(throwable))
                        progress.state = Progress.DownloadState.ERROR
                        onProgress.postValue(progress)
                    }

                    // The success value carries the path of the finished file.
                    override fun completed(task: DownloadTask) {
                        onSuccess.postValue(DownloadResult(task.targetFilePath))
                        progress.state = Progress.DownloadState.SUCCESS
                        onProgress.postValue(progress)
                    }
                })
    }

    /**
     * Returns a fraction from 0 to 1. For example, 250 of 1000 bytes gives 0.25. When the manager
     * has no total, the stored download record is used instead.
     */
    fun getProgress(): Double {
        val id = downloadTask.id
        val soFarBytes = DownloadManager.getInstance().getSoFar(id)
        val totalBytes = DownloadManager.getInstance().getTotal(id)
        if (totalBytes != 0L) {
            return soFarBytes * 1.0 / totalBytes
        }

        // 下载管理器中没有总大小时，从存储的下载记录中计算进度
        val store = DownloadComponentHolder.getInstance().getStore()
        val model = store.findModel(id)
        var p = 0.0
        if (model != null) {
            var soFar = 0.0
            val total = model.total.toDouble()
            if (total != 0.0) {
                val connectionCount = model.connectionCount
                // With one connection, the record's soFar is used directly. With several, their
                // offsets are summed, but only if every connection record is present; otherwise
                // soFar stays 0 and the result is 0.0.
                if (connectionCount <= 1) {
                    soFar = model.soFar.toDouble()
                } else {
                    val connectionList = store.getConnections(id)
                    if (connectionList != null && connectionList.size == connectionCount) {
                        soFar = ConnectionModel.getTotalOffset(connectionList).toDouble()
                    }
                }
                p = soFar / total
            }
        }
        return p
    }

    fun start() {
        // This check prevents starting a task that is already running.
        if (!downloadTask.isRunning) {
            downloadTask.start()
        }
    }

    /**
     * Pausing keeps the partial download. A later start() may resume it, subject to the forced
     * re-download setting.
     */
    override fun cancel() {
        downloadTask.pause()
    }

    fun isRunning(): Boolean = downloadTask.isRunning

    /**
     * Each observe method returns this, so several subscriptions can be chained.
     */
    override fun observeSuccess(owner: LifecycleOwner, observer: Observer<DownloadResult>): NetworkCall<DownloadResult> {
        onSuccess.observe(owner, observer)
        return this
    }

    override fun observeSuccessForever(observer: Observer<DownloadResult>): NetworkCall<DownloadResult> {
        onSuccess.observeForever(observer)
        return this
    }

    override fun observeError(owner: LifecycleOwner, observer: Observer<NetworkError>): NetworkCall<DownloadResult> {
        onFailure.observe(owner, observer)
        return this
    }

    override fun observeErrorForever(observer: Observer<NetworkError>): NetworkCall<DownloadResult> {
        onFailure.observeForever(observer)
        return this
    }

    override fun observeProgress(owner: LifecycleOwner, observer: NetworkObserver<Progress>): NetworkCall<DownloadResult> {
        onProgress.observe(owner, observer)
        return this
    }

    override fun observeProgressForever(observer: NetworkObserver<Progress>): NetworkCall<DownloadResult> {
        onProgress.observeForever(observer)
        return this
    }
}
