/*
 * Shows a paginated two-column grid of video community items with pull-to-refresh and load-more,
 * and records usage events through EventTracker3. requestData fetches the current page from
 * VideoCommunityPresenter, and applyPage either replaces the list (page 1) or appends to it.
 * applyPage moves to the next page only when a full page arrives. A refresh clears the reported
 * ids in dataHelper and resets to page 1 before fetching again, while load-more fetches whatever
 * page is current. dataHelper is bound to the adapter in initEvent, and its callback records one
 * event per reported beanId.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ListDataEventHelper

import unnamed.EventTracker3
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.StringDecoder

class VideoCommunityListAct : BaseActivity() {

    /**
     * Next page to request; starts at 1, is reset to 1 by reload, and only grows in applyPage
     * after a full page.
     */
    var page = 1
    var pageSize = 10
    var dataHelper = ListDataEventHelper()
    var adapter = VideoCommunityListAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_video_community_list
    }

    public override fun onStart() {
        super.onStart()
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
    }

    override fun requestData() {
        super.requestData()
        // A null result goes to onFailureHook; any non-null list, even an empty one, goes to
        // applyPage.
        VideoCommunityPresenter.fetchList(page, pageSize) {
            if (it != null) {
                applyPage(it)
            } else {
                onFailureHook()
            }
        }
    }

    fun trackEvent(beanId: String) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                beanId
            )
        )
    }

    private fun applyPage(list: ArrayList<VideoCommunityBean>) {
        // The first page also ends the pull-to-refresh animation and replaces all existing items,
        // so stale items from before a refresh are dropped.
        if (page == 1) {
            findViewById<SmartRefreshLayout>(R.id.srlVideoCommunity)?.finishRefresh()
            adapter.setList(list)
            // Visible items are reported 100 ms after the first page is set, posted on the
            // RecyclerView rather than run at once; appended pages do not trigger this report.
            findViewById<RecyclerView>(R.id.rcvList)?.postDelayed({
                onListPosted()
            }, 100)
        } else {
            adapter.addData(list)
        }
        // With pageSize 10, a page of 10 items marks load-more complete and moves page from 1 to
        // 2. A page of 7 calls loadMoreEnd, leaving page unchanged so no further page is fetched
        // until a refresh.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page += 1
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    private fun onListPosted() {
        dataHelper.reportVisibleItems()
    }

    private fun onLoadMore() {
        requestData()
    }

    private fun handleRefresh(l: RefreshLayout) {
        reload()
    }

    private fun reload() {
        // Clearing reported ids before reloading lets items on the fresh first page be reported
        // again.
        dataHelper.clearReportedIds()
        page = 1
        requestData()
    }

    // Nothing is done when the request returns no list.
    private fun onFailureHook() {
    }

    private fun onBackClicked(view: View) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        finish()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The detail screen gets this snapshot of the loaded items, so later appends to the
        // adapter do not change the list it was given.
        val dataList = ArrayList(this.adapter.data)
        // Only the event is guarded by the size check; the detail screen below is started for the
        // given position either way.
        if (position < dataList.size) {
            val bean = dataList[position]
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    bean.videoId ?: ""
                )
            )
        }
        // The detail screen receives the tapped position together with the whole loaded list, not
        // just the tapped item.
        VideoCommunityDetailAct.start(this, VideoCommunityDetailAct.DataBean(position, dataList))
    }

    override fun initEvent() {
        super.initEvent()
        val view = findViewById<ImageView>(R.id.imgBack)
        view.setOnClickListener {
            onBackClicked(it)
        }
        findViewById<SmartRefreshLayout>(R.id.srlVideoCommunity).setOnRefreshListener {
            handleRefresh(it)
        }

        findViewById<RecyclerView>(R.id.rcvList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reported each time the list comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            action = StringDecoder.decode("")
                        )
                    )
                }
            }
        })

        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        // The helper watches the adapter's list, and its callback records an event for each
        // reported item's beanId.
        dataHelper.bind(adapter) {
            trackEvent(it.beanId)
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        findViewById<SmartRefreshLayout>(R.id.srlVideoCommunity).setRefreshHeader(ClassicsHeader(this))
        findViewById<RecyclerView>(R.id.rcvList).let {
            // Two columns per row.
            it.layoutManager = GridLayoutManager(this, 2)
            it.adapter = adapter
        }
        // Load-more reuses requestData, which reads page as already advanced by the previous full
        // page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, VideoCommunityListAct::class.java))
        }
    }
}
