/*
 * Shows gravity wallpapers in a two-column grid that loads page by page through HomePresenter,
 * which answers through the GravityView callbacks onGravityListLoaded and onLoadError. The page
 * field is the shared state. Pull-to-refresh sets it back to 1, each non-empty result moves it
 * forward, and load-more or a tap on the no-network panel asks again for the current page through
 * bindListener. A first-page result replaces the adapter data, while a later page is appended.
 * Tapping an item opens GravityPreviewActivity with a copy of the list.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import kotlinx.android.synthetic.main.fragment_gravity_wallpaper.*
import unnamed.DialogManager
import unnamed.EventTracker3
import unnamed.GravityLoadMoreLoader
import unnamed.GravityView
import unnamed.StringDecoder

/**
 * 重力壁纸列表
 */
class GravityWallpaperFragment : BaseFragment(), GravityView {

    /**
     * Next page to request. It moves forward only after a non-empty page arrives, so an empty or
     * failed load asks for the same page again.
     */
    private var page = 1
    private var presenter = HomePresenter()
    private val adapter = GravityAdapter()
    private val listDataHelper = com.dalritro.pipi.wallpaper.base.ListDataHelper()

    private fun getCacheKey(): String = StringDecoder.decode("")

    private fun getSourceKey(): String = StringDecoder.decode("")

    override fun getLayoutId(): Int = R.layout.fragment_gravity_wallpaper

    /**
     * Wires item taps and pull-to-refresh. The presenter, layout manager and adapter are set up
     * separately in initOnce.
     */
    override fun initView() {
        adapter.setOnItemClickListener { _, _, position -> onItemClick(position) }
        refresh4D.setRefreshHeader(ClassicsHeader(context))
        refresh4D.setOnRefreshListener { onRefresh() }
    }

    /**
     * When scrolling stops, an event is always tracked. A second event is tracked only at the
     * bottom with no more data. For example, with a count of 20 and position 19 fully visible
     * while load-more is End, the second event fires.
     */
    override fun loadData() {
        DialogManager.bindRecyclerView(recyclerView4D)
        recyclerView4D.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滑动
                    EventTracker3.track(StringDecoder.decode(""), EventTracker3.copy(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            action = StringDecoder.decode(""),
                            status = StringDecoder.decode("")
                    ))
                    // This cast relies on the GridLayoutManager installed in initOnce.
                    val layoutManager = recyclerView4D.layoutManager as GridLayoutManager
                    val completelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()//屏幕中最后一个预览
                    val count = layoutManager.itemCount//adapter的count
                    if (completelyVisibleItem == count - 1 && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        // 已滑到底且没有更多数据
                        EventTracker3.track(StringDecoder.decode(""), EventTracker3.copy(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                        ))
                    }
                }
            }
        })
    }

    /**
     * The single request path shared by refresh, load-more retry and the no-network tap. It always
     * uses the current page.
     */
    override fun bindListener() {
        presenter.loadSyncList(page)
    }

    override fun initOnce() {
        presenter.attachView(this)
        recyclerView4D.layoutManager = GridLayoutManager(context, 2)
        // The non-null assertion throws if the fragment has no context at this point.
        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(context?.applicationContext!!, getSourceKey())
        adapter.loadMoreModule.preLoadNumber = 3
        // Load-more goes through onRetry, which asks for whatever page is current.
        adapter.loadMoreModule.setOnLoadMoreListener { onRetry() }
        recyclerView4D.adapter = adapter
        clNoNetRoot.setOnClickListener { onNoNetClick() }
    }

    private fun onNoNetClick() {
        bindListener()
    }

    /**
     * Example: page 1 returns 10 beans, so the helper is reset, the data is replaced and page
     * becomes 2. Page 2 then returns 0 beans, so nothing is added, load-more ends and page stays
     * 2.
     */
    override fun onGravityListLoaded(list: ArrayList<GravityBean>) {
        finishRefreshing()
        if (page == 1) {
            listDataHelper.reset()
            //第一次的时候替换掉全部的
            adapter.setNewData(listDataHelper.insertAds(list) { fAppContextBean, i ->
                listDataHelper.addItem(fAppContextBean, i)
            })
        } else {
            adapter.addData(listDataHelper.insertAds(list) { bean, i ->
                listDataHelper.addItem(bean, i)
            })
        }
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            ++page
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful response hides the no-network panel, even an empty one.
        clNoNetRoot.visibility = View.GONE
    }

    /**
     * A first-page failure shows the no-network panel. A later-page failure only clears the
     * loading state, so load-more can request the same page again.
     */
    override fun onLoadError(errorCode: Int) {
        finishRefreshing()
        if (page == 1) {
            clNoNetRoot.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        ))
    }

    /**
     * Besides the base behaviour, this redraws every row.
     */
    override fun logClassName() {
        super.logClassName()
        adapter.notifyDataSetChanged()
    }

    private fun finishRefreshing() {
        // Any exception from finishRefresh is ignored, so the load callbacks still update the
        // list.
        try {
            refresh4D.finishRefresh()
        } catch (e: Exception) {
        }
    }

    /**
     * 不是下拉刷新重试
     */
    private fun onRetry() {
        bindListener()
    }

    /**
     * 下拉刷新
     */
    private fun onRefresh() {
        // Resetting to 1 sends the response down the replace path in onGravityListLoaded.
        page = 1
        bindListener()
    }


    /**
     * item点击
     */
    private fun onItemClick(position: Int) {
        // Tracking errors, such as a position outside the data, are printed and do not stop the
        // preview from opening.
        try {
            val bean = adapter.data[position]
            EventTracker3.track(StringDecoder.decode(""), EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    wallpaperId = bean.id
            ))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        GravityPreviewActivity.start(requireContext(), GravityBeanList().apply {
            this.position = position
            // Passes a copy of the adapter data, so later changes to the adapter do not alter the
            // list given to the preview.
            listData = ArrayList(adapter.data)
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
