/*
 * Downloads the preview and each layer mask into a cache folder named after the wallpaper id. It
 * reports success once all downloads finish, or an error on the first failure.
 */
package unnamed

import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import java.io.File

/** Downloads a gravity wallpaper's pictures (preview and layer masks) into the cache before it is previewed. */
class WallpaperDataRequester(private val callback: WallpaperDataCallback) {

    fun request(bean: GravityBean) {
        // Null and empty URLs are dropped. A preview plus masks [a, null] gives two URLs.
        val urls = (listOf(bean.previewImage) + (bean.imageGroup?.map { it?.maskUrl } ?: emptyList()))
            .filterNotNull().filter { it.isNotEmpty() }
        var left = urls.size
        // With nothing to download, it succeeds at once.
        if (left == 0) return callback.onSuccess(bean.id)
        var failed = false
        // Files are named by their position in the filtered list, such as <cacheRoot>/<id>/0 and
        // /1, so a dropped URL shifts later names down.
        val dir = File(WallPaperModuleHelper.getCacheRootPath(), bean.id.toString()).apply { mkdirs() }
        urls.forEachIndexed { index, url ->
            DownloadHelper.download(url, File(dir, index.toString()).path, object : ValueCallback3<String> {
                override fun onProgress(it: Int, total: Int) {}
                override fun onItem(remoteViews: String) {
                    // The counter drops only on success. After any failure, onSuccess never fires,
                    // even when the rest finish.
                    if (--left == 0 && !failed) callback.onSuccess(bean.id)
                }

                override fun onReset() {
                    // The failed flag makes onError fire at most once, however many downloads
                    // fail.
                    if (!failed) callback.onError(bean.id)
                    failed = true
                }
            })
        }
    }
}
