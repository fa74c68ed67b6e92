/*
 * Runs a bound service that draws a full-screen charging wallpaper overlay through the window
 * manager. Each bind creates a fresh ChargeBinder and stores it, so onDestroy removes only the
 * overlay of the binder returned last. A client calls show, which tracks an event, builds the
 * float view through ChargeManager, attaches it with lazily built layout params and starts
 * playback. removeOverlay detaches the view and sets the status back to idle. Creating the service
 * also starts the foreground service helper.
 */
package com.dalritro.pipi.wallpaper.charge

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
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.StringDecoder
import unnamed.EventTracker3

class ChargeAnimServices : Service() {

    var binder: ChargeBinder? = null

    override fun onBind(intent: Intent): IBinder? {
        // The field is overwritten on every bind, so an earlier binder's overlay is no longer
        // reachable from onDestroy.
        binder = ChargeBinder()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        MyForegroundService.start(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        binder?.release()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    inner class ChargeBinder : Binder() {

        private var container: ViewGroup? = null
        val service get() = this@ChargeAnimServices

        fun isIdle(): Boolean {
            // Idle means no overlay is attached; only removeOverlay sets status back to 0.
            return status == 0
        }

        fun release() {
            removeOverlay()
        }

        /**
         * Looked up once per binder, on first use, from the application context.
         */
        private val winManager by lazy {
            service.application.getSystemService(StringDecoder.decode("")) as WindowManager
        }

        // 初始化默认属性
        private val wmParams: WindowManager.LayoutParams by lazy {
            WindowManager.LayoutParams().apply {
                // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O onward; older
                // versions use TYPE_PHONE.
                type =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
                // 常亮、点亮屏幕、锁屏上显示、全屏布局、不获取焦点
                flags = 2951080
                format = PixelFormat.RGBA_8888
                // The screen size is read once, when the lazy params are first built, and is not
                // updated afterwards.
                width = ScreenUtils.getScreenWidth()
                height = ScreenUtils.getScreenHeight()
                gravity = Gravity.START or Gravity.TOP
                x = 0// 屏幕最左侧
                y = 0
            }
        }

        private var status = 0 // 0 初始，1 show
        var wallPaper: WallPaperBean? = null // 播放的视频信息

        private val isShowing get() = status == 1

        fun show() {
            try {
                EventTracker3.track(
                    StringDecoder.decode(""),
                    EventTracker3.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        action = StringDecoder.decode("")
                    )
                )
                // The event is tracked on every call, even when the overlay is already up and the
                // call returns here.
                if (isShowing) return
                // Status is set before the view is attached; if a later step throws, the exception
                // is swallowed and status stays 1, so show keeps returning early until
                // removeOverlay runs.
                status = 1

                container = ChargeManager.createFloatView(applicationContext)
                winManager.addView(container, wmParams)
                // Playback is started through ChargeManager with the application context rather
                // than through this binder.
                ChargeManager.playLocalWallPaper(application)
            } catch (e: Exception) {
            }
        }

        fun removeOverlay() {
            // When there is no container, both view steps are skipped and only the reset of
            // container and status takes effect.
            container?.visibility = View.GONE
            container?.let {
                winManager.removeView(it)
            }
            container = null
            status = 0
        }
    }
}
