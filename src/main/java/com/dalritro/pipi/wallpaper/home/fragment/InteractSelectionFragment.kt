/*
 * Shows a two-column grid of mixed list items fetched page by page through HomePresenter, with
 * pull-to-refresh, load-more and a tap-to-retry view. postData requests the current page and
 * routes a failure to refreshData2 and a result to onExecListData. onExecListData replaces the
 * list on page 1 or appends on later pages, after ads are inserted, and then advances the page.
 * The page counter is shared state: resetAndLoad sets it back to 1, and each non-empty result
 * increments it. initView reads the lateinit adapter, so initOnce must run before it.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.InteractSelectionListAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.DialogManager
import unnamed.EventTracker3
import unnamed.GravityLoadMoreLoader
import unnamed.StringDecoder

class InteractSelectionFragment : BaseFragment {
    private var category: CategoryBean? = null

    /**
     * With this constructor, category stays null.
     */
    constructor() : super()

    constructor(category: CategoryBean) : super() {
        this.category = category
    }

    var presenter = HomePresenter()
    /**
     * Page requested by the next postData call; 1 means the result replaces the list, and higher
     * values append to it.
     */
    var page = 1
    /**
     * Reset only when page 1 loads, so ad placement carries on across appended pages.
     */
    private val dataHelper = ListDataHelper()
    private lateinit var adapter: InteractSelectionListAdapter

    private fun getTabKey(): String {
        val key = StringDecoder.decode("")
        return key
    }

    override fun getLayoutId(): Int = R.layout.layout_fragment_interact_selection

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        val rcvList = requireView().findViewById<RecyclerView>(R.id.rcvList)
        // Keep this a GridLayoutManager, because the scroll listener casts the layout manager to
        // that type.
        rcvList.layoutManager = GridLayoutManager(requireContext(), 2)
        rcvList.adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<View>(R.id.clNoNetRoot).setOnClickListener(View.OnClickListener {
            resetAndLoad()
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshListener { 
            resetAndLoad()
        }


        DialogManager.attachRecyclerView(requireView().findViewById(R.id.rcvList))
        requireView().findViewById<RecyclerView>(R.id.rcvList).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Both tracking calls below fire only once scrolling stops and the list has items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//                        闲置状态
                    if (adapter.data.isNotEmpty()) {
                        EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""),
                            actionType = StringDecoder.decode(""), actionValue = StringDecoder.decode("")))
                        val layoutManager =
                            requireView().findViewById<RecyclerView>(R.id.rcvList).layoutManager as GridLayoutManager
                        val totalItemCount =
                            layoutManager.findLastCompletelyVisibleItemPosition()
                        // Checks that the last item is fully visible. For example, with 40 items
                        // the positions run 0 to 39, so the check passes when position 39 is fully
                        // shown.
                        if (totalItemCount == layoutManager.getItemCount() - 1) {
                            //                            最后一个item完全可见
                            if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                                EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                            }
                        }
                    }
                }
            }
        })

    }

    /**
     * Shared by the retry view and pull-to-refresh, so both restart from page 1 and replace the
     * list.
     */
    private fun resetAndLoad() {
        page = 1
        postData()
    }

    private fun showEmptyView() {
        // Returns without an empty view if the fragment has no context.
        val layoutInflater = LayoutInflater.from(context ?: return)
        val view: View
        view = layoutInflater.inflate(R.layout.layout_empty_for_wallpaper_list, null)

        view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
            StringDecoder.decode("")
        adapter.setEmptyView(view)
    }

    private fun finishRefreshing() {
        try {
            // requireView throws once the view is gone, and the surrounding catch absorbs that.
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishRefresh()
        } catch (e: Exception) {

        }
    }

    /**
     * Failure path of postData. On page 1 it shows the retry view. On later pages it completes
     * load-more without advancing the page, so the next load-more asks for the same page again.
     * The event is tracked even if that part throws.
     */
    fun refreshData2() {
        try {
            finishRefreshing()
            if (page == 1) {
                requireView().findViewById<View>(R.id.clNoNetRoot).visibility = View.VISIBLE
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
    }

    override fun loadData() {
        super.loadData()
        // Load-more calls postData with the page that onExecListData has already advanced.
        adapter.loadMoreModule.setOnLoadMoreListener { postData() }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.openPreview(
                position
            )

        }
    }

    override fun postData() {
        // The first lambda handles failure through refreshData2, and the second hands the fetched
        // list to onExecListData.
        presenter.getMixedList(
            page,
            0x14,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            { refreshData2() }, {
                onExecListData(it)
            })
    }

    fun onExecListData(list: ArrayList<BaseBean>) {
        finishRefreshing()
        if (page == 1) {
            // On the first page, an empty result shows the empty view while the list is still
            // cleared through setList.
            if (list.size == 0) {
                showEmptyView()
            }
            dataHelper.reset()
            adapter.setList(dataHelper.insertAds(list, { bean: BaseBean, listAdType ->
                bean.coverAdType = listAdType
            }))
        } else {
            adapter.addData(dataHelper.insertAds(list, { bean: BaseBean, listAdType ->
                bean.coverAdType = listAdType
            }))

        }
        // An empty page ends load-more and leaves page unchanged. Otherwise the page advances, so
        // after page 1 returns items, the next load-more requests page 2.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page += 1
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any success hides the retry view, and view?. skips this step when the view is already
        // destroyed.
        view?.findViewById<View>(R.id.clNoNetRoot)?.visibility = View.GONE
    }

    override fun refreshView() {
        super.refreshView()
        adapter.notifyDataSetChanged()
    }

    override fun initOnce() {
        // initView attaches this adapter to the RecyclerView, so it has to be built first.
        adapter = InteractSelectionListAdapter(requireActivity())
        adapter.loadMoreModule.loadMoreView =
            GravityLoadMoreLoader(
                requireContext(),
                getTabKey()
            )
        // Sets the same value that postData passes to the presenter.
        adapter.loadMoreModule.preLoadNumber = 0x14


    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
