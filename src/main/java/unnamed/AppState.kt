package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import java.io.File

/** The app's stored values (one preferences store) and its bitmap files. */
object AppState {

    @JvmStatic
    val instance: AppState
        get() = this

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

    /** The bitmap in a file, or null. */
    fun loadBitmap(context: Context, path: String?): Bitmap? =
        path?.takeIf { File(it).isFile }?.let { BitmapFactory.decodeFile(it) }

    /** The picture in a file with its corners rounded by the radius, or null. */
    fun loadThemeIcon(path: String?, radius: Int): Bitmap? =
        path?.takeIf { File(it).isFile }?.let { BitmapFactory.decodeFile(it) }
            ?.let { ImageUtils.toRoundCorner(it, radius.toFloat(), true) }

    /** Copies a file; true when the copy was made. */
    fun copyFile(src: String?, dest: String): Boolean =
        src != null && FileUtils.copy(src, dest)

    /** Saves the bitmap as a PNG file named [name] in the folder [dir]; true when it was written. */
    fun saveBitmapFile(bitmap: Bitmap, dir: String, name: String): Boolean =
        ImageUtils.save(bitmap, File(dir, name), Bitmap.CompressFormat.PNG)
}
