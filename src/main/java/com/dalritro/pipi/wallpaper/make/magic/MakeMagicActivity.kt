/*
 * Builds a live-wallpaper preview from a picture whose path comes from the launch parameters. The
 * bitmap is loaded, written to the cache directory, and only then is the effect detail requested
 * through HomePresenter; onMagicLoaded stores it and binds it to MagicStore. The later
 * onSurfaceReady callback builds a GLSurfaceView with PreviewGlRenderer, forwards touches to the
 * GL thread and opens the element panel. Applying rewrites the parameter path before the base
 * class runs, and the result from the system setter screen saves paths and shows a success dialog.
 */
package com.dalritro.pipi.wallpaper.make.magic

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.utils.AnimationUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType

import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdContainer
import unnamed.AdRefreshEvent
import unnamed.AdSlot3
import unnamed.AppState
import unnamed.ElementPanel
import unnamed.AppUserState
import unnamed.MagicDetailView
import unnamed.MagicLoader
import unnamed.MagicStore
import unnamed.MakeCallback
import unnamed.PreviewGlRenderer
import unnamed.StringDecoder
import unnamed.WallpaperPathManager

/**
 * 动态壁纸制作页面
 */
class MakeMagicActivity : MakeBaseActivity(), MakeCallback, MagicDetailView {

    override fun getLayoutId() = R.layout.activity_make_magic

    override val eventName: String
        get() = StringDecoder.decode("")
    override val category: String
        get() = StringDecoder.decode("")
    override val sourceKey: String
        get() = StringDecoder.decode("")
    override val filePrefix: String
        get() = StringDecoder.decode("")
    override val screenName: String
        get() = StringDecoder.decode("")

    override val wallpaperType: Int
        get() = 3
    override val maxSizeBytes: Long
        get() = 10485760L

    /** 设置动效信息 */
    private var magicBean: MagicBean? = null

    /** 制作源图 */
    private var previewBitmap: Bitmap? = null

    /** 预览渲染器 */
    private var renderer: PreviewGlRenderer? = null

    /**
     * Created once by setupElementPanel and then kept, so later surface callbacks reuse it.
     */
    private var elementPanel: ElementPanel? = null

    /** Gl场景 */
    private var glSurfaceView: GLSurfaceView? = null

    /** 图片存储路径前缀 */
    private val pathPrefix = WallPaperModuleHelper.cacheRootDir

    /**
     * Attached in initParams and asked for the effect detail in saveWallpaper, after the bitmap
     * file is written.
     */
    private var homePresenter = HomePresenter(this)
    private var magicStore = MagicStore(this)

