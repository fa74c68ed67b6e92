package unnamed

/** Makes download tasks (see DownloadTask): a request for a URL that becomes a task for a file. */
object DownloadManager {
    class Request(private val url: String?) {
        fun toTask(path: String) = DownloadTask(path, url ?: "")
    }

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun getManager() = this

    fun createRequest(url: String?) = Request(url)

    fun newRequest(url: String?) = DownloadTask("", url ?: "")
}
