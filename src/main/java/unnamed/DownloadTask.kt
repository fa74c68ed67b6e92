/*
 * Runs one HTTP download per start call. start records the task as pending in the shared store and
 * posts the pending and started events. It then either completes at once for a reusable existing
 * file, or enqueues an OkHttp call whose response save streams into a .part file. Byte counts,
 * speed and the store record are updated on the OkHttp thread, while events reach the listener
 * through the main looper. Every end passes through finish, which clears isRunning and the call,
 * writes the final status and posts one closing event.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import com.liulishuo.filedownloader.model.FileDownloadModel
import com.liulishuo.filedownloader.model.FileDownloadStatus
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * One download of a URL (the app's server serves its media) into a file, over OkHttp; a file already there is
 * reused unless a new download is forced. Its listener hears the start, the progress (no more often than set),
 * a pause, the completion or the error on the main thread; the download's record in the store
 * (DownloadComponentHolder) follows it.
 */
@Keep
data class DownloadTask(
    var savePath: String,
    val url: String,
    var isReuse: Boolean = true
) {
    val targetFilePath get() = savePath
    /**
     * The same url and path always give the same id, which keys this task's record in the store;
     * being a 32-bit hash, different pairs can share one.
     */
    val id get() = (url + savePath).hashCode()
    var listener: DownloadListener? = null
        private set

    @Volatile
    var isRunning = false
        private set

    @Volatile
    var soFarBytes = 0L
        private set

    @Volatile
    var totalBytes = 0L
        private set

    /** Bytes a second, measured no more often than the set interval. */
    @Volatile
    var speed = 0L
        private set

    /**
     * Added in order to every request; a repeated name is added again, not replaced.
     */
    private val headers = mutableListOf<Pair<String, String>>()
    private var progressMinInterval = 0L
    private var progressTimes = 0
    private var speedInterval = 0L

    @Volatile
    private var call: Call? = null

    @Volatile
    private var paused = false

    fun setListener(listener: DownloadListener?) = apply { this.listener = listener }

    /** Hands the events on with their byte counts as Long. */
    fun setListener(listener: LargeFileDownloadListener) = setListener(object : DownloadListener() {
        // The Int arguments are ignored; the task's Long fields are read when the event runs on
        // the main thread, so they may already be past the values at posting.
        override fun onPending(task: DownloadTask, soFarBytes: Int, totalBytes: Int) = listener.pending(task, task.soFarBytes, task.totalBytes)
        override fun onStarted(task: DownloadTask) = listener.started(task)
        override fun onProgress(task: DownloadTask, soFarBytes: Int, totalBytes: Int) = listener.downloading(task, task.soFarBytes, task.totalBytes)
        override fun onPaused(task: DownloadTask, soFarBytes: Int, totalBytes: Int) = listener.paused(task, task.soFarBytes, task.totalBytes)
        override fun onCompleted(task: DownloadTask) = listener.completed(task)
        override fun onWarn(task: DownloadTask) = listener.warn(task)
        override fun onError(task: DownloadTask, e: Throwable) = listener.error(task, e)
    })

    fun setPath(path: String) = apply { savePath = path }

    fun addHeader(name: String, value: String) = apply { headers += name to value }

    fun setCallbackProgressMinInterval(millis: Int) = apply { progressMinInterval = millis.toLong() }

    /** At most this many progress events for the whole download (0: one for each block read). */
    fun setCallbackProgressTimes(times: Int) = apply { progressTimes = times }

    fun setMinIntervalUpdateSpeed(millis: Int) = apply { speedInterval = millis.toLong() }

    fun setForceReDownload(force: Boolean) = apply { isReuse = !force }

    /** Stops the running download; the listener hears onPaused. */
    fun pause() {
        // Only a running task can be paused; the flag set here makes fail treat the cancelled
        // call's IOException as a pause.
        if (!isRunning) return
        paused = true
        call?.cancel()
    }

    fun start() {
        // Flags are reset first so a task can be started again after a pause or error; soFarBytes
        // and totalBytes keep their old values until save overwrites them.
        isRunning = true
        paused = false
        store.put(FileDownloadModel().also {
            it.id = id
            it.url = url
            it.setPath(savePath, false)
            it.status = FileDownloadStatus.pending
        })
        post { onPending(this@DownloadTask, 0, 0) }
        post { onStarted(this@DownloadTask) }
        // With reuse on and a regular file at savePath, no request is made; onCompleted follows
        // pending and started because main-looper posts run in order.
        if (isReuse && File(savePath).isFile) return finish(FileDownloadStatus.completed) { onCompleted(this@DownloadTask) }
        // A malformed url makes the builder throw IllegalArgumentException, which ends the task
        // with an error before any request.
        val call = try {
            client.newCall(Request.Builder().url(url).apply { headers.forEach { addHeader(it.first, it.second) } }.build())
        } catch (e: IllegalArgumentException) {
            return fail(e)
        }
        this.call = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = fail(e)

            override fun onResponse(call: Call, response: Response) {
                try {
                    // use closes the response before finish runs, also when save throws.
                    response.use { save(it) }
                    finish(FileDownloadStatus.completed) { onCompleted(this@DownloadTask) }
                } catch (e: IOException) {
                    fail(e)
                }
            }
        })
    }

    // Writes the body beside the target and moves it in place once whole.
    private fun save(response: Response) {
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} $url")
        val body = response.body ?: throw IOException("no body $url")
        // contentLength is -1 when the server sends no length; then the progress step below is 0,
        // and only progressMinInterval limits events.
        totalBytes = body.contentLength()
        store.updateTotalLength(id, totalBytes)
        val target = File(savePath)
        target.parentFile?.mkdirs()
        // Writing beside the target keeps a partial download from passing the reuse check in
        // start.
        val part = File("$savePath.part")
        var done = 0L
        var lastPost = 0L
        var lastPostBytes = 0L
        var lastSpeed = System.currentTimeMillis()
        var lastSpeedBytes = 0L
        body.byteStream().use { input ->
            part.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    soFarBytes = done
                    store.updateSoFar(id, done)
                    val now = System.currentTimeMillis()
                    // now > lastSpeed avoids dividing by zero when two reads land in the same
                    // millisecond. Example: 512000 new bytes over 2000 ms gives (512000 * 1000) /
                    // 2000 = 256000 bytes a second.
                    if (now - lastSpeed >= speedInterval && now > lastSpeed) {
                        speed = (done - lastSpeedBytes) * 1000 / (now - lastSpeed)
                        lastSpeed = now
                        lastSpeedBytes = done
                    }
                    // Example: totalBytes 10000000 and progressTimes 100 give a step of 100000, so
                    // an event needs at least 100000 new bytes and progressMinInterval ms since
                    // the last one.
                    val step = if (progressTimes > 0 && totalBytes > 0) totalBytes / progressTimes else 0L
                    if (now - lastPost >= progressMinInterval && done - lastPostBytes >= step) {
                        lastPost = now
                        lastPostBytes = done
                        // Copied into a val so the event carries the count at this read; the Int
                        // form wraps past Int.MAX_VALUE, and the LargeFileDownloadListener route
                        // reads the Long fields instead.
                        val soFar = done.toInt()
                        post { onProgress(this@DownloadTask, soFar, totalBytes.toInt()) }
                    }
                }
            }
        }
        // renameTo returns false instead of throwing, so the false is turned into an IOException
        // and the task ends with an error.
        if (!part.renameTo(target)) throw IOException("cannot write $savePath")
    }

    private fun fail(e: Throwable) {
        // After pause, the cancellation arrives here from onFailure or from a read in save; it
        // ends as paused with the bytes so far, and no error is stored.
        if (paused) return finish(FileDownloadStatus.paused) { onPaused(this@DownloadTask, soFarBytes.toInt(), totalBytes.toInt()) }
        store.updateError(id, e, soFarBytes)
        finish(FileDownloadStatus.error) { onError(this@DownloadTask, e) }
    }

    private fun finish(status: Byte, event: DownloadListener.() -> Unit) {
        isRunning = false
        call = null
        store.updateStatus(id, status.toInt())
        post(event)
    }

    private fun post(event: DownloadListener.() -> Unit) {
        // The listener is read when the event runs, so one set after posting still hears it; with
        // no listener the event is dropped.
        main.post { listener?.event() }
    }

    override fun toString(): String {
        return "${StringDecoder.decode("")}${savePath}${StringDecoder.decode("")}${url}${StringDecoder.decode("")}${isReuse})"
    }

    /**
     * All tasks share one client and one main-thread Handler, while the store is looked up on each
     * access.
     */
    companion object {
        private val client by lazy { OkHttpClient() }
        private val main by lazy { Handler(Looper.getMainLooper()) }
        private val store get() = DownloadComponentHolder.getInstance().getStore()
    }
}