    /**
     * Loads the source bitmap used by initViews and saveWallpaper; if loading fails, only a toast
     * is shown and the later bitmap steps are skipped.
     */
    override fun initParams() {
        super.initParams()
        previewBitmap = AppState.loadBitmap(this, parameters?.path)
        if (null == previewBitmap) {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
        // Pairs with the unregister in onDestroy; without it onMessageEvent never receives events.
        EventBus.getDefault().register(this)
        homePresenter.attachView(this as MagicDetailView)
    }

    override fun initViews() {
        super.initViews()
        val imageView = findViewById<ImageView>(R.id.makeMagicImage)
        imageView.setImageBitmap(previewBitmap)
        // Saving right after the image is shown starts the chain: file write, loading indicator,
        // then the detail request.
        saveWallpaper()
    }

    /**
     * Runs on the UI thread from onSurfaceReady and needs magicBean set by onMagicLoaded, because
     * it reads the first element group's materialNo and passes the groups to the panel.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupGlSurface() {
        AppUserState.dismissProgress()
        val key = parameters?.id + StringDecoder.decode("")
        WallpaperPathManager.setPaths(
            key,
            magicBean!!.elementGroup[0].materialNo!!  //TODO 下标没越界？
        )

        val glSurfaceView = GLSurfaceView(this)
        this.glSurfaceView = glSurfaceView
        // Requests an OpenGL ES 2.0 context; GLSurfaceView needs this set before setRenderer.
        glSurfaceView.setEGLContextClientVersion(2)
        val renderer = PreviewGlRenderer(this)
        this.renderer = renderer
        glSurfaceView.setRenderer(renderer)
        findViewById<FrameLayout>(R.id.makeMagicView).run {
            //如果存在数据销毁再创建
            removeView(glSurfaceView)
            addView(glSurfaceView)
        }
        // Touches arrive on the UI thread while the renderer runs on the GL thread, so every call
        // into it goes through queueEvent.
        glSurfaceView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    this@MakeMagicActivity.glSurfaceView!!.queueEvent {
                        this@MakeMagicActivity.renderer?.clearTouch()
                    }
                    true
                }
                // Returning true for a down event keeps the rest of the gesture coming to this
                // listener; any other action returns false and is left unhandled.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // Read the coordinates now; the event is recycled before the GL thread runs
                    val x = event.x
                    val y = event.y
                    this@MakeMagicActivity.glSurfaceView!!.queueEvent {
                        this@MakeMagicActivity.renderer?.onTouch(x, y)
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }
        setupElementPanel()
        // Fades the static preview image to the hidden state once the GL view and panel are in
        // place.
        AnimationUtils.animate(
            findViewById<ImageView>(R.id.makeMagicImage),
            AnimationUtils.AnimationState.STATE_HIDDEN, 1200)
    }

    private fun setupElementPanel() {
        // Guard against building a second panel if the surface becomes ready again.
        if (null != this@MakeMagicActivity.elementPanel) return
        findViewById<View>(R.id.makeMagicInclude).findViewById<ImageView>(
            R.id.labelVip)
            .visibility = View.INVISIBLE
        ElementPanel(
            findViewById(R.id.makeMagicInclude),
            magicBean!!.elementGroup,
            glSurfaceView!!
        ).also { this@MakeMagicActivity.elementPanel = it }.show()
    }

    /**
     * Clears stored paths only when WallpaperPathManager reports them inactive, then loads the
     * effect for magicBean, which must already be set.
     */
    override fun loadContent() {
        WallpaperPathManager.clearPathsIfInactive(this)
        MagicLoader.loadMagic(this, magicBean!!)
    }

    /**
     * Does nothing until both the bitmap and the effect detail exist; the path then points at the
     * cached file before the base class applies it.
     */
    override fun applyWallpaper() {
        if (null == previewBitmap
            || null == magicBean) return
        parameters?.path =
            pathPrefix + parameters?.id + StringDecoder.decode("")
        super.applyWallpaper()
    }

    override fun saveWallpaper() {
        previewBitmap?.let {
            val success = AppState.saveBitmapFile(it,pathPrefix,
                parameters?.id + StringDecoder.decode(""))
            if (success) {
                AppUserState.showLoading(StringDecoder.decode(""), 1)
                // Only a successful write starts the detail request; a failed write shows a toast
                // and leaves no loading indicator open.
                homePresenter.getMagicDetail()
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
    }

    override fun onMagicLoaded(magicBean: MagicBean?) {
        this.magicBean = magicBean
        magicBean?.let {
            it.userMake = true
        }
        magicStore.bindMagic(this.magicBean!!)
    }

    /**
     * Uses runOnUiThread because setupGlSurface creates and adds views, which must happen on the
     * UI thread.
     */
    override fun onSurfaceReady(code: Int) {
        runOnUiThread {
            setupGlSurface()
        }
    }

    override fun onError(code: Int) {
        runOnUiThread {
            AppUserState.dismissProgress()
            Toast.makeText(this@MakeMagicActivity,
                StringDecoder.decode(""),
                Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Unlike onError, this does not switch threads, so it expects to be called on the UI thread.
     */
    override fun onSaveFailed(code: Int) {
        AppUserState.dismissProgress()
        ToastUtils.showShort(StringDecoder.decode(""))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because the handler looks up views and shows an ad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdRefreshEvent) {
        //*获取插屏的概率
        val config = AdManager.innerAdConfig
        // Falls back to 30 when no ad config is available.
        var percent = 30
        if (config!=null) {
            percent = config.closedInsetScreensProbability
        }
        //*当前取得的是整数
        val age = (Math.random() * 100).toInt()
        Tag.log(StringDecoder.decode("")+age+StringDecoder.decode("")+percent)
        // With percent 30, ages 0 to 29 pass, so the ad shows in 30 of 100 cases. A percent of 0
        // never shows it, and 100 or more always does.
        if (age < percent){
            val builder = AdSlot3.AdSlotBuilder(StringDecoder.decode(""),
                StringDecoder.decode(""),
                AdType.INSERT).withSkipCheck()
            val adContainer = AdContainer()
            adContainer.setContainerView(findViewById<RelativeLayout>(R.id.flLoadDetailAd2))
            builder.withContainer(adContainer).build().show(this)
        }//*end if
    }//*end method

    /** 从系统设置壁纸页返回 */
    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only requestCode 300, and only when the magic wallpaper is reported active
        // afterwards; otherwise nothing is saved or shown.
        if (300 == requestCode) {
            if (WallpaperPathManager
                    .isMagicWallpaperActive(this)) {
                WallpaperPathManager.savePaths()
                // The success dialog is not dismissed by back press or by touches outside it.
                XPopup.Builder(this)
                    .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(
                        MakeWallpaperSetUpDialog(this,
                            SetUpDialogType.success,
                            null, category))
                    .show()
            }
        }
    }
}
