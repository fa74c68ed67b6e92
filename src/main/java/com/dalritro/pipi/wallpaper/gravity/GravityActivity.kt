/*
 * Shows a three-column grid of gravity wallpaper items that HomePresenter loads page by page, and
 * opens a preview when an item is tapped. initView attaches the presenter and sets up the grid,
 * the load-more footer and the no-network panel, while initRefresh adds item clicks and
 * pull-to-refresh. Every load goes through loadData with the current page. The presenter answers
 * through onDataLoaded or onLoadFailed, which move page forward, keep beanList in step with the
 * adapter, and switch between the content, the load-more end state and the no-network panel.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import unnamed.EventTracker3
import unnamed.GravityLoadMoreLoader
import unnamed.GravityView
import unnamed.StringDecoder

class GravityActivity : BaseActivity(), GravityView {

    private val adapter = GravityAdapter()

    private var presenter = HomePresenter()

    /**
     * This is the next page to request. Pull-to-refresh resets it to 1, and only a non-empty
     * result raises it. For example, a 20-item first page makes it 2, and an empty reply leaves it
     * unchanged.
     */
    private var page = 1

    /**
     * Holds the adapter's items in the same order, so a tapped adapter position points to the same
     * item here when the list goes to the preview.
     */
    private val beanList = ArrayList<GravityBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_gravity
    }

    override fun initView() {
        // Attached first so the presenter can send results back to this view's callbacks.
        presenter.attachView(this)

        findViewById<RecyclerView>(R.id.recyclerView4D).layoutManager =
            GridLayoutManager(this, 3)

        findViewById<RecyclerView>(R.id.recyclerView4D).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker3.logEvent(
                        StringDecoder.decode(""),
                        EventTracker3.buildTrackParams(
                            page = StringDecoder.decode(""),
                            module = StringDecoder.decode(""),
                            state = StringDecoder.decode("")
                        )
                    )

                    val layoutManager =
                        findViewById<RecyclerView>(R.id.recyclerView4D).layoutManager

                    // The cast holds because a GridLayoutManager is set on this RecyclerView
                    // earlier in initView.
                    val manager = layoutManager as GridLayoutManager
                    // Reached the bottom with nothing more to load
                    if (manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1) {
                        // The second event is logged only when the last item is fully visible and
                        // the load-more module has already been marked as ended.
                        if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            EventTracker3.logEvent(
                                StringDecoder.decode(""),
                                EventTracker3.buildTrackParams(
                                    page = StringDecoder.decode(""),
                                    module = StringDecoder.decode(""),
                                    action = StringDecoder.decode(""),
                                    state = StringDecoder.decode("")
                                )
                            )
                        }
                    }
                }
            }
        })

        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(this, getNetworkTag())
        // Starts loading the next page once the list comes within three items of its end.
        adapter.loadMoreModule.preLoadNumber = 3
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }

        findViewById<RecyclerView>(R.id.recyclerView4D).adapter = adapter

        // Tapping the no-network panel retries with the current page.
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            loadData()
        }
    }

    override fun initRefresh() {
        adapter.setOnItemClickListener { _, _, position ->
            GravityPreviewActivity.start(this, GravityBeanList().apply {
                this.position = position
                listData = beanList
            })
        }

        findViewById<SmartRefreshLayout>(R.id.refresh4D).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.refresh4D).setOnRefreshListener {
            // Resetting to 1 makes onDataLoaded replace the list instead of adding to it.
            page = 1
            loadData()
        }
    }

    override fun initListeners() {
        super.initListeners()

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }
    }

    override fun loadData() {
        presenter.loadSyncList(page)
    }

    override fun onDataLoaded(list: ArrayList<GravityBean>) {
        finishRefreshing()

        // Page 1 replaces both beanList and the adapter data. Later pages are appended to both, so
        // positions stay aligned.
        if (page == 1) {
            beanList.clear()
            beanList.addAll(list)
            adapter.setNewData(list)
        } else {
            beanList.addAll(list)
            adapter.addData(list)
        }

        // An empty page ends the feed and leaves page unchanged. Otherwise page moves forward for
        // the next load-more.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
    }

    override fun onLoadFailed(code: Int) {
        finishRefreshing()
        // A failure on page 1 shows the no-network panel. A later failure only stops the load-more
        // spinner and keeps page, so the same page is requested again.
        if (page == 1) {
            findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun finishRefreshing() {
        // Any exception from finishing the refresh is caught and dropped, so the list update that
        // follows still runs.
        try {
            findViewById<SmartRefreshLayout>(R.id.refresh4D)
                .finishRefresh()
        }catch (e:Exception){}
    }

    private fun getPageTag(): String {
        return StringDecoder.decode("")
    }

    private fun getNetworkTag(): String {
        return StringDecoder.decode("")
    }
}
