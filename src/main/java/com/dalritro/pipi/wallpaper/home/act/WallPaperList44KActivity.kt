/*
 * Shows a paged two-column grid of wallpapers with pull-to-refresh and load-more, loading data
 * through HomePresenter and receiving results through the TagWallPaperView callbacks onDataLoaded
 * and onLoadError. initData must run before initView, because it creates wallPaperAdapter, which
 * initView attaches to the RecyclerView. mPage is the shared cursor: loadData requests it, refresh
 * resets it to 1, and onDataLoaded advances it only after a full page. EventBus is registered in
 * initData and unregistered in onDestroy, so onMessageEvent can patch collect and like counts in
 * the loaded beans.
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
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppUserState
import unnamed.DetailSetArgs
import unnamed.EventTracker3
import unnamed.GravityLoadMoreLoader
import unnamed.StringDecoder
import unnamed.TagWallPaperView
import unnamed.WallpaperClickState

/**
 * desc   : 4K壁纸列表
 */
class WallPaperList44KActivity : BaseActivity(), TagWallPaperView {

    /**
     * Created in initData; it is lateinit, so touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wallPaperAdapter: WallPaperListAdapter
    lateinit var homePresenter: HomePresenter
    /**
     * Filled from an intent extra in initData, falling back to "" when absent; onDataLoaded uses
     * it to decide whether more pages may follow.
     */
    var pageSource = ""
    var wallpapers = ArrayList<WallPaperBean>()
    /**
     * Next page to request, 1-based; it is only incremented in onDataLoaded, so a failed load
     * retries the same page.
     */
    var mPage = 1
    /**
     * Used both as the request size and as the adapter's preLoadNumber.
     */
    var mPageSize = 10

    private fun reloadFirstPage() {
        // Resetting to 1 makes onDataLoaded replace the list instead of appending to it.
        mPage = 1
        loadData()
    }

    private fun finishRefreshLayout() {
        // Any exception from finishing the refresh animation is swallowed.
        try {
            srlWallPaperList.finishRefresh()
        } catch (e: Exception) {
        }
    }

    private fun getLoadTag(): String {
        return StringDecoder.decode("")
    }

    private fun getEmptyMessage(): String {
        return StringDecoder.decode("")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Makes the progress overlay appear only on the very first request, not on later
     * pull-to-refresh reloads.
     */
    var firstLoad = true

    // Applies a collect/like change to the first matching wallpaper in the list
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperClickState) {
        val list = wallPaperAdapter.data as ArrayList<WallPaperBean>
        for (bean in list) {
            if (bean.id == event.wallpaperId) {
                // Only one flag is applied, checked in the order collect, like, cancel collect,
                // cancel like; an event with isClickCol set raises collectNum from 5 to 6 and sets
                // collectStatus to true.
                if (event.isClickCol) {
                    bean.collectNum += 1
                    bean.collectStatus = true
                } else if (event.isClickLike) {
                    bean.likeNum += 1
                    bean.likeStatus = true
                } else if (event.isClickCancelCol) {
                    bean.collectNum -= 1
                    bean.collectStatus = false
                } else if (event.isClickCancelLike) {
                    bean.likeNum -= 1
                    bean.likeStatus = false
                }
                Tag.log(StringDecoder.decode("") + bean)
                // Stops at the first bean whose id matches, so later beans with the same id keep
                // their old counts.
                break
            }
        }
    }

    override fun loadData() {
        super.loadData()
        if (mPage == 1 && firstLoad) {
            AppUserState.showProgress(activity = this)
            firstLoad = false
        }
        // The third argument is always 0; the response comes back through onDataLoaded or
        // onLoadError.
        homePresenter.getFeedWallPapers(mPage, mPageSize, 0)
    }

