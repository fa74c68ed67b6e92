/*
 * A bound service whose DecorateBinder owns at most one full-screen VideoView added through the
 * WindowManager. show adds the view, hide removes it, and isShowing reports whether one is
 * attached. Destroying the service hides the view first, so the window never outlives the service.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.WindowManager
import android.widget.VideoView
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.DecorateManager

/**
 * Shows the chosen video wallpaper, see-through and untouchable, over the chat apps (bound by DecorateManager;
 * DecorateAccessibilityService shows and hides it as the foreground app changes).
 */
class DecorateService : Service() {

    private val binder = DecorateBinder()

    /**
     * Every client gets the same binder, so all clients share one overlay.
     */
    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        binder.hide()
        super.onDestroy()
    }

    inner class DecorateBinder : Binder() {

        private var videoView: VideoView? = null

        private val windowManager get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        fun isShowing(): Boolean = videoView != null

        fun show() {
            // Nothing is shown when DecorateManager has no saved bean, and a second show while one
            // is attached is ignored.
            val bean = DecorateManager.loadBean() ?: return
            if (videoView != null) return
            val view = VideoView(this@DecorateService)
            // DecorateManager.alpha sets how see-through the whole video is.
            view.alpha = DecorateManager.alpha
            view.setVideoPath(WallPaperModuleHelper.getWallpaperLocalPath(this@DecorateService, bean))
            // Once prepared, the video loops with zero volume and starts.
            view.setOnPreparedListener { player ->
                player.isLooping = true
                player.setVolume(0f, 0f)
                view.start()
            }
            val params = WindowManager.LayoutParams().apply {
                // TYPE_APPLICATION_OVERLAY is the overlay type from API 26 on; older releases use
                // the deprecated TYPE_PHONE.
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
                // Not touchable and not focusable, so taps and keys go to the app underneath.
                flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                // TRANSLUCENT lets the view's alpha blend with what lies below.
                format = PixelFormat.TRANSLUCENT
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.START or Gravity.TOP
            }
            windowManager.addView(view, params)
            // Recorded only after addView returns, so if adding throws, isShowing stays false.
            videoView = view
        }

        fun hide() {
            val view = videoView ?: return
            // Cleared before removal, so a repeated hide returns at once.
            videoView = null
            view.stopPlayback()
            windowManager.removeView(view)
        }
    }
}
