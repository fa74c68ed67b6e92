/*
 * Hosts the detail page and forwards its lifecycle to a DetailView, which gets its presenter
 * before onCreate runs. That presenter carries the request an opener left in DetailPresenter's
 * companion, so the page shows the list passed to the latest DetailPresenter opener. After the
 * video-wallpaper chooser returns, a SetWallpaperEvent is posted on EventBus, but only if the
 * video wallpaper is now active.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.detail.view.DetailView
import org.greenrobot.eventbus.EventBus
import unnamed.SetWallpaperEvent

/** Vertical pager of wallpapers; opened through DetailPresenter's openers. */
class DetailActivity : BaseActivity() {

    private val detailView = DetailView()

    override fun getLayoutId(): Int = R.layout.activity_detail

    override fun initView() {
        // create() gives null when no request was ever stored, and the view is then created
        // without a presenter.
        DetailPresenter.create()?.let { detailView.attach(it) }
        detailView.onCreate(this)
    }

    override fun onStart() {
        super.onStart()
        detailView.onStart()
    }

    override fun onResume() {
        super.onResume()
        detailView.onResume()
    }

    override fun onStop() {
        super.onStop()
        detailView.onStop()
    }

    override fun onDestroy() {
        // The view is released before the activity's own teardown, the reverse of start, resume
        // and stop, which reach the view after super.
        detailView.onDestroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must pass, so a chooser that was cancelled, or that left another wallpaper
        // active, posts nothing.
        if (requestCode == WallPaperModuleHelper.REQUEST_VIDEO && WallPaperModuleHelper.isVideoWallpaperActive(this)) {
            EventBus.getDefault().post(SetWallpaperEvent(true))
        }
    }

    /** Ints handed in by the opener (0: set without the ad). */
    fun getIntExtras(): List<Int>? = intent.getIntegerArrayListExtra(EXTRA_INTS)

    /** Unlocks the opener already granted (1: text lock). */
    fun getUnlockTypes(): List<Int>? = intent.getIntegerArrayListExtra(EXTRA_UNLOCKS)

    companion object {
        // Keys under which openers put integer lists read back by the two getters below.
        const val EXTRA_INTS = "detail_int_extras"
        const val EXTRA_UNLOCKS = "detail_unlock_types"
    }
}
