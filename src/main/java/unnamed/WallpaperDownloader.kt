/*
 * Downloads the wallpapers not yet on local storage and reports the result through callback as a
 * status code. It reports 200 once every file is present and 500 on a download error.
 * startDownload makes one task per missing file, shows a progress view and starts all tasks with
 * one shared listener. pendingCount counts the unfinished tasks, and the last completion hides the
 * progress view and reports 200.
 */
package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import java.util.ArrayList

/**
 * description ：文件下载封装的业务
 */
class WallpaperDownloader(var activity: Activity, var wallpapers: ArrayList<WallPaperBean>, var callback: (Int) -> Unit) {

    /**
     * Set to the number of started tasks and lowered by one on each completion. Only reaching zero
     * leads to the 200 result.
     */
    var pendingCount: Int = 0


    private fun createDownloadListener(): DownloadListener {
        return object : DownloadListener() {
            /**
             * An error reports 500 without changing pendingCount. A run with a failed task
             * therefore never counts down to zero, and the 200 branch is not reached.
             */
            override fun onError(task: DownloadTask?, e: Throwable?) {
                AppUserState.recordFailure()
                callback(500)
            }

            override fun onPending(task: DownloadTask?, current: Int, total: Int) {
            }

            override fun onRetry(task: DownloadTask?, e: Throwable?, retryTimes: Int, maxRetryTimes: Int) {
            }

            override fun onCompleted(task: DownloadTask?) {
                pendingCount -= 1
                if (pendingCount == 0) {
                    AppUserState.removeProgressView(activity)
                    callback(200)
                }
            }

            override fun onPaused(task: DownloadTask?, current: Int, total: Int) {
            }

            override fun onWarn(task: DownloadTask?) {
            }

            override fun onProgress(task: DownloadTask?, current: Int, total: Int) {
            }
        }
    }

    private fun buildDownloadTasks(list: ArrayList<WallPaperBean>): ArrayList<DownloadTask> {
        val tasks = ArrayList<DownloadTask>()
        for (wallPaperBean in list) {
            val path = WallPaperModuleHelper.getWallpaperLocalPath(MainApplication.getInstance(), wallPaperBean)
            val file = File(path)
            Tag.log(StringDecoder.decode("") + path)

            // A file already on disk gets no task, so a repeated call fetches only what is still
            // missing. Each task saves to the same path that was checked.
            if (!file.exists()) {
                val task = DownloadManager.getManager().createRequest(wallPaperBean.downloadUrl).toTask(path)
                tasks.add(task)
            }
        }

        return tasks
    }

    fun startDownload() {
        val taskList = buildDownloadTasks(wallpapers)

        Tag.log(StringDecoder.decode("") + taskList.size)

        // With nothing to download, 200 is reported at once and no progress view is shown.
        if (taskList.size <= 0) {
            callback(200)
        } else {
            AppUserState.showProgressView(StringDecoder.decode(""), activity = activity)
            // The count is set before any task starts, so every completion counts down from the
            // full number.
            pendingCount = taskList.size
            val listener = createDownloadListener()
            taskList.forEach { it.setListener(listener).start() }
        }
    }
}
