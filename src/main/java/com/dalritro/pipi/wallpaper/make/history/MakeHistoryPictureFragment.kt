/*
 * Shows a two-column, paged grid of wallpapers loaded through HomePresenter, with pull-to-refresh
 * and load-more. A refresh resets page to 1, while load-more leaves page as it is. Both then call
 * bindListener, which asks the presenter for that page, and the answer arrives in
 * onWallPapersLoaded or onLoadFailed. page is shared state: it names the next page to request and
 * advances only after a non-empty result. Tapping an item opens the detail screen with the
 * adapter's whole list.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.DetailSetArgs
import unnamed.GravityLoadMoreLoader
import unnamed.StringDecoder
import unnamed.WallPaperListCallback

open class MakeHistoryPictureFragment : BaseFragment(), WallPaperListCallback {

    var page = 1
    /**
     * The lazy delegate defers building HomePresenter(this) until its first use in initOnce or a
     * load.
     */
    private val presenterLazy = lazy { HomePresenter(this) }
    val presenter by presenterLazy
    private val adapter = MakeHistoryAdapter()

    private val emptyText: String
        get() = StringDecoder.decode("")

    /**
     * Called on both success and failure, so the refresh header stops in either case.
     */
    private fun finishRefreshing() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        }catch (e:Exception){
            // the view may already be gone
        }

    }

    private fun showEmptyView() {
        LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_empty_for_wallpaper_list, null).apply {
                findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
                // Set just before setList receives an empty first page, so the empty state shows
                // in place of the grid.
                adapter.setEmptyView(this)
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wall_paper_list_mine
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).layoutManager =
            GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList)
            .setRefreshHeader(ClassicsHeader(requireContext()))
    }

    open fun openDetail(data: ArrayList<WallPaperBean>, position: Int) {
        val list = data
        DetailPresenter.startDetail(
            requireContext(),
            DetailSetArgs(list, position),
            pageTag = PageTag.MAKE_FOR_MINE,
            type = 1
        )
    }

    override fun loadData() {
        // Load-more requests whatever page the last non-empty result advanced to.
        adapter.loadMoreModule.setOnLoadMoreListener {
            bindListener()
        }
        adapter.setOnItemClickListener { adapter, view, i ->
            val list = adapter.data as ArrayList<WallPaperBean>
            // Passes the adapter's full list together with the tapped index i, rather than the
            // single item.
            openDetail(list, i)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList)
            .setOnRefreshListener {
                page = 1
                bindListener()
            }
    }

    override fun onWallPapersLoaded(data: ArrayList<WallPaperBean>) {
        finishRefreshing()
        // Example: a refresh sets page to 1, so the result replaces the list; ten items then
        // advance page to 2, and the next load-more appends page 2.
        if (page == 1) {
            if (data.size == 0) {
                showEmptyView()
            }
            adapter.setList(data)
        } else {
            adapter.addData(data)
        }
        // An empty result ends load-more without advancing page; any items advance page and allow
        // the next load.
        if (data.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun bindListener() {
        presenter.loadWallPapers(page)
    }

    override fun initOnce() {
        presenter.attachView(this)
        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(requireContext(), emptyText)
        // The next load starts while 2 items are still left before the end of the list.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    override fun onLoadFailed(tag: Int) {
        finishRefreshing()
        // page is left unchanged here, so the next request asks for the same page again.
        adapter.loadMoreModule.loadMoreFail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
