/*
 * Copies the media at params.path into the file at url on an IO thread. Afterwards it calls
 * flushStream when the copy succeeds and releaseStream when the source can't be opened or the
 * write fails.
 */
package unnamed

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters

/** Copies the picked media to the make page's file, then tells the page (flushStream) or reports failure (releaseStream). */
class MakePresenter(private val wallpaperType: Int, private val sourceKey: String, private val controller: StreamController) {

    fun startLoad(url: String, params: MakeWallpaperParameters?) {
        val source = params?.path
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                // If openMedia returns null, the task ends with false and the page is told to
                // release.
                val input = AppState.instance.openMedia(Utils.getApp(), source) ?: return false
                // use closes the input stream after the write, whether the write succeeds or
                // throws.
                return input.use { FileIOUtils.writeFileFromIS(url, it) }
            }

            override fun onSuccess(result: Boolean) {
                if (result) controller.flushStream() else controller.releaseStream()
            }
        })
    }
}
