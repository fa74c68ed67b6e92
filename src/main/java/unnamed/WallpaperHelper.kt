/*
 * Builds file paths for the make pages: one folder per source key under the app's files directory.
 */
package unnamed

import android.content.Context
import java.io.File

/** Where the make pages keep the files they make: one folder per kind under the app's files. */
object WallpaperHelper {
    private var context: Context? = null

    fun attachContext(context: Context) {
        this.context = context
    }

    fun buildSourcePath(sourceKey: String, context: Context, fileName: String): String {
        // Uses internal files when external storage is unavailable. Key "gif" with "a.gif" gives
        // <files>/gif/a.gif; the folder is created if missing.
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, sourceKey).apply { mkdirs() }
        return File(dir, fileName).path
    }
}
