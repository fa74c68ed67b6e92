/*
 * Shows touch wallpapers in a two-column grid, one page at a time, with pull-to-refresh,
 * load-more, a no-network retry view and event tracking. postData asks the presenter for 20 mixed
 * items of the current page, keeps only TouchWallpaperBean entries, and hands the result to
 * onDataLoaded or onLoadError. The page counter ties these together: a refresh resets it to 1, and
 * each non-empty filtered result advances it. Page 1 replaces the adapter's list and later pages
 * are appended. Tapping an item opens the detail screen.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import kotlinx.android.synthetic.main.activity_touch_wallpaper_list.*
import unnamed.EventTracker3
import unnamed.GravityLoadMoreLoader
import unnamed.PageTagUtil
import unnamed.StringDecoder

/**
 * 触屏动态壁纸 列表页
 */
class TouchWallpaperListAct : BaseActivity {
    private val presenter = HomePresenter()
    /**
     * Next page to request, starting at 1; it only increases after a load that yields at least one
     * touch wallpaper.
     */
    private var page = 1
    private val adapter = TouchWallpaperListAdapter()

    private var category: CategoryBean? = null

    override fun getLayoutId() = R.layout.activity_touch_wallpaper_list

    constructor() : super()

    constructor(categoryBean: CategoryBean) : super() {
        category = categoryBean
    }

    companion object {
        /**
         * The page tag defaults to UNKNOWN and is attached to the intent before the activity
         * starts.
         */
        fun start(context: Context, tag: PageTag = PageTag.UNKNOWN) {
            val intent = Intent(context, TouchWallpaperListAct::class.java)
            PageTagUtil.putPageTag(intent, tag)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // Two cells per row.
        rcvList.layoutManager = GridLayoutManager(this, 2)
        rcvList.adapter = adapter
        refreshView.setRefreshHeader(ClassicsHeader(this))
    }

    override fun initData() {
        // The load-more footer is built with this page's name, and a preload number of 2 asks for
        // the next page while the user is still two items from the end.
        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(this, pageName())
        adapter.loadMoreModule.preLoadNumber = 2
    }

    override fun setListeners() {
        super.setListeners()
        imgBack.setOnClickListener {
            finish()
        }

        /**监听滑动停止*/
        rcvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Tracking only when scrolling settles gives one event per scroll gesture rather
                // than one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.newEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            action = StringDecoder.decode(""),
                            info = pageInfo().info
                        )
                    )
                }
            }
        })

        // Retrying here reuses the current page, which is still 1 whenever this view is visible.
        clNoNetRoot.setOnClickListener {
            postData()
        }

        refreshView.setOnRefreshListener {
            // Resetting first makes onDataLoaded replace the list instead of appending to it.
            page = 1
            postData()
        }

        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as TouchWallpaperBean
            // The cast holds because postData only ever puts TouchWallpaperBean items in the
            // adapter; the tracked status depends on whether execVipFeatures equals 1.
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.newEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    id = bean.id,
                    info = pageInfo().info,
                    status = StringDecoder.decode(if (bean.execVipFeatures == 1) "" else "")
                )
            )
            TouchWallpaperDetailAct.launch(
                this,
                bean,
                tag = PageTag.TOUCH_WALLPAPER_LIST
            )
        }

        /**加载更多监听*/
        adapter.loadMoreModule.setOnLoadMoreListener {
            postData()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible, including on return from the detail
        // screen, so this fires more than once per instance.
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.newEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                info = pageInfo().info
            )
        )
    }

    /**
     * The first load uses page 1.
     */
    override fun loadData() = postData()

    fun postData() {
        presenter.getMixedList(
            page, 20, type = StringDecoder.decode(""), tag = StringDecoder.decode(""),
            onError = {
                onLoadError()
            },
            onResult = {
                val list = ArrayList<TouchWallpaperBean>()
                for (data in it) {
                    // Other item types in the mixed list are dropped, so a page may yield fewer
                    // than 20 items.
                    if (data is TouchWallpaperBean) {
                        list.add(data)
                    }
                }
                onDataLoaded(list)
            }
        )
    }

    /**数据加载成功*/
    fun onDataLoaded(data: ArrayList<TouchWallpaperBean>) {
        finishRefreshing()
        // For example, a refresh sets page to 1, so the new items replace the grid; on page 3 they
        // are appended after the existing rows.
        if (page == 1) {
            adapter.setList(data)
        } else {
            adapter.addData(data)
        }
        // An empty filtered page ends load-more and leaves page unchanged; otherwise page moves
        // on, for example from 2 to 3.
        if (data.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        clNoNetRoot.visibility = View.GONE
    }

    /**数据加载失败*/
    fun onLoadError() {
        finishRefreshing()
        // A first-page failure shows the full-screen retry view, while a later failure keeps the
        // list and leaves page unchanged, so the next load-more asks for the same page again.
        if (page == 1) {
            //显示无网络页面
            clNoNetRoot.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**停止刷新动画*/
    private fun finishRefreshing() {
        // Called on both the success and the error path, so the refresh header stops spinning
        // either way.
        refreshView?.finishRefresh()
    }

    private fun pageName(): String {
        return StringDecoder.decode("")
    }
}
