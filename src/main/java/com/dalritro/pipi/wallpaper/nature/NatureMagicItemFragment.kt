/*
 * Shows one category's magic items in a two-column grid that is loaded a page at a time. It
 * supports pull-to-refresh, load-more and tap-to-preview. Every request goes through bindListener
 * to the presenter, which initOnce attaches. The presenter answers through onLoadSuccess or
 * onLoadError. Those callbacks update the adapter, the shared page counter and the no-network
 * view.
 */
package com.dalritro.pipi.wallpaper.nature

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.MagicAdapter
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity
import kotlinx.android.synthetic.main.fragment_nature_magic_item_layout.*
import unnamed.GravityLoadMoreLoader
import unnamed.DialogManager
import unnamed.EventTracker3
import unnamed.MagicListView
import unnamed.StringDecoder

/**
 * A null category is allowed; requests then send an empty category code.
 */
class NatureMagicItemFragment(val category: CategoryBean?) : BaseFragment(), MagicListView {
    private var presenter = HomePresenter()
    /**
     * Holds the next page to request. It only advances after a non-empty successful load, so a
     * failed page is requested again on retry.
     */
    private var page = 1
    private var adapter: MagicAdapter = MagicAdapter()

    private fun tag(): String {
        return StringDecoder.decode("")
    }

    /**
     * 初始化view的各项配置
     */
    override fun initView() {
        recyclerViewMagic.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerViewMagic.adapter = adapter
        refreshMagic.setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun initListener() {
        super.initListener()
        DialogManager.bindRecyclerView(recyclerViewMagic)
        recyclerViewMagic.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Tracking and the end-of-list check run only once scrolling has settled.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                EventTracker3.track(
                    StringDecoder.decode(""),
                    EventTracker3.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        action = StringDecoder.decode("")
                    )
                )

                if (listHomeTab == null) return
                val gridLayoutManager: GridLayoutManager = listHomeTab.layoutManager as GridLayoutManager
                val lastVisiblePosition: Int = gridLayoutManager.findLastCompletelyVisibleItemPosition()
                // The list is at the bottom when the last fully visible position is the last item,
                // for example index 9 of 10 items; an extra event is tracked only if load-more has
                // already ended.
                if (lastVisiblePosition == gridLayoutManager.itemCount - 1) {
                    val currentState = adapter.loadMoreModule.loadMoreStatus
                    if (currentState == LoadMoreStatus.End) {
                        EventTracker3.track(
                            StringDecoder.decode(""),
                            EventTracker3.buildParams(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                    }
                }
            }
        })
        // Tapping the no-network view retries the current page.
        clNoNetRoot.setOnClickListener { bindListener() }
        // 下拉刷新
        refreshMagic.setOnRefreshListener {
            // Resetting to 1 makes onLoadSuccess replace the list instead of appending to it.
            page = 1
            bindListener()
        }
    }

    override fun loadData() {
        super.loadData()
        adapter.setOnItemClickListener { baseQuickAdapter, _, i ->
            run {
                val intent = Intent(requireContext(), MagicPreviewActicity::class.java)
                // The cast assumes every adapter item is a MagicBean, which holds because only
                // MagicBean lists are set or added.
                val magicBean = baseQuickAdapter.data[i] as MagicBean
                intent.putExtra(StringDecoder.decode(""), magicBean)
                startActivity(intent)
            }
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            bindListener()
        }
    }

    /**
     * 请求当前页的数据
     */
    override fun bindListener() {
        // This method requests whatever page the counter holds, so it serves the first load,
        // refresh, retry and load-more alike.
        presenter.getMagicList(page, category?.code ?: "")
    }

    /**
     * 绑定presenter
     */
    override fun initOnce() {
        presenter.attachView(this)
        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(requireContext(), tag())
        // The load-more module starts a request before the user reaches the very end, using this
        // preload distance of 2.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    /**
     * 获取数据成功
     */
    override fun onLoadSuccess(list: ArrayList<MagicBean>) {
        hideRefresh()
        // Page 1 replaces the grid's contents, and any later page is appended.
        if (page == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        // An empty page marks the end of the data; otherwise the counter moves on, so a successful
        // page 3 makes the next request page 4.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        clNoNetRoot.visibility = View.GONE
    }

    /**
     * 获取数据失败
     */
    override fun onLoadError(code: Int) {
        hideRefresh()
        // Only a failed first page shows the no-network view; a failed later page just ends the
        // loading state and keeps the page counter for a retry.
        if (page == 1) {
            clNoNetRoot.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nature_magic_item_layout
    }

    /**
     * 关闭刷新
     */
    private fun hideRefresh() {
        // Any exception thrown while finishing the refresh is swallowed, so the load callbacks
        // always go on.
        try {
            refreshMagic.finishRefresh()
        } catch (e: Exception) {
        }
    }
}
