/*
 * Shows one type's and keyword's wallpapers as a paged two-column grid. withType and withKeyword
 * must be called before the fragment initialises. initOnce builds the adapter over the wallpapers
 * list, the load-more footer and the WallPaperDataLoader, and registers for EventBus. initView
 * binds the grid, and loadData wires pull-to-refresh, item clicks and load-more. Every request
 * goes through bindListener with the current page. Results arrive in onLoadSuccess or onLoadError,
 * which replace or append data and move page forward.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DetailSetArgs
import unnamed.GravityLoadMoreLoader
import unnamed.StringDecoder
import unnamed.WallPaperDataLoader
import unnamed.WallPaperView2
import unnamed.WallpaperClickState

/**
 * 我的页面壁纸列表界面
 */
class WallpaperList4MineFragment : BaseFragment(), WallPaperView2 {
    lateinit var adapter: WallPaperListAdapter
    lateinit var presenter: WallPaperDataLoader
    var type: Int = 0
    var keyword: String = ""
    var wallpapers: ArrayList<WallPaperBean> = arrayListOf()
    /**
     * One-based page to request next; refresh resets it to 1 and only a full page of results
     * increments it.
     */
    var page = 1
    /**
     * Fixed in initOnce, then used as request size, load-more preload count and the full-page
     * threshold in onLoadSuccess.
     */
    private var pageSize = 10

    /**
     * Chooses the load-more footer text by comparing the keyword with a decoded constant.
     */
    private fun resolveEmptyText(s: String): String {
        return when (s) {
            StringDecoder.decode("") -> {
                StringDecoder.decode("");
            }
            else -> {
                StringDecoder.decode("");
            }
        };
    }

    /**
     * Resetting page first makes onLoadSuccess treat the response as page one, so it replaces the
     * list instead of appending to it.
     */
    private fun resetPageAndLoad() {
        page = 1
        bindListener();
    }

    /**
     * Chooses the empty-view message by matching the keyword against four decoded constants in
     * order, where the first match wins and any other keyword yields a single space.
     */
    private fun mapSortKey(s: String): String {
        return when (s) {
            StringDecoder.decode("") -> {
                StringDecoder.decode("");
            }
            StringDecoder.decode("") -> {
                StringDecoder.decode("");
            }
            StringDecoder.decode("") -> {
                StringDecoder.decode("");
            }
            StringDecoder.decode("") -> {
                StringDecoder.decode("");
            }
            else -> {
                " ";
            }
        };
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wall_paper_list_mine;
    }

    override fun initOnce() {
        super.initOnce()
        // The keyword that matches this constant gets 50 items per request and every other keyword
        // gets 10, so withKeyword must run before this point.
        pageSize = if (keyword == StringDecoder.decode("")) 50 else 10
        adapter = WallPaperListAdapter(
            requireActivity(),
            this.wallpapers,
            false,
            this.type
        )
        adapter.loadMoreModule.loadMoreView =
            GravityLoadMoreLoader(requireContext(), resolveEmptyText(keyword))
        // Load-more triggers when this many items remain before the end of the list.
        adapter.loadMoreModule.preLoadNumber = pageSize
        presenter = WallPaperDataLoader(this)
        // Paired with the unregister in onDestroy, so events keep arriving while the fragment
        // exists even without a view; the handler only touches the adapter.
        EventBus.getDefault().register(this);
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperClickState) {
        (adapter.data as ArrayList<WallPaperBean>).forEach {
            if (it.id == event.wallpaperId) {
                //hint:ui数据更新。与上一个界面进行同步。
                if (event.isClickCol) {
                    it.collectNum++
                    it.collectStatus = true;
                } else if (event.isClickLike) {
                    it.likeNum++
                    it.likeStatus = true;
                } else if (event.isClickCancelCol) {
                    it.collectNum--;
                    it.collectStatus = false;
                } else if (event.isClickCancelLike) {
                    it.likeNum--;
                    it.likeStatus = false;
                }
                Tag.logDefault(StringDecoder.decode("") + it);
                return;
            }
        }
    }

    override fun initView() {
        super.initView()
        //初始化刷新控件
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(
            ClassicsHeader(requireContext())
        )
        //绑定数据
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).also {
            it.layoutManager = GridLayoutManager(requireContext(), 2)
        }.let {
            it.adapter = adapter;
        }
    }

    /**
     * Builder-style setter that returns this for chaining; type is read in initOnce when the
     * adapter is built.
     */
    fun withType(type: Int): WallpaperList4MineFragment {
        this.type = type;
        return this;
    }

    /**
     * Builder-style setter; keyword decides pageSize, the footer text and the empty message, so it
     * must be set before initOnce.
     */
    fun withKeyword(keyword: String): WallpaperList4MineFragment {
        this.keyword = keyword;
        return this;
    }

    fun finishRefresh4() {
        // requireView throws once the view is gone, so a late response simply skips stopping the
        // refresh.
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh();
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * 分页
     */
    override fun bindListener() {
        super.bindListener()
        // Requests the current page, which only onLoadSuccess moves forward.
        presenter.requestWallPapersByType(page, keyword, pageSize, type);
    }

    /**
     * 绑定刷新、点击与加载更多监听
     */
    override fun loadData() {
        super.loadData()
        //下拉刷新。
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList)
            .setOnRefreshListener {
                resetPageAndLoad()
            }
        //壁纸列表点击事件
        adapter.setOnItemClickListener { adapter, view, position ->
            val wallpapers = adapter.data as ArrayList<WallPaperBean>
            DetailPresenter.showDetail(
                requireContext(),
                DetailSetArgs(wallpapers, position),
                pageTag = PageTag.MINE,
                type = this.type
            )
            //埋点-REPORT
            WallPaperModuleHelper.sendEvent(
                4, wallpapers[position].id
            )
        }
        // Requests whatever page onLoadSuccess last advanced to.
        adapter.loadMoreModule.setOnLoadMoreListener {
            bindListener()
        }
    }

    /**
     * 数据加载成功。
     */
    override fun onLoadSuccess(wallpapers: ArrayList<WallPaperBean>) {
        // Page one stops the refresh spinner and replaces the list, while later pages append.
        if (this.page == 1) {
            finishRefresh4()
            adapter.setNewData(wallpapers)
            // The context check avoids requireContext throwing when a response arrives after the
            // fragment is detached.
            if (wallpapers.size == 0 && context != null) {
                adapter.setEmptyView(
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                        .apply {
                            this.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                                .setText(mapSortKey(keyword))
                        })
            }
        } else {
            adapter.addData(wallpapers)
        }//相关数据加载完毕 。
        // With pageSize 10, a reply of 10 items moves page from 1 to 2 and keeps load-more open,
        // while 7 items ends it. The keyword given 50 per page in initOnce always ends load-more
        // after its first page.
        if (wallpapers.size >= pageSize && keyword != StringDecoder.decode("")) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd();
        }
    }

    /**
     * 数据加载失败。
     */
    override fun onLoadError(failedCode: Int) {
        // page is left unchanged, so the next refresh or load-more retries the same page.
        try {
            finishRefresh4()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {

        }
        // Only a first-page failure shows the empty view, while failures on later pages just
        // complete the load-more footer.
        if (page == 1 && context != null) {
            adapter.setEmptyView(
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    .apply {
                        this.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                            .setText(mapSortKey(keyword))
                    })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
