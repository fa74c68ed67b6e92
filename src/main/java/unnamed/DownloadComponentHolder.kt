/*
 * A single process-wide holder: getInstance returns the object itself, and every caller shares the
 * one MemoryDownloadStore created with it.
 */
package unnamed

/** Holds the download layer's shared parts: the store of the downloads' records. */
object DownloadComponentHolder {
    private val store: DownloadStore = MemoryDownloadStore()

    @JvmStatic
    fun getInstance() = this

    fun getStore() = store
}
