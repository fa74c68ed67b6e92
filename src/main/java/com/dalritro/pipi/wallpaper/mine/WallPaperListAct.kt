/*
 * Shows a two-column grid of wallpapers for a category taken from the launching intent, loaded one
 * page at a time through WallPaperDataLoader. initData must run before initView and initListener,
 * since both use the adapter it creates. A pull-to-refresh resets to page 1 and a scroll to the
 * end requests the current page; onDataLoaded and onLoadFailed then update the adapter and decide
 * whether more pages may follow. Like and collect events posted on EventBus change the counts of
 * the matching item in place.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.layout_act_wall_paper_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DetailSetArgs
import unnamed.GravityLoadMoreLoader
import unnamed.StringDecoder
import unnamed.WallPaperDataLoader
import unnamed.WallPaperView2
import unnamed.WallpaperClickState

class WallPaperListAct : BaseActivity(), WallPaperView2 {
    var category = ""
    private var wallPapers = ArrayList<WallPaperBean>()
    /**
     * Number of the next page to request; it only advances after a full page arrives.
     */
    var page = 1
    var pageSize = 10

    var pageTitle = ""

    /**
     * Created in initData and assigned to the list in initView.
     */
    lateinit var adapter: WallPaperListAdapter
    lateinit var presenter: WallPaperDataLoader

    override fun getLayoutId(): Int {
        return R.layout.layout_act_wall_paper_list
    }

    override fun initView() {
        super.initView()
        tvTitle.text = pageTitle
        srlWallPaperList.setRefreshHeader(ClassicsHeader(this))
        listWallPaperListAct.layoutManager = GridLayoutManager(this,2)
        listWallPaperListAct.adapter = adapter
    }

    override fun initData() {
        super.initData()
        // A missing extra leaves the category as an empty string rather than null.
        category = intent.getStringExtra(StringDecoder.decode(""))?:""
        // One particular category is fetched 50 items per request, every other category 10.
        pageSize = if(category == StringDecoder.decode("")) 50 else 10
        pageTitle = mapCategory(category)
        adapter = WallPaperListAdapter(
            this,
            wallPapers, false
        )

        adapter.loadMoreModule.loadMoreView =
            GravityLoadMoreLoader(this, resolveFilter(category))
        // Ties the preload distance to the page size, so it is 50 for the larger category and 10
        // otherwise.
        adapter.loadMoreModule.preLoadNumber = pageSize
        presenter =
            WallPaperDataLoader(this)
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    private fun mapCategory(s: String): String {
        return when(s) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
    }

    private fun mapEmptyMessage(s: String): String {
        return when(s) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> " "
        }
    }

    private fun resolveFilter(s: String): String {
        return if(s == StringDecoder.decode("")) StringDecoder.decode("") else StringDecoder.decode("")
    }

    /**
     * Resetting page before loadData makes onDataLoaded replace the list instead of appending to
     * it.
     */
    private fun refresh() {
        page = 1
        loadData()
    }

    override fun initListener() {
        super.initListener()
        srlWallPaperList.setOnRefreshListener {
            //下拉刷新
            refresh()
        }
        // The detail screen gets the adapter's whole current list plus the tapped position, and
        // the action with code 4 is recorded for that wallpaper's id.
        adapter.setOnItemClickListener { adapter, view, position ->
            DetailPresenter.openDetail(
                this,
                DetailSetArgs(adapter.data as ArrayList<WallPaperBean>, position),
                pageTag = PageTag.MINE
            )
            WallPaperModuleHelper.recordWallpaperAction(
                 4,
                (adapter.data as ArrayList<WallPaperBean>)[position].id
            )
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            //上滑加载更多
            loadData()
        }
    }


    /**
     * Runs on the main thread and updates only the first item whose id matches. Only the first
     * true flag is applied, checked in the order collect, like, cancel collect, cancel like, so
     * each event changes at most one count by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(clickState: WallpaperClickState) {
        for((index,wallPaper) in (adapter.data as ArrayList<WallPaperBean>).withIndex()) {
            if(wallPaper.id == clickState.wallpaperId) {
                if(clickState.isClickCol) {
                    val colNum = wallPaper.collectNum
                    wallPaper.collectNum = colNum + 1
                    wallPaper.collectStatus = true
                } else if (clickState.isClickLike) {
                    wallPaper.likeNum = wallPaper.likeNum + 1
                    wallPaper.likeStatus = true
                } else if (clickState.isClickCancelCol) {
                    wallPaper.collectNum = wallPaper.collectNum - 1
                    wallPaper.collectStatus = false
                } else if (clickState.isClickCancelLike) {
                    wallPaper.likeNum = wallPaper.likeNum - 1
                    wallPaper.likeStatus = false
                }
               Tag.log(StringDecoder.decode("") + wallPaper)
                break
            }
        }
    }

    override fun loadData() {
        super.loadData()
        presenter.requestWallPapersByType(
            page,
            category,pageSize
        )
    }

    /**
     * Any exception from stopping the refresh header is ignored.
     */
    fun finishRefresh3() {
        try {
            srlWallPaperList.finishRefresh()
        } catch (e:Exception) {

        }
    }

    /**
     * For page 1, the data replaces the list and an empty-state view with a category-specific
     * message is attached when nothing came back. Later pages are appended.
     */
    override fun onDataLoaded(list: ArrayList<WallPaperBean>) {
        if (page == 1) {
            //第一页
            finishRefresh3()
            //没有数据的时候展示空界面
            adapter.setNewData(list)
            if (list.size == 0) {
                val noDataView = LayoutInflater.from(this).inflate(
                    R.layout.layout_empty_for_wallpaper_list,
                    null
                )
                noDataView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = mapEmptyMessage(category)
                adapter.setEmptyView(noDataView)
            }
        } else {
            adapter.addData(list)
        }
        // A full page means more may exist. With pageSize 10, a list of 10 completes loading and
        // moves page from 1 to 2, while a list of 7 ends load-more and leaves page unchanged. The
        // one excluded category always ends after its first page.
        if (list.size >= pageSize && category != StringDecoder.decode("")) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Stops both the refresh and load-more indicators. Page is not advanced, so the next load asks
     * for the same page again. On page 1 the empty view is shown with the same category message
     * used for an empty result.
     */
    override fun onLoadFailed(i: Int) {
        try {
            finishRefresh3()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e:Exception) {

        }
        if (page == 1) {
            //第一页
            val emptyView = LayoutInflater.from(this).inflate(
                R.layout.layout_empty_for_wallpaper_list,
                null
            )
            emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = mapEmptyMessage(category)
            adapter.setEmptyView(emptyView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
