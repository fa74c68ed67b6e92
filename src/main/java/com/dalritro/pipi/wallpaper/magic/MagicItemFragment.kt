/*
 * Shows a paged two-column grid of MagicBean items loaded through HomePresenter, where pageIndex
 * names the next page to request. Pull-to-refresh resets it to 1, while load-more and the
 * no-network panel reuse it; all three call bindListener. Replies come back to onMagicListLoaded,
 * which replaces the data on page 1 or appends it, with ads mixed in by ListDataHelper. Failures
 * go to onLoadError. initOnce must run before any load so the presenter has this view attached and
 * load-more is set up. Analytics events fire on scroll idle, item clicks and errors.
 */
package com.dalritro.pipi.wallpaper.magic

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import unnamed.DialogManager
import unnamed.EventTracker3
import unnamed.GravityLoadMoreLoader
import unnamed.MagicListView
import unnamed.StringDecoder

open class MagicItemFragment : BaseFragment, MagicListView {


    var presenter: HomePresenter = HomePresenter()

    private val adapter = MagicAdapter()

    /**
     * Starts at 1 and rises only after a non-empty page arrives, so a failed or empty page is
     * asked for again next time.
     */
    var pageIndex = 1

    /**
     * Keeps ad-insertion state across pages, which is why it is reset when page 1 replaces the
     * list.
     */
    private val listDataHelper = ListDataHelper()

    constructor() : super()
    /**
     * Stays null with the no-argument constructor and is only passed on to the preview screen.
     */
    private var categoryBean : CategoryBean?= null
    constructor(categoryItem: CategoryBean) : this() {
        this.categoryBean = categoryItem
    }

    /**
     * Any exception is swallowed, so a reply that arrives after the view is gone, when requireView
     * throws, does not crash.
     */
    private fun dismissRefresh() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic).finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nature_magic_item_layout
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic).layoutManager = GridLayoutManager(requireContext(), 2)

        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic).adapter = adapter


        requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic).setRefreshHeader(ClassicsHeader(requireContext())) // 下拉刷新头部
    }

    override fun initListener() {
        super.initListener()
        DialogManager.register(requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic))

        //添加滚动监听
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //当滚动停下时触发
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //数据埋点上报
                    EventTracker3.track(
                        eventName = StringDecoder.decode(""),
                        eventProperty = EventTracker3.buildEvent(
                            title = StringDecoder.decode(""),
                            page = StringDecoder.decode(""),
                            source = StringDecoder.decode(""),
                            status = StringDecoder.decode("")
                        )
                    )


                    val recyclerViewMagic = this@MagicItemFragment.view?.findViewById<RecyclerView>(R.id.recyclerViewMagic) ?: return
                    val layoutManager = recyclerViewMagic.layoutManager
                    // The cast holds because initView installs a GridLayoutManager on this
                    // RecyclerView.
                    val staggeredLayoutManager = layoutManager as GridLayoutManager

                    //判断当前最后的一个完全可见的itemRV是否为adapter的最后一个item
                    val lastCompletelyVisibleItemPosition = staggeredLayoutManager.findLastCompletelyVisibleItemPosition()
                    val itemCount = staggeredLayoutManager.itemCount
                    // True when the bottom item is fully on screen; for example, with itemCount 10
                    // the last fully visible position must be 9.
                    if (lastCompletelyVisibleItemPosition == itemCount - 1) {
                        //没有更多数据时
                        if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            EventTracker3.track(
                                eventName = StringDecoder.decode(""),
                                eventProperty = EventTracker3.buildEvent(
                                    title = StringDecoder.decode(""),
                                    page = StringDecoder.decode(""),
                                    action = StringDecoder.decode(""),
                                    source = StringDecoder.decode(""),
                                    status = StringDecoder.decode("")
                                )
                            )
                        }

                    }

                }
            }
        })

        // Retries without resetting pageIndex, so the page that failed is requested again.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            bindListener()
        }

        // 刷新监听
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic).setOnRefreshListener {
            // Resetting to 1 makes the reply replace the list instead of appending to it.
            pageIndex = 1
            bindListener()

        }
    }

    override fun loadData() {
        super.loadData()
        // The position indexes the adapter's current data, which may include items added by
        // insertAds.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as MagicBean

            EventTracker3.track(
                eventName = StringDecoder.decode(""),
                eventProperty = EventTracker3.buildEvent(
                    title = StringDecoder.decode(""),
                    page = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    source = StringDecoder.decode(""),
                    status = StringDecoder.decode(""),
                    contentId = bean.id
                )
            )


            MagicPreviewActicity.start(requireContext(), bean, categoryBean)

        }

        //触底加载
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Fires when the list nears its end, as tuned by preLoadNumber, and asks for the
            // current pageIndex.
            bindListener()
        }
    }

    override fun bindListener() {
        // Every load path ends here, and the presenter answers through onMagicListLoaded or
        // onLoadError.
        presenter.loadMagicList(pageIndex)
    }

    override fun initOnce() {
        presenter.attachView(this)
        //上滑加载配置
        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(requireContext(), getEventTag())
        // Load-more starts when the list is within 2 items of its end.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    private fun getEventTag(): String {
        return StringDecoder.decode("")
    }

    override fun onMagicListLoaded(list: ArrayList<MagicBean>) {
        dismissRefresh()
        // A first page clears the ad state and replaces all items, while later pages are appended.
        if (pageIndex == 1) {
            listDataHelper.reset()
            adapter.setNewData(listDataHelper.insertAds(list) { item, adType ->
                listDataHelper.addItem(item, adType)
            })
        } else {
            adapter.addData(listDataHelper.insertAds(list) { item, adType ->
                listDataHelper.addItem(item, adType)
            })
        }

        // An empty page ends load-more for good; otherwise the next page is queued, for example
        // pageIndex 1 becomes 2.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            pageIndex++
            adapter.loadMoreModule.loadMoreComplete()
        }

        // Any successful load hides the no-network panel, including one shown after an earlier
        // first-page failure.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
    }

    override fun logClassName() {
        super.logClassName()
        // Runs the base behavior, then forces every visible item to rebind.
        adapter.notifyDataSetChanged()
    }

    override fun onLoadError(code: Int) {
        dismissRefresh()
        // Only a first-page failure shows the no-network panel; a later failure keeps the loaded
        // items and re-arms load-more so scrolling can try again.
        if (pageIndex == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
        //数据埋点上报
        EventTracker3.track(
            eventName = StringDecoder.decode(""),
            eventProperty = EventTracker3.buildEvent(
                title = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                source = StringDecoder.decode(""),
                status = StringDecoder.decode("")
            )
        )
    }
}
