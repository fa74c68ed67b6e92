/*
 * Downloads a theme's widget covers, wallpapers and app images into the app's external cache, then
 * copies each cached file into the shared images collection through MediaStore and reports one
 * result code to the caller. start turns the request list into download tasks for files not yet on
 * disk and runs them through a TaskRunner. The listener counts `remaining` down on every
 * completion or error, and at zero it starts the copy phase. The copy phase sends one job per
 * request to the IO pool, and a synchronized counter fires the caller's callback on the main
 * thread once every item has reported.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import unnamed.AppUserState
import unnamed.DownloadListener
import unnamed.DownloadRequest2
import unnamed.DownloadRequest3
import unnamed.DownloadTask
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.TaskRunner

/**
 * `downloads` drives both phases: only entries whose file is missing get downloaded, but every
 * entry is copied afterwards.
 */
class ThemeDownloadHelper(var downloads: ArrayList<DownloadRequest2>, var callback: ResultCallback3<Int>) {
    /**
     * Set by start to the number of tasks, lowered by one per completed or failed task; reaching
     * zero hands over to executeInsertImg.
     */
    var remaining = 0

    /**
     * Only terminal events matter here, so the pending, progress, paused and warn hooks are left
     * empty.
     */
    private fun createDownloadListener() = object : DownloadListener() {
        override fun onPending(task: DownloadTask?, position: Int, total: Int) {
        }

        override fun onProgress(task: DownloadTask?, position: Int, total: Int) {
        }

        override fun onPaused(task: DownloadTask?, position: Int, total: Int) {
        }

        override fun onWarn(task: DownloadTask?) {
        }

        override fun onCompleted(task: DownloadTask?) {
            Tag.log("${StringDecoder.decode("")}${task?.url}")
            remaining--
            if (remaining == 0){
                Tag.log(StringDecoder.decode(""))
                executeInsertImg()
            }
        }

        // A failed download still counts down, so the copy phase starts anyway; that item's
        // missing file then yields a null stream and a 500 for it.
        override fun onError(task: DownloadTask?, e: Throwable?) {
            AppUserState.reportError()
            remaining--
            if (remaining == 0){
                executeInsertImg()
            }
        }
    }

    /**
     * Skips entries already cached. For example, three requests with one file on disk give two
     * tasks.
     */
    private fun buildRequests(list: ArrayList<DownloadRequest2>): ArrayList<DownloadTask> {
        val tasks = ArrayList<DownloadTask>()
        for (request in list) {
            if (!File(request.targetFilePath).exists()) {
                val task = DownloadRequest3.builder()
                        .url(request.downloadUrl)
                        .build(request.targetFilePath)
                tasks.add(task)
            }
        }
        return tasks
    }

    /**
     * Copies every entry in `downloads`, including files that were already cached and not
     * downloaded in this run.
     */
    private fun executeInsertImg() {
        var itemIndex = 0
        val interCallBack = object : ResultCallback3<Int> {
            override fun call(p0: Int) {
                onItemDone(p0)
            }

            // Jobs on IO pool threads call this concurrently, so the increment and the completion
            // check run one at a time.
            @Synchronized
            private fun onItemDone(p0: Int?) {
                itemIndex ++
                Tag.log("${StringDecoder.decode("")}${itemIndex}${StringDecoder.decode("")}${downloads.size}")
                // The per-item code p0 is ignored. With four items, the caller gets 200 on the
                // fourth report whether each copy succeeded or not.
                if (itemIndex>= downloads.size){
                    postToMain {
                        AppUserState.reportError()
                        callback.call(200)
                    }
                }
            }
        }

        for (item in downloads){
            // A missing file becomes a null stream, which copyStreamToMedia reports as 500 instead
            // of throwing.
            val file = File(item.targetFilePath).takeIf { it.exists() }?.let { FileInputStream(it) }
            copyStreamAsync(file, item.fileName, interCallBack)
        }
    }

    private fun copyStreamAsync(inputStream: InputStream?, displayName: String, p: ResultCallback3<Int>) {
        // Resolved on the calling thread before the job is queued; it is null when no application
        // instance exists, which also leads to a 500.
        val context: Context? = MainApplication.getInstanceOrNull()?.applicationContext
        val thread = ThreadUtils.getIoPool()
        thread.submit {
            copyStreamToMedia(context, inputStream, displayName, p)
        }
    }

