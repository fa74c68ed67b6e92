/*
 * Downloads a touch wallpaper's pictures into the cache. It reports the bean once all downloads
 * succeed, or reports failure once on the first failed download.
 */
package unnamed

import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import java.io.File

/** Downloads a touch wallpaper's pictures into the cache, then reports the bean (success) or its failure. */
class WallpaperTask(private val bean: TouchWallpaperBean, private val callback: Callback5<TouchWallpaperBean, TouchWallpaperBean>) {

    fun start() {
        // Entries with a null or empty imgUrl are skipped, and a null image group counts as no
        // pictures.
        val urls = bean.imageGroup?.mapNotNull { it.imgUrl }?.filter { it.isNotEmpty() } ?: emptyList()
        var left = urls.size
        // With no pictures, success is reported at once.
        if (left == 0) return callback.onSuccess(bean)
        var failed = false
        // The index counts only kept URLs. With URLs [a, "", b], the files are <id>_0 and <id>_1.
        urls.forEachIndexed { index, url ->
            DownloadHelper.download(url, pathOf(bean, index), object : ValueCallback3<String> {
                override fun onProgress(it: Int, total: Int) {}
                override fun onItem(remoteViews: String) {
                    // The counter drops only on success. Once any download fails, success is never
                    // reported.
                    if (--left == 0 && !failed) callback.onSuccess(bean)
                }

                override fun onReset() {
                    // The failed flag makes onFailure fire at most once.
                    if (!failed) callback.onFailure(bean)
                    failed = true
                }
            })
        }
    }

    companion object {
        /** Local file of the wallpaper's [index]th picture. */
        fun pathOf(bean: TouchWallpaperBean, index: Int): String =
            File(File(Utils.getApp().cacheDir, "touch").apply { mkdirs() }, "${bean.id}_$index").path
    }
}
