/*
 * Shows one category's wallpapers as a paged three-column grid. The grid refreshes by pull-down
 * and pages further by load-more. Each page is requested through HomePresenter, and its result
 * arrives in onWallPapersLoaded or onWallPapersLoadFailed. There, listDataHelper.insertAds mixes
 * the beans with extra items and the adapter receives the merged list. EventBus messages between
 * onCreate and onDestroy patch collect and like counts in place, and a tap on a wallpaper builds a
 * preview list and opens the detail screen. initOnce must run before initView, loadData or any
 * event handling, because adapter and presenter are lateinit and are set only there.
 */
package com.dalritro.pipi.wallpaper.nature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import kotlinx.android.synthetic.main.layout_fragment_home_tab_nature.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DetailSetArgs
import unnamed.DialogManager
import unnamed.HomeRecommendListener
import unnamed.LoadMoreFooterProvider
import unnamed.StringDecoder
import unnamed.WallpaperClickState
import unnamed.EventTracker3

class NatureHomeItemFragment : BaseFragment(), HomeRecommendListener {

    /**
     * Pixel height of 308dp times guideNum, falling back to 20 when the config or guideNum is
     * null; for example, a null config gives dp2px(308) * 20.
     */
    val popSearchDialogDis by lazy {
        (ConvertUtils.dp2px(308f) * (AdManager.innerAdConfig?.guideNum ?: 20))
    }


    /**
     * Fragment root height, set once after first layout; the scroll-to-top button appears past
     * twice this value.
     */
    var headerHeight: Int = 0
    lateinit var presenter: HomePresenter
    lateinit var adapter: WallPaperListAdapter
    var category: CategoryBean? = null
    /**
     * Page to request next, starting at 1; it advances only after a full page loads.
     */
    var page = 1
    /**
     * Also used as the load-more preload distance.
     */
    var pageSize = 26
    /**
     * Passed to the adapter as tabType and to the presenter; isDefaultShow treats 0 as the default
     * mode.
     */
    var displayMode: Int = 0
    var scrollOffset: Int = 0  //记录一个 当前列表滚动的距离
    /**
     * Accumulates dy like scrollOffset, but the top button does not reset it.
     */
    var scrollDistance: Int = 0
    var listDataHelper = ListDataHelper()
    /**
     * Initial backing list handed to the adapter; onWallPapersLoaded's parameter shadows this
     * name.
     */
    private var wallPaperList = arrayListOf<WallPaperBean>()



    /**
     * Applies only the first matching flag, in the order collect, like, cancel collect, cancel
     * like, to the first bean with the same id, then stops. No notify call is made, so only the
     * model changes here and rows show the new counts when they rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(wallpaperClickState: WallpaperClickState) {
        for (bean in adapter.data) {
            if (bean.id == wallpaperClickState.wallpaperId) {
                when {
                    wallpaperClickState.isClickCol -> {
                        bean.collectNum += 1
                        bean.collectStatus = true

                    }
                    wallpaperClickState.isClickLike -> {
                        bean.likeNum += 1
                        bean.likeStatus = true
                    }
                    wallpaperClickState.isClickCancelCol -> {
                        bean.collectNum -= 1
                        bean.collectStatus = false
                    }
                    wallpaperClickState.isClickCancelLike -> {
                        bean.likeNum -= 1
                        bean.likeStatus = false

                    }
                }
                Tag.log("${StringDecoder.decode("")}${bean}")
                break
            }
        }


    }

    override fun getLayoutId(): Int = R.layout.layout_fragment_home_tab_nature


    /**
     * Returns this so calls can be chained; it must be called before requestCategoryList, which
     * does nothing while category is null.
     */
    fun withCategory(category: CategoryBean?) = this.apply {
        this.category = category
    }

    /**
     * Must be called before initOnce, because the adapter reads displayMode when it is built.
     */
    fun withDisplayMode(mode: Int) = this.apply {
        this.displayMode = mode
    }


