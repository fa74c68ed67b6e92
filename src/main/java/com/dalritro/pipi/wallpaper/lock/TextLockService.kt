/*
 * Bound service whose binder adds a full-screen overlay window holding the unlock view, and
 * removes it again. showLockView does nothing while a view is already shown. The view takes itself
 * away when the lock view reports a finished unlock, and hiding also records a check time with
 * TextLockManager. Destroying the service hides any overlay still on screen.
 */
package com.dalritro.pipi.wallpaper.lock

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.WindowManager
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView

/** Shows the text lock over a locked app (bound by TextLockManager); the right pattern takes it away. */
class TextLockService : Service() {

    private val binder = TextLockBinder()

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        binder.hideLockView()
        super.onDestroy()
    }

    inner class TextLockBinder : Binder() {

        private var lockView: UnLockView? = null

        private val windowManager get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        fun isShowing(): Boolean = lockView != null

        fun showLockView() {
            if (lockView != null) return
            val view = UnLockView(this@TextLockService)
            view.findViewById<TextLockerView>(R.id.textLockView).setLockViewStateChangeListener { state ->
                if (state == LockViewState.FINISH_UNLOCK) hideLockView()
            }
            val params = WindowManager.LayoutParams().apply {
                // From Android O overlays use TYPE_APPLICATION_OVERLAY; older versions use
                // TYPE_PHONE. Either way, adding the window needs the draw-over-other-apps
                // permission.
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
                format = PixelFormat.RGBA_8888
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.START or Gravity.TOP
            }
            windowManager.addView(view, params)
            lockView = view
        }

        fun hideLockView() {
            val view = lockView ?: return
            // Clearing the field before removeView makes a second hide return early instead of
            // removing the window twice. That second hide can come from the unlock callback or
            // from onDestroy.
            lockView = null
            windowManager.removeView(view)
            TextLockManager.recordCheckTime()
        }
    }
}
