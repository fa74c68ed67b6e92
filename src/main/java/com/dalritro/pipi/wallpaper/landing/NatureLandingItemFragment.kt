/*
 * Shows one category's landing items in a two-column grid with pull-to-refresh and load-more
 * paging. bindListener requests the current page for the category code. onDataLoaded replaces the
 * list on page 1, appends on later pages, and then either advances page or ends paging when a page
 * comes back empty. onLoadFailed shows the no-network panel on page 1 and otherwise only completes
 * load-more. Refresh, load-more and a tap on the no-network panel all go back through
 * bindListener. Item taps pass the adapter's list and the tapped position to
 * LandingPreviewActivity.
 */
package com.dalritro.pipi.wallpaper.landing

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import kotlinx.android.synthetic.main.fragment_landing_item_layout.*
import unnamed.DialogManager
import unnamed.EventTracker3
import unnamed.GravityLoadMoreLoader
import unnamed.LandingView
import unnamed.StringDecoder

class NatureLandingItemFragment() : BaseFragment(), LandingView {

    private var category: CategoryBean? = null
    private var presenter: HomePresenter = HomePresenter()
    private var adapter = LandingItemFragmenAdapter()
    /**
     * Next page to request: starts at 1, is reset to 1 on refresh, and rises by one after each
     * non-empty result.
     */
    var page = 1

    /**
     * One instance reused for every tap; its position and list are overwritten before each preview
     * launch.
     */
    private var landingBeanList = LandingBeanList()

    /**
     * Sets category, which bindListener requires to be non-null.
     */
    constructor(categoryBean: CategoryBean) : this() {
        this.category = categoryBean
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_landing_item_layout
    }

    override fun initOnce() {
        // Attaching here links the presenter's callbacks to this fragment before any request is
        // made.
        presenter.attachView(this)
        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(requireContext(), getCacheKey())
        // Load-more fires when two items remain before the end of the list.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    private fun getCacheKey() : String{
        return StringDecoder.decode("")
    }
    
    /**
     * 优雅地完成刷新
     */
    private fun finishRefreshing() {
        // Failures from finishRefresh are swallowed so the result callbacks still update the list.
        try {
            refreshLandingItem.finishRefresh()
        } catch (e: Exception) {
            // 忽略可能的异常
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.BehaviorSection(StringDecoder.decode(""),
            StringDecoder.decode(""), action = StringDecoder.decode("")))
    }

    override fun initView() {
        recyclerViewLandingItem.layoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(), 2)
        recyclerViewLandingItem.adapter = adapter
        refreshLandingItem.setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun initListener() {
        super.initListener()
        // No page reset is needed: the panel shows only after a page 1 failure, so the retry
        // requests page 1 again.
        clNoNetRoot.setOnClickListener {
            bindListener()
        }
        refreshLandingItem.setOnRefreshListener {
            // Reset first so onDataLoaded replaces the list rather than appending to it.
            page = 1
            bindListener()
        }
    }

    override fun loadData() {
        super.loadData()
        adapter.loadMoreModule.setOnLoadMoreListener {
            bindListener()
        }
        adapter.setOnItemClickListener { adapter, view, position ->

            val listData = adapter.data as ArrayList<LandingBean>
            landingBeanList.position = position
            landingBeanList.listData = listData
            EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.BehaviorSection(StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")))
            activity?.let {
                LandingPreviewActivity.start(it, landingBeanList, category)
            }

        }

        DialogManager.bindRecyclerView(recyclerViewLandingItem)
        recyclerViewLandingItem.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Logs only when scrolling has stopped and the list holds data.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && adapter.data.isNotEmpty()){
                    EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.BehaviorSection(StringDecoder.decode(""),
                        StringDecoder.decode(""), action = StringDecoder.decode("")))
                    val layoutManager = recyclerViewLandingItem.layoutManager as GridLayoutManager
                    // Despite the name, this is the last fully visible position.
                    val firstVisibleItem  = layoutManager.findLastCompletelyVisibleItemPosition()
                    // True when the final position is fully visible (e.g. 20 of itemCount 21) and
                    // paging ended after an empty page.
                    if(firstVisibleItem == layoutManager.itemCount - 1 && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End){
                        EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.BehaviorSection(StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")))
                    }
                }
            }
        })
    }

    override fun bindListener() {
        // Throws if category or its code is null.
        presenter.getLandingList(category?.code!!,page)
    }

    override fun onDataLoaded(list: ArrayList<LandingBean>) {
        // 首先完成刷新动画
        finishRefreshing()

        // Page 1 (first load or refresh) replaces the data; later pages append.
        if (page == 1) {
            adapter.setNewData(list)
        } else {
            adapter.addData(list)
        }
        // An empty page ends paging; otherwise, e.g. after page 3 returns 10 items, the next
        // request is page 4.
        if (list.size == 0) adapter.loadMoreModule.loadMoreEnd()
        else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful load hides the no-network panel.
        clNoNetRoot.visibility = View.GONE
    }

    override fun onLoadFailed(errorCode: Int) {
        // 首先完成刷新动画
        finishRefreshing()
        
        // A later-page failure leaves page unchanged, so the next load-more requests the same page
        // again.
        if (page == 1) {
            clNoNetRoot.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

}
