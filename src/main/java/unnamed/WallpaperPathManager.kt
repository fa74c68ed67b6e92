/*
 * Keeps the current wallpaper video and image paths in memory and builds full locations by
 * prefixing a WallPaperModuleHelper cache directory and appending a decoded suffix. setPaths fills
 * both, and savePaths copies non-empty paths into AppState preferences. getImageUrl and
 * getVideoUrl return the in-memory location for preview and otherwise prefer the saved path,
 * falling back when it is empty. clearPathsIfInactive blanks the saved paths unless this app's
 * MagicService is the active live wallpaper.
 */
package unnamed

import android.app.WallpaperManager
import android.content.Context
import android.text.TextUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.magic.core.view.MagicService
import com.dalritro.pipi.wallpaper.magic.core.util.ShowType

/**
 * A single object, so its state lasts as long as the process and is shared by all callers.
 */
object WallpaperPathManager {

    /**
     * Raw relative paths are kept for savePaths; the Url fields hold the same paths with directory
     * prefix and suffix.
     */
    private var videoPath: String? = null

    private var imagePath: String? = null

    private var videoUrl: String? = null

    private var imageUrl: String? = null

    private fun setVideoPath(videoPath: String) {
        this.videoPath = videoPath
        this.videoUrl = StringBuffer(
            WallPaperModuleHelper.instance
                .getCacheRootDir()
        ).append(videoPath).append(StringDecoder.decode("")).toString()
    }

    /**
     * Image locations use getCacheDirPath, while video locations use getCacheRootDir.
     */
    fun setImagePath(imagePath: String) {
        this.imagePath = imagePath
        this.imageUrl = StringBuffer(
            WallPaperModuleHelper.instance
                .getCacheDirPath()
        ).append(imagePath).append(StringDecoder.decode("")).toString()
    }

    fun setPaths(videoPath: String, imagePath: String) {
        setVideoPath(videoPath)
        setImagePath(imagePath)
    }

    /**
     * Preview never reads preferences. For other show types, a null or empty saved path falls back
     * to imageUrl, which needs setImagePath to have run first, or the !! throws.
     */
    fun getImageUrl(showType: ShowType): String {
        if (showType == ShowType.preview) {
            return imageUrl!!
        }
        val imagePath =
            AppState.instance.prefs().getString(StringDecoder.decode(""))
        if (TextUtils.isEmpty(imagePath)) {
            return imageUrl!!
        }
        return StringBuffer(
            WallPaperModuleHelper.instance
                .getCacheDirPath()
        ).append(imagePath).append(StringDecoder.decode("")).toString()
    }

    /**
     * Same choice as getImageUrl, but rooted at getCacheRootDir and falling back to videoUrl.
     */
    fun getVideoUrl(showType: ShowType): String {
        if (showType == ShowType.preview) {
            return videoUrl!!
        }
        val videoPath = AppState.instance.prefs().getString(StringDecoder.decode(""))
        if (TextUtils.isEmpty(videoPath)) {
            return videoUrl!!
        }
        return StringBuffer(
            WallPaperModuleHelper.instance
                .getCacheRootDir()
        ).append(videoPath).append(StringDecoder.decode("")).toString()
    }

    /**
     * Null or empty paths are skipped, so a value saved earlier stays in place.
     */
    fun savePaths() {
        if (!TextUtils.isEmpty(videoPath)) {
            AppState.instance.prefs().put(
                StringDecoder.decode(""),
                videoPath
            )
        }
        if (!TextUtils.isEmpty(imagePath)) {
            AppState.instance.prefs().put(
                StringDecoder.decode(""),
                imagePath
            )
        }
    }

    /**
     * Writing empty strings makes both URL getters fall back to the in-memory locations.
     */
    fun clearPathsIfInactive(context: Context) {
        if (isMagicWallpaperActive(context)) {
            return
        }
        val appState = AppState.instance
        appState.prefs().put(StringDecoder.decode(""), "")
        appState.prefs().put(StringDecoder.decode(""), "")
    }

    fun isMagicWallpaperActive(context: Context): Boolean {
        // A null service throws NullPointerException, and the cast assumes the service is a
        // WallpaperManager.
        val systemService = context.getSystemService(StringDecoder.decode(""))
            ?: throw NullPointerException(StringDecoder.decode(""))
        val wallpaperInfo = (systemService as WallpaperManager).wallpaperInfo
        // True only when a live wallpaper is set, it belongs to this app's package and its service
        // class is MagicService.
        if (wallpaperInfo != null && TextUtils.equals(
                context.packageName,
                wallpaperInfo.packageName
            )
            && TextUtils.equals(
                wallpaperInfo.serviceName,
                MagicService::class.java.name
            )
        ) {
            return true
        }
        return false
    }
}
