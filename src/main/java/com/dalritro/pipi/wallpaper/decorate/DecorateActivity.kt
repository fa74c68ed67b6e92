/*
 * Shows a paged, pull-to-refresh two-column grid of wallpapers in DECORATE mode, with
 * HomePresenter fetching each page and handing the result back through the WallPaperView callbacks
 * showWallPapers and onLoadFailed. initData creates the adapter and presenter that initView and
 * initListener use, so it must run before them. Each page passes through insertAdItems, which
 * marks ad slots by running position before the items reach the adapter. The page counter advances
 * only after a full page arrives. Like and collect events from EventBus update matching items in
 * place.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LoadMoreFooterProvider
import unnamed.StringDecoder
import unnamed.WallPaperView
import unnamed.WallpaperClickState

class DecorateActivity : BaseActivity(), WallPaperView {

    lateinit var adapter: WallPaperListAdapter
    lateinit var presenter: HomePresenter
    /**
     * Page number sent on the next request, which is 1 after a refresh. It is incremented only
     * when a full page of pageSize items comes back.
     */
    var page = 1
    var pageSize = 26
    /**
     * Stays 0 until the posted callback in initData measures rootView. Until then any downward
     * scroll shows the back-to-top button.
     */
    var rootHeight = 0

    private var wallPapers: ArrayList<WallPaperBean> = arrayListOf()

    /**
     * Running position across all pages since the last first-page load, so ad slots keep their
     * spacing across page boundaries. loadedCount is advanced alongside it.
     */
    var itemPosition: Int = 0
    var loadedCount: Int = 0
    /**
     * Sum of every dy since the last back-to-top tap. A pull-to-refresh does not reset it.
     */
    var scrollY: Int = 0

    /**
     * 插入广告 item
     */
    private fun insertAdItems(list: ArrayList<WallPaperBean>): ArrayList<WallPaperBean> {
        val adInnerConfig = AdManager.innerAdConfig
        val insertAdInterval = adInnerConfig?.slideInterval ?: 7
        val firstInsertAdIndex = adInnerConfig?.showInterval ?: 3
        val finalList = ArrayList<WallPaperBean>()
        val size = list.size
        for (index in 0 until size) {
            val wallPaperBean = list[index]
            // With the defaults (first 3, interval 7), position 3 gets type 1 and positions 10,
            // 17, 24 and 31 get type 2. An item whose type is already non-zero keeps its type, but
            // its position still counts. The beans are changed in place and reused in the returned
            // list.
            if (firstInsertAdIndex == itemPosition && wallPaperBean.type == 0) {
                wallPaperBean.type = 1
            } else if (itemPosition - firstInsertAdIndex > 0 && (itemPosition - firstInsertAdIndex) % insertAdInterval == 0 && wallPaperBean.type == 0) {
                wallPaperBean.type = 2
            }
            finalList.add(wallPaperBean)
            itemPosition++
            loadedCount++
        }
        return finalList
    }

    private fun finishRefreshing() {
        // Any failure is ignored, so a missing refresh layout does not break list updates.
        try {
            findViewById<SmartRefreshLayout>(R.id.srlHomeTab).finishRefresh()
        } catch (e: Exception) {
        }
    }

    private fun openDetail(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps on the same view within 1000 ms of an accepted tap are dropped.
        if (!DebouncingUtils.isValid(view, 1000)) {
            return
        }
        // The position indexes the adapter's own data, which holds the same beans that
        // insertAdItems marked.
        val wallPaperBean = (adapter.data as ArrayList<WallPaperBean>)[position]
        DecorateDetailActivity.start(this, wallPaperBean)
    }

    private fun updateRootHeight() {
        val clRoot = findViewById<ConstraintLayout>(R.id.rootView)
        rootHeight = clRoot?.height ?: 0
    }

    /**
     * 重置并加载
     */
    private fun resetAndLoad() {
        // Starting again from page 1 makes showWallPapers replace the list and reset the ad
        // counters, not append.
        page = 1
        loadPage()
    }

    /**
     * 加载数据
     */
    private fun loadPage() {
        presenter.getPagedWallPapers(page, pageSize)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events are received only while the
        // activity exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(clickState: WallpaperClickState) {
        // Only the first item with a matching id is updated. Only one flag is applied, checked in
        // the order collect, like, cancel collect, cancel like. Counts are changed by one with no
        // bounds check.
        for (notify in adapter.data as ArrayList<WallPaperBean>) {
            if (notify.id == clickState.wallpaperId) {
                if (clickState.isClickCol) {
                    // 收藏
                    notify.collectNum = notify.collectNum + 1
                    notify.collectStatus = true
                } else if (clickState.isClickLike) {
                    // 点赞
                    notify.likeNum = notify.likeNum + 1
                    notify.likeStatus = true
                } else if (clickState.isClickCancelCol) {
                    // 取消收藏
                    notify.collectNum = notify.collectNum - 1
                    notify.collectStatus = false
                } else if (clickState.isClickCancelLike) {
                    // 取消点赞
                    notify.likeNum = notify.likeNum - 1
                    notify.likeStatus = false
                }
                Tag.log(StringDecoder.decode("") + notify)
                break
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_decorate

    /**
     * Requests the current page again without resetting it.
     */
    override fun reloadData() {
        super.reloadData()
        loadPage()
    }

    override fun initView() {
        super.initView()
        findViewById<SmartRefreshLayout>(R.id.srlHomeTab).setRefreshHeader(ClassicsHeader(this))
        findViewById<RecyclerView>(R.id.listHomeTab).layoutManager =
            GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.listHomeTab).adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }
        findViewById<SmartRefreshLayout>(R.id.srlHomeTab)
            .setOnRefreshListener { resetAndLoad() }
        findViewById<RecyclerView>(R.id.listHomeTab).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollY += dy
                // For example, with rootHeight 1000 the button appears once the accumulated scroll
                // passes 2000 px and hides again below it.
                if (scrollY > rootHeight * 2) {
                    findViewById<ImageView>(R.id.imgHomeListTop)?.visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.imgHomeListTop)?.visibility = View.GONE
                }
            }
        })
        findViewById<ImageView>(R.id.imgHomeListTop).setOnClickListener {
            // Resetting here keeps the accumulated offset in step with the jump to the first item.
            scrollY = 0
            findViewById<RecyclerView>(R.id.listHomeTab).scrollToPosition(0)
            val imgHomeListTop = findViewById<ImageView>(R.id.imgHomeListTop)
            imgHomeListTop?.visibility = View.GONE
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            openDetail(adapter, view, position)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadPage()
        }
    }

    override fun initData() {
        super.initData()
        adapter = WallPaperListAdapter(this, wallPapers, false)
        adapter.setAdapterMode(WallPaperListAdapter.AdapterMode.DECORATE)
        adapter.loadMoreModule.loadMoreView = LoadMoreFooterProvider(this)
        // The load-more listener fires once the user is within one page's worth of items of the
        // end.
        adapter.loadMoreModule.preLoadNumber = pageSize
        presenter = HomePresenter()
        presenter.attachView(this)
        val clRoot = findViewById<ConstraintLayout>(R.id.rootView)
        // Posting waits until rootView has been laid out, so its height is no longer 0 when read.
        clRoot?.post {
            updateRootHeight()
        }
    }

    override fun showWallPapers(list: ArrayList<WallPaperBean>) {
        if (page == 1) {
            finishRefreshing()
            // The counters are reset before insertAdItems runs, so ad slots restart from the top
            // of the new list.
            loadedCount = 0
            itemPosition = 0
            adapter.setList(insertAdItems(list))
            // The empty view is set only when the first page comes back with no items.
            if (list.size == 0) {
                try {
                    val emptyView = LayoutInflater.from(this)
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    val textView = emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                    textView.text = StringDecoder.decode("")
                    adapter.setEmptyView(emptyView)
                } catch (e: java.lang.Exception) {
                }
            }
        } else {
            adapter.addData(insertAdItems(list))
        }
        // A full page (26 items) moves page forward and allows more loading. A shorter page, such
        // as 10 items, calls loadMoreEnd and stops further load-more requests.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onLoadFailed(errorCode: Int) {
        try {
            finishRefreshing()
            // page is left unchanged, so the next load-more asks for the same page again.
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: java.lang.Exception) {
        }
    }

}
