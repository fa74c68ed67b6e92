/*
 * Shows the wallpapers of one topic in a two-column grid under a collapsible header with the
 * topic's name, description, follower count, blurred background and follow button. initData reads
 * the topic id and title from the intent, builds the ad-enabled adapter and the HomePresenter, and
 * registers with EventBus; initView and initBehavior then wire the grid and the header behaviors.
 * loadData asks the presenter for page pageNum, and the presenter answers through showTopicInfo or
 * onLoadFailed. pageNum is the shared cursor: a pull-to-refresh resets it to 1, and it advances
 * only when a full page arrives.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.act.view.behavior.ContentBehavior
import com.dalritro.pipi.wallpaper.home.act.view.behavior.HeaderBehavior
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import jp.wasabeef.glide.transformations.BlurTransformation
import org.json.JSONException
import unnamed.AppUserState
import unnamed.DetailSetArgs
import unnamed.EventTracker3
import unnamed.GravityLoadMoreLoader
import unnamed.RefreshView
import unnamed.ScrollBehavior
import unnamed.StringDecoder
import unnamed.TopicView
import unnamed.WallpaperClickState
import kotlin.math.abs

/**
 * Implements TopicView and RefreshView so the presenter can push topic pages, follow results and
 * load failures back into this screen.
 */
class WallPaperListByTagActivity : BaseActivity(), TopicView, RefreshView {

    /**
     * Time of the last accepted follow click in milliseconds; 0 means no click yet, which
     * concernClickEvent treats as no throttle.
     */
    var lastClickTime: Long = 0
    /**
     * Cleared by the first page-1 load, so AppUserState.getToken runs once per activity and not on
     * every refresh.
     */
    var firstLoad: Boolean = true // 首次加载
    /**
     * Kept across pages and reset on each page-1 result, so insertAds starts over for a fresh list
     * and continues from earlier items when a page is appended.
     */
    private val listDataHelper = ListDataHelper()

    /**
     * Read from the intent in initData, with -1 when the extra is absent; sent with every topic
     * and follow request.
     */
    var topicId: Int = 0
    var tagTitle: String? = null
    lateinit var presenter: HomePresenter
    lateinit var adapter: WallPaperListAdapter
    /**
     * Given to the adapter at construction as its initial backing list.
     */
    var wallPaperList: ArrayList<WallPaperBean> = arrayListOf()
    /**
     * 1-based page to request next; execListDataByTag increments it only after a page of at least
     * pageSize items.
     */
    var pageNum: Int = 1
    /**
     * Used as the request size, the load-more preload number and the full-page test in
     * execListDataByTag.
     */
    var pageSize: Int = 26

    /**
     * Intent extra keys that initData reads the topic title and id from.
     */
    companion object {
        @JvmField
        val EXTRA_TAG_NAME = StringDecoder.decode("")

        @JvmField
        val EXTRA_TAG_ID = StringDecoder.decode("")
    }

    private fun getEmptyTip() = StringDecoder.decode("")

    private fun getEmptyHint() = StringDecoder.decode("")

    override fun getLayoutId(): Int {
        return R.layout.layout_act_wall_paper_list_for_tag
    }

    /**
     * Uses adapter, so initData must already have assigned it, or the lateinit access throws.
     */
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = tagTitle
        findViewById<SmartRefreshLayout>(
            R.id.srlWallPaperList
        ).apply {
            setRefreshHeader(ClassicsHeader(this@WallPaperListByTagActivity))
        }
        findViewById<RecyclerView>(R.id.listWallPaperListAct).apply {
            // Two cells per row.
            layoutManager = GridLayoutManager(this@WallPaperListByTagActivity, 2)
            adapter = this@WallPaperListByTagActivity.adapter
        }

