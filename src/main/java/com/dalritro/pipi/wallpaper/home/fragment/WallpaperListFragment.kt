/*
 * Shows one category tab of wallpapers as a two-column grid with pull-to-refresh, paged loading
 * and, for categories with defaultShow set, a header of shortcut icons. Callers configure the
 * fragment with withCategory and withTabType. Then initOnce builds the adapter, header and
 * HomePresenter, and the other lifecycle hooks wire the list, refresh, scrolling and clicks around
 * that adapter. Every load goes through loadHomeTabData to the presenter, which answers in
 * onWallPapersLoaded. That method mixes ad placeholder items into the page, replaces or appends
 * the adapter data, and advances page. WallpaperClickState events from EventBus update like and
 * collect counts on the loaded items in place.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.avatar.AvatarAct
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.SearchGuideDialog
import com.dalritro.pipi.wallpaper.decorate.DecorateActivity
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandMainActivity
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.TextLockMainActivity
import com.dalritro.pipi.wallpaper.pet.PetAct
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperDetailAct
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity
import com.dalritro.pipi.wallpaper.video_community.VideoCommunityListAct
import com.dalritro.pipi.wallpaper.web.WebViewActivity

import java.util.ArrayList

import kotlinx.android.synthetic.main.layout_fragment_home_tab.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppUserState
import unnamed.DetailSetArgs
import unnamed.DialogManager
import unnamed.EventTracker3
import unnamed.HomeRecommendListener
import unnamed.LoadMoreFooterProvider
import unnamed.StringDecoder
import unnamed.WallpaperClickState

/**
 * 壁纸列表fragment
 */
class WallpaperListFragment : BaseFragment(), HomeRecommendListener {
    /**
     * Supplies the id and name sent with every request. A null category makes loadHomeTabData do
     * nothing and suppresses the header. Its defaultShow flag also picks the page size and the
     * header's visibility.
     */
    var category: CategoryBean? = null
    /**
     * Assigned in initOnce. initView, initListener and loadData read it directly, so they must run
     * after initOnce or they throw UninitializedPropertyAccessException.
     */
    lateinit var adapter: WallPaperListAdapter
    var headerOffset = 0
    /**
     * Value 0 or 1 picks the button_content reported in tracking events and the ad tags in
     * initOnce; any other value reports an empty button_content. Only 0 lets isHeaderVisible be
     * true.
     */
    var tabType = 0
    /**
     * Created in initOnce with this fragment as its listener, so results come back through
     * onWallPapersLoaded and onPageLoaded.
     */
    lateinit var presenter: HomePresenter
    /** 接口页码 */
    var page = 1
    /**
     * Defaults to 26 and is reset by withCategory. It is both the request size and the threshold
     * in onWallPapersLoaded for deciding whether another page exists.
     */
    var pageSize = 26
    /**
     * Running sum of vertical scroll deltas, used as the distance from the top for the back-to-top
     * button. Only that button's click resets it to 0.
     */
    var totalScroll = 0
    var scrollOffset = 0
    /**
     * Height of the fragment's root view, measured after layout in initOnce. It stays 0 until
     * then, so any downward scroll before measurement already shows the back-to-top button.
     */
    var rootHeight = 0


    /**
     * Adds the shortcut header only when category.defaultShow is true. The header adds to
     * adapter.headerLayoutCount, which the span lookup subtracts.
     */
    private fun addHeaderView() {
        val hasHeaderInfo = category?.defaultShow == true
        if (hasHeaderInfo) {
            val headerView = LayoutInflater.from(requireContext()).inflate(R.layout.header_home_wallpaper_list, null)

            val rlHomeTransparent = headerView.findViewById<RelativeLayout>(R.id.rlHomeTransparent)
            // The transparent-wallpaper entry is hidden whenever AppUserState reports the natural
            // style.
            rlHomeTransparent.visibility = if (AppUserState.shouldUseNaturalStyle()) View.GONE else View.VISIBLE
            bindHeaderClicks(headerView)
            adapter.addHeaderView(headerView)
        }
    }

