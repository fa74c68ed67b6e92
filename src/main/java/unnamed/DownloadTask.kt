package unnamed

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * One download of a URL (the app's server serves its media) into a file, over OkHttp; a file already there is
 * reused. Its listener hears the start, the progress, the completion or the error on the main thread.
 */
@Keep
data class DownloadTask(
    var savePath: String,
    val url: String,
    var isReuse: Boolean = true
) {
    val targetFilePath get() = savePath
    val id get() = (url + savePath).hashCode()
    var listener: DownloadListener? = null
        private set

    @Volatile
    var isRunning = false
        private set

    fun setListener(listener: DownloadListener?) = apply { this.listener = listener }

    fun setPath(path: String) = apply { savePath = path }

    fun start() {
        isRunning = true
        post { onPending(this@DownloadTask, 0, 0) }
        if (isReuse && File(savePath).isFile) return finish { onCompleted(this@DownloadTask) }
        val call = try {
            client.newCall(Request.Builder().url(url).build())
        } catch (e: IllegalArgumentException) {
            return finish { onError(this@DownloadTask, e) }
        }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = finish { onError(this@DownloadTask, e) }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use { save(it) }
                    finish { onCompleted(this@DownloadTask) }
                } catch (e: IOException) {
                    finish { onError(this@DownloadTask, e) }
                }
            }
        })
    }

    // Writes the body beside the target and moves it in place once whole.
    private fun save(response: Response) {
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} $url")
        val body = response.body ?: throw IOException("no body $url")
        val total = body.contentLength().toInt()
        val target = File(savePath)
        target.parentFile?.mkdirs()
        val part = File("$savePath.part")
        var done = 0
        body.byteStream().use { input ->
            part.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    val soFar = done
                    post { onProgress(this@DownloadTask, soFar, total) }
                }
            }
        }
        if (!part.renameTo(target)) throw IOException("cannot write $savePath")
    }

    private fun finish(event: DownloadListener.() -> Unit) {
        isRunning = false
        post(event)
    }

    private fun post(event: DownloadListener.() -> Unit) {
        main.post { listener?.event() }
    }

    override fun toString(): String {
        return "${StringDecoder.decode("")}${savePath}${StringDecoder.decode("")}${url}${StringDecoder.decode("")}${isReuse})"
    }

    companion object {
        private val client by lazy { OkHttpClient() }
        private val main by lazy { Handler(Looper.getMainLooper()) }
    }
}