    private fun copyStreamToMedia(context: Context?, inputStream: InputStream?, displayName: String, p: ResultCallback3<Int>) {
        if (context != null && inputStream != null && !TextUtils.isEmpty(displayName)) {
            // A MediaStore row is inserted first to get the destination URI that the bytes are
            // written to.
            var mediaUri = insertMediaUri(displayName)

            if (mediaUri == null) {
                //插入出错，失败
                p.call(500)
                return
            }

            // Any exception while opening or copying turns into a 500 for this item.
            try {
                var outputStream: OutputStream? = null

                outputStream = context.contentResolver.openOutputStream(mediaUri)

                // Copies in 1 KB chunks until read returns -1, flushing after each write.
                val buffer = ByteArray(1024)
                var len: Int
                do {
                    len = inputStream.read(buffer)
                    if (len != -1) {
                        outputStream!!.write(buffer, 0, len)
                        outputStream.flush()
                    }
                } while (len != -1)
                inputStream.close()
                outputStream!!.close()

                p.call(200)

            } catch (ex: Exception) {
                p.call(500)
            }

        } else {
            //路径异常，失败
            p.call(500)
        }
    }

    /**
     * On Q and later the second value is the Pictures directory name; on older versions it is a
     * full path below external storage ending in displayName. The method returns null when there
     * is no context or the insert yields no URI.
     */
    private fun insertMediaUri(displayName: String): Uri? {
        val context = MainApplication.getInstanceOrNull()?.applicationContext
        val builder = ContentValues()
        builder.put(StringDecoder.decode(""), displayName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.put(StringDecoder.decode(""), Environment.DIRECTORY_PICTURES)
        } else {
            val storagePath = Environment.getExternalStorageDirectory().toString()
            builder.put(StringDecoder.decode(""), "${storagePath}${File.separator}${Environment.DIRECTORY_PICTURES}${File.separator}${displayName}")
        }

        return context?.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, builder)
    }

    fun start() {
        val requests = buildRequests(downloads)
        Tag.log("${StringDecoder.decode("")}${requests.size}")
        // When every file is already cached, the copy phase starts at once, with no download.
        if (requests.size > 0) {
            AppUserState.trackEvent(StringDecoder.decode(""))
            remaining = requests.size
            val runner = TaskRunner(createDownloadListener())
            // Resets the runner and sets one thread, so tasks download one after another.
            runner.reset()
            runner.setThreadCount(1)
            runner.addTasks(requests)
            runner.execute()
        } else {
            executeInsertImg()
        }
    }
    companion object {
        /**
         * Builds one request per widget, using its cover URL (null becomes an empty string), and
         * one per wallpaper. Target paths sit under the external cache, grouped by bean.id. File
         * names are prefixed with bean.id, so files from different themes get distinct names in
         * the images collection.
         */
        fun createDownloadItems(context: Context, bean: ThemeBean): ArrayList<DownloadRequest2>{
            val results = ArrayList<DownloadRequest2>()

            bean.widgets?.forEach {
                results.add(
                    DownloadRequest2(
                        downloadUrl = it.coverUrl ?: "",
                        targetFilePath = "${context.externalCacheDir?.absolutePath}${File.separator}" +
                                "${StringDecoder.decode("")}${File.separator}${StringDecoder.decode("")}${
                                    bean.id
                                }${File.separator}${it.name}${StringDecoder.decode("")}",
                        fileName = "${bean.id}_${it.name}${StringDecoder.decode("")}"
                    )
                )
            }

            bean.wps?.forEach {
                results.add(
                    DownloadRequest2(
                        downloadUrl = it.wpUrl,
                        targetFilePath = "${context.externalCacheDir?.absolutePath}${File.separator}" +
                                "${StringDecoder.decode("")}${File.separator}${StringDecoder.decode("")}${
                                    bean.id
                                }${File.separator}${it.wpId}${StringDecoder.decode("")}",
                        fileName = "${bean.id}_${it.wpId}${StringDecoder.decode("")}"
                    )
                )
            }
            return results
        }

        /**
         * Same layout as createDownloadItems, with one request per app, named by its label inside
         * the theme's folder.
         */
        fun createAppDownloadItems(context: Context, list: ArrayList<AppInfoBean>, bean: ThemeBean): ArrayList<DownloadRequest2> {
            val results = ArrayList<DownloadRequest2>()
            list.forEach {
                results.add(
                    DownloadRequest2(
                        downloadUrl = it.url ?: "",
                        targetFilePath = "${context.externalCacheDir?.absolutePath}${File.separator}" +
                                "${StringDecoder.decode("")}${File.separator}${StringDecoder.decode("")}${
                                    bean.id
                                }${File.separator}${it.label}${StringDecoder.decode("")}",
                        fileName = "${bean.id}_${it.label}${StringDecoder.decode("")}"
                    )
                )
            }
            return results
        }
    }
}
