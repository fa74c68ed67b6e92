/*
 * Shows a full-screen OpenGL ES 2.0 preview of a touch-reactive wallpaper and lets the user apply
 * it, behind an ad or VIP check when ads can show. The bean comes from the launch intent and is
 * loaded through WallpaperTask. Only after that load succeeds are the GLSurfaceView, the renderer
 * and the set-button handler built, so a failed load leaves just a toast. Touches are forwarded to
 * the renderer on the GL thread. The hint overlay and the button label depend on ad availability,
 * VIP state and whether the renderer is playing its guide. A VIP update from EventBus, a passed
 * VIP/ad check or a closed rewarded ad all refresh that state and report exposure again.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionCallback
import unnamed.AdListener
import unnamed.AdSlot3
import unnamed.AppUserState
import unnamed.Callback5
import unnamed.EventTracker3
import unnamed.PageTagUtil
import unnamed.StringDecoder
import unnamed.UserInfoEvent2
import unnamed.WallpaperSetter
import unnamed.WallpaperTask

class TouchWallpaperDetailAct : BaseActivity() {

    companion object {
        @JvmField
        val EXTRA_BEAN = StringDecoder.decode("")
        @JvmField
        val EXTRA_FLAG = StringDecoder.decode("")
        @JvmField
        val SP_KEY_GUIDE_SHOWN = StringDecoder.decode("")
        /**
         * Checked in onActivityResult, where a result with this code runs the post-set flow only
         * if WallpaperSetter also reports the wallpaper was set.
         */
        const val REQUEST_CODE_VIP = 300

        /**
         * The bean travels as a Serializable extra and is read back in initIntent; checkMore
         * decides whether tvCheckMore is visible, and the page tag feeds pageTag() in every
         * tracking call.
         */
        fun launch(context: Context, bean: TouchWallpaperBean, checkMore: Boolean = false, tag: PageTag = PageTag.UNKNOWN) {
            context.startActivity(Intent(context, TouchWallpaperDetailAct::class.java).apply {
                PageTagUtil.putPageTag(this, tag)
                putExtra(EXTRA_BEAN, bean)
                putExtra(EXTRA_FLAG, checkMore)
            })
        }
    }

    /**
     * Stays null when the extra is missing or is not a TouchWallpaperBean; then initData starts no
     * load and no GL view is ever built.
     */
    var wallpaperBean: TouchWallpaperBean? = null
    private var checkMoreVisible: Boolean = false
    private var glSurfaceView: GLSurfaceView? = null
    /**
     * Both stay null until initView runs after a successful load, which is why the lifecycle
     * methods check renderer first.
     */
    private var renderer: TouchWallpaperRenderer? = null
    /**
     * True while the hint overlay is visible; the first touch or the 3500 ms timer in
     * showTouchGuide clears it.
     */
    private var lottieShowing: Boolean = false
    /**
     * Counts onStart calls so the first start, whose exposure is reported by initView after
     * loading, is not reported twice.
     */
    private var startCount: Int = 0

    override fun getLayoutId(): Int = R.layout.activity_touch_wallpaper_detail

    override fun initIntent() {
        super.initIntent()
        // Needed for onMessageEvent to receive UserInfoEvent2; it is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this)
        wallpaperBean = intent.getSerializableExtra(EXTRA_BEAN) as? TouchWallpaperBean
        checkMoreVisible = intent.getBooleanExtra(EXTRA_FLAG, false)
    }

    override fun updateViews() {
        findViewById<TextView>(R.id.tvCheckMore).visibility = if (checkMoreVisible) View.VISIBLE else View.GONE
    }

    override fun initData() {
        super.initData()
        wallpaperBean?.let { bean ->
            WallpaperTask(bean, object : Callback5<TouchWallpaperBean, TouchWallpaperBean> {
                override fun onSuccess(loaded: TouchWallpaperBean) {
                    Tag.log(StringDecoder.decode(""))
                    // The GL view is built from the loaded bean, while execSet, reportExposure and
                    // the ad flow keep reading the wallpaperBean field taken from the intent.
                    initView(loaded)
                }

                override fun onFailure(t: TouchWallpaperBean) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            }).start()
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvCheckMore).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    this@TouchWallpaperDetailAct.getTouchStatus(),
                    wallpaperBean?.id ?: "",
                    fromPage = pageTag().info,
                    vipState = StringDecoder.decode(if (wallpaperBean?.execVipFeatures == 1) "" else "")
                )
            )
            // Tracks the click first, then opens the list and finishes, so this detail page is not
            // left under the list.
            TouchWallpaperListAct.start(this@TouchWallpaperDetailAct, PageTag.TOUCH_WALLPAPER_DETAIL)
            finish()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupGlView(bean: TouchWallpaperBean) {
        // Called before the renderer is created, so the renderer starts from whatever
        // WallpaperSetter prepared for this bean.
        WallpaperSetter.prepare(bean)
        glSurfaceView = GLSurfaceView(this).apply {
            // The client version has to be set before setRenderer, which the following statement
            // calls.
            setEGLContextClientVersion(2)
        }
        renderer = TouchWallpaperRenderer(this, TouchWallpaperRenderer.Type.PREVIEW).also {
            glSurfaceView?.setRenderer(it)
        }
        val container = findViewById<FrameLayout>(R.id.glContainer)
        container.removeView(glSurfaceView)
        container.addView(glSurfaceView)
        // Returning true for down, move and up keeps the gesture's later events coming to this
        // listener; other actions return false and are not forwarded.
        glSurfaceView?.setOnTouchListener { _, event ->
            when {
                event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE -> {
                    // The user's first touch dismisses the hint overlay before its timer does.
                    if (lottieShowing) {
                        findViewById<View>(R.id.lottieView).visibility = View.GONE
                        lottieShowing = false
                    }
                    // Read the coordinates now; the event may be recycled before the GL thread runs
                    val x = event.x
                    val y = event.y
                    // queueEvent makes onTouch run on the render thread instead of the UI thread.
                    glSurfaceView!!.queueEvent { renderer?.onTouch(x, y) }
                    true
                }
                event.action == MotionEvent.ACTION_UP -> {
                    // On the render thread the release is tracked first and then releaseTouch ends
                    // the touch effect.
                    glSurfaceView!!.queueEvent {
                        EventTracker3.track(
                            StringDecoder.decode(""),
                            EventTracker3.buildParams(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                target = StringDecoder.decode(""),
                                adState = getTouchStatus(),
                                contentId = bean.id,
                                fromPage = pageTag().info,
                                vipState = StringDecoder.decode(if (bean.execVipFeatures == 1) "" else "")
                            )
                        )
                        renderer?.releaseTouch()
                    }
                    true
                }
                else -> false
            }
        }
    }

    private fun initView(bean: TouchWallpaperBean) {
        setupGlView(bean)
        findViewById<TextView>(R.id.tvSetWallpaper).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(if (renderer?.isPlayingGuide() == true) "" else ""),
                    StringDecoder.decode(""),
                    contentId = bean.id,
                    fromPage = pageTag().info,
                    vipState = StringDecoder.decode(if (bean.execVipFeatures == 1) "" else "")
                )
            )
            // Example: with ads showable and no guide playing, the VIP/ad check runs first. With
            // ads off, or with the guide playing, the wallpaper is set directly.
            if (AdManager.canShowAd() && renderer?.isPlayingGuide() != true) {
                checkVipAndSet()
            } else {
                this@TouchWallpaperDetailAct.execSet()
            }
        }

        // Without ads, or for a VIP user, no guide animation runs and the one-time hint plus
        // normal label are shown instead.
        if (!AdManager.canShowAd() || AppUserState.isAnyVip()) {
            showTouchGuide()
            resetSetButton()
        } else {
            // Ads enabled and not VIP: show the guide animation on the renderer
            if (renderer?.isPlayingGuide() == false) {
                // While the guide animation plays, the button carries a different label;
                // resetSetButton switches it back.
                findViewById<TextView>(R.id.tvSetWallpaper).text = StringDecoder.decode("")
                renderer?.showGuide(findViewById<RelativeLayout>(R.id.rlGuideAnimContainer))
            } else {
                showTouchGuide()
                resetSetButton()
            }
        }
        // First exposure report for this screen; later ones come from onStart after a return and
        // from refreshUi.
        reportExposure()
    }

    private fun showTouchGuide() {
        // The overlay appears only when WallpaperSetter says the guide has not been shown; the
        // flag is then written under SP_KEY_GUIDE_SHOWN.
        if (!WallpaperSetter.isGuideShown()) {
            findViewById<View>(R.id.lottieView)?.visibility = View.VISIBLE
            lottieShowing = true
            SPUtils.getInstance().put(SP_KEY_GUIDE_SHOWN, true)
            // Posted on the overlay view, so it hides 3.5 s later even if no touch arrives first.
            findViewById<View>(R.id.lottieView)?.postDelayed({
                findViewById<View>(R.id.lottieView)?.visibility = View.GONE
                lottieShowing = false
            }, 3500)
        } else {
            findViewById<View>(R.id.lottieView)?.visibility = View.GONE
        }
    }

    /**
     * Stops the renderer guide, restores the label and re-runs the hint check, leaving the screen
     * in its non-guide state.
     */
    private fun resetSetButton() {
        renderer?.resetGuide()
        findViewById<TextView>(R.id.tvSetWallpaper)?.text = StringDecoder.decode("")
        showTouchGuide()
    }

    override fun onResume() {
        super.onResume()
        // Before a successful load there is no renderer and no GL surface, so these calls are
        // skipped; afterwards they pause and resume the render thread with the activity.
        if (renderer != null) {
            glSurfaceView?.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (renderer != null) {
            glSurfaceView?.onPause()
        }
    }

    override fun onStart() {
        // The counter rises before the check, so onStart reports exposure only from the second
        // start on, such as after returning from another screen.
        startCount++
        super.onStart()
        if (startCount > 1) {
            reportExposure()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserInfoEvent2) {
        // Only an update whose user is VIP (vip == 1) refreshes; a null userInfo or any other
        // value is ignored.
        event.userInfo?.let {
            if (it.vip == 1) {
                refreshUi()
            }
        }
    }

    /**
     * Clears the guide and label, then reports exposure again so the new VIP or unlock state is
     * recorded.
     */
    private fun refreshUi() {
        resetSetButton()
        reportExposure()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The renderer is released after the activity has unregistered from EventBus.
        renderer?.release()
    }

    // -- Event reporting --

    private fun reportExposure() {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                target = StringDecoder.decode(""),
                adState = getTouchStatus(),
                contentId = wallpaperBean?.id ?: "",
                fromPage = this@TouchWallpaperDetailAct.pageTag().info,
                vipState = StringDecoder.decode(if (wallpaperBean?.execVipFeatures == 1) "" else "")
            )
        )
    }

    private fun getTouchStatus(): String {
        // When ads cannot show, the status is a fixed value and the renderer is not consulted.
        if (!AdManager.canShowAd()) return ""
        return StringDecoder.decode(if (renderer?.isPlayingGuide() == true) "" else "")
    }

    // -- Set wallpaper --

    private fun execSet() {
        // No-op without a bean; once WallpaperSetter invokes its callback, the shared success
        // handling runs with the TOUCH_WALLPAPER scene.
        wallpaperBean?.let { bean ->
            WallpaperSetter.setWallpaper(this, bean) {
                WallPaperModuleHelper.onWallpaperSet(this@TouchWallpaperDetailAct, SetSuccessScene.TOUCH_WALLPAPER, bean, pageTag())
            }
        }
    }

    /**
     * On success it refreshes the UI and sets the wallpaper. On failure it offers the ad unlock
     * only when the bean does not have execVipFeatures equal to 1; otherwise nothing further
     * happens here.
     */
    private fun checkVipAndSet() {
        wallpaperBean ?: return
        WallPaperModuleHelper.checkVipAndAd(
            this,
            EventHelper().apply {
                bean = wallpaperBean
                actionType = 13
            },
            object : Callback5<Int, Int> {
                override fun onSuccess(t: Int) {
                    refreshUi()
                    execSet()
                }

                override fun onFailure(t: Int) {
                    if (wallpaperBean?.execVipFeatures != 1) {
                        requestAdUnlock(wallpaperBean!!)
                    }
                }
            }
        )
    }

    /**
     * The support prompt is shown first; only when the user acts on it is the skip-check rewarded
     * slot AD_44035 built and shown over this activity.
     */
    private fun requestAdUnlock(bean: TouchWallpaperBean) {
        WallPaperModuleHelper.showSupportAuthor(
            this,
            EventHelper().apply {
                actionType = 14
                this.bean = bean
            },
            object : ActionCallback {
                override fun onAction() {
                    AppUserState.reportEvent(StringDecoder.decode(""), 1)
                    val slot = AdSlot3.AdSlotBuilder(AdTag.AD_44035).withSkipCheck().withListener(object : AdListener() {
                        override fun onAdShowed(adSlot: AdSlot3) {
                            AppUserState.reportAd()
                        }

                        override fun onAdFailed(adSlot: AdSlot3) {
                            AppUserState.reportAd()
                            ToastUtils.showShort(StringDecoder.decode(""))
                        }

                        // Closing the ad unlocks the result: the UI is refreshed and the wallpaper
                        // is set.
                        override fun onAdClosed(adSlot: AdSlot3) {
                            refreshUi()
                            execSet()
                        }

                        override fun onAdRetry(adSlot: AdSlot3) {
                            // A retry shows a second, auto-showing slot on the current top
                            // activity, but only for the special promotion channel.
                            if (AdManager.isSpecialChannelPromotion()) {
                                AdSlot3.AdSlotBuilder(AdTag.AD_22020).withAutoShow().withSkipCheck().build().show(ActivityUtils.getTopActivity())
                            }
                        }
                    }).build()
                    slot.show(this@TouchWallpaperDetailAct)
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and WallpaperSetter's success check must hold; a null
        // wallpaperBean is passed on as is.
        if (requestCode == REQUEST_CODE_VIP && WallpaperSetter.isWallpaperSetSuccess(this)) {
            WallPaperModuleHelper.onWallpaperSet(this, SetSuccessScene.TOUCH_WALLPAPER, wallpaperBean, pageTag())
        }
    }
}
