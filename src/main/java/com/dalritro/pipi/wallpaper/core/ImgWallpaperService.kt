/*
 * Live wallpaper service that draws one still image chosen elsewhere in the app. saveBean stores
 * the chosen WallPaperBean as JSON in SharedPreferences, and the engine reads it back, decodes the
 * file, scales it to cover the screen and draws it. Drawing happens when the surface is created,
 * and again when the service is started with an intent whose extra matches the refresh value.
 * applyWallpaper saves the bean first. If this service is not already the active wallpaper, it
 * starts an activity for result with the service's ComponentName; otherwise it starts the service
 * to redraw.
 */
package com.dalritro.pipi.wallpaper.core

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.view.SurfaceHolder
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.UriUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import unnamed.AdLifecycleTracker
import unnamed.StringDecoder
import unnamed.WallpaperChangedEvent
import java.io.File

class ImgWallpaperService : WallpaperService() {

    /**
     * Holds only the most recently created engine, so refresh requests reach that engine alone.
     */
    private var engine: WallpaperEngine? = null

    override fun onCreateEngine(): WallpaperService.Engine {
        val engine = WallpaperEngine()
        this.engine = engine
        return engine
    }

    /**
     * A start intent redraws only when an engine already exists and its string extra equals the
     * decoded value; otherwise the request is passed to the default handling.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null && engine != null) {
            if (TextUtils.equals(intent.getStringExtra(StringDecoder.decode("")), StringDecoder.decode(""))) {
                engine?.refreshWallpaper()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    inner class WallpaperEngine : WallpaperService.Engine() {

        /**
         * Draws once when the surface appears; if no image can be loaded the surface is left as
         * is.
         */
        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            if (holder == null) return
            val bitmap = loadScaledBitmap()
            if (bitmap != null) {
                val canvas = holder.lockCanvas()
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, android.graphics.Paint())
                holder.unlockCanvasAndPost(canvas)
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
        }

        /**
         * Redraws the current bean's image and posts WallpaperChangedEvent only after a bitmap was
         * actually drawn, so subscribers are not told of a change that never happened.
         */
        fun refreshWallpaper() {
            if (surfaceHolder == null) return
            val bitmap = loadScaledBitmap()
            if (bitmap != null) {
                val canvas = surfaceHolder.lockCanvas()
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, android.graphics.Paint())
                surfaceHolder.unlockCanvasAndPost(canvas)
                EventBus.getDefault().post(WallpaperChangedEvent())
            }
        }

        /**
         * Returns null when no bean is stored, the file does not exist, or anything in decoding or
         * scaling throws.
         */
        private fun loadScaledBitmap(): android.graphics.Bitmap? {
            var result: Bitmap? = null
            try {
                val wallPaperBean = WallpaperHelper.readBean() ?: return null
                // A missing localPathBean gives type 0 with an empty path. Type 0 treats the path
                // as a plain file path, and type 1 parses it as a URI and converts it to a file.
                val type = wallPaperBean.localPathBean?.type ?: 0
                val path: String = wallPaperBean.localPathBean?.path ?: ""
                val file: File = if (type == 0) {
                    File(path)
                } else if (type == 1) {
                    UriUtils.uri2File(Uri.parse(path))
                } else {
                    File("")
                }
                if (!file.exists()) return null

                val decoded = BitmapFactory.decodeFile(file.path)
                val imgWidth: Int = decoded.width
                val imgHeight: Int = decoded.height
                val screenWidth: Int = ScreenUtils.getScreenWidth()
                val screenHeight: Int = ScreenUtils.getScreenHeight()
                // Scale by the larger ratio so the image covers the screen
                val widthRatio = screenWidth.toFloat() / imgWidth
                val heightRatio = screenHeight.toFloat() / imgHeight
                var xOffset = 0.0f
                var scale = widthRatio
                // Example: a 1000x1000 image on a 1080x2340 screen gives widthRatio 1.08 and
                // heightRatio 2.34. This branch picks scale 2.34, scaledWidth 2340 and xOffset
                // (2340-1080)/2 = 630. When widthRatio is larger, the scale stays widthRatio and
                // xOffset stays 0.
                if (widthRatio <= heightRatio) {
                    val scaledWidth = imgWidth * heightRatio
                    xOffset = (scaledWidth - screenWidth) / 2
                    scale = heightRatio
                }
                val matrix = Matrix()
                matrix.postScale(scale, scale)
                matrix.postTranslate(xOffset, 0.0f)
                result = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
            } catch (e: Exception) {
            }
            return result
        }
    }

    companion object WallpaperHelper {

        /**
         * Passed to startActivityForResult in applyWallpaper so the calling activity can recognise
         * that result.
         */
        const val REQUEST_CODE: Int = 100

        /**
         * True only when the current wallpaper's service class and package both match this app's
         * service, compared ignoring case. Returns false for a null context or when wallpaperInfo
         * is null.
         */
        fun isWallpaperActive(context: Context?): Boolean {
            val wallpaperManager = WallpaperManager.getInstance(context)
            if (wallpaperManager != null) {
                val wallpaperInfo = wallpaperManager.wallpaperInfo
                if (wallpaperInfo != null && context != null) {
                    return ImgWallpaperService::class.java.name.equals(wallpaperInfo.serviceName, true) && context.packageName.equals(wallpaperInfo.packageName, true)
                }
            }
            return false
        }

        /**
         * The bean is saved before either branch so the engine reads the new image whether it
         * starts from the launched activity or from a refresh.
         */
        fun applyWallpaper(activity: Activity, wallPaperBean: WallPaperBean) {
            saveBean(wallPaperBean)
            if (!isWallpaperActive(activity)) {
                val intent = Intent(StringDecoder.decode(""))
                intent.putExtra(StringDecoder.decode(""), ComponentName(activity.application, ImgWallpaperService::class.java))
                AdLifecycleTracker.instance.markAdPending()
                activity.startActivityForResult(intent, ImgWallpaperService.REQUEST_CODE)
            } else {
                startWallpaperService(activity)
            }
        }

        /**
         * Starts the service with the string extra that onStartCommand compares before calling
         * refreshWallpaper on the current engine.
         */
        private fun startWallpaperService(context: Context) {
            val intent = Intent(context, ImgWallpaperService::class.java)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            context.startService(intent)
        }

        fun saveBean(wallPaperBean: WallPaperBean) {
            val json = GsonUtils.toJson(wallPaperBean)
            SPUtils.getInstance().put(StringDecoder.decode(""), json)
        }

        /**
         * Any failure in reading or parsing yields null, and loadScaledBitmap then draws nothing.
         */
        private fun readBean(): WallPaperBean? {
            return try {
                val json = SPUtils.getInstance().getString(StringDecoder.decode(""))
                GsonUtils.fromJson(json, WallPaperBean::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
