/*
 * A two-step builder: url() may be called any number of times and the last value wins (null counts
 * as empty), then build fixes the path.
 */
package unnamed

/** Builds a download task: its URL, then the file it writes. */
class DownloadRequest3 private constructor() {
    private var url = ""

    fun url(url: String?) = apply { this.url = url ?: "" }

    fun build(path: String) = DownloadTask(path, url)

    companion object {
        @JvmStatic
        fun builder() = DownloadRequest3()
    }
}
