/*
 * Downloads the files a landing scene needs to the paths ElementFactory gives out, one after
 * another, and reports the outcome once through a LoadCallback. Both loaders build a list of
 * (local path, URL) pairs and pass it to fetchAll.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean

/** Hears whether a landing scene's files are ready (by the landing's id, or the caller's position). */
interface LoadCallback {
    /**
     * The id-based methods forward to the position-based ones, so an implementer may override
     * either pair; left alone, all four do nothing.
     */
    fun onLoadSuccess(id: Int) = onSuccess(id)

    fun onLoadFailed(id: Int) = onFailed(id)

    fun onSuccess(position: Int) {}

    fun onFailed(position: Int) {}
}

/**
 * Fetches the files of one element group into ElementFactory's place: each element's material (the group's
 * picture, the one medium the group names), then tells [callback] with [id].
 */
class ElementGroupLoader(private val id: Int, private val callback: LoadCallback) {

    fun start(group: LandingElementGroupBean) = load(group)

    fun load(group: LandingElementGroupBean) {
        // A material shared by several elements is fetched once, and elements without a materialNo
        // are skipped. Every path is paired with the group's imgUrl, or with an empty URL when
        // that is null.
        val files = group.elements.mapNotNull { it.materialNo }.distinct().map { ElementFactory.getMaterialResource(it) }
        fetchAll(files.map { it to (group.imgUrl ?: "") }, id, callback)
    }
}

typealias ElementLoader = ElementGroupLoader

/** Fetches a landing's picture, the background ElementFactory draws under the key of the item, then tells [callback]. */
class ElementPreloader(private val callback: LoadCallback) {

    fun preload(bean: LandingBean) {
        val key = if (bean.make) "${bean.id}${StringDecoder.decode("")}" else "${bean.id}"
        val path = ElementFactory.getMaterialResource(key)
        // The URL is the source image, else the preview image, else empty; the landing's own id is
        // what gets reported back.
        fetchAll(listOf(path to (bean.sourceImage ?: bean.previewImage ?: "")), bean.id, callback)
    }
}

// Downloads each (path, url) in turn; one failure fails the whole.
internal fun fetchAll(files: List<Pair<String, String>>, id: Int, callback: LoadCallback) {
    // An empty list reports success at once, and this is also how the chain ends after its last
    // download.
    if (files.isEmpty()) return callback.onLoadSuccess(id)
    val (path, url) = files.first()
    DownloadTask(path, url).setListener(object : DownloadListener() {
        override fun onPending(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {}
        override fun onProgress(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {}
        override fun onPaused(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {}
        override fun onWarn(task: DownloadTask) {}
        // Each completion recurses on the rest, so downloads never overlap. Two files mean two
        // completions, then success.
        override fun onCompleted(task: DownloadTask) = fetchAll(files.drop(1), id, callback)
        // The first failure reports onLoadFailed and ends the chain; the files after it are never
        // started.
        override fun onError(task: DownloadTask, e: Throwable) = callback.onLoadFailed(id)
    }).start()
}
