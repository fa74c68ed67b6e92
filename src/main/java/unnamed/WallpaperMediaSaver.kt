/*
 * Saves wallpaper media into the device's shared media collection, either by copying a file that
 * already exists locally or by downloading it first. Each save creates a new media row through the
 * content resolver, opens an output stream on the returned Uri and copies the source bytes into it
 * on the utility IO thread pool, then reports through SaveCallback. Images come from a cache path
 * filled by a download. Videos reuse the wallpaper's local file when it exists and otherwise
 * download it to that same path before copying. hasMedia answers whether a matching image or video
 * row is already present.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

/**
 * Stateless singleton: nothing is kept between calls, so each save depends only on its arguments
 * and the media store.
 */
object WallpaperMediaSaver {

    /**
     * Builds the row for a new video entry. The file name goes under one decoded key, plus one
     * more decoded key/value pair that the image row does not get. It returns the Uri from the
     * insert, or null when the resolver creates no row.
     */
    private fun insertVideoUri(context: Context, fileName: String): Uri? {
        val values = ContentValues()
        val cv1 = StringDecoder.decode("")
        values.put(cv1, fileName)
        values.put(StringDecoder.decode(""), StringDecoder.decode(""))
        // On Android Q and later the entry is placed by a relative directory, here Movies. Earlier
        // versions get an absolute path built under external storage instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(StringDecoder.decode(""), Environment.DIRECTORY_MOVIES)
        } else {
            val filePath: String =
                Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_MOVIES + File.separator + fileName
            values.put(StringDecoder.decode(""), filePath)
        }

