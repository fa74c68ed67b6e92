/*
 * A bound service whose binder puts a wallpaper "island" on screen as two overlay windows: a
 * full-screen, partly transparent background and a smaller island view placed from a saved
 * position and scale. onBind creates a binder and keeps it so onDestroy can take the windows down
 * again. The binder's state field blocks a second showIsland from adding duplicate windows until
 * removeViews clears it. Both layout-param sets are built lazily once per binder and reused on
 * later shows.
 */
package com.dalritro.pipi.wallpaper.desktop.service

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandManager
import com.dalritro.pipi.wallpaper.desktop.bean.DesktopIsLandBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.StringDecoder

class DesktopIslandServices : Service() {

    /**
     * Only the binder from the latest onBind is kept, so onDestroy removes windows added through
     * that binder alone.
     */
    var currentBinder: DesktopIslandBinder? = null

    override fun onBind(intent: Intent): IBinder? {
        return DesktopIslandBinder().also {
            it.also {
                currentBinder = it
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs on every creation of this service, before any client binds.
        MyForegroundService.start(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the overlay windows of the stored binder, if any.
        currentBinder?.release()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Sized to the screen at the moment of first use, with alpha 0.8 so the background window is
     * drawn at 80% opacity.
     */
    private fun buildWmParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            type = if (Build.VERSION.SDK_INT >= 26) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            // Raw window flag bitmask
            flags = 2951096
            format = PixelFormat.RGBA_8888
            alpha = 0.8f
            width = ScreenUtils.getScreenWidth()
            height = ScreenUtils.getScreenHeight()
            gravity = Gravity.START or Gravity.TOP
            this.x = 0
            this.y = 0
        }
    }

    /**
     * No position or size is set here, because showIsland writes x, y, width and height from
     * createIslandBean on every add.
     */
    private fun buildDesktopIslandParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            type = if (Build.VERSION.SDK_INT >= 26) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            // Same as the full-screen flags, but without FLAG_NOT_TOUCHABLE
            flags = 2951080
            format = PixelFormat.RGBA_8888
            gravity = Gravity.START or Gravity.TOP
        }
    }

    inner class DesktopIslandBinder : Binder() {
        private var islandView: ViewGroup? = null
        private var backgroundView: ViewGroup? = null
        // 0 = idle, 1 = views attached
        private var state = 0
        private val winManager: WindowManager by lazy {
            application.getSystemService(StringDecoder.decode("")) as WindowManager
        }
        /**
         * Shared by every showIsland call on this binder, so each call overwrites the previous
         * coordinates on the same object.
         */
        private val desktopIslandParams: WindowManager.LayoutParams by lazy {
            buildDesktopIslandParams()
        }
        private val wmParams: WindowManager.LayoutParams by lazy {
            buildWmParams()
        }
        var wallPaper: WallPaperBean? = null

        fun release() {
            removeViews()
        }

        /**
         * Views are hidden first, then detached. Nulling the fields and resetting state lets the
         * next showIsland add fresh windows. With nothing attached, both removals are skipped and
         * only state resets.
         */
        fun removeViews() {
            backgroundView?.visibility = View.GONE
            islandView?.visibility = View.GONE
            backgroundView?.let {
                winManager.removeView(it)
            }
            islandView?.let {
                winManager.removeView(it)
            }
            backgroundView = null
            islandView = null
            state = 0
        }

        fun showIsland() {
            try {
                // Returns early while state is 1, so repeated calls add no duplicate windows.
                if (isAttached()) return
                Tag.log(StringDecoder.decode(""))
                state = 1
                backgroundView = DesktopIslandManager.createBackgroundIslandView(this@DesktopIslandServices.applicationContext)
                winManager.addView(backgroundView, wmParams)
                islandView = DesktopIslandManager.inflateIslandView(this@DesktopIslandServices.applicationContext)
                winManager.addView(
                    islandView,
                    desktopIslandParams.also { params ->
                        createIslandBean().also {
                            // Fractional coordinates are truncated to whole pixels.
                            params.x = it.x.toInt()
                            params.y = it.y.toInt()
                            params.width = it.width
                            params.height = it.height
                        }
                    }
                )
            } catch (e: Exception) {
            }
        }

        private fun isAttached() = state == 1

        private fun isIdle() = state == 0

        /**
         * Left edge that centres an unscaled island. For example, on a 1080 px screen at density 3
         * the island is 531 px wide, giving (1080 - 531) / 2 = 274.5.
         */
        private fun getCenterX() = (ScreenUtils.getScreenWidth() - getIslandWidth()) / 2f

        /**
         * Scales the island about its unscaled centre and adds the saved offset. With scale 1.5, a
         * zero offset and density 3: x = 274.5 - 0.5 * 531 / 2 = 141.75 and width = 796, so the
         * centre stays near 540. Likewise y = 267 - 0.5 * 108 / 2 = 240 and height = 162.
         */
        private fun createIslandBean(): DesktopIsLandBean {
            val loadIslandBean = DesktopIslandManager.getIslandBean()
            var islandBean: DesktopIsLandBean? = null
            loadIslandBean?.let {
                getCenterX().let { center ->
                    islandBean = DesktopIsLandBean(
                        it.x + (center - (it.scale - 1) * getIslandWidth() / 2f),
                        it.y + (getTopOffset() - (it.scale - 1) * getIslandHeight() / 2f),
                        (getIslandWidth() * it.scale).toInt(),
                        (getIslandHeight() * it.scale).toInt(),
                        it.scale
                    )
                }
            }
            // With no saved bean, the island is centred horizontally at the top offset with scale
            // 1.
            return islandBean ?: DesktopIsLandBean(
                getCenterX(),
                getTopOffset(),
                getIslandWidth(),
                getIslandHeight(),
                1f
            )
        }

        fun getService(): DesktopIslandServices {
            return this@DesktopIslandServices
        }

        /**
         * The dp sizes are converted to pixels for the device density, so these values differ
         * between devices.
         */
        private fun getIslandWidth() = ConvertUtils.dp2px(177f)

        private fun getIslandHeight() = ConvertUtils.dp2px(36f)

        private fun getTopOffset() = ConvertUtils.dp2px(89f).toFloat()
    }
}
