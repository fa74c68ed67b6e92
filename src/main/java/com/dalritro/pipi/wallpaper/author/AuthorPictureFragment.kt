/*
 * Shows one author's wallpapers in a paged two-column grid and opens the detail screen when one is
 * tapped. initOnce attaches HomePresenter and configures the load-more view. loadData wires
 * load-more to bindListener, which requests the current page for authorName. The presenter reports
 * back through onWallPapersLoaded, which replaces or appends the data and advances page. The page
 * field is the shared cursor: it starts at 1 and grows only after a non-empty result.
 */
package com.dalritro.pipi.wallpaper.author

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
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

open class AuthorPictureFragment() : BaseFragment(), WallPaperListCallback {

    /**
     * Next page to request. While it is 1, the arriving result replaces the list instead of being
     * appended.
     */
    var page: Int = 1

    /**
     * Created on first use, which happens in initOnce or bindListener, so the fragment is fully
     * constructed by then.
     */
    val homePresenter by lazy { HomePresenter(this) }

    private val adapter = AuthorAdapter()

    // Key passed to the load-more view
    private val requestKey: String
        get() = StringDecoder.decode("")

    var authorName:String=""

    /**
     * Stores the author whose name is passed as the filter argument of every page request.
     */
    constructor(name: String) : this() {
        authorName = name
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_wall_paper_list_mine

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).layoutManager =
            GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).run {
            setRefreshHeader(ClassicsHeader(requireContext()))
        }
    }

    private fun refreshData(it: AuthorPictureFragment) {
        it.bindListener()
    }

    private fun onItemClick(
        it: AuthorPictureFragment,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Forwards the adapter's full loaded list and the tapped index, so the detail screen can
        // page through everything loaded so far.
        val list = adapter.data as ArrayList<WallPaperBean>
        it.showDetail(list, position)
    }

    /**
     * Open so subclasses can change the destination. This version opens the detail screen with
     * sort type 1, tagged as the author view.
     */
    open fun showDetail(list: ArrayList<WallPaperBean>, position: Int) {
        DetailPresenter.openDetail(
            requireContext(), DetailSetArgs(list, position), sortType = 1,
            pageTag = PageTag.AUTHOR_VIEW
        )
    }

    override fun loadData() {
        // Each load-more trigger goes through refreshData to bindListener, which requests the
        // current value of page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            refreshData(this)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(this, adapter, view, position)
        }
    }

    override fun onWallPapersLoaded(list: ArrayList<WallPaperBean>) {
        stopRefreshing()
        // Example: the first response of 20 items calls setList and moves page to 2. The next
        // response is then appended with addData.
        if (page == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        // An empty page ends load-more and leaves page unchanged. A non-empty page advances the
        // cursor and re-arms load-more for the next trigger.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page += 1
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun bindListener() {
        homePresenter.getWallPaperList(page, authorName, 1)
    }

    override fun initOnce() {
        homePresenter.attachView(this)
        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(
            requireContext(), requestKey
        )
        // Load-more fires while two items are still left before the end of the list, so the next
        // page is requested ahead of the user.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    /**
     * This callback only stops the refresh header and leaves the load-more state as it is.
     */
    override fun onRequestFinished(index: Int) {
        stopRefreshing()
    }

    private fun stopRefreshing() {
        // requireView throws once the view is gone, for example when a response arrives after
        // onDestroyView, and the exception is swallowed here.
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (ignore: Exception) {

        }
    }
}
