/*
 * Shows a paged two-column wallpaper grid with pull-to-refresh, load-more and detail navigation on
 * tap. initData builds the adapter and the HomePresenter. initViews attaches the adapter to the
 * RecyclerView, and bindListeners wires refresh, click and paging to loadData. The presenter
 * answers through onWallPapersLoaded or onLoadFailed, which advance pageNum and settle the loader
 * state. EventBus click events patch the counts of matching items that are already loaded.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import unnamed.DetailSetArgs
import unnamed.GravityLoadMoreLoader
import unnamed.AppUserState
import unnamed.StringDecoder
import unnamed.WallPaperListCallback
import unnamed.WallpaperClickState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The adapter and presenter are lateinit and created in initData, so initViews and bindListeners
 * must run after it or they throw.
 */
class Wallpaper4ChargeActivity : BaseActivity(), WallPaperListCallback {

    /**
     * Running position counter for insertAdMarkers; it continues across pages and is reset only
     * when page 1 arrives.
     */
    var adItemCount = 0  //用于计算广告位置的计数
    var itemIndex = 0 //当前数据条数

    lateinit var adapter: WallPaperListAdapter
    lateinit var presenter: HomePresenter
    var keyword = ""
    /**
     * Cleared after the first page-1 load, so refreshes and later pages never show the progress
     * overlay.
     */
    var adPending = true//首次加载时显示加载框

    var wallpaperList = ArrayList<WallPaperBean>()
    /**
     * Next page to request, starting at 1; it only moves forward after a full page arrives.
     */
    var pageNum = 1
    var pageSize = 10

    override fun bindListeners() {
        super.bindListeners()

        // A pull-to-refresh goes back to page 1; the results then replace the list instead of
        // being appended.
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener { resetAndLoad() }

        adapter.setOnItemClickListener { baseAdapter, _, position ->

            val data = baseAdapter.data as ArrayList<WallPaperBean>
            DetailPresenter.showDetail(
                this,
                DetailSetArgs(data, position),
                pageTag = PageTag.CHARGE_ANIM
            )
            // Reports the click for the tapped item's id; position indexes the same adapter data
            // passed to the detail screen.
            WallPaperModuleHelper.reportClick(4, data[position].id)
        }

        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }

