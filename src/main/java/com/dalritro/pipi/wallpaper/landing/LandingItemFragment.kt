/*
 * Shows a two-column grid of LandingBean items that HomePresenter loads one page at a time.
 * Pull-to-refresh, the no-network view and the adapter's load-more all call bindListener, which
 * requests the current `page`. The presenter answers through onLandingLoaded or onLandingError.
 * `page` is the state these paths share: refresh resets it to 1, and only a non-empty result
 * advances it. Tapping an item opens LandingPreviewActivity with the tapped position and the
 * adapter's current list.
 */
package com.dalritro.pipi.wallpaper.landing

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ListDataHelper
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
import unnamed.VipLauncher

open class LandingItemFragment() : BaseFragment(), LandingView {
    var presenter: HomePresenter = HomePresenter()
    private val adapter: LandingItemFragmenAdapter = LandingItemFragmenAdapter()
    /**
     * Next page to request. It starts at 1 and stays the same after a failure or an empty result,
     * so the next load asks for the same page again.
     */
    var page: Int = 1
    /**
     * A single holder reused for every tap; each tap overwrites its position and list before it is
     * passed to the preview.
     */
    private var landingBeanList: LandingBeanList = LandingBeanList()
    /**
     * Keeps item and ad state across appended pages; it is reset only when page 1 arrives.
     */
    private val listDataHelper: ListDataHelper = ListDataHelper()
    private var categoryBean: CategoryBean? = null

    /**
     * The no-arg constructor leaves categoryBean null; that null is what gets forwarded to the
     * preview and checked by addDefaultHeader.
     */
    constructor(categoryBean: CategoryBean) : this() {
        this.categoryBean = categoryBean
    }

    override fun onResume() {
        super.onResume()

        EventTracker3.logEvent(
            StringDecoder.decode(""), EventTracker3.copy(
                StringDecoder.decode(""), StringDecoder.decode(""),
                null, StringDecoder.decode("")
            )
        )
    }