        val resolver = context.contentResolver
        return resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * Image counterpart of insertVideoUri, targeting Pictures and the Images collection, with only
     * the file name and the location put into the row.
     */
    private fun insertImageUri(context: Context, fileName: String): Uri? {
        val values = ContentValues()
        val cv1 = StringDecoder.decode("")
        values.put(cv1, fileName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(StringDecoder.decode(""), Environment.DIRECTORY_PICTURES)
        } else {
            val filePath: String =
                Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + fileName
            values.put(StringDecoder.decode(""), filePath)
        }

        val resolver = context.contentResolver
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * Copies the whole stream into a new image entry named by id. When context or stream is null,
     * id is empty, or no row could be inserted, it returns without calling saveCallback at all.
     */
    internal fun saveImageStream(
        context: Context?, inputStream: InputStream?, id: String, saveCallback: SaveCallback
    ) {
        if (context == null || inputStream == null) {
            return
        }
        if (TextUtils.isEmpty(id)) {
            return
        }
        val resultUri = insertImageUri(context, id) ?: return
        try {
            val mediaOutput: OutputStream? = context.contentResolver.openOutputStream(resultUri)
            // Copies in 1024-byte chunks until read returns -1. Each chunk is flushed as soon as
            // it is written, so a 2500-byte source takes three writes of 1024, 1024 and 452 bytes.
            val buffer = ByteArray(1024)
            var bytes = -1
            do {
                bytes = inputStream.read(buffer)
                if (bytes != -1) {
                    mediaOutput!!.write(buffer, 0, bytes)
                    mediaOutput.flush()
                }
            } while (bytes != -1)
            // Both streams are closed only after the last chunk, and onComplete fires after the
            // closes succeed.
            inputStream.close()
            mediaOutput!!.close()
            saveCallback.onComplete()
        } catch (e: java.lang.Exception) {
            // Any exception during opening, copying or closing is reported as onError and logged
            // with its message.
            saveCallback.onError()
            val cvv1 = StringDecoder.decode("")
            Log.d(cvv1, e.localizedMessage)

        }
    }

    /**
     * Scans every image row with no selection and reads the text column under a decoded name. It
     * returns true at the first row whose value appears anywhere inside id, for example a value of
     * "12.mp4" inside an id of "wall12.mp4". Query or cursor exceptions are printed and give
     * false.
     */
    private fun hasImage(context: Context, id: String): Boolean {
        var found = false
        try {
            val mImageCursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null,
            )
            val columnIndex = mImageCursor!!.getColumnIndex(StringDecoder.decode(""))
            while (mImageCursor!!.moveToNext()) {
                val path = mImageCursor!!.getString(columnIndex!!)
                if (id.contains(path)) {
                    found = true
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return found
    }

    /**
     * Same scan as hasImage, but over the video collection.
     */
    private fun hasVideo(context: Context, id: String): Boolean {
        var found = false
        try {
            val mVideoCursor = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null,
            )
            val columnIndex = mVideoCursor!!.getColumnIndex(StringDecoder.decode(""))
            while (mVideoCursor!!.moveToNext()) {
                val path = mVideoCursor!!.getString(columnIndex!!)
                if (id.contains(path)) {
                    found = true
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return found

    }

    /**
     * Returns the tail of url starting at the first case-sensitive occurrence of a decoded marker,
     * marker included. For a 20-character url with the marker at index 16, that is the last 4
     * characters.
     */
    private fun extractExtension(url: String?): String {
        try {
            val extension = url!!.substring(url.indexOf(StringDecoder.decode(""), 0, false))
            val cv1 = StringDecoder.decode("")
            val cv2 = StringDecoder.decode("")
            Log.i(cv1, cv2 + extension)
            return extension
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Runs saveImageStream on the utility IO pool, so saveCallback is invoked on that pool thread
     * and not on the caller's thread.
     */
    private fun saveImageAsync(
        context: Context?, stream: InputStream?, id: String, saveCallback: SaveCallback
    ) {
        ThreadUtils.getIoPool().submit {
            saveImageStream(context, stream, id, saveCallback)
        }

    }

    /**
     * Video twin of saveImageStream with the same early returns, chunked copy and callback order,
     * but writing into a row from insertVideoUri.
     */
    internal fun saveVideoStream(
        context: Context?, inputStream: InputStream?, id: String, saveCallback: SaveCallback
    ) {
        if (context == null || inputStream == null) {
            return
        }
        if (TextUtils.isEmpty(id)) {
            return
        }
        val resultUri = insertVideoUri(context, id) ?: return
        try {
            val mediaOutput: OutputStream? = context.contentResolver.openOutputStream(resultUri)
            val buffer = ByteArray(1024)
            var bytes = -1
            do {
                bytes = inputStream.read(buffer)
                if (bytes != -1) {
                    mediaOutput!!.write(buffer, 0, bytes)
                    mediaOutput.flush()
                }
            } while (bytes != -1)
            inputStream.close()
            mediaOutput!!.close()
            saveCallback.onComplete()
        } catch (e: java.lang.Exception) {
            saveCallback.onError()
            val cvv1 = StringDecoder.decode("")
            Log.d(cvv1, e.localizedMessage)
        }
    }

    /**
     * Runs saveVideoStream on the IO pool, so callbacks arrive on a background thread.
     */
    private fun saveVideoAsync(
        context: Context?, stream: InputStream?, id: String, saveCallback: SaveCallback
    ) {
        ThreadUtils.getIoPool().submit {
            saveVideoStream(context, stream, id, saveCallback)
        }
    }


    /**
     * Any mediaType other than 0 or 1 falls through to false without querying.
     */
    fun hasMedia(context: Context, id: String, mediaType: Int): Boolean {
        // 0: video, 1: image
        when (mediaType) {
            0 -> return hasVideo(context, id)
            1 -> return hasImage(context, id)
            else -> {}
        }
        return false
    }

    /**
     * Downloads the image into the temp cache directory, then copies it into the image collection.
     * Context must be non-null or the first line throws.
     */
    fun downloadImage(context: Context?, bean: WallPaperBean, saveCallback: SaveCallback) {
        val cachePath = WallPaperModuleHelper.instance.getCacheDirTempPath(context!!)
        // A non-empty imageGroup wins: its first element's img_url is used. Otherwise the bean's
        // wallpaperImg is downloaded.
        var url = if (bean.imageGroup != null && bean.imageGroup!!.size > 0) {
            bean.imageGroup!![0]!!.img_url
        } else {
            bean.wallpaperImg
        }
        // The cache file name is the bean id plus the tail that extractExtension takes from the
        // chosen url.
        val localPath = cachePath + File.separator + bean.id + extractExtension(url)
        DownloadManager.getInstance().newRequest(url).setPath(localPath)
            .setListener(object : DownloadListener() {
                override fun onPending(task: DownloadTask, writeSize: Int, totalSize: Int) {
                }

                override fun onProgress(task: DownloadTask, writeSize: Int, totalSize: Int) {
                }

                override fun onRetry(task: DownloadTask, e: Throwable, writeSize: Int, totalSize: Int) {
                }

                override fun onPaused(task: DownloadTask, writeSize: Int, totalSize: Int) {
                }

                override fun onWarn(task: DownloadTask) {
                }

                override fun onError(task: DownloadTask, throwable: Throwable) {
                    saveCallback?.onError()

                }

                // The gallery name is built from wallpaperImg, even when the download came from
                // the imageGroup url. A missing file after completion produces no callback, and a
                // FileNotFoundException is only printed.
                override fun onCompleted(task: DownloadTask) {
                    val file = File(localPath)
                    if (file.exists()) {
                        //开始保存到图库
                        try {
                            val stream = FileInputStream(file)
                            saveImageAsync(
                                context,
                                stream,
                                bean.id.toString() + StringDecoder.decode("") + extractExtension(bean.wallpaperImg),
                                saveCallback
                            )
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }

            }).start()

    }

    /**
     * Saves the wallpaper as a video: it copies straight from the local path if the file exists
     * there, and otherwise downloads it to that path first. Context must be non-null.
     */
    fun saveWallpaper(context: Context?, bean: WallPaperBean, saveCallback: SaveCallback) {
        val localPath = WallPaperModuleHelper.instance.getWallpaperLocalPath(context!!, bean)
        var file = File(localPath)
        if (file.exists()) {
            //开始保存到图库
            try {
                val stream = FileInputStream(file)
                saveVideoAsync(context, stream, bean.id.toString() + StringDecoder.decode(""), saveCallback)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        } else {
            //下载到本地路径
            var audioUrl = bean.downloadUrl
            // Only this download forwards progress, passing writeSize and totalSize through
            // onProgress.
            DownloadManager.getInstance().newRequest(audioUrl).setPath(localPath)
                .setListener(object : DownloadListener() {
                    override fun onPending(task: DownloadTask, writeSize: Int, totalSize: Int) {
                    }

                    override fun onProgress(task: DownloadTask, writeSize: Int, totalSize: Int) {
                        saveCallback?.onProgress(writeSize, totalSize)
                    }

                    override fun onRetry(task: DownloadTask, e: Throwable, writeSize: Int, totalSize: Int) {
                    }

                    override fun onPaused(task: DownloadTask, writeSize: Int, totalSize: Int) {
                    }

                    override fun onWarn(task: DownloadTask) {
                    }

                    override fun onCompleted(task: DownloadTask) {
                        // File is rebuilt from localPath, so the existence check sees what the
                        // download wrote.
                        file = File(localPath)
                        if (file.exists()) {
                            //开始保存到图库
                            try {
                                val stream = FileInputStream(file)
                                saveVideoAsync(
                                    context,
                                    stream,
                                    bean.id.toString() + StringDecoder.decode(""),
                                    saveCallback
                                )
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onError(task: DownloadTask, throwable: Throwable) {
                        saveCallback?.onError()
                    }

                }).start()
        }
    }


    /**
     * Receives the result of a save. onComplete and onError come from the pool thread or the
     * download listener, and onProgress only from the download in saveWallpaper.
     */
    interface SaveCallback {
        fun onComplete()
        fun onError()
        fun onProgress(current: Int, total: Int)

    }
}
