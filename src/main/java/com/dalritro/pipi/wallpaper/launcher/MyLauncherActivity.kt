/*
 * Runs the launch screen: it shows an animated progress bar and then waits for a confirm or cancel
 * result from SdkCore, which is bound to this activity. A confirm tracks an event, records a
 * launch count and hands control to LauncherPresenter. A cancel with code 2 opens the guest
 * wallpaper list and closes this screen. The back key is ignored when the intent's boolean extra
 * is true.
 */
package com.dalritro.pipi.wallpaper.launcher

import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseOldActivity
import com.dalritro.pipi.wallpaper.guest.GuestModeWallpaperListAct
import com.dalritro.pipi.wallpaper.launcher.elment.LaunchProgressBar
import unnamed.AppUserState
import unnamed.ConfirmCallback
import unnamed.EventTracker3
import unnamed.SdkCore
import unnamed.StringDecoder

class MyLauncherActivity : BaseOldActivity() {

    /**
     * Read once from the launching intent, and false when the extra is absent.
     */
    private val isAirpodsBluetooth by lazy {
        intent.getBooleanExtra(StringDecoder.decode(""), false)
    }
    /**
     * Lazy, so the presenter is only built when proceedToWallpaperLaunch first runs.
     */
    private val launcherPresenter by lazy { LauncherPresenter(this) }

    companion object {
        @JvmField
        val LAUNCH_KEY = StringDecoder.decode("")

        @JvmField
        val LAUNCH_EXTRA = StringDecoder.decode("")
    }

    private fun openGuestWallpaperList() {
        startActivity(Intent(this, GuestModeWallpaperListAct::class.java))
        // Finishing removes the launcher from the back stack, so pressing back on the guest list
        // does not return here.
        finish()
    }

    // Reports 200 when confirmed, 500 when cancelled with code 2
    private fun observeLaunchResult(onResult: (Int) -> Unit) {
        SdkCore.bindActivity(this, object : ConfirmCallback {
            override fun onConfirm() {
                onResult.invoke(200)
            }

            override fun onCancel(code: Int) {
                // Any other cancel code gives no callback, so the activity stays on this screen.
                if (code == 2) onResult.invoke(500)
            }
        })
    }

    override fun onBackPressed() {
        if (isAirpodsBluetooth) return
        super.onBackPressed()
    }

    override val layoutId: Int get() = R.layout.activity_launcher

    override fun initViews() {
        super.initViews()
        val pb: LaunchProgressBar = findViewById(R.id.progressLaunch)
        // No listener is passed, so the end of the animation triggers nothing; navigation depends
        // only on the SdkCore result.
        pb.startProgressAnimation()
    }

    fun proceedToWallpaperLaunch() {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                actionType = StringDecoder.decode("")
            )
        )
        // The launch is counted before the presenter starts.
        AppUserState.recordLaunchCount()
        launcherPresenter.start()
    }

    override fun initData() {
        observeLaunchResult { r ->
            when (r) {
                200 -> proceedToWallpaperLaunch()
                500 -> openGuestWallpaperList()
            }
        }
    }

    override fun isStatusBarEnabled(): Boolean = false
}
