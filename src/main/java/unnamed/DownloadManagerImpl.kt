/*
 * Keeps one DownloadCallImpl per key in a map and creates it the first time a key is requested,
 * started or polled. Each new call removes its own entry once it succeeds or fails, and cancel
 * removes it directly.
 */
package unnamed

import com.dalritro.pipi.wallpaper.base.net.okhttp.download.DownloadCallImpl
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkError

@Suppress("MemberVisibilityCanBePrivate")
class DownloadManagerImpl : DownloadManager {
    private val calls = mutableMapOf<String, DownloadCallImpl>()

    companion object {
        const val LIMIT = 10000
        fun keyFor(target: String): String = DownloadCallImpl.decodeUrl(target)
        fun keyForNullable(target: String?): String = if (target.isNullOrEmpty()) "" else DownloadCallImpl.decodeUrl(target)
    }

    private fun removeOnError(key: String, e: NetworkError) {
        calls.remove(key)
    }

    private fun removeOnComplete(key: String, ee: DownloadResult) {
        calls.remove(key)
    }

    private fun getOrCreateCall(key: String): DownloadCallImpl {
        var call: DownloadCallImpl? = calls[key]
        if (call == null) {
            call = DownloadCallImpl(key)
            // Because finished or failed calls remove their entry, a later start on the same key
            // builds a new call instead of reusing the old one.
            call.observeSuccessForever { removeOnComplete(key, it) }
                    .observeErrorForever { removeOnError(key, it) }
            calls[key] = call
        }
        return call
    }

    override fun getCall(key: String): NetworkCall<DownloadResult> {
        return getOrCreateCall(key)
    }

    override fun start(key: String) {
        getOrCreateCall(key).start()
    }

    override fun cancel(key: String) {
        calls[key]?.cancel()
        calls.remove(key)
    }

    /**
     * For an unknown key this creates and stores a call without starting it.
     */
    override fun getProgress(key: String) = getOrCreateCall(key).getProgress()

    /**
     * Unlike getProgress, this never creates a call, so an unknown key gives false.
     */
    override fun isRunning(key: String) = calls[key]?.isRunning() ?: false
}
