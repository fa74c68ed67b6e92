/*
 * Shows keyword search results as a two-column wallpaper grid, paging through them with a loader
 * that calls back into this fragment. search() stores the keyword, resets page to 1 and requests
 * through bindListener; the load-more listener reuses bindListener for later pages.
 * onWallPapersLoaded replaces the list on page 1 or appends otherwise, and on page 1 posts a
 * SearchResultEvent saying whether this mode found anything. Item clicks open the detail screen,
 * and WallpaperClickState events update like and collect counts in place; EventBus registration
 * runs from initOnce to onDestroy.
 */
package com.dalritro.pipi.wallpaper.search

import android.text.TextUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.fragment_wall_paper_list_search_result.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.GravityLoadMoreLoader
import unnamed.DetailSetArgs
import unnamed.EventTracker3
import unnamed.SearchResultEvent
import unnamed.StringDecoder
import unnamed.WallPaperCallback
import unnamed.WallpaperClickState
import unnamed.WallpaperSearchLoader

/**
 * 搜索结果壁纸列表页
 */
class WallpaperList4SearchFragment : BaseFragment(),
    WallPaperCallback {

    var adapter: WallPaperListAdapter? = null
    var wallpapers: ArrayList<WallPaperBean> = arrayListOf()
    var dataHelper = ListDataHelper()
    /**
     * Next page to request; search resets it to 1 and onWallPapersLoaded advances it only after a
     * full page arrives.
     */
    var page = 1
    /**
     * Used both as the request size and as the preload threshold, so loading starts when the last
     * ten items come into view.
     */
    private var pageSize = 10 // 加载更多的数量
    var keyword = ""
    var presenter: WallpaperSearchLoader? = null
    /**
     * Passed to the adapter, loader, detail screen and result events; the tracking call also sends
     * a different value when it is 0.
     */
    var mode: Int = 0

    /**
     * Must run before initOnce, because the adapter captures mode when it is built there.
     */
    fun withMode(mode: Int): WallpaperList4SearchFragment {
        this.mode = mode
        return this
    }

    fun search(keyword: String) {
        this.keyword = keyword
        // Page 1 makes the next result replace the list instead of appending.
        page = 1
        bindListener()
    }

    override fun initOnce() {
        super.initOnce()

        presenter = WallpaperSearchLoader()
        presenter?.setSearchListener(this)
        adapter =
            WallPaperListAdapter(requireActivity(), wallpapers, true, mode)
        adapter!!.setFirstAdTag(AdTag.AD_33024)
        adapter!!.setSecondAdTag(AdTag.AD_33016)

        // 列表加载更多视图
        adapter?.loadMoreModule?.let {
            it.loadMoreView = (
                GravityLoadMoreLoader(
                    requireContext(),
                    StringDecoder.decode("")
                )
            )
        }

        // 当列表滚动到倒数第N个Item的时候回调加载更多
        adapter?.loadMoreModule?.preLoadNumber = pageSize

        // Pairs with the unregister in onDestroy, so events are received for the whole fragment
        // lifetime, not just while the view exists.
        EventBus.getDefault().register(this);
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_wall_paper_list_search_result
    }

    override fun initView() {
        super.initView()
        rcvWallpaperListFrag.layoutManager = GridLayoutManager(requireContext(), 2)
        rcvWallpaperListFrag.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        // The clicked position indexes the adapter's current data, which is handed with the list
        // to the detail screen.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val wallpaperDatas = (adapter.data as ArrayList<WallPaperBean>)
            DetailPresenter.showDetail(
                requireContext(),
                DetailSetArgs(wallpaperDatas, position),
                pageTag = PageTag.SEARCH,
                type = mode
            )

            WallPaperModuleHelper.reportWallpaperAction(
                4,
                wallpaperDatas[position].id
            )
        }
        // Reuses bindListener, which requests the current page value, already advanced past the
        // last full page.
        adapter?.loadMoreModule?.setOnLoadMoreListener { bindListener() }
    }

    override fun bindListener() {
        super.bindListener()
        // Without a keyword no request is made, so nothing is loaded until search supplies one.
        if(!TextUtils.isEmpty(keyword)) {
            presenter?.loadWallpapers(keyword, mode, pageSize, page)
        }
    }

    /**
     * Load-more is completed on every error; only a first-page failure shows the empty layout and
     * reports no results. On later pages page is unchanged, so the next load-more requests the
     * same page again.
     */
    override fun onLoadError(code: Int) {
        try{
            adapter?.loadMoreModule?.loadMoreComplete()
            if (page == 1) {
                // 获取空布局
                val nullView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_empty_for_search_wallpaper_list, null)
                adapter?.setEmptyView(nullView)
                EventBus.getDefault()
                    .post(SearchResultEvent(mode, false))
            }
        } catch (e : Exception) {

        }
    }

    override fun onWallPapersLoaded(
        walls: ArrayList<WallPaperBean>,
        keyword: String
    ) {
        if (page == 1) {
            // Scrolls back to the top so a new search does not open mid-list.
            rcvWallpaperListFrag.scrollToPosition(0)
            // Clears the helper's state before building the first page, so nothing from an earlier
            // search is carried over.
            dataHelper.reset()
            adapter?.setNewData(dataHelper.insertAds(walls) { item, type ->
                dataHelper.addItem(item, type)
            })
            if (walls.size == 0) {
                // 获取空布局
                val nullView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_empty_for_search_wallpaper_list, null)
                adapter?.setEmptyView(nullView)
                EventBus.getDefault()
                    .post(SearchResultEvent(mode, false))
            } else {
                EventBus.getDefault()
                    .post(SearchResultEvent(mode, true))
            }
            // 埋点上报
            EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(if (walls.size == 0) "" else ""),
                StringDecoder.decode(if (mode == 0) "" else "")
            ))
        } else {
            adapter?.addData(dataHelper.insertAds(walls) { item, type ->
                dataHelper.addItem(item, type)
            })
        }

        // With pageSize 10, receiving 7 items ends load-more and leaves page as it is; receiving
        // 10 completes it and moves page from 1 to 2.
        if (walls.size < pageSize) {
            //加载更多结束，没有更多数据
            adapter?.loadMoreModule?.loadMoreEnd()
        } else {
            //加载更多完成
            adapter?.loadMoreModule?.loadMoreComplete()
            ++page
        }
    }


    /**
     * Delivered on the main thread because the handler changes adapter items and notifies the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(clickState: WallpaperClickState) {
        (adapter?.data as ArrayList<WallPaperBean>).apply {
            // Stays -1 when no item in the list has the clicked wallpaper id.
            var index = -1
            for (i in indices) {
                val walp = this[i]
                if (walp.id == clickState.wallpaperId) {
                    index = i
                    // Only the first set flag, in the order collect, like, cancel collect, cancel
                    // like, is applied to the matching item.
                    if (clickState.isClickCol) {
                        walp.collectNum++
                        walp.collectStatus = true
                    } else if (clickState.isClickLike) {
                        walp.likeNum++
                        walp.likeStatus = true
                    } else if (clickState.isClickCancelCol) {
                        walp.collectNum--
                        walp.collectStatus = false
                    }else if (clickState.isClickCancelLike) {
                        walp.likeNum--
                        walp.likeStatus = false
                    }
                    Tag.log(StringDecoder.decode("") + walp)
                    // Stops at the first item with the matching id, so only that item is changed
                    // and refreshed.
                    break
                }
            }
            adapter?.notifyItemChanged(index)
        }
    }
}
