/*
 * There are two paths. download and startDownload start a DownloadTask at once with the caller's
 * callback. downloadWallpaper queues beans in waiting, and next runs them one at a time, keeping
 * the current task in running. requested remembers every queued id, so repeats are skipped until
 * clearCache. init must run first, because next uses the stored application context.
 */
package com.dalritro.pipi.wallpaper.detail

import android.content.Context
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlin.jvm.internal.Ref
import unnamed.DownloadTask
import unnamed.ValueCallback3

/**
 * The app's downloads of wallpapers and other media from its server into local files; wallpapers asked for in
 * the background (downloadWallpaper) go one after another.
 */
object DownloadHelper {
    /**
     * Set by init and read by next; reading it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    // Wallpapers asked for in the background, by id (waiting, downloading or done); an error drops one.
    private val requested = LinkedHashMap<Int, WallPaperBean>()
    private val waiting = ArrayDeque<WallPaperBean>()
    private var running: DownloadTask? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** Downloads a wallpaper's file to its local path (WallPaperModuleHelper.getWallpaperLocalPath). */
    fun download(context: Context, bean: WallPaperBean, callback: ValueCallback3<WallPaperBean>?) {
        // The listener receives the wallpaper name wrapped in a Ref.ObjectRef.
        val title = Ref.ObjectRef<String>().apply { element = bean.wallpaperName }
        DownloadTask(WallPaperModuleHelper.getWallpaperLocalPath(context, bean), urlOf(bean))
            .setListener(WallpaperDownloadCallbackListener(title, bean, callback))
            .start()
    }

    fun startDownload(context: Context, bean: WallPaperBean, callback: ValueCallback3<WallPaperBean>?) =
        download(context, bean, callback)

    /** Downloads a URL into a file; the callback gets the file's path. */
    fun download(url: String?, path: String, callback: ValueCallback3<String>?) {
        // A null url becomes an empty string rather than being rejected here.
        DownloadTask(path, url ?: "").setListener(StringDownloadCallbackListener(callback, path)).start()
    }

    fun downloadWallpaper(bean: WallPaperBean) {
        // An id already requested is ignored, even after its download finished, until clearCache.
        if (requested.containsKey(bean.id)) return
        requested[bean.id] = bean
        waiting.addLast(bean)
        // Starts the queue only when no task is running; otherwise the bean waits. For example,
        // with ids 5 then 6, 5 starts and 6 stays in waiting.
        if (running?.isRunning != true) next()
    }

    fun get(): MutableMap<Int, WallPaperBean> = requested

    fun next() {
        // An empty queue sets running to null.
        val bean = waiting.removeFirstOrNull()
        running = bean?.let {
            DownloadTask(WallPaperModuleHelper.getWallpaperLocalPath(context, it), urlOf(it))
                .setListener(WallpaperDownloadLogListener(Ref.ObjectRef<WallPaperBean>().apply { element = it }))
                .apply { start() }
        }
    }

    fun clearCache() {
        // Does not stop a running task; it only forgets the requests and drops the waiting beans.
        requested.clear()
        waiting.clear()
    }

    /**
     * Uses downloadUrl when it is non-empty, else wallpaperImg, so a bean whose downloadUrl is ""
     * downloads its image URL.
     */
    private fun urlOf(bean: WallPaperBean) = bean.downloadUrl?.takeIf { it.isNotEmpty() } ?: bean.wallpaperImg
}
