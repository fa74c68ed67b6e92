/*
 * Opens the file at path and hands its stream and file name to WallpaperMediaSaver, one entry
 * point for images and one for videos, both through the shared save helper.
 */
package unnamed

import android.content.Context
import java.io.File
import java.io.InputStream

/** Writes a downloaded file into the gallery (MediaStore) through WallpaperMediaSaver; true once it is written. */
object GalleryUtils {
    fun saveImageToGallery(context: Context, path: String) = save(path) { stream, name, callback ->
        WallpaperMediaSaver.saveImageStream(context, stream, name, callback)
    }

    fun saveVideoToGallery(context: Context, path: String) = save(path) { stream, name, callback ->
        WallpaperMediaSaver.saveVideoStream(context, stream, name, callback)
    }

    private fun save(path: String, write: (InputStream, String, WallpaperMediaSaver.SaveCallback) -> Unit): Boolean {
        val file = File(path)
        // A missing path or a directory returns false before any stream is opened.
        if (!file.isFile) return false
        // saved turns true only if onComplete runs before write returns, because the stream is
        // closed and the flag read right after; a completion that arrives later leaves the result
        // false.
        var saved = false
        file.inputStream().use { stream ->
            write(stream, file.name, object : WallpaperMediaSaver.SaveCallback {
                override fun onComplete() {
                    saved = true
                }

                override fun onError() {}

                override fun onProgress(current: Int, total: Int) {}
            })
        }
        return saved
    }
}
