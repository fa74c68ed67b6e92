/*
 * Shows one category's wallpapers in a two-column grid that pages in from HomePresenter, with
 * pull-to-refresh, load-more and a back-to-top button. requestPage sends the category id, page and
 * pageSize to the presenter, which answers through onWallPaperListLoaded or onWallPaperListFailed.
 * A full page advances page, while a short page ends load-more. When the category is shown by
 * default and loadState is 0, the first item of the list becomes type 7 and spans both columns.
 * Like and collect events from EventBus patch the matching loaded item, and tapping an item opens
 * the detail screen with a play list of viewable items.
 */
package com.dalritro.pipi.wallpaper.cp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DetailSetArgs
import unnamed.StringDecoder
import unnamed.WallPaperCallback2
import unnamed.WallpaperClickState
import unnamed.EventTracker3

class WallpaperList4CpFragment : BaseFragment(), WallPaperCallback2 {
    /**
     * Passed through to the presenter on every request; while it is 0 it also allows the
     * full-width first item.
     */
    var loadState = 0
    var category   //分类数据
            : CategoryBean? = null
    /**
     * Counts items converted since the last first-page load, so 0 means the next converted item is
     * the first in the list.
     */
    var wallpaperCount = 0 //总数

    lateinit var adapter:WallPaperListAdapter

    private val wallpaperList: ArrayList<WallPaperBean> = ArrayList()

    /**
     * 业务
     */
    lateinit var presenter:HomePresenter

    //当前页
    var page = 1
    //一页多少张
    var pageSize = 26

    /**
     * Height of rootView after layout; twice this value is the scroll distance that shows the
     * back-to-top button.
     */
    var rootHeight:Int = 0
    /**
     * Sum of vertical scroll deltas since the list was last sent to the top by the button.
     */
    var scrollOffset:Int = 0

    var pendingCount = 0
    var addedCount = 0

    /**
     * Stores the category and returns the same instance so the call can be chained after
     * construction.
     */
    fun init(category: CategoryBean?): WallpaperList4CpFragment {
        this@WallpaperList4CpFragment.category = category
        return this@WallpaperList4CpFragment
    }

    override fun initOnce() {
        super.initOnce()

        adapter = WallPaperListAdapter(requireActivity(), wallpaperList,false, 0)
        // Setting preLoadNumber to pageSize lets the load-more module ask for the next page while
        // up to a full page of items is still below the visible area.
        adapter.loadMoreModule.preLoadNumber = pageSize
        if (isDefaultShowCategory()){
            adapter.bindFragment(this)
        }


        presenter = HomePresenter()
        presenter.attachView(this)

        // The height is read inside post so it is taken after layout; reading it here directly
        // would give 0.
        view?.findViewById<ViewGroup?>(R.id.rootView)?.post {
            rootHeight = view?.findViewById<ViewGroup?>(R.id.rootView)?.height ?: 0
        }
    }

    override fun bindListener() {
        super.bindListener()
        // The first request runs once listeners are bound; page is still 1, so the result replaces
        // the list.
        requestPage()
    }

    private fun refresh(){
        // Going back to page 1 makes onWallPaperListLoaded take the replace branch and reset its
        // counters.
        page = 1
        requestPage()
    }

    private fun requestPage() {
        // With a null category nothing is requested, so neither presenter callback follows.
        category?.let { presenter.getCategoryWallPapers(it.id, page, pageSize, loadState, category?.name) }
    }

