/*
 * Shows a popular wallpaper recommendation in a horizontally paged list and lets the user apply it
 * as the wallpaper. initView sets up the list, paging snap, progress view and close button, and
 * setupContent attaches the presenter and adapter. requestData asks the presenter to load data.
 * The presenter answers through the PopularView callbacks onRecommendLoaded or onLoadError, and
 * both remove the progress view. onSetWallpaper uses the adapter's first item: it downloads the
 * file first when no local copy exists, then applies it.
 */
package com.dalritro.pipi.wallpaper.recommend.popular

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.PopularView
import unnamed.StringDecoder
import unnamed.ValueCallback3

/**
 * 热门推荐界面
 */
class PopularRecommendActivity : BaseActivity(), PopularView {

    /**
     * Holds at most one wallpaper, because onRecommendLoaded passes it a single-item list; it also
     * owns a player that onDestroy releases.
     */
    private val adapter = PopularRecommendAdapter()
    /**
     * Only produces callbacks after setupContent attaches this activity as its view.
     */
    private var presenter: HomePresenter = HomePresenter()

    override fun onDestroy() {
        super.onDestroy()
        // Releases the adapter's player after the base teardown, so playback does not outlive the
        // screen.
        adapter.releasePlayer()
    }

    /**
     * 设置壁纸
     */
    fun onSetWallpaper(view: View) {
        // With an empty adapter, after a failed or empty load, nothing is applied and a toast is
        // shown instead.
        if (adapter.data.size > 0) {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // Index 0 is the only item the adapter ever receives from this screen.
            val wallPaperBean = adapter.data[0]
            val path = WallPaperModuleHelper.getWallpaperLocalPath(application, wallPaperBean)
            val file = File(path)
            // A missing local file shows the progress overlay and starts a download, and the
            // download callback applies the wallpaper. An existing file is applied at once.
            if (!file.exists()) {
                findViewById<RelativeLayout>(R.id.detailProgress).visibility = View.VISIBLE
                downloadWallpaper(wallPaperBean)
            } else {
                WallPaperModuleHelper.setWallpaperDetail(wallPaperBean, this, 0, false)
            }
        } else {
            Toast.makeText(
                this@PopularRecommendActivity.applicationContext,
                StringDecoder.decode(""),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    override fun requestData() {
        presenter.getPopularRecommend()
    }

    override fun setupContent() {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                null,
                StringDecoder.decode("")
            )
        )
        // Writes false under a decoded preference key each time content is set up.
        SPUtils.getInstance().put(StringDecoder.decode(""), false)
        presenter.attachView(this)
        findViewById<RecyclerView>(R.id.popularRecyclerView).adapter = adapter
    }

    override fun initView() {
        super.initView()

        // The horizontal layout together with the PagerSnapHelper below makes each swipe settle on
        // exactly one full item.
        findViewById<RecyclerView>(R.id.popularRecyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Stays visible until onRecommendLoaded or onLoadError calls removeProgressView.
        AppUserState.showProgress(activity = this)
        val mSnapHelper = PagerSnapHelper()
        mSnapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.popularRecyclerView))

        findViewById<ImageView>(R.id.popularRecommendClose).setOnClickListener { view ->
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // The close button records its event before finishing, so tracking happens even though
            // the screen closes.
            finish()
        }

        //监听滑动事件
        findViewById<RecyclerView>(R.id.popularRecyclerView).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Logs every scroll state change, with the numeric state appended to a decoded
                    // prefix.
                    Tag.logTagged(StringDecoder.decode("") + newState)
                }
            })
    }

    /**
     * Mutable fields shared across the whole process rather than per activity instance.
     */
    companion object {
        var firstLaunch: Boolean = false
        var autoPlayEnabled = false
        /**
         * 2 × 60000 gives 120000 milliseconds, which is two minutes.
         */
        var intervalMillis = 2 * 60000L
    }

    override fun onRecommendLoaded(popularRecommendBean: PopularRecommendBean) {
        AppUserState.removeProgressView(this)
        // Requires a non-null, non-empty list. For example, a list of five wallpapers results in
        // only the first one being shown.
        if (null != popularRecommendBean.wallpaperList && popularRecommendBean.wallpaperList!!.size > 0) {
            val wallpaperList = ArrayList<WallPaperBean>()
            wallpaperList.add(popularRecommendBean.wallpaperList!![0])
            adapter.setList(wallpaperList)
        } else {
            // Inflated without a parent; its text comes from getEmptyText, the same as on load
            // error.
            val emptyView: View = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            val tvEmpty: TextView = emptyView.findViewById<View>(R.id.tvEmptyForWallpaperList) as TextView
            tvEmpty.text = getEmptyText()
            adapter.setEmptyView(emptyView)
        }
    }

    /**
     * The errorCode is not inspected, so every failure shows the same empty view as an empty
     * result.
     */
    override fun onLoadError(errorCode: Int) {
        AppUserState.removeProgressView(this)
        val emptyView: View = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
        val tvEmpty: TextView = emptyView.findViewById<View>(R.id.tvEmptyForWallpaperList) as TextView
        tvEmpty.text = getEmptyText()
        adapter.setEmptyView(emptyView)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_popular_recommend
    }

    private fun getEmptyText(): String {
        return StringDecoder.decode("")
    }

    private fun downloadWallpaper(bean: WallPaperBean) {
        DownloadHelper.download(
            applicationContext,
            bean,
            object : ValueCallback3<WallPaperBean> {
                // Progress updates are ignored, so the overlay stays visible without showing a
                // percentage.
                override fun onProgress(min: Int, max: Int) {
                }

                override fun onItem(item: WallPaperBean) {
                    // Hides the overlay, then applies the wallpaper only if the resolved path is
                    // an actual file. Otherwise the overlay simply disappears.
                    findViewById<RelativeLayout>(R.id.detailProgress).visibility = View.GONE
                    val path = WallPaperModuleHelper.getWallpaperLocalPath(application, item)
                    val file = File(path)
                    if (file.isFile) {
                        WallPaperModuleHelper.setWallpaperDetail(item, this@PopularRecommendActivity, 0, false)
                    }
                }

                override fun onReset() {
                    // Posts to the UI thread so the overlay and toast are touched there whatever
                    // thread reports the reset.
                    runOnUiThread {
                        findViewById<RelativeLayout>(R.id.detailProgress).visibility = View.GONE
                        Toast.makeText(
                            this@PopularRecommendActivity.applicationContext,
                            StringDecoder.decode(""),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            })
    }


}
