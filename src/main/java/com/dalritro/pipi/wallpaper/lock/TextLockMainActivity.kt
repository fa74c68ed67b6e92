/*
 * Shows a paginated two-column grid of text-lock wallpapers with pull-to-refresh and load-more,
 * and opens a detail preview when an item is tapped. loadData asks a newly attached HomePresenter
 * for the current page, and the presenter answers through showListData or showError. Those
 * callbacks end the refresh, replace or append rows with ads inserted by listDataHelper, and
 * decide whether page advances. The page field is the shared state: refresh resets it to 1, and it
 * only moves forward after a full page. initRecyclerView must run before initRecycler and
 * bindListeners, since both read the lateinit listAdapter.
 */
package com.dalritro.pipi.wallpaper.lock

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockParameterActivity
import unnamed.DetailSetArgs
import unnamed.EventTracker3
import unnamed.GravityLoadMoreLoader
import unnamed.PageNavigator
import unnamed.StringDecoder
import unnamed.TextLockView

/**
 * 文字锁屏列表页。
 */
class TextLockMainActivity : BaseActivity(), TextLockView {

    /**
     * Next page to request, starting at 1; while it is 1, the next result replaces the list
     * instead of appending to it.
     */
    private var page = 1

    /**
     * Reset each time page 1 results arrive, so ad insertion starts over for a fresh list.
     */
    private val listDataHelper = ListDataHelper()
    private var wallPaperList = arrayListOf<WallPaperBean>()
    /**
     * Reading this before initRecyclerView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: WallPaperListAdapter

    override fun getLayoutId(): Int = R.layout.activity_text_lock_main

    override fun onStart() {
        super.onStart()
        trackEvent("", StringDecoder.decode(""))
    }

    override fun initRecycler() {
        val layoutManager = GridLayoutManager(applicationContext, 2)
        findViewById<RecyclerView>(R.id.textLockRecycler).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.textLockRecycler).adapter = listAdapter
        findViewById<SmartRefreshLayout>(R.id.textLockRefresh).setRefreshHeader(ClassicsHeader(applicationContext))
    }

    override fun bindListeners() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            trackEvent(StringDecoder.decode(""))
            finish()
        }
        findViewById<SmartRefreshLayout>(R.id.textLockRefresh).setOnRefreshListener {
            // Restarting at page 1 makes showListData replace the list rather than append to it.
            page = 1
            loadData()
        }
        findViewById<Group>(R.id.textLockSetting).setGroupClickListener {
            trackEvent(StringDecoder.decode(""))
            TextLockParameterActivity.start(this)
        }
        findViewById<Group>(R.id.tutorial).setGroupClickListener {
            trackEvent(StringDecoder.decode(""))
            PageNavigator.openPage(this@TextLockMainActivity)
        }
        findViewById<View>(R.id.clNoNetRoot).setOnClickListener {
            // Retries whatever page is current, which stays 1 after a first-page failure.
            loadData()
        }
        listAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        listAdapter.setOnItemClickListener { _, _, position ->
            val playlistSource = listAdapter.data
            trackEvent(StringDecoder.decode(""), value = listAdapter.data[position]?.id.toString())
            // The copy is a new list holding the same beans, so the filtering never changes the
            // adapter's list, but the isClick flag is set on a shared bean.
            val detailArgs = buildPreviewPlaylist(counts = ArrayList(playlistSource), clickIndex = position)
            DetailPresenter.showDetail(
                activity = this,
                wallPaperArgr = detailArgs,
                pageTag = PageTag.TEXT_LOCK_LIST_VIEW,
                sourceType = 0,
                scene = DetailPresenter.TargetScene.SET_TEXT_LOCK
            )
            // position here indexes the unfiltered adapter list, not the filtered preview list.
            WallPaperModuleHelper.notifyWallpaperClick(4, playlistSource[position].id)
        }
        findViewById<RecyclerView>(R.id.textLockRecycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackEvent("", StringDecoder.decode(""))
                }
            }
        })
    }

    override fun initRecyclerView() {
        listAdapter = WallPaperListAdapter(this, wallPaperList, tabType = 0)
            .apply {
                setFirstAdTag(AdTag.AD_33030)
                setSecondAdTag(AdTag.AD_33031)
                mode = WallPaperListAdapter.AdapterMode.TEXT_LOCK
            }
            .also {
                it.loadMoreModule.loadMoreView = GravityLoadMoreLoader(applicationContext, pageName())
                // Starts the next page's load before the user reaches the last item.
                it.loadMoreModule.preLoadNumber = 10
            }
    }

    override fun loadData() {
        // A fresh presenter is created and attached on every request.
        HomePresenter().also { it.attachView(this) }.loadWallPaperPage(page)
    }

    override fun showListData(counts: ArrayList<WallPaperBean>) {
        finishRefresh()
        if (page == 1) {
            listDataHelper.reset()
            listAdapter.setNewData(listDataHelper.insertAds(counts, listDataHelper::addItem))
        } else {
            listAdapter.addData(listDataHelper.insertAds(counts, listDataHelper::addItem))
        }

        // A short page is treated as the last one. For example, 20 items on page 2 moves page to 3
        // and keeps load-more open, while 12 items ends loading and leaves page at 2.
        if (counts.size < 20) {
            listAdapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            listAdapter.loadMoreModule.loadMoreComplete()
        }

        findViewById<View>(R.id.clNoNetRoot).visibility = View.GONE
    }

    override fun showError(message: Int) {
        finishRefresh()
        // A first-page failure shows the full-screen retry view. A later failure only finishes the
        // load-more, and since page is unchanged, the next attempt fetches the same page.
        if (page == 1) {
            findViewById<View>(R.id.clNoNetRoot).visibility = View.VISIBLE
        } else {
            listAdapter.loadMoreModule.loadMoreComplete()
        }

    }

    private fun pageName(): String {
        return StringDecoder.decode("")
    }

    private fun finishRefresh() {
        // 结束刷新时的异常直接忽略
        try {
            findViewById<SmartRefreshLayout>(R.id.textLockRefresh).finishRefresh()
        } catch (e: Exception) {
        }
    }

    /**
     * A null argument reaches the tracker as the text "null", because Kotlin's toString on a null
     * reference returns that string.
     */
    private fun trackEvent(event: String?, action: String? = StringDecoder.decode(""), value: String? = "") {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                event.toString(),
                action.toString(),
                value = value.toString()
            )
        )
    }

    /**
     * 只保留类型 0、1、2 的壁纸，并算出点击项在其中的位置（找不到时为 0）。
     */
    private fun buildPreviewPlaylist(counts: ArrayList<WallPaperBean>, clickIndex: Int): DetailSetArgs {
        // Example: types [0, 3, 1, 2] with clickIndex 2 give a filtered list of three beans, and
        // the returned index is 1. If the tapped bean has another type, nothing in the filtered
        // list is marked and the index stays 0.
        val clicked = counts[clickIndex]
        // The temporary flag lets the tapped bean be located again after filtering shifts the
        // positions.
        clicked.isClick = true
        val filtered = ArrayList<WallPaperBean>()
        for (i in 0 until counts.size) {
            val item = counts[i]
            if (item.type == 0 || item.type == 1 || item.type == 2) {
                filtered.add(item)
            }
        }
        var index = 0
        for (i in 0 until filtered.size) {
            if (filtered[i].isClick) {
                index = i
                break
            }
        }
        // Clearing the flag keeps the shared bean from staying marked for later taps.
        clicked.isClick = false
        return DetailSetArgs(filtered, index)
    }
}
