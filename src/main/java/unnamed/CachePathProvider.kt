/*
 * Builds absolute paths for downloaded files under one root, with one subfolder per kind of file.
 * The root is the external cache directory, or the internal cache directory when that is null.
 * Every getter goes through path, which creates the subfolder first, so a caller can write to the
 * returned path at once. The file itself is never created here.
 */
package unnamed

import android.content.Context
import java.io.File

/**
 * Where downloaded files are kept, under the app's external cache (its cache when there is none): theme wallpapers
 * by theme and wallpaper id, voice and icon files by id, other files by name.
 */
object CachePathProvider {

    private fun root(context: Context): File = context.externalCacheDir ?: context.cacheDir

    private fun path(context: Context, dir: String, name: String): String {
        val folder = File(root(context), dir)
        folder.mkdirs()
        return File(folder, name).absolutePath
    }

    /**
     * Example: theme 12 and wallpaper 7 give <root>/theme/12_7.jpg, and getVideoPath gives the
     * same path ending in .mp4.
     */
    fun getImagePath(context: Context, themeId: String, wpId: String): String = path(context, "theme", "${themeId}_$wpId.jpg")

    fun getVideoPath(context: Context, themeId: String, wpId: String): String = path(context, "theme", "${themeId}_$wpId.mp4")

    fun getIconPath(context: Context, id: String): String = path(context, "icon", id)

    fun getVoicePath(context: Context, id: String): String = path(context, "voice", id)

    fun getCachePath(context: Context, name: String): String = path(context, "files", name)

    fun getCacheFilePath(context: Context, name: String): String = getCachePath(context, name)

    fun buildCachePath(context: Context, code: String): String = path(context, "widget", code)
}
