/*
 * Screen that turns on the wallpaper served by TransparentWallpaperService2. Tapping the setup
 * button stores a preference value and logs an event. If the user holds no monthly, yearly or
 * lifetime VIP, it shows a toast and opens the VIP page instead. Otherwise it requests a
 * permission; once granted, an already active wallpaper goes straight to the ad-then-success flow,
 * and if it is not active, an intent carrying the service's ComponentName is launched for a result
 * and the active check is repeated in onActivityResult. EventBus subscriptions let a StringBox
 * event rerun the permission request and a PageChangeEvent offer an integral dialog.
 */
package com.dalritro.pipi.wallpaper.transparent

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import kotlinx.android.synthetic.main.activity_transparent.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLifecycleTracker
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.IntegralDialogHelper
import unnamed.PageChangeEvent
import unnamed.PageTagUtil
import unnamed.StringBox
import unnamed.StringDecoder
import unnamed.VipLauncher

/**
 * 透明屏
 */
class TransparentActivity : BaseActivity() {

    companion object {
        /**
         * Matched in onActivityResult to recognise the return from the wallpaper intent.
         */
        private const val REQUEST_CODE_WALLPAPER = 100

        /**
         * Attaches the caller's PageTag to the intent, defaulting to PageTag.UNKNOWN.
         */
        fun start(context: Context, from: PageTag = PageTag.UNKNOWN) {
            val intent = Intent(context, TransparentActivity::class.java)
            PageTagUtil.putPageTag(intent,from)
            context.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_transparent
    }

    override fun initListeners() {
        super.initListeners()

        transparent_screen_setup.setOnClickListener {
            SPUtils.getInstance().put(StringDecoder.decode(""),StringDecoder.decode(""))
            checkVipAndRequest()
        }
    }

    private fun checkVipAndRequest() {
        EventTracker3.trackEvent(
            StringDecoder.decode(""),
            EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), info = getEventHelper().fromPageTag?.info)
        )
        // All three checks must fail to block the flow; holding any one tier lets the request
        // continue.
        if (!AppUserState.hasMonthlyVip() && !AppUserState.hasYearlyVip() && !AppUserState.hasLifetimeVip()) {
            ToastUtils.showShort(StringDecoder.decode(""))
            // Opens the VIP page with this screen as the origin, then returns without asking for
            // the permission.
            VipLauncher.launchVipPage(this,EventHelper().apply {
                this.fromPage = PageTag.TRANSPARENT.des
            })
            return
        }

        requestPermissions()
    }

    private fun requestPermissions() {
        // The outcome decides the next step: a grant continues to startWallpaperSetup, while a
        // denial only shows a toast and ends the flow.
        PermissionUtils.permission(StringDecoder.decode(""))
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    startWallpaperSetup()
                }

                override fun onDenied() {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            })
            .request()
    }

    private fun startWallpaperSetup() {
        // An already active wallpaper skips the intent entirely.
        if (isOurWallpaperActive()) {
            WallPaperModuleHelper.showAdThenRun(this, SetSuccessScene.TRANSPARENT_WALLPAPER, eventHelper = getEventHelper())
        } else {
            val intent = Intent(StringDecoder.decode(""))
            intent.putExtra(
                StringDecoder.decode(""),
                ComponentName(
                    applicationContext,
                    TransparentWallpaperService2::class.java
                )
            )
            
            // Flags a pending ad with the tracker before leaving for the intent's screen.
            AdLifecycleTracker.instance.markAdPending()
            startActivityForResult(intent, REQUEST_CODE_WALLPAPER)
        }
    }

    /**
     * True only when a live wallpaper is set and both its service class name and its package match
     * this app's TransparentWallpaperService2, compared without case. A missing WallpaperManager
     * or a static wallpaper, which gives null info, yields false.
     */
    private fun isOurWallpaperActive(): Boolean {
        val wallpaperManager = WallpaperManager.getInstance(applicationContext) ?: return false
        val wallpaperInfo = wallpaperManager.wallpaperInfo
        return wallpaperInfo != null && applicationContext != null
                && wallpaperInfo.serviceName.equals(
            TransparentWallpaperService2::class.java.name,
            ignoreCase = true
        )
                && wallpaperInfo.packageName.equals(
            applicationContext.packageName,
            ignoreCase = true
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored and success is judged by checking the active wallpaper again.
        // A cancelled intent therefore leads to the ad flow only if the wallpaper was active
        // anyway.
        if (requestCode == REQUEST_CODE_WALLPAPER && isOurWallpaperActive()) {
            WallPaperModuleHelper.showAdThenRun(this, SetSuccessScene.TRANSPARENT_WALLPAPER, eventHelper = getEventHelper())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onPageEnter.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StringBox) {
        requestPermissions()
    }

    override fun onPageEnter() {
        super.onPageEnter()
        // Registration happens on page entry, so events posted before then are not received.
        EventBus.getDefault().register(this)
        EventTracker3.trackEvent(
            StringDecoder.decode(""),
            EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), actionType = StringDecoder.decode(""), info = getEventHelper().fromPageTag?.info)
        )
    }

    /**
     * 监听PageChangeEvent页面切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PageChangeEvent) {
        // The dialog shows only for this page's tag, with the feature enabled and no monthly VIP.
        // Yearly or lifetime VIP alone does not suppress it.
        if (event.page == PageTag.TRANSPARENT.des && IntegralDialogHelper.isFeatureEnabled() && !AppUserState.hasMonthlyVip()) {
            IntegralDialogHelper.showMoveIntegralDialog(this)
        }
    }
}