    // 重点 onMessageEvent为订阅的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperClickState) {
        // Only the first item with the event's id is changed. The flags are tested in the order
        // collect, like, cancel collect, cancel like, so one event applies at most one change.
        // Counts are edited in place without notifying the adapter.
        for (on in adapter.data) {
            if (on.id == event.wallpaperId) {
                if (event.isClickCol) {
                    on.collectNum++
                    on.collectStatus = true
                } else if (event.isClickLike) {
                    on.likeNum++
                    on.likeStatus = true
                } else if (event.isClickCancelCol) {
                    on.collectNum--
                    on.collectStatus = false
                } else if (event.isClickCancelLike) {
                    on.likeNum--
                    on.likeStatus = false
                }
                Tag.log("${StringDecoder.decode("")}$on")
                break
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here pairs with the unregister in onDestroy, so events are received for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        super.initView()
        val srlHomeTab = requireView().findViewById<SmartRefreshLayout>(R.id.srlHomeTab)
        srlHomeTab.setRefreshHeader(ClassicsHeader(context))
        val homeListManager = GridLayoutManager(context, 2)
        // Same condition that makes convertList mark the first item type 7, so that item gets both
        // columns.
        if (isDefaultShowCategory()) {
            homeListManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 第一项占满整行
                    return if (position == 0) 2 else 1
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.listHomeTab).layoutManager = homeListManager
        requireView().findViewById<RecyclerView>(R.id.listHomeTab).adapter = adapter

    }

    override fun initListener() {
        super.initListener()
        val srlHomeTab = requireView().findViewById<SmartRefreshLayout>(R.id.srlHomeTab)
        srlHomeTab.setOnRefreshListener {
            this@WallpaperList4CpFragment.refresh()
        }
        requireView().findViewById<RecyclerView>(R.id.listHomeTab).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is the idle state, so this runs each time scrolling stops.
                if (newState == 0) {
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            actionName = StringDecoder.decode("")
                        )
                    )
                    if (requireView().findViewById<RecyclerView>(R.id.listHomeTab)==null) return
                    val manager = requireView().findViewById<RecyclerView>(R.id.listHomeTab).layoutManager as GridLayoutManager
                    // Fires only when the last item is fully visible and load-more has already
                    // reported End, meaning the bottom was reached with nothing more to load.
                    if (manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1
                        ) {
                        if (adapter.loadMoreModule.loadMoreStatus === LoadMoreStatus.End){
                            Tag.log(StringDecoder.decode(""))
                            EventTracker3.track(
                                StringDecoder.decode(""),
                                EventTracker3.buildParams(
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

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                verticalOffset += dy
                // Example: with rootHeight 1000 the button appears once scrollOffset passes 2000
                // and hides again when scrolling back below it.
                if(scrollOffset > 2 * rootHeight){
                    requireView().findViewById<ImageView?>(R.id.imgHomeListTop)?.visibility = View.VISIBLE

                }else{
                    requireView().findViewById<ImageView?>(R.id.imgHomeListTop)?.visibility = View.GONE

                }
            }
        })

        requireView().findViewById<ImageView>(R.id.imgHomeListTop).setOnClickListener {
            // The offset starts again from zero because the list jumps back to its first item.
            scrollOffset = 0
            requireView().findViewById<RecyclerView>(R.id.listHomeTab)?.scrollToPosition(0)
            requireView().findViewById<ImageView?>(R.id.imgHomeListTop)?.visibility = View.GONE
        }
    }

    private fun finishRefreshSafely() {
        // requireView throws once the view is gone, and a presenter callback can arrive after
        // that, so the exception is swallowed.
        try {
            val srl: SmartRefreshLayout = this@WallpaperList4CpFragment.requireView().findViewById(R.id.srlHomeTab)
            srl.finishRefresh()
        } catch (e: Exception) {
        }
    }
    override fun onWallPaperListLoaded(list: ArrayList<WallPaperBean>) {
        // Page 1 covers both the initial load and a pull-to-refresh, so its result replaces the
        // data instead of appending.
        if (page == 1) {

            finishRefreshSafely()

            // The counters are cleared before convertList runs so the first item of the new list
            // can be marked type 7.
            pendingCount = 0
            addedCount = 0
            wallpaperCount = 0
            adapter.setList(convertList(list))
            // The empty view is set only for a first page with no items; later empty pages just
            // end load-more.
            if (list.size == 0) {
                try {
                    val inflateEmpty = LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    inflateEmpty
                        .findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
                    adapter.setEmptyView(inflateEmpty)

                } catch (e: Exception) {
                }
            }
        } else {
            adapter.addData(convertList(list))
        }
        // Example: with pageSize 26, a 26-item page completes load-more and moves page to 2; a
        // 25-item page ends load-more and page stays.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onWallPaperListFailed(code: Int) {
        try {
            finishRefreshSafely()
            // Failure leaves page unchanged and reopens load-more, so the next load-more or
            // refresh requests the same page again.
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
    }

    private fun isDefaultShowCategory(): Boolean {
        // Both conditions are needed: a category marked defaultShow and loadState 0.
        return category?.defaultShow == true && loadState == 0
    }

    private fun convertList(list: ArrayList<WallPaperBean>): ArrayList<WallPaperBean> {
        val retList: ArrayList<WallPaperBean> = ArrayList();

        list.forEach { item ->
            if (isDefaultShowCategory() && wallpaperCount == 0) {
                item.type = 7
                retList.add(item)
            } else {
                retList.add(item)
            }
            wallpaperCount++
            addedCount++
        }
        return retList
    }

    override fun loadData() {
        super.loadData()
        adapter.setOnItemClickListener { adapter, view, i ->
            if (!DebouncingUtils.isValid(view, 1000)) {
                return@setOnItemClickListener
            }
            val list: java.util.ArrayList<WallPaperBean> =
                adapter.data as java.util.ArrayList<WallPaperBean>
            val entity = list[i]
            // Only types 0, 1, 2 and 7 open the detail screen; taps on other types do nothing.
            if (entity.type == 0 || entity.type == 1 || entity.type == 2 || entity.type == 7) {
                EventTracker3.track(
                    StringDecoder.decode(""),
                    EventTracker3.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )
                // The play list is built from all loaded data, not just the visible part.
                val detailSetArgs: DetailSetArgs = buildPlayList(list, i)
                val context: Context = requireContext();
                DetailPresenter.starter(
                    context,
                    detailSetArgs,
                    pageTag = PageTag.UNKNOWN,
                    category = category
                )
                WallPaperModuleHelper.reportBehavior(
                    4,
                    list[i].id
                )
            }
        }

        // Uses the current page, which the last full page already advanced.
        adapter.loadMoreModule.setOnLoadMoreListener {
            requestPage()
        }
    }

    private fun buildPlayList(
        list: ArrayList<WallPaperBean>,
        pos: Int,
    ):DetailSetArgs {
        // The tapped item is matched by id inside the filtered list. Example: types [7, 3, 0] with
        // position 2 tapped give a two-item play list and newPos 1. If ids repeat, the last match
        // wins.
        val current = list[pos]
        val playList = ArrayList<WallPaperBean>()
        for (v in list) {
            // Same type filter as the click handler, so the tapped item is always in the play
            // list.
            if (v.type == 0 || v.type == 1 || v.type == 2 || v.type == 7) {
                playList.add(v)
            }
        }
        var newPos = 0
        for ((i, v) in playList.withIndex()) {

            if (v.id == current.id) {
                newPos = i
            }
        }
        return DetailSetArgs(playList, newPos)
    }

    /**
     * Adds up every vertical scroll delta like scrollOffset, but the back-to-top button does not
     * reset it.
     */
    var verticalOffset = 0

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_home_tab
    }
}
