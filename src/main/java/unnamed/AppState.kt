/*
 * Wraps the default SPUtils store, reached through several equivalent accessors, and reads, copies
 * and writes images by path. openMedia chooses the source from the string's form: anything that
 * parses with a URI scheme goes to the ContentResolver, and anything else is treated as a file
 * path. loadBitmap and copyFile go through openMedia; loadThemeIcon does not.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.IOException
import java.io.InputStream

/** The app's stored values (one preferences store) and its bitmap files. */
object AppState {

    /**
     * Returns the object itself, giving Java callers a static getInstance().
     */
    @JvmStatic
    val instance: AppState
        get() = this

    /**
     * Fetched on every access, so every accessor below reaches the same default store.
     */
    private val store: SPUtils
        get() = SPUtils.getInstance()

    @JvmStatic
    fun prefs(): SPUtils = store

    @JvmStatic
    fun getSpUtils(): SPUtils = store

    val prefs: SPUtils
        @JvmName("prefsValue") get() = store

    val appPrefs: SPUtils
        get() = store

    val preferences: SPUtils
        get() = store

    /** A picked media item's data: [path] is a file or, as the picker hands it, a content or file URI. */
    fun openMedia(context: Context, path: String?): InputStream? = when {
        path.isNullOrEmpty() -> null
        // A content URI opens through the resolver. /sdcard/a.png has no scheme, so it is read as
        // a file, and a path that is not an existing file gives null.
        Uri.parse(path).scheme != null -> context.contentResolver.openInputStream(Uri.parse(path))
        else -> File(path).takeIf { it.isFile }?.inputStream()
    }

    /** The bitmap in a file (or a picked URI), or null. */
    fun loadBitmap(context: Context, path: String?): Bitmap? =
        try {
            // Null when there is no source, when opening throws an IOException, or when the data
            // does not decode as an image.
            openMedia(context, path)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }

    /** The picture in a file with its corners rounded by the radius, or null. */
    fun loadThemeIcon(path: String?, radius: Int): Bitmap? =
        path?.takeIf { File(it).isFile }?.let { BitmapFactory.decodeFile(it) }
            ?.let { ImageUtils.toRoundCorner(it, radius.toFloat(), true) }

    /** Copies a file (or a picked URI); true when the copy was made. */
    fun copyFile(src: String?, dest: String): Boolean =
        try {
            // A null or unopenable source gives false; URIs are opened with the application
            // context from Utils.getApp().
            openMedia(Utils.getApp(), src)?.use { FileIOUtils.writeFileFromIS(dest, it) } ?: false
        } catch (e: IOException) {
            false
        }

    /** Saves the bitmap as a PNG file named [name] in the folder [dir]; true when it was written. */
    fun saveBitmapFile(bitmap: Bitmap, dir: String, name: String): Boolean =
        ImageUtils.save(bitmap, File(dir, name), Bitmap.CompressFormat.PNG)
}