    /**
     * Each shortcut image records a tracking event and then opens its screen. Every id looked up
     * here must exist in header_home_wallpaper_list, because the click listener is set on the
     * result without a null check.
     */
    private fun bindHeaderClicks(view: View) {
        view.findViewById<ImageView>(R.id.imgHomeTextLock).setOnClickListener {
            // 用户行为埋点
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    button_content = when (tabType) {
                        // Tab 0 and tab 1 report different button contents; this same when over
                        // tabType repeats in every event below.
                        0 -> StringDecoder.decode("")
                        1 -> StringDecoder.decode("")
                        else -> ""
                    }
                )
            )
            startActivity(Intent(requireContext(), TextLockMainActivity::class.java))
        }
        view.findViewById<ImageView>(R.id.imgHomeDesktopIsland).setOnClickListener {
            // 用户行为埋点
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")
                )
            )
            // This shortcut opens its screen through the activity's own start helper rather than a
            // plain Intent.
            DesktopIslandMainActivity.start(requireContext())
        }
        view.findViewById<ImageView>(R.id.imgHomeBell).setOnClickListener {
            // 用户行为埋点
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    button_content = when (tabType) {
                        0 -> StringDecoder.decode("")
                        1 -> StringDecoder.decode("")
                        else -> ""
                    }
                )
            )
            // Opens the in-app web view on the page that WebInfo.VIDEO_BELL selects.
            WebViewActivity.start(requireContext(), WebViewActivity.WebInfo.VIDEO_BELL)
        }
        view.findViewById<ImageView>(R.id.imgHomeVideoCommunity).setOnClickListener {
            // 用户行为埋点
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")
                )
            )
            startActivity(Intent(requireContext(), VideoCommunityListAct::class.java))
        }
        view.findViewById<ImageView>(R.id.imgHomeTransparent).setOnClickListener {
            // 用户行为埋点
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    button_content = when (tabType) {
                        0 -> StringDecoder.decode("")
                        1 -> StringDecoder.decode("")
                        else -> ""
                    }
                )
            )
            startActivity(Intent(requireContext(), TransparentActivity::class.java))
        }
        view.findViewById<ImageView>(R.id.imgHomeDecorate).setOnClickListener {
            // 用户行为埋点
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    button_content = when (tabType) {
                        0 -> StringDecoder.decode("")
                        1 -> StringDecoder.decode("")
                        else -> ""
                    }
                )
            )
            startActivity(Intent(requireContext(), DecorateActivity::class.java))
        }
        view.findViewById<ImageView>(R.id.imgHomePet).setOnClickListener {
            // 用户行为埋点
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    button_content = when (tabType) {
                        0 -> StringDecoder.decode("")
                        1 -> StringDecoder.decode("")
                        else -> ""
                    }
                )
            )
            startActivity(Intent(requireContext(), PetAct::class.java))
        }
        view.findViewById<ImageView>(R.id.imgHomeSubject).setOnClickListener {
            // 用户行为埋点
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    button_content = when (tabType) {
                        0 -> StringDecoder.decode("")
                        1 -> StringDecoder.decode("")
                        else -> ""
                    }
                )
            )
            startActivity(Intent(requireContext(), HotSubjectWallpaperListAct::class.java))
        }
        view.findViewById<ImageView>(R.id.imgHomeAvatar).setOnClickListener {
            // 用户行为埋点
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    button_content = when (tabType) {
                        0 -> StringDecoder.decode("")
                        1 -> StringDecoder.decode("")
                        else -> ""
                    }
                )
            )
            startActivity(Intent(requireContext(), AvatarAct::class.java))
        }
        view.findViewById<ImageView>(R.id.imgHomeRecommend).setOnClickListener {
            // 用户行为埋点
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    button_content = when (tabType) {
                        0 -> StringDecoder.decode("")
                        1 -> StringDecoder.decode("")
                        else -> ""
                    }
                )
            )
            DayRecommendActivity.start(requireContext())
        }
    }

    /**
     * Installs the refresh header and a two-span grid whose span sizes depend on each item's type.
     */
    override fun initView() {
        super.initView()
        srlHomeTab.setRefreshHeader(ClassicsHeader(context))
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                // Converts the adapter position to an index into adapter.data by removing the
                // header rows. For example, with one header, adapter position 3 reads data[2].
                val position = i - adapter.headerLayoutCount

                // Positions past the data list, such as the load-more footer, get span 0.
                if (position >= adapter.data.size) {
                    return 0
                }
                val data = adapter.data[position]
                // Items that are not WallPaperBean also get span 0.
                val item = data as? WallPaperBean ?: return 0

                return when (item.type) {
                    // Types 9 and 10 are the ad placeholders built in onWallPapersLoaded and take
                    // both columns; every other item fills one of the two.
                    9, 10 -> 2
                    else -> 1
                }
            }

        }
        // The adapter is attached after the layout manager, so the span lookup is in place before
        // the first layout.
        listHomeTab.layoutManager = layoutManager
        listHomeTab.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        // Resetting page to 1 makes onWallPapersLoaded take its replace branch instead of
        // appending.
        srlHomeTab.setOnRefreshListener {
            page = 1
            loadHomeTabData()
        }

        DialogManager.bindRecycler(listHomeTab)

        // 列表滚动事件
        listHomeTab.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Reports only when scrolling comes to rest. It always sends one event for the
            // category, and a second one when the last row is fully visible after load-more has
            // ended.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // 页面idle时才需要上报
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 用户行为埋点
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            StringDecoder.decode(""), StringDecoder.decode(""),
                            page_name = StringDecoder.decode(""),
                            content_id = category?.name.orEmpty(),
                            button_content = when (tabType) {
                                0 -> StringDecoder.decode("")
                                1 -> StringDecoder.decode("")
                                else -> ""
                            }
                        )
                    )

                    // The synthetic view reference can be null if the view has been torn down, so
                    // the handler stops before the cast below.
                    if (listHomeTab == null) {
                        return
                    }
                    val layoutManager1 = listHomeTab.layoutManager as GridLayoutManager
                    val endPosition = layoutManager1.findLastCompletelyVisibleItemPosition()
                    // The end has been reached when the last fully visible index equals itemCount
                    // - 1. For example, with 27 items the last fully visible index must be 26.
                    if (endPosition == layoutManager1.itemCount - 1) {
                        if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            // 用户行为埋点
                            EventTracker3.track(
                                StringDecoder.decode(""),
                                EventTracker3.buildParams(
                                    StringDecoder.decode(""), StringDecoder.decode(""),
                                    StringDecoder.decode(""), StringDecoder.decode(""),
                                    content_id = category?.name.orEmpty(),
                                    button_content = when (tabType) {
                                        0 -> StringDecoder.decode("")
                                        1 -> StringDecoder.decode("")
                                        else -> ""
                                    }
                                )
                            )
                        }
                    }
                }
            }

            // dy is positive when scrolling down and negative when scrolling up, so the sums track
            // the offset from the top. The button appears beyond twice the root height; with
            // rootHeight 1600 it appears after 3200 px.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalScroll += dy
                scrollOffset += dy
                if (totalScroll > rootHeight * 2) {
                    imgHomeListTop?.visibility = View.VISIBLE
                } else {
                    imgHomeListTop?.visibility = View.GONE
                }
            }
        })
        // Jumping to position 0 does not feed the travelled distance back through dy, so
        // totalScroll is zeroed by hand and the button hidden right away.
        imgHomeListTop.setOnClickListener {
            totalScroll = 0
            listHomeTab.scrollToPosition(0)
            imgHomeListTop?.visibility = View.GONE
        }
    }

    /**
     * Starts the first load from page 1.
     */
    override fun bindListener() {
        super.bindListener()

        page = 1
        loadHomeTabData()
    }

    /**
     * Shared by the first load, pull-to-refresh and load-more. Load-more relies on page having
     * already been advanced by onWallPapersLoaded.
     */
    private fun loadHomeTabData() {
        category?.let {
            presenter.getHomeList(it.id, page, pageSize, tabType, category?.name)
        }
    }

    /**
     * Any exception from the refresh layout is swallowed, for example when the synthetic view is
     * no longer available.
     */
    private fun finishRefresh() {
        try {
            srlHomeTab.finishRefresh()
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Wires item clicks by item type, and load-more to the next page request.
     */
    override fun loadData() {
        super.loadData()

        adapter.setOnItemClickListener { adapter, view, position ->
            // 排重点击
            if (!DebouncingUtils.isValid(view, 1000L)) {
                return@setOnItemClickListener
            }
            // The adapter data is treated as a list of WallPaperBean, and position indexes
            // straight into it.
            val data = adapter.data as ArrayList<WallPaperBean>
            val wallPaperBean = data[position]
            // 0、1、2：壁纸，5：今日推荐，6：标签，11：触摸壁纸
            when (wallPaperBean.type) {
                // Wallpaper types 0, 1 and 2 open the detail screen on a list holding only the
                // wallpaper items, then also notify WallPaperModuleHelper with the clicked id.
                0, 1, 2 -> {
                    val detailInfo = buildPreviewData(data, position)
                    // 用户行为埋点
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode(""), StringDecoder.decode(""),
                            content_id = category?.name.orEmpty(),
                            button_location = wallPaperBean.id.toString(),
                            button_content = when (tabType) {
                                0 -> StringDecoder.decode("")
                                1 -> StringDecoder.decode("")
                                else -> ""
                            }
                        )
                    )
                    DetailPresenter.showDetail(
                        requireContext(),
                        detailInfo,
                        pageTag = PageTag.MAIN,
                        category = category,
                        tabType = tabType
                    )
                    //模块化打开详情
                    WallPaperModuleHelper.openWallpaperDetail(
                        4,
                        data[position].id
                    )
                }
                // Type 6 is a tag entry and opens the tag's wallpaper list, passing the item's id
                // and tagName as extras.
                6 -> {
                    // 用户行为埋点
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode(""), StringDecoder.decode(""),
                            content_id = wallPaperBean.tagName.toString(),
                            button_content = when (tabType) {
                                0 -> StringDecoder.decode("")
                                1 -> StringDecoder.decode("")
                                else -> ""
                            }
                        )
                    )
                    val intent = Intent(requireContext(), WallPaperListByTagActivity::class.java)
                    intent.putExtra(StringDecoder.decode(""), wallPaperBean.id)
                    intent.putExtra(StringDecoder.decode(""), wallPaperBean.tagName)
                    startActivity(intent)
                }

                // Type 5 opens the daily recommendation screen.
                5 -> {
                    // 用户行为埋点
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode(""), StringDecoder.decode("")
                        )
                    )
                    DayRecommendActivity.start(requireContext())
                }

                // Type 11 copies the id (as a string), name, preview image and image group into a
                // TouchWallpaperBean for the touch-wallpaper detail screen. Any other type, such
                // as the 9 and 10 ad placeholders, does nothing on click.
                11 -> {
                    val entity = TouchWallpaperBean()
                    entity.id = wallPaperBean.id.toString()
                    entity.wallpaperName = wallPaperBean.wallpaperName
                    entity.previewImage = wallPaperBean.previewImage
                    entity.imageGroup = wallPaperBean.imageGroup
                    TouchWallpaperDetailAct.launch(requireContext(), entity, true, PageTag.HOME_DYNAMIC_TAB)
                }
            }
        }

        // Requests the current page, which onWallPapersLoaded advanced after the previous full
        // page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadHomeTabData()
        }
    }

    /**
     * Redraws all items. Exceptions are ignored, including the
     * UninitializedPropertyAccessException thrown if this runs before initOnce has set the
     * adapter.
     */
    override fun logClassName() {
        super.logClassName()

        try {
            adapter.notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime and paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread and changes only the first item whose id matches. Only one flag
     * takes effect, checked in the order collect, like, cancel collect, cancel like. No notify
     * call follows, so the new counts appear when the row is next bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperClickState) {
        // 挨个对比数据，找到相同的壁纸id，更新本地点赞、收藏状态
        val data = adapter.data as ArrayList<WallPaperBean>
        for (i in data.indices) {
            val wallpaperBean = data[i]
            if (wallpaperBean.id == event.wallpaperId) {
                // 进行本地状态更新
                if (event.isClickCol) {
                    wallpaperBean.collectNum++
                    wallpaperBean.collectStatus = true
                } else if (event.isClickLike) {
                    wallpaperBean.likeNum++
                    wallpaperBean.likeStatus = true
                } else if (event.isClickCancelCol) {
                    wallpaperBean.collectNum--
                    wallpaperBean.collectStatus = false
                } else if (event.isClickCancelLike) {
                    wallpaperBean.likeNum--
                    wallpaperBean.likeStatus = false
                }
                // Logs the updated bean after its counts have changed.
                Tag.log(StringDecoder.decode("") + wallpaperBean)
                break
            }
        }
    }

    /**
     * Page 1 replaces the list and later pages append. Afterwards a full page marks load-more
     * complete and advances page; a short page ends load-more. For example, with pageSize 10, ten
     * items move to page 2, while seven items end paging with page unchanged.
     */
    override fun onWallPapersLoaded(list: ArrayList<WallPaperBean>) {
        if (page == 1) {//首页
            finishRefresh()
            // The helper is reset only for a first page, so ad insertion starts over whenever the
            // list is replaced.
            listDataHelper.reset()
            // The first lambda registers each wallpaper with the helper. The second builds the
            // placeholder for each ad slot: type 9 for fixed banners, type 10 for the other banner
            // kind, and a default bean otherwise.
            val newList = listDataHelper.changeData2AdList(list,
                { wallPaperBean, type ->
                    listDataHelper.addItem(wallPaperBean, type)
                }, { type ->
                    when (type) {
                        ListDataHelper.ListAdType.BANNER_FIXED_AD -> {
                            WallPaperBean(9)
                        }
                        ListDataHelper.ListAdType.BANNER_N21_AD -> {
                            WallPaperBean(10)
                        }
                        else -> {
                            WallPaperBean()
                        }
                    }
                })
            // An empty first page installs the empty view. Any failure, such as requireContext
            // throwing when the fragment is detached, is ignored.
            if (list.size == 0) {
                try {
                    val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
                    adapter.setEmptyView(view)
                } catch (ignored: java.lang.Exception) {
                }
            }
            adapter.setNewData(newList)

            // For the header tab, any pending redraw is cancelled first. Only the very first load
            // schedules a full redraw 2000 ms later; needRefresh is cleared when it runs, so it
            // happens once per fragment instance.
            if (isHeaderVisible) {
                refreshManager.removeCallbacksAndMessages(null)
                if (needRefresh) {
                    refreshManager.postDelayed({
                        // Posting through the list defers the redraw to its next frame and skips
                        // it when the view is gone.
                        listHomeTab?.post {
                            needRefresh = false
                            adapter.notifyDataSetChanged()
                        }
                    }, 2000L)
                }
            }
        } else {
            // The helper is not reset here, so whatever it tracked from earlier pages carries into
            // this one.
            val newList = listDataHelper.changeData2AdList(list,
                { wallPaperBean, type ->
                    listDataHelper.addItem(wallPaperBean, type)
                }, { type ->
                    when (type) {
                        ListDataHelper.ListAdType.BANNER_FIXED_AD -> {
                            WallPaperBean(9)
                        }
                        ListDataHelper.ListAdType.BANNER_N21_AD -> {
                            WallPaperBean(10)
                        }
                        else -> {
                            WallPaperBean()
                        }
                    }
                })
            adapter.addData(newList)
        }
        // A page counts as full at exactly pageSize items or more, which is why pageSize must
        // match the size sent to the presenter.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * True until the one delayed redraw in onWallPapersLoaded has run.
     */
    private var needRefresh = true
    /**
     * Main-thread handler used only for the delayed redraw. It is cleared in onDestroyView so no
     * callback outlives the view.
     */
    private val refreshManager = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        refreshManager.removeCallbacksAndMessages(null)
    }

    /**
     * One helper instance serves both the replace and append branches, so its state spans pages
     * until the next first-page reset.
     */
    val listDataHelper = ListDataHelper()

    /**
     * Computed on first access as 308 dp in pixels times the configured guideNum, or 20 when there
     * is no config or no guideNum. For example, at density 3 this is 924 × 20 = 18480 px.
     */
    val popSearchDialogDis by lazy {
        ConvertUtils.dp2px(308f) * (AdManager.innerAdConfig?.guideNum ?: 20)
    }

    /**
     * Evaluates to null if context is missing on first access, and lazy keeps that null for later
     * reads.
     */
    val searchGuideDialog: SearchGuideDialog? by lazy {
        SearchGuideDialog(context ?: return@lazy null)
    }

    /**
     * True only for a header-showing category on tab 0; it gates the delayed redraw.
     */
    private val isHeaderVisible: Boolean get() = category?.defaultShow == true && tabType == 0

    /**
     * Must be called before initOnce, which reads pageSize as the load-more preload count. Header
     * categories load 10 items per page and all others 26.
     */
    fun withCategory(cateGory: CategoryBean?): WallpaperListFragment {
        category = cateGory
        pageSize = if (category?.defaultShow == true) {
            10
        } else {
            26
        }
        return this
    }

    /**
     * Must be called before initOnce, because the adapter copies tabType when it is built and the
     * ad tags are chosen from it.
     */
    fun withTabType(t: Int): WallpaperListFragment {
        tabType = t
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_home_tab
    }

    /**
     * Backing list handed to the adapter when it is built.
     */
    private val wallpaperList = ArrayList<WallPaperBean>()

    /**
     * Builds the adapter in a local first, picks the ad tags for tab 1 or any other tab, then
     * assigns the field. addHeaderView runs after that assignment because it reads the field. The
     * load-more preload count is set to pageSize.
     */
    override fun initOnce() {
        super.initOnce()

        val adapter = WallPaperListAdapter(requireActivity(), wallpaperList, tabType = tabType)

        adapter.setFirstAdTag(if (adapter.tabType == 1) AdTag.AD_33009 else AdTag.AD_33001)
        adapter.setSecondAdTag(if (adapter.tabType == 1) AdTag.AD_33010 else AdTag.AD_33002)

        this.adapter = adapter

        adapter.loadMoreModule.loadMoreView = LoadMoreFooterProvider(requireContext())
        adapter.loadMoreModule.preLoadNumber = pageSize
        addHeaderView()

        presenter = HomePresenter(this)

        // Posted so the height is read after layout; if the view is already gone it falls back to
        // 0.
        view?.post {
            rootHeight = view?.height ?: 0
        }
    }

    override fun onRecommendInfoLoaded(recommendInfo: HomeDayRecommendInfo) {

    }

    /**
     * Records a tracking event, then stops the refresh spinner and marks load-more complete. It
     * leaves page unchanged and ignores any failure.
     */
    override fun onPageLoaded(currentPage: Int) {
        // 用户行为埋点
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                content_id = category?.name.toString(),
                button_content = when (tabType) {
                    0 -> StringDecoder.decode("")
                    1 -> StringDecoder.decode("")
                    else -> ""
                }
            )
        )
        try {
            finishRefresh()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Marks the clicked bean, filters types 0 to 2 in order, and returns that list with the marked
     * item's index. For example, with [A type 0, ad type 9, B type 1, C type 2] and position 2, it
     * returns [A, B, C] with index 1; the index falls back to 0 when no mark is found.
     */
    private fun buildPreviewData(data: ArrayList<WallPaperBean>, position: Int): DetailSetArgs {
        val adapterPosition = data[position].apply {
            this.isClick = true
        }
        val imageList = ArrayList<WallPaperBean>()
        data.forEach {
            if (it.type == 0 || it.type == 1 || it.type == 2) {
                imageList.add(it)
            }
        }
        var index = 0
        for (i in imageList.indices) {
            if (imageList[i].isClick) {
                index = i
                break
            }
        }
        // The mark is cleared on the same bean so it cannot be matched by a later call.
        adapterPosition.isClick = false
        return DetailSetArgs(imageList, index)
    }

}
