/*
 * Previews a user-made image as a sensor-driven OpenGL landing wallpaper. initParams loads the
 * bitmap and attaches the presenter. initViews creates the GL view and saves the bitmap, which
 * requests landing data. showLanding fills the element adapter and loads the first group. Each
 * finished load binds ElementFactory and the renderer on the UI thread, and the element list stays
 * hidden until that first bind.
 */
package com.dalritro.pipi.wallpaper.make.landing

import android.content.Intent
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.utils.AnimationUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.dalritro.pipi.wallpaper.landing.preview.ElementGroupAdapter
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.lxj.xpopup.XPopup
import unnamed.AppState
import unnamed.AppUserState
import unnamed.ElementFactory
import unnamed.ElementLoader
import unnamed.LandingActionHelper
import unnamed.LandingContract
import unnamed.LoadCallback
import unnamed.SensorWallpaperRenderer
import unnamed.StringDecoder

class MakeLandingActivity : MakeBaseActivity(), LandingContract {

    /**
     * Null when loading from parameters.path failed; saveBitmap and applyWallpaper do nothing
     * while it is null.
     */
    private var previewBitmap: Bitmap? = null
    /**
     * Set only in showLanding; bindOnUiThread and applyWallpaper read it afterwards.
     */
    private var landingBean: LandingBean? = null
    private val elementAdapter = ElementGroupAdapter()

    // 用于渲染预览
    private var glSurfaceView: GLSurfaceView? = null
    /**
     * Created on the first bind; its being null decides whether setupRenderer adds the GL view to
     * the layout or only pauses and resumes it.
     */
    private var renderer: SensorWallpaperRenderer? = null

    /**
     * Attached as LandingContract in initParams so that the result of requestLanding reaches
     * showLanding.
     */
    private var presenter3: HomePresenter = HomePresenter(this)

    /**
     * The cache file is named pathPrefix plus id plus a suffix; saveBitmap and applyWallpaper
     * build this name the same way and must stay in step.
     */
    private val pathPrefix = WallPaperModuleHelper.getAppCacheRoot()

    override val sourceKey: String get() = StringDecoder.decode("")

    override val filePrefix: String get() = StringDecoder.decode("")

    override val eventName: String get() = StringDecoder.decode("")

    override val category: String get() = StringDecoder.decode("")

    override val screenName: String get() = StringDecoder.decode("")

    override val wallpaperType: Int get() = 4

    override fun getLayoutId() = R.layout.activity_make_landing

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    override val maxSizeBytes: Long get() = 10 * 1024 * 1024L

