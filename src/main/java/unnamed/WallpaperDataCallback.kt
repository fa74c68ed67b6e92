/*
 * Reports a gravity wallpaper's download outcome by its id.
 */
package unnamed

/** Whether a gravity wallpaper's files are ready (by its id). */
interface WallpaperDataCallback {
    fun onSuccess(wallpaperId: Int)
    fun onError(wallpaperId: Int)
}