        findViewById<RecyclerView>(R.id.listWallPaperListAct).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only once scrolling stops: if the last item is fully visible and paging has not
                // ended, load-more is forced, backing up the adapter's own preload trigger.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager =
                        findViewById<RecyclerView>(R.id.listWallPaperListAct).layoutManager as GridLayoutManager
                    val lastCompletelyPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    if (lastCompletelyPosition == layoutManager.itemCount - 1 && adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                        adapter.loadMoreModule.loadMoreToLoading()
                    }
                }
            }
        })
    }


    override fun initData() {
        super.initData()
        keyword = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        adapter = WallPaperListAdapter(this, wallpaperList, true, 2)
        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(this, getSourceTag())

        // With preload equal to pageSize, the next page is requested once the user is within about
        // one page of the end.
        adapter.loadMoreModule.preLoadNumber = pageSize


        presenter = HomePresenter(this)
        presenter.attachView(this)
        // Registered here and unregistered in onDestroy, so onMessageEvent only runs while the
        // activity is alive.
        EventBus.getDefault().register(this)

    }

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(
            ClassicsHeader(
                this
            )
        )
        findViewById<RecyclerView>(R.id.listWallPaperListAct).layoutManager =
            GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.listWallPaperListAct).adapter = adapter
    }

    override fun getLayoutId() = R.layout.activity_wallpaper4_charge

    override fun isToolbarEnabled() = false

    override fun loadData() {
        super.loadData()
        // The overlay shows on the first page-1 load only; both result callbacks remove it.
        if (pageNum == 1 && adPending) {
            AppUserState.showProgress(activity = this)
            adPending = false
        }
        presenter.loadWallPaperList(pageNum, pageSize, 0)
    }

    override fun onWallPapersLoaded(list: ArrayList<WallPaperBean>) {
        // Page 1 means a first load or a refresh: counters reset, the refresh spinner stops and
        // the list is replaced.
        if (pageNum == 1) {
            itemIndex = 0
            adItemCount = 0
            AppUserState.removeProgressView(this)
            finishRefreshLayout()
            adapter.setList(insertAdMarkers(list))
            // The check runs after setList, so an empty first page leaves an empty adapter showing
            // the empty view.
            if (list.size == 0) {
                //显示空布局
                val root =
                    LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                root.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyText()
                adapter.setEmptyView(root)
            }
        } else {
            adapter.addData(insertAdMarkers(list))
        }

        // A short page (for example 7 of 10) ends paging for good; a full page completes the load
        // and moves pageNum to the next page.
        if (list.size < pageSize) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
            pageNum++
        }
    }

    override fun onLoadFailed(errorCode: Int) {
        AppUserState.removeProgressView(this)
        // Failure completes load-more instead of ending it, so scrolling can retry the same
        // pageNum.
        try {
            finishRefreshLayout()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {

        }
        // The empty view is set only on a page-1 failure; later failures keep the items already
        // shown.
        if (pageNum == 1) {
            //显示空布局
            val root =
                LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            root.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyText()
            adapter.setEmptyView(root)
        }
    }

    private fun finishRefreshLayout() {
        try {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {
        }
    }

    /**
     * 插入广告标记
     */
    private fun insertAdMarkers(list: ArrayList<WallPaperBean>): ArrayList<WallPaperBean> {
        //安全值处理
        val config = AdManager.innerAdConfig
        // Missing config falls back to 7 and 3.
        val slideInterval = config?.slideInterval ?: 7
        val showInterval = config?.showInterval ?: 3
        val result = ArrayList<WallPaperBean>()
        // An item gets type 2 when its running count is past showInterval and the distance from
        // showInterval is a multiple of slideInterval. With the defaults 3 and 7 these are counts
        // 10, 17, 24 and so on, counted across pages.
        for (item in list) {
            //根据配置插入广告标记
            if (showInterval != adItemCount
                && adItemCount - showInterval > 0
                && (adItemCount - showInterval) % slideInterval == 0
            ) {
                item.type = 2
            }
            result.add(item)
            adItemCount++
            itemIndex++
        }
        return result
    }

    /**
     * 空列表提示文字
     */
    private fun getEmptyText(): String = StringDecoder.decode("")

    /**
     * 重置页码并重新加载
     */
    private fun resetAndLoad() {
        // Only the page is reset; adItemCount and itemIndex are reset when page 1 arrives.
        pageNum = 1
        loadData()
    }

    /**
     * 获取标签
     */
    private fun getSourceTag(): String = StringDecoder.decode("")


    /**
     * Delivered on the main thread, so it can change adapter items without racing the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperClickState) {
        val data = adapter.data as ArrayList<WallPaperBean>
        for (bean in data) {

            if (bean.id != event.wallpaperId) {
                continue
            } else {
                // Only the first true flag applies, and each action moves its count by exactly one
                // and sets its status.
                when {
                    event.isClickCol -> {
                        bean.collectNum = bean.collectNum + 1
                        bean.collectStatus = true
                    }
                    event.isClickLike -> {
                        bean.likeNum = bean.likeNum + 1
                        bean.likeStatus = true
                    }
                    event.isClickCancelCol -> {
                        bean.collectNum = bean.collectNum - 1
                        bean.collectStatus = false
                    }
                    event.isClickCancelLike -> {
                        bean.likeNum = bean.likeNum - 1
                        bean.likeStatus = false
                    }
                }
                Tag.log(StringDecoder.decode("") + bean)
                // Stops at the first item with a matching id; any duplicates later in the list are
                // left unchanged.
                break
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters here to match the register call in initData, which keeps EventBus from
        // holding the destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
