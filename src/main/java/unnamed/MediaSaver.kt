/*
 * Saves a remote image or video into the gallery. Each public entry asks for read/write
 * permission, downloads the URL to a timestamped file under the external cache directory, hands
 * that file to GalleryUtils and then deletes it. Outcomes are reported through MediaSaveCallback
 * as onSuccess, or as onError with a MediaSaveError.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.base.utils.media.MediaSaveError
import com.dalritro.pipi.wallpaper.base.utils.media.MediaTyeInfo
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import java.io.File

/**
 * 媒体保存工具类
 * 支持保存图片和视频到系统相册
 */
object MediaSaver {

    /**
     * 构建缓存路径
     */
    private fun buildCachePath(context: Context, info: MediaTyeInfo, url: String): String {
        return StringBuilder().apply {
            append(context.externalCacheDir?.absolutePath)
            append(File.separator)
            append(StringDecoder.decode(""))
            append(File.separator)
            // The current time in milliseconds makes each download's file name differ from earlier
            // ones, and the media type picks the prefix and suffix.
            val fileName = when(info) {
                MediaTyeInfo.VIDEO -> StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode("")
                MediaTyeInfo.IMAGE -> StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode("")
            }
            append(fileName)
        }.toString()
    }

    /**
     * 请求权限并保存媒体文件
     */
    private fun requestPermissionAndSave(context: Context, url: String, info: MediaTyeInfo, callback: MediaSaveCallback) {
        // Permission requests need an Activity; with any other Context the method returns at once
        // and neither callback method is called.
        val activity = context as? Activity ?: return

        PermissionHelper.requestPermission4RW(activity, object : PermissionHelper.PermissionCallback {
            override fun onGranted() {
                downloadAndSave(context, url, info, callback)
            }

            override fun onDenied() {
                ToastUtils.showShort(StringDecoder.decode(""))
                callback.onError(MediaSaveError.PERMISSION_DETAIN)
            }
        })
    }

    /**
     * 下载并保存媒体文件
     */
    private fun downloadAndSave(context: Context, url: String, info: MediaTyeInfo, callback: MediaSaveCallback) {
        val path = buildCachePath(context, info, url)
        // onItem receives the downloaded file's path string, which is passed to the GalleryUtils
        // saver matching the media type.
        DownloadHelper.download(url, path, object : ValueCallback3<String> {
            override fun onItem(item: String) {
                val result = when (info) {
                    MediaTyeInfo.IMAGE -> GalleryUtils.saveImageToGallery(context, item)
                    MediaTyeInfo.VIDEO -> GalleryUtils.saveVideoToGallery(context, item)
                }
                if (result) {
                    callback.onSuccess()
                } else {
                    callback.onError(MediaSaveError.SAVE_FAILED)
                }
                // 清理缓存文件
                FileUtils.delete(path)
            }

            // A reset from the downloader is reported as DOWNLOAD_FAILED; on this path there is no
            // gallery save and no cache deletion.
            override fun onReset() {
                callback.onError(MediaSaveError.DOWNLOAD_FAILED)
            }

            override fun onProgress(current: Int, total: Int) {
                // 下载进度回调，暂不处理
            }
        })
    }

    /**
     * 保存视频到相册
     */
    fun saveVideo(context: Context, url: String, callback: MediaSaveCallback) {
        requestPermissionAndSave(context, url, MediaTyeInfo.VIDEO, callback)
    }

    /**
     * 保存图片到相册
     */
    fun saveImage(context: Context, url: String, callback: MediaSaveCallback) {
        requestPermissionAndSave(context, url, MediaTyeInfo.IMAGE, callback)
    }
}
