/*
 * Long byte counts hold sizes beyond Int's range of about 2 GiB without overflow. Each callback is
 * given its DownloadTask, so one listener can follow several downloads.
 */
package unnamed

/** A download's events with the byte counts as Long (DownloadTask.setListener hands them on). */
interface LargeFileDownloadListener {
    fun pending(task: DownloadTask, soFarBytes: Long, totalBytes: Long)
    fun started(task: DownloadTask)
    fun downloading(task: DownloadTask, soFarBytes: Long, totalBytes: Long)
    fun paused(task: DownloadTask, soFarBytes: Long, totalBytes: Long)
    fun completed(task: DownloadTask)
    fun warn(task: DownloadTask)
    fun error(task: DownloadTask, throwable: Throwable)
}
