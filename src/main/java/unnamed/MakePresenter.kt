package unnamed

import android.net.Uri
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters
import java.io.File

/** Copies the picked media to the make page's file, then tells the page (flushStream) or reports failure (releaseStream). */
class MakePresenter(private val wallpaperType: Int, private val sourceKey: String, private val controller: StreamController) {

    fun startLoad(url: String, params: MakeWallpaperParameters?) {
        val source = params?.path
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                if (source.isNullOrEmpty()) return false
                val input = if (source.startsWith("content:")) {
                    Utils.getApp().contentResolver.openInputStream(Uri.parse(source))
                } else {
                    File(source).takeIf { it.exists() }?.inputStream()
                } ?: return false
                return input.use { FileIOUtils.writeFileFromIS(url, it) }
            }

            override fun onSuccess(result: Boolean) {
                if (result) controller.flushStream() else controller.releaseStream()
            }
        })
    }
}
