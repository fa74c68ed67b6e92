/*
 * Per-key download control, plus a companion that builds DownloadTask objects and reads byte
 * counts by task id from the shared DownloadComponentHolder store.
 */
package unnamed

/**
 * Keeps the downloads by key (DownloadManagerImpl): each key's call, its start, cancel and progress.
 * Its companion makes the download tasks and tells a task's bytes by id from the store of records.
 */
interface DownloadManager {
    fun getCall(key: String): NetworkCall<DownloadResult>
    fun start(key: String)
    fun cancel(key: String)
    fun getProgress(key: String): Double
    fun isRunning(key: String): Boolean

    /** A request for a URL that becomes a task for a file. */
    class Request(private val url: String?) {
        /**
         * A null URL becomes an empty one; the file path is set only when the task is made.
         */
        fun toTask(path: String) = DownloadTask(path, url ?: "")
    }

    companion object {
        @JvmStatic
        fun getInstance() = this

        @JvmStatic
        fun getManager() = this

        fun createRequest(url: String?) = Request(url)

        /**
         * Both newRequest and create make a task whose path is empty.
         */
        fun newRequest(url: String?) = DownloadTask("", url ?: "")

        fun create(url: String) = DownloadTask("", url)

        /**
         * Both getSoFar and getTotal report 0 when the store has no record for the id, so an
         * unknown task reads as nothing downloaded.
         */
        fun getSoFar(id: Int) = DownloadComponentHolder.getInstance().getStore().findModel(id)?.soFar ?: 0L

        fun getTotal(id: Int) = DownloadComponentHolder.getInstance().getStore().findModel(id)?.total ?: 0L
    }
}