    override fun initListeners() {
        super.initListeners()
        srlWallPaperList.setOnRefreshListener { reloadFirstPage() }
        wallPaperAdapter.setOnItemClickListener { adp, _, position ->
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // The whole list and the tapped position are handed to the detail screen rather than
            // the single bean.
            val list = adp.data as ArrayList<WallPaperBean>


            DetailPresenter.showDetail(
                this@WallPaperList44KActivity,
                DetailSetArgs(list, position),
                pageTag = PageTag.UNKNOWN
            )
            WallPaperModuleHelper.trackWallpaperClick(
                4,
                list[position].id
            )
        }
        // Requests the current mPage, which onDataLoaded has already advanced past the last loaded
        // page.
        wallPaperAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        listWallPaperListAct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs on every scroll stop; the end-of-list event additionally needs the last
                // completely visible index to equal itemCount - 1 (for example 19 of 20) and
                // load-more to be in the End state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.copy(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            contentId = StringDecoder.decode("")
                        )
                    )
                    // Cast relies on the GridLayoutManager set in initView.
                    val lm = listWallPaperListAct.layoutManager as GridLayoutManager
                    val lastVisiblePosition = lm.findLastCompletelyVisibleItemPosition()
                    val itemCount = lm.itemCount
                    if (lastVisiblePosition == itemCount - 1) {
                        if (wallPaperAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            EventTracker3.track(
                                StringDecoder.decode(""),
                                EventTracker3.copy(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                )
                            )
                        }
                    }
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                contentId = StringDecoder.decode("")
            )
        )
        // A missing extra becomes "" instead of null.
        pageSource = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        wallPaperAdapter = WallPaperListAdapter(this, wallpapers, false)
        wallPaperAdapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(this, getLoadTag())
        // With a page size of 10, load-more fires once the user scrolls within 10 items of the
        // end.
        wallPaperAdapter.loadMoreModule.preLoadNumber = mPageSize
        homePresenter = HomePresenter(this)
        homePresenter.attachView(this)
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDataLoaded(list: ArrayList<WallPaperBean>) {
        // Page 1 replaces the data, closes the progress overlay and the refresh header, and shows
        // the empty layout when zero items arrive.
        if (mPage == 1) {
            AppUserState.removeProgressView(this)
            finishRefreshLayout()
            wallPaperAdapter.setList(list)
            if (list.size == 0) {
                val inflate = LayoutInflater.from(this@WallPaperList44KActivity)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                val tvEmptyTips = inflate.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                tvEmptyTips.text = getEmptyMessage()
                wallPaperAdapter.setEmptyView(inflate)
            }
        } else {
            // Later pages are appended to the existing data.
            wallPaperAdapter.addData(list)
        }
        // A full page (at least mPageSize items) with pageSource unequal to the decoded value
        // keeps load-more open and advances the page; 10 items on page 1 move mPage to 2, while 7
        // items end loading.
        if (list.size >= mPageSize && pageSource != StringDecoder.decode("")) {

            wallPaperAdapter.loadMoreModule.loadMoreComplete()
            mPage++
        } else {
            wallPaperAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Views are looked up lazily on first access, which must come after the layout from
     * getLayoutId is set.
     */
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val srlWallPaperList by lazy { findViewById<SmartRefreshLayout>(R.id.srlWallPaperList) }
    private val listWallPaperListAct by lazy { findViewById<RecyclerView>(R.id.listWallPaperListAct) }

    override fun initView() {
        super.initView()
        tvTitle.text = StringDecoder.decode("")
        srlWallPaperList.setRefreshHeader(ClassicsHeader(this@WallPaperList44KActivity))
        // Two columns; the scroll listener's cast depends on this manager type.
        listWallPaperListAct.layoutManager = GridLayoutManager(this@WallPaperList44KActivity, 2)
        listWallPaperListAct.adapter = wallPaperAdapter
    }

    override fun onLoadError(code: Int) {
        // Clears the progress overlay and the refresh header, and marks load-more complete so a
        // later scroll can retry.
        AppUserState.removeProgressView(this)
        try {
            finishRefreshLayout()
            wallPaperAdapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
        // Only a first-page failure swaps in the empty layout; a later-page failure keeps the
        // items already shown.
        if (mPage == 1) {
            val inflate = LayoutInflater.from(this@WallPaperList44KActivity)
                .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            val tvEmptyTips = inflate.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
            tvEmptyTips.text = getEmptyMessage()
            wallPaperAdapter.setEmptyView(inflate)
        }
    }

    override fun isFullScreen() = false
    /**
     * Layout resource supplied to BaseActivity for this screen.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_act_wall_paper_list_for_4k
    }

}