    override fun initView() {
        super.initView()
        srlHomeTab.setRefreshHeader(ClassicsHeader(context))
        val layoutManager = GridLayoutManager(context, 3)
        listHomeTab.layoutManager = layoutManager
        listHomeTab.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        // Only resets the page; the spinner is stopped in the load callbacks.
        srlHomeTab.setOnRefreshListener { refreshLayout ->

            resetPage()

        }

        DialogManager.bindRecyclerView(listHomeTab)

        listHomeTab.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            // dy is positive scrolling down and negative scrolling up, so scrollOffset tracks net
            // distance. With headerHeight 800, the button shows once the offset exceeds 1600.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                scrollDistance += dy
                if (scrollOffset > headerHeight * 2) {
                    imgHomeListTop?.visibility = View.VISIBLE
                } else {
                    imgHomeListTop?.visibility = View.GONE
                }
            }
        })


        imgHomeListTop.setOnClickListener {
            // Jumping with scrollToPosition does not report the distance back as dy, so the offset
            // is cleared by hand.
            scrollOffset = 0
            listHomeTab.scrollToPosition(0)
            imgHomeListTop?.visibility = View.GONE
        }
    }

    override fun initOnce() {
        super.initOnce()
        adapter = WallPaperListAdapter(requireActivity(), wallPaperList, tabType = displayMode)
        adapter.loadMoreModule.loadMoreView = LoadMoreFooterProvider(requireContext())
        // Load-more fires when the user is within 26 items of the end.
        adapter.loadMoreModule.preLoadNumber = pageSize
        presenter = HomePresenter(this)
        // Posted so the height is read after layout; until then headerHeight is 0, and any scroll
        // shows the button.
        view?.post {
            headerHeight = view?.height ?: 0

        }
    }

    override fun loadData() {
        super.loadData()
        adapter.setOnItemClickListener { adapter, view, position ->

            onItemClick(adapter, view, position)
        }
        // Requests the current page, which the previous successful load has already advanced.
        adapter.loadMoreModule
            .setOnLoadMoreListener {
                requestCategoryList()
            }
    }


    override fun bindListener() {
        super.bindListener()
        requestCategoryList()
    }


    private fun requestCategoryList() {
        category?.let {
            presenter.getHomeList(it.id, page, pageSize, displayMode, it.name)
        }
    }

    /**
     * page is left unchanged, so the next refresh or load-more retries the same page.
     */
    override fun onWallPapersLoadFailed(categoryId: Int) {
        try {
            finishRefreshing()
            adapter.loadMoreModule.loadMoreComplete()

        } catch (e: Exception) {
        }
    }

    override fun onWallPapersLoaded(wallPaperList: ArrayList<WallPaperBean>) {
        // The first page replaces the list and resets listDataHelper, so extra-item placement
        // starts over; later pages are appended.
        if (page == 1) {

            finishRefreshing()
            listDataHelper.reset()
            adapter.setList(
                listDataHelper.insertAds(
                    wallPaperList,
                    { itemData, recommendInsertType -> listDataHelper.addItem(itemData, recommendInsertType) }
                )
            )
            // The empty view is set only for an empty first page.
            if (wallPaperList.isEmpty()) {
                try {
                    val emptyText =
                        LayoutInflater.from(requireContext())
                            .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    emptyText.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                        .text = StringDecoder.decode("")
                    adapter.setEmptyView(emptyText)
                } catch (e: Exception) {
                }
            }

        } else {
            adapter.addData(
                listDataHelper.insertAds(
                    wallPaperList,
                    { itemData, recommendInsertType -> listDataHelper.addItem(itemData, recommendInsertType) }
                )
            )
        }
        // Compares the raw bean count, before extras are inserted. For example, 26 beans move page
        // to 2, while 10 beans end paging.
        if (wallPaperList.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()

        }

    }

    override fun onRecommendInfoLoaded(recommendInfo: HomeDayRecommendInfo) {

    }


    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ignores repeat taps on the same view within 1000 ms.
        if (!DebouncingUtils.isValid(view, 1000)) {
            return
        }

        // position indexes the adapter data, inserted extras included.
        val dataList = adapter.data as ArrayList<WallPaperBean>
        val itemData = dataList[position]

        // Only items of type 0, 1 or 2 open the detail screen.
        if (itemData.type != 0 && itemData.type != 1 && itemData.type != 2) {
        } else {
            val detailSetArgs = buildPreviewList(dataList, position)
            EventTracker3.track3(
                StringDecoder.decode(""),
                EventTracker3.builder3(
                    StringDecoder.decode(""),
                    StringDecoder.decode(if (displayMode == 0) "" else ""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    category?.name ?: ""
                )
            )

            DetailPresenter.launchDetail(
                requireContext(),
                detailSetArgs,
                pageTag = PageTag.MAIN,
                category = category,
                displayMode = displayMode
            )

            WallPaperModuleHelper.recordEntry(
                4,
                dataList[position].id
            )
        }

    }


    /**
     * Keeps only types 0 to 2 and maps the tapped item into that list by id. For example, data
     * [type 5, A, B] with B tapped at position 2 gives [A, B] and index 1. With duplicate ids the
     * last match wins, and an id that is not found gives index 0.
     */
    private fun buildPreviewList(dataList: ArrayList<WallPaperBean>, position: Int): DetailSetArgs {
        val itemData = dataList[position]
        val dataSource = dataList.filterTo(arrayListOf()) {
            it.type == 0 ||
                    it.type == 1
                    || it.type == 2
        }

        // index of the clicked item among the previewable ones
        val index = let {
            var result = 0
            dataSource.forEachIndexed { index, desSelectedWallPaperBean ->
                if (desSelectedWallPaperBean.id == itemData.id) {
                    result = index
                }
            }
            result
        }

        return DetailSetArgs(dataSource, index)
    }


    private fun finishRefreshing() {
        // Exceptions from the refresh layout are swallowed.
        try {
            srlHomeTab.finishRefresh()
        } catch (e: Exception) {
        }
    }

    private fun resetPage() {
        page = 1
        requestCategoryList()
    }

    /**
     * True only when the category's defaultShow is true and the mode is 0.
     */
    private fun isDefaultShow() =
        category?.defaultShow == true && displayMode == 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not just its view, and paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)

    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