    override fun initParams() {
        super.initParams()
        previewBitmap = AppState.loadBitmap(this,this.parameters?.path)
        if (previewBitmap == null) {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
        presenter3.attachView(this as LandingContract)
    }

    override fun initViews() {
        super.initViews()
        findViewById<ImageView>(R.id.makeLandingImage).setImageBitmap(previewBitmap)
        findViewById<View>(R.id.makeLandingInclude).findViewById<ImageView>(R.id.labelVip).visibility =
            View.INVISIBLE
        // 隐藏预览组
        findViewById<View>(R.id.makeLandingInclude)?.findViewById<RecyclerView>(R.id.recyclerViewElements)?.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Hidden until the first element group has loaded; bindOnUiThread shows it.
        findViewById<View>(R.id.makeLandingInclude)?.findViewById<RecyclerView>(R.id.recyclerViewElements)?.visibility =
            View.INVISIBLE

        // Only builds the view; setupRenderer adds it to the layout later.
        createGlView()
        setItemClickListener()
        // Saving starts the chain: save, then requestLanding, then showLanding, then the first
        // group load.
        saveBitmap()
    }

    override fun saveBitmap() {
        if (previewBitmap == null) return
        val result = AppState.saveBitmapFile(previewBitmap!!,
            pathPrefix,
            "${this.parameters?.id}" + StringDecoder.decode(""))
        if (result) {
            // loading
            AppUserState.showLoading(StringDecoder.decode(""), 1)

            // The loading dialog stays up until showLanding or onDownloadFailed hides it.
            presenter3.requestLanding()
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    override fun showLanding(bean: LandingBean) {
        landingBean = bean
        landingBean?.userMake = true
        // Reset before setList so that the highlighted item matches group 0, which is loaded
        // below.
        elementAdapter.selectedPosition = 0
        elementAdapter.setList(landingBean!!.elementGroup)
        findViewById<View>(R.id.makeLandingInclude)?.findViewById<RecyclerView>(R.id.recyclerViewElements)?.adapter =
            elementAdapter

        AppUserState.hideLoading()
        // Needs at least one element group, because an empty list throws here. animate is true
        // only on this first load, so only it fades out the static image.
        loadElementGroup(landingBean!!.elementGroup[0],true)
    }

    override fun setItemClickListener() {
        elementAdapter.setOnItemClickListener { adapter, view, pos ->
            if (elementAdapter.selectedPosition != pos) {
                elementAdapter.selectedPosition = pos
                loadElementGroup(elementAdapter.data[pos], false)
            }
        }
    }

    override fun loadContent() {
        ElementFactory.prepare(this)
        LandingActionHelper.showSetUpSuccessOrStart(this)
    }

    override fun applyWallpaper() {
        if (previewBitmap != null && landingBean != null) {
            // Points the path at the cached copy written by saveBitmap before the base class
            // applies it.
            this.parameters?.path = "$pathPrefix${this.parameters?.id}" + StringDecoder.decode("")
            super.applyWallpaper()
        }
    }

    override fun onDownloadFailed(position: Int) {
        AppUserState.hideLoading()
        ToastUtils.showShort(StringDecoder.decode(""))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 400 is handled. ElementFactory is reset and released before the
        // success dialog is shown.
        if (requestCode == 400) {
            if (ElementFactory.canSetUp(context = this)) {
                ElementFactory.reset()
                ElementFactory.release()
                XPopup.Builder(this)
                    .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(
                        MakeWallpaperSetUpDialog(this,
                            SetUpDialogType.success,
                            null,
                            category)
                    )
                    .show()
            }
        }
    }

    private fun createGlView() {
        if (glSurfaceView == null) {
            this.glSurfaceView = GLSurfaceView(this)
            // The GLES 2 context version must be set before setRenderer, which setupRenderer calls
            // later.
            glSurfaceView?.setEGLContextClientVersion(2)
        }
    }

    private fun setupRenderer() {
        if (renderer == null) {
            renderer = SensorWallpaperRenderer(this)
            // GLSurfaceView accepts setRenderer only once, and the renderer null check ensures
            // that.
            glSurfaceView!!.setRenderer(renderer)
            (findViewById<FrameLayout>(R.id.makeLandingView))?.addView(glSurfaceView)
        } else {
            // 恢复
            glSurfaceView?.onPause()
            // Pausing and resuming makes GLSurfaceView release and recreate its EGL context, so
            // the existing renderer gets its surface callbacks again.
            glSurfaceView?.onResume()
        }
    }

    // 开始加载事件
    private fun loadElementGroup(group: LandingElementGroupBean, animate: Boolean) {
        AppUserState.showLoading(StringDecoder.decode(""), 1)
        // The loader's callbacks only hide the loading dialog or show a toast. View and GL work is
        // sent to bindOnUiThread.
        ElementLoader(10, object : LoadCallback {
            override fun onSuccess(position: Int) {
                AppUserState.hideLoading()
                bindOnUiThread(animate)
            }

            override fun onFailed(position: Int) {
                AppUserState.hideLoading()
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }).start(group)
    }

    private fun bindOnUiThread(animate: Boolean) {
        runOnUiThread {
            // 绑定渲染资源
            ElementFactory.setKey("${parameters?.id}" + StringDecoder.decode(""))
            // Reads the selected position when the UI-thread block runs, not the group that was
            // passed in, so after quick taps the last selection is the one bound.
            ElementFactory.setElementGroup(landingBean!!.elementGroup[elementAdapter.selectedPosition])
            setupRenderer()
            if (animate) {
                // Fades the static preview image out over 1200 ms.
                AnimationUtils.animate(findViewById<ImageView>(R.id.makeLandingImage),
                    AnimationUtils.AnimationState.STATE_HIDDEN, 1200)
            }
            findViewById<View>(R.id.makeLandingInclude)?.findViewById<RecyclerView>(R.id.recyclerViewElements)?.visibility =
                View.VISIBLE
        }
    }
}