    override fun initView() {
        recyclerViewLandingItem.setLayoutManager(GridLayoutManager(requireContext(), 2))
        recyclerViewLandingItem.setAdapter(adapter)
        refreshLandingItem.setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun initListener() {
        super.initListener()

        // Retry reloads whatever `page` currently holds and does not reset it.
        clNoNetRoot.setOnClickListener(View.OnClickListener { view: View? -> bindListener() })
        refreshLandingItem.setOnRefreshListener {
            // Resetting before the request makes onLandingLoaded take the replace branch instead
            // of appending.
            this.page = 1
            bindListener()
        }
    }

    override fun loadData() {
        super.loadData()


        // Uses the already advanced `page`; e.g. after page 1 loads successfully, this requests
        // page 2.
        adapter.loadMoreModule.setOnLoadMoreListener { this.bindListener() }
        adapter.setOnItemClickListener { adapter, view, i ->
            val listData: ArrayList<LandingBean> =
                adapter.data as ArrayList<LandingBean>

            // `i` indexes adapter.data, which holds the rows produced by insertAds, not the raw
            // presenter list.
            landingBeanList.setPosition(i)
            landingBeanList.setListData(listData)

            // Tracking failures are caught so they never stop the preview from opening.
            try {
                val landingBean: LandingBean = listData.get(i)!!
                EventTracker3.logEvent(
                    StringDecoder.decode(""),
                    EventTracker3.copy(
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        null, landingBean.id
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // If the fragment is detached, activity is null and no preview starts.
            activity?.let {
                LandingPreviewActivity.start(it,
                    landingBeanList, categoryBean)
            }
        }

        DialogManager.register(recyclerViewLandingItem)

        recyclerViewLandingItem.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // React only once scrolling settles, so each gesture is checked once.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }

                if (adapter.data.isEmpty()) {
                    return
                }

                EventTracker3.logEvent(
                    StringDecoder.decode(""), EventTracker3.copy(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""), null,
                        StringDecoder.decode(""), StringDecoder.decode("")
                    )
                )
                val layoutManager =
                    recyclerViewLandingItem.layoutManager as GridLayoutManager

                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

                val childCount = layoutManager.itemCount
                // Treats the list as scrolled to the bottom when the last fully visible index
                // equals itemCount - 1; with 20 rows that is index 19.
                if (lastVisibleItemPosition == childCount - 1) {
                    // The extra event fires only after loadMoreEnd has marked that no further
                    // pages exist.
                    if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        EventTracker3.logEvent(
                            StringDecoder.decode(""), EventTracker3.copy(
                                StringDecoder.decode(""), StringDecoder.decode(""),
                                StringDecoder.decode(""), StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                    }
                }
            }
        })
    }

    override fun bindListener() {
        presenter.loadLandingList(page)
    }

    override fun initOnce() {
        presenter.attachView(this)
        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(requireContext(), this.pageName)
        // Load-more starts when the user is within 2 rows of the end, before the last row shows.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    private val pageName: String
        get() = StringDecoder.decode("")

    private fun showEmptyView() {
        val emptyView =
            LayoutInflater.from(context ?: return)
                .inflate(R.layout.layout_empty_for_wallpaper_list, null)

        val tvEmptyForWallpaperList: TextView =
            emptyView.findViewById(R.id.tvEmptyForWallpaperList)
        tvEmptyForWallpaperList.text = StringDecoder.decode("")
        adapter.setEmptyView(emptyView)
    }


    private fun addDefaultHeader() {
        // The header is added only when a category exists and its defaultShow is true.
        if (categoryBean != null && categoryBean!!.defaultShow!!) {
            val headView =
                LayoutInflater.from(getContext())
                    .inflate(R.layout.fragment_landing_item_default_head, null)
            headView.setOnClickListener {
                VipLauncher.launchVipPage(
                    requireContext(), EventHelper().apply { fromPage = StringDecoder.decode("") }
                )
            }
            adapter.addHeaderView(headView)
        }

    }

    private fun hideRefresh() {
        // A failure to finish the refresh animation is ignored so the load callbacks still run.
        try {
            refreshLandingItem.finishRefresh()
        } catch (e: Exception) {
            // 忽略
        }
    }

    override fun logClassName() {
        super.logClassName()
        // Besides the base logging, this redraws every row.
        adapter.notifyDataSetChanged()
    }

    override fun onLandingLoaded(landingBeans: ArrayList<LandingBean>) {
        hideRefresh()
        // Page 1 replaces the list. An empty page 1 shows the empty view and sets an empty list.
        // Later pages are appended through the same insertAds path.
        if (page == 1) {
            if (landingBeans.size == 0) {
                showEmptyView()
            }
            listDataHelper.reset()
            adapter.setNewData(listDataHelper.insertAds(landingBeans) { bean: LandingBean, type: ListDataHelper.ListAdType ->
                listDataHelper.addItem(bean, type)
            })
        } else {
            adapter.addData(listDataHelper.insertAds(landingBeans)
            { bean: LandingBean, type: ListDataHelper.ListAdType ->
                listDataHelper.addItem(bean, type)
            })
        }
        // An empty result ends load-more and leaves `page` unchanged. For example, 10 items on
        // page 3 append those rows, advance `page` to 4 and re-enable load-more.
        if (landingBeans.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }

        // Safe call, so a success arriving without the view does not crash; otherwise it hides any
        // earlier no-network view.
        clNoNetRoot?.visibility = View.GONE
    }

    override fun onLandingError(code: Int) {
        try {
            hideRefresh()
            // A first-page failure shows the no-network view. A later failure only completes
            // load-more, so scrolling retries the same page.
            if (page == 1) {
                clNoNetRoot.visibility = View.VISIBLE
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
            EventTracker3.logEvent(
                StringDecoder.decode(""), EventTracker3.copy(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_landing_item_layout
}
