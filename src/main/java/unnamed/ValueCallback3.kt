/*
 * Callback for staged production: it receives progress as a count out of a total, each produced
 * item of type T, and a reset signal.
 */
package unnamed

interface ValueCallback3<T> {
    fun onProgress(it: Int, total: Int)
    fun onItem(remoteViews: T)
    fun onReset()
}
