/*
 * Shows a two-column grid of gravity wallpapers that HomePresenter loads page by page and returns
 * through the GravityView callbacks onDataLoaded and onLoadFailed. initOnce attaches the presenter
 * and wires the grid, load-more and retry panel, while initView sets the header, item clicks and
 * pull-to-refresh. Pull-to-refresh, load-more and the retry tap all call bindListener, which
 * requests the shared page counter. Page 1 replaces the list and resets the ad helper, and later
 * pages append.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.gravity.GravityAdapter
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import kotlinx.android.synthetic.main.fragment_gravity_wallpaper_nature.*
import unnamed.AppUserState
import unnamed.DialogManager
import unnamed.EventTracker3
import unnamed.GravityLoadMoreLoader
import unnamed.GravityView
import unnamed.StringDecoder
import unnamed.VipLauncher

class NatureGravityWallpaperFragment : BaseFragment(), GravityView {
    private var presenter = HomePresenter()
    /**
     * Next page to request. It starts at 1, pull-to-refresh sets it back to 1, and it grows only
     * after a page arrives with items, so a failed or empty load asks for the same page again.
     */
    private var page = 1

    private val adapter = GravityAdapter()
    /**
     * Keeps state across pages while ads are mixed into results, and is reset on every first-page
     * load.
     */
    private var listDataHelper = ListDataHelper()

    override fun initView() {
        tabNatureTitle.text = StringDecoder.decode("")
        // The VIP entry is hidden when AppUserState.isSpecialAbEnabled() returns true.
        tabNatureVip.visibility = if (unnamed.AppUserState.isSpecialAbEnabled()) View.GONE else View.VISIBLE

        adapter.setOnItemClickListener { _, _, position ->
            val dataList = adapter.data
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                ))
            val context = requireContext()
            // The preview gets the clicked position plus the adapter's whole current list, so the
            // index matches adapter.data including any inserted ad entries; the cast requires that
            // list to be an ArrayList.
            GravityPreviewActivity.launch(context, GravityBeanList().also {
                it.position = position
                it.listData = dataList as ArrayList<GravityBean>
            })
        }

        tabNatureVip.setOnClickListener {
            VipLauncher.launchVipPage(requireContext(), EventHelper().also { it.fromPage = StringDecoder.decode("") })
            EventTracker3.logEvent(StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                ))
        }

        refresh4D.setRefreshHeader(ClassicsHeader(context))
        refresh4D.setOnRefreshListener {
            // Resetting first makes onDataLoaded treat the reply as page 1, replacing the list
            // instead of appending to it.
            page = 1
            bindListener()
        }
    }

    override fun bindListener() {
        // Requests whatever page currently holds, so callers set page before calling.
        presenter.loadSyncList(page)
    }

    override fun initOnce() {
        // Must run before any bindListener call so presenter results reach this view.
        presenter.attachView(this)

        recyclerView4D.layoutManager = GridLayoutManager(context, 2)
        DialogManager.setup(recyclerView4D)

        recyclerView4D.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker3.logEvent(
                        StringDecoder.decode(""),
                        EventTracker3.copy(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            extraJson = StringDecoder.decode("")
                        ))

                    val layoutManager = recyclerView4D.layoutManager as GridLayoutManager
                    val lastCompletelyVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    // Logs only when scrolling stops with the last item fully shown and load-more
                    // already at End; with 20 items, position 19 equals itemCount - 1.
                    if (lastCompletelyVisibleItemPosition == layoutManager.itemCount - 1 && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        EventTracker3.logEvent(
                            StringDecoder.decode(""),
                            EventTracker3.copy(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            ))
                    }
                }

            }
        })

        // The !! throws if the fragment has no context when initOnce runs.
        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(context?.applicationContext!!, getRequestKey())
        // Load-more fires once the user scrolls within 3 items of the end.
        adapter.loadMoreModule.preLoadNumber = 3
        adapter.loadMoreModule.setOnLoadMoreListener {
            bindListener()
        }

        recyclerView4D.adapter = adapter
        // Retries the current page; the panel is only shown after a page-1 failure.
        clNoNetRoot.setOnClickListener {
            bindListener()
        }
    }

    override fun onDataLoaded(data: ArrayList<GravityBean>) {
        finishRefreshing()

        if (page == 1) {
            listDataHelper.reset()
            adapter.setNewData(
                listDataHelper.insertAds(data) { bean, type -> listDataHelper.addItem(bean, type) }
            )
        } else {
            adapter.addData(
                listDataHelper.insertAds(data) { bean, type -> listDataHelper.addItem(bean, type) }
            )
        }

        // An empty page marks the list finished and leaves page unchanged; otherwise page
        // advances, so page 3 with 10 items leads to page 4 next.
        if (data.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }

        // Any successful load hides the no-network panel.
        clNoNetRoot.visibility = View.GONE
    }

    override fun onLoadFailed(code: Int) {
        finishRefreshing()
        // A later-page failure only ends the load-more state, and since page was not incremented,
        // the next scroll retries the same page.
        if (page == 1) {
            clNoNetRoot.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getPageKey(): String = StringDecoder.decode("")

    private fun getRequestKey(): String = StringDecoder.decode("")

    override fun getLayoutId(): Int = R.layout.fragment_gravity_wallpaper_nature

    private fun finishRefreshing() {
        // Exceptions from finishRefresh are swallowed so they never leave the load callbacks.
        try {
            refresh4D.finishRefresh()
        } catch (e: Exception) {
        }
    }
}