        initBehavior()
    }

    /**
     * Both header and content views must carry CoordinatorLayout.LayoutParams holding a
     * HeaderBehavior and a ContentBehavior, or this throws a NullPointerException or
     * ClassCastException. Refresh starts disabled and is enabled only while the header is
     * collapsed, so a pull-down does not compete with the header.
     */
    private fun initBehavior() {
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setEnableRefresh(false)

        val layoutParams = findViewById<FrameLayout>(R.id.details_head).layoutParams
            ?: throw NullPointerException(StringDecoder.decode(""))

        val headerBehavior =
            ((layoutParams as CoordinatorLayout.LayoutParams).behavior
                ?: throw NullPointerException(StringDecoder.decode(""))) as HeaderBehavior

        val layoutParams1 = findViewById<LinearLayout>(R.id.behavior_content).layoutParams
            ?: throw NullPointerException(StringDecoder.decode(""))

        val contentBehavior =
            ((layoutParams1 as CoordinatorLayout.LayoutParams).behavior
                ?: throw NullPointerException(StringDecoder.decode(""))) as ContentBehavior

        // The header offset is the negated pipi_dp_192 dimension in pixels, e.g. -576 if it
        // resolves to 576px, and the content takes the pipi_dp_80 dimension as its headerOffset
        // relative to details_head.
        headerBehavior.setOffset((-applicationContext.resources.getDimension(R.dimen.pipi_dp_192)).toInt())
        headerBehavior.setPinned(true)
        contentBehavior?.headerId = R.id.details_head
        contentBehavior?.headerOffset =
            resources.getDimension(R.dimen.pipi_dp_80).toInt()
        headerBehavior.setHeaderListener(object : HeaderBehavior.HeaderListener {
            override fun onScrolled(show: Boolean, offset: Int, maxOffset: Int) {
                // Only the hidden case is handled here; onExpanded makes the title and follow
                // label visible again.
                if (!show) {
                    findViewById<RelativeLayout>(
                        R.id.simple_title
                    ).setBackgroundColor(Color.TRANSPARENT)
                    findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
                    findViewById<TextView>(R.id.simple_follow_state).visibility = View.GONE
                }
            }

            // Collapsed: the compact bar's title and follow label are hidden, and pull-to-refresh
            // is allowed.
            override fun onCollapsed() {
                findViewById<RelativeLayout>(
                    R.id.simple_title
                ).setBackgroundColor(Color.TRANSPARENT)
                findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
                findViewById<TextView>(R.id.simple_follow_state).visibility = View.GONE
                findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setEnableRefresh(true)
            }

            // Expanded: title and follow label are shown, and refresh is blocked again.
            override fun onExpanded() {
                findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.simple_follow_state).visibility = View.VISIBLE
                findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setEnableRefresh(false)
            }
        })
        headerBehavior.setScrollListener(object : ScrollBehavior.ScrollListener {
            override fun onScrolled(
                recyclerView: View?,
                header: View?,
                dx: Float,
                dy: Float
            ) {
                // An upward drag (negative dy) is passed on to the grid as a positive smooth
                // scroll of the same size, e.g. dy -40.7 scrolls the list 40 pixels because toInt
                // truncates.
                if (dy < 0) {
                    findViewById<RecyclerView>(R.id.listWallPaperListAct).smoothScrollBy(
                        0,
                        abs(dy).toInt(),
                        AccelerateDecelerateInterpolator()
                    )
                }
            }

            override fun onDragStart() {

            }

            override fun onDragEnd() {
            }

            override fun onScrollEnd() {
            }
        })
    }

    /**
     * Sets both follow labels, the expanded one and the compact one, to the same text and
     * background. That label text is what onConcernSuccess and concernClickEvent read back as the
     * follow state. Posting through runOnUiThread lets presenter callbacks call it from any
     * thread.
     */
    private fun updateFollowState(isFollow: Boolean) {
        runOnUiThread {
            if (isFollow) {
                findViewById<TextView>(R.id.detailed_follow_state).apply {
                    text = StringDecoder.decode("")
                    setBackgroundResource(R.drawable.bg_e6e6e6_c16)
                }
                findViewById<TextView>(R.id.simple_follow_state).apply {
                    text = StringDecoder.decode("")
                    setBackgroundResource(R.drawable.bg_e6e6e6_c16)
                }
            } else {
                findViewById<TextView>(R.id.detailed_follow_state).apply {
                    text = StringDecoder.decode("")
                    setBackgroundResource(R.drawable.bg_fae14d_c16)
                }
                findViewById<TextView>(R.id.simple_follow_state).apply {
                    text = StringDecoder.decode("")
                    setBackgroundResource(R.drawable.bg_fae14d_c16)
                }
            }
        }
    }


    /**
     * Logs a click event, then opens the detail screen over the adapter's whole data list starting
     * at the tapped position, and sends a stat of type 4 for that item's id. The cast assumes the
     * adapter data is an ArrayList of WallPaperBean, so position indexes the same list the detail
     * screen receives.
     */
    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                wallpaperType = StringDecoder.decode(""),
                wallpaperSlideDirection = StringDecoder.decode(""),
                wallpaperNoType = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                theme = tagTitle.toString()
            ),
        )
        val navList: ArrayList<WallPaperBean> = adapter.data as ArrayList<WallPaperBean>
        DetailPresenter.showDetail(
            this,
            DetailSetArgs(
                navList,
                position = position
            ),
            pageTag = PageTag.SUBJECT_DETAIL_LIST
        )
        WallPaperModuleHelper.requestWallpaperStat(
            type = 4,
            posId = navList[position].id
        )
    }

    /**
     * Pull-to-refresh entry: starting again from page 1 makes execListDataByTag replace the list
     * instead of appending to it.
     */
    private fun resetPageAndLoad() {
        pageNum = 1
        loadData()
    }

    /**
     * Exceptions from finishRefresh are swallowed so the caller can still update the list.
     */
    private fun finishRefreshSafely() {
        try {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {
            // 忽略finishRefresh异常
        }
    }

    /**
     * Pairs with the register call in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. Finds the first loaded wallpaper with the event's id and
     * applies one change, checked in the order collect, like, uncollect, unlike; e.g. a collect on
     * a bean with collectNum 5 leaves 6 and collectStatus true. Ids that are not loaded are
     * ignored, and only the bean object is changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(wallpaperClickState: WallpaperClickState) {
        val listData = adapter.data as ArrayList<WallPaperBean>
        val listSize = listData.size
        for (i in 0 until listSize) {
            val wallPaperBean = listData[i]
            if (wallPaperBean.id == wallpaperClickState.wallpaperId) {
                // 根据事件，设置当前壁纸列表数据
                if (wallpaperClickState.isClickCol) {
                    wallPaperBean.collectNum = wallPaperBean.collectNum + 1
                    wallPaperBean.collectStatus = true
                } else if (wallpaperClickState.isClickLike) {
                    wallPaperBean.likeNum = wallPaperBean.likeNum + 1
                    wallPaperBean.likeStatus = true
                } else if (wallpaperClickState.isClickCancelCol) {
                    wallPaperBean.collectNum = wallPaperBean.collectNum - 1
                    wallPaperBean.collectStatus = false
                } else if (wallpaperClickState.isClickCancelLike) {
                    wallPaperBean.likeNum = wallPaperBean.likeNum - 1
                    wallPaperBean.likeStatus = false
                }
                Tag.log(StringDecoder.decode("") + wallPaperBean)
                break
            }
        }
    }

    /**
     * First load, refresh and load-more all come through here, and the page requested is whatever
     * pageNum holds. The token step runs only for the very first page-1 load.
     */
    override fun loadData() {
        super.loadData()
        if (pageNum == 1 && firstLoad) {
            AppUserState.getToken(activity = this)
            firstLoad = false
        }
        presenter.getTopic(topicId, pageNum, pageSize, 0)
    }

    /**
     * The new state is the negation of a comparison between the expanded label's text and a fixed
     * decoded string, so each successful request toggles both labels between their two looks.
     */
    override fun onConcernSuccess() {
        updateFollowState(
            !(StringDecoder.decode("") == findViewById<TextView>(
                R.id.detailed_follow_state
            ).text)
        )
    }

    @Throws(JSONException::class)
    fun concernClickEvent(view: View) {
        val cur = System.currentTimeMillis()
        if (cur - lastClickTime < 2000 && lastClickTime > 0) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            return
        }
        // The stamp is set before the request is sent, so the wait also starts when the request
        // later fails.
        lastClickTime = System.currentTimeMillis()

        val applyOrCancel = if (StringDecoder.decode("") == findViewById<TextView>(
                R.id.detailed_follow_state
            ).text
        ) 2 else 1
        presenter.getApplyState(topicId, applyOrCancel)
    }


    override fun initListener() {
        super.initListener()
        // Refresh is only reachable while the header is collapsed, because initBehavior toggles
        // it.
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).apply {
            setOnRefreshListener {
                resetPageAndLoad()
            }
        }

        adapter.setOnItemClickListener { helper, view, position ->
            onItemClick(helper, view, position)
        }

        // Load-more calls loadData with the pageNum that the last full page already advanced.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        // Each time scrolling settles, a scroll event is logged. A second event is logged only
        // when the last completely visible position is the layout manager's final item and
        // load-more has reached End. For example, with an item count of 53, it fires only when
        // position 52 is fully visible and no pages remain.
        findViewById<RecyclerView>(R.id.listWallPaperListAct).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    EventTracker3.logEvent(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            wallpaperType = StringDecoder.decode(""),
                            wallpaperSlideDirection = StringDecoder.decode(""),
                            page = StringDecoder.decode(""),
                            theme = tagTitle.toString()
                        ),
                    )
                    val adapterItemCount =
                        (findViewById<RecyclerView>(
                            R.id.listWallPaperListAct
                        ).layoutManager
                                        ?: throw NullPointerException(
                                            StringDecoder.decode(
                                                ""
                                            )
                                        )) as GridLayoutManager
                    val lastVisibleItemPosition =
                        adapterItemCount.findLastCompletelyVisibleItemPosition()
                    if (lastVisibleItemPosition == adapterItemCount.itemCount - 1) {
                        if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            EventTracker3.logEvent(
                                StringDecoder.decode(""),
                                EventTracker3.buildParams(
                                    wallpaperType = StringDecoder.decode(""),
                                    wallpaperSlideDirection = StringDecoder.decode(""),
                                    wallpaperNoType = StringDecoder.decode(""),
                                    page = StringDecoder.decode(""),
                                    theme = tagTitle.toString()
                                ),
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Presenter callback for every page. The list is updated first, then the header fields and
     * follow state are rewritten from the same bean each time. A null wallpaperList leaves the
     * list and pageNum untouched. The blur load is posted to the UI thread.
     */
    override fun showTopicInfo(topicWallPaperBean: TopicWallPaperBean) {
        // 首先界面更新数据
        if (topicWallPaperBean.wallpaperList != null) {
            execListDataByTag(topicWallPaperBean.wallpaperList!!)
        }
        findViewById<TextView>(R.id.tvTitleName).text = topicWallPaperBean.tagName
        findViewById<TextView>(R.id.follow_people).text =
            topicWallPaperBean.concernCount.toString() + StringDecoder.decode("")
        findViewById<TextView>(R.id.details_info).text = topicWallPaperBean.tagDes
        updateFollowState(topicWallPaperBean.alreadyConcern)
        runOnUiThread {
            loadBackgroundBlur(this, topicWallPaperBean)

        }
    }

    /**
     * Loads bgImgUrl through Glide with a BlurTransformation of radius 25 and sampling 3, so the
     * image is scaled down by 3 before blurring. Any exception is swallowed and leaves the
     * background as it was.
     */
    private fun loadBackgroundBlur(
        activity: WallPaperListByTagActivity,
        topicWallPaperBean: TopicWallPaperBean
    ) {
        try {
            Glide.with(activity)
                .load(topicWallPaperBean.bgImgUrl)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
                .into(activity.findViewById<ImageView>(R.id.paper_tag_background))
        } catch (e: Exception) {
        }
    }

    /**
     * Must run before initView and initListener, which use adapter and presenter. It reads the
     * extras, logs an entry event, builds the adapter with two ad tags and a load-more view,
     * creates the presenter and registers for EventBus events.
     */
    override fun initData() {
        super.initData()

        topicId = intent.getIntExtra(EXTRA_TAG_ID, -1)
        tagTitle = intent.getStringExtra(EXTRA_TAG_NAME)

        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                wallpaperType = StringDecoder.decode(""),
                wallpaperSlideDirection = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                theme = tagTitle.toString()
            ),
        )

        val wallPaperListAdapter = WallPaperListAdapter(this, wallPaperList, needAd = true)
        wallPaperListAdapter.setFirstAdTag(AdTag.AD_33025)
        wallPaperListAdapter.setSecondAdTag(AdTag.AD_33018)
        adapter = wallPaperListAdapter
        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(
            context = this,
            moreDataTip = getEmptyHint(),
        )

        // Load-more is triggered while a page's worth of items, 26, still lies ahead of the
        // visible end.
        adapter.loadMoreModule.preLoadNumber = pageSize
        // 设置presenter
        presenter = HomePresenter(this)
        presenter.attachView(this)
        EventBus.getDefault().register(this)
    }


    /**
     * 设置加载的壁纸列表
     */
    fun execListDataByTag(wallPaperListPage: ArrayList<WallPaperBean>) {
        if (pageNum == 1) {
            AppUserState.removeProgressView(this)
            finishRefreshSafely()
            listDataHelper.reset()
            val newDataList = listDataHelper.insertAds(
                wallPaperListPage,
            ) { item, type -> listDataHelper.addItem(item, type) }
            adapter.setList(newDataList)
            // The empty view is installed only when the merged first page has no items.
            if (newDataList.size == 0) {
                val emptyView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyTip()
                adapter.setEmptyView(emptyView)
            }
        } else {
            val items = listDataHelper.insertAds(
                wallPaperListPage,
            ) { item, type -> listDataHelper.addItem(item, type) }
            adapter.addData(items)
        }
        if (wallPaperListPage.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            pageNum++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * 请求失败时的处理
     */
    override fun onLoadFailed(errorCode: Int) {
        try {
            finishRefreshSafely()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
            // 忽略异常
        }
        if (pageNum == 1) {
            AppUserState.removeProgressView(this)
            val emptyView =
                LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyTip()
            adapter.setEmptyView(emptyView)
        }
    }
}
