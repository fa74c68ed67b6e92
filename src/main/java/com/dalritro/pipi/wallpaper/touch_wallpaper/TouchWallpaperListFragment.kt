/*
 * Shows touch wallpapers in a two-column grid, loaded page by page through HomePresenter, with
 * pull-to-refresh, load-more and a no-network panel. postData requests the current page with a
 * size of 20. On success it keeps only TouchWallpaperBean items and passes them to showData, which
 * replaces or appends rows and advances the page. On failure it calls showLoadError instead. The
 * page counter is the shared state: refresh resets it to 1 and each non-empty result increments
 * it.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import unnamed.EventTracker3
import unnamed.GravityLoadMoreLoader
import unnamed.DialogManager
import unnamed.StringDecoder

class TouchWallpaperListFragment : BaseFragment() {
    private val homePresenter = HomePresenter()
    /**
     * The next page to request. While it is 1, the next result replaces the list instead of being
     * appended.
     */
    private var page = 1
    private val adapter = TouchWallpaperListAdapter()

    private fun getKeyword():String{
        return StringDecoder.decode("")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_touch_wallpaper_list
    }

    private fun stopRefresh(){
        view?.findViewById<SmartRefreshLayout>(R.id.refreshView)?.finishRefresh()
    }

    override fun initView() {
        requireView().apply {
            findViewById<RecyclerView>(R.id.rcvList).layoutManager = GridLayoutManager(requireContext(),2)
            findViewById<RecyclerView>(R.id.rcvList).adapter = adapter
            findViewById<SmartRefreshLayout>(R.id.refreshView).setRefreshHeader(ClassicsHeader(requireContext()))
        }
    }

    override fun initListener() {
        super.initListener()
        requireView().apply {
            DialogManager.setup(findViewById<RecyclerView>(R.id.rcvList))
            findViewById<RecyclerView>(R.id.rcvList).addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        EventTracker3.track(StringDecoder.decode(""), EventTracker3.createParams(StringDecoder.decode(""), StringDecoder.decode(""), actionType = StringDecoder.decode(""), actionName = StringDecoder.decode("")))
                        // The fragment's view may be gone by the time a scroll event arrives, so
                        // the listener returns instead of dereferencing a missing view.
                        val rcvList = this@TouchWallpaperListFragment.view?.findViewById<RecyclerView>(R.id.rcvList) ?: return
                        val layoutManager = rcvList.layoutManager as GridLayoutManager
                        val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                        // Reached the bottom while there is nothing more to load
                        if (lastVisiblePosition == layoutManager.itemCount - 1) {
                            if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                                EventTracker3.track(StringDecoder.decode(""), EventTracker3.createParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                            }

                        }
                    }

                }
            })

            // Retries without resetting page. After a first-page failure page is still 1, so this
            // retries the first page.
            findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
                postData()
            }
            // Pulling down restarts paging so that the result replaces the whole list.
            findViewById<SmartRefreshLayout>(R.id.refreshView).setOnRefreshListener {
                page = 1
                postData()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            val item = baseQuickAdapter.data[i] as TouchWallpaperBean
            // The id conversion and tracking are wrapped so that a failure there is only printed
            // and the detail screen still opens.
            try {
                EventTracker3.track(StringDecoder.decode(""), EventTracker3.createParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), contentId = item.id.toInt()))
            }catch (e:Exception){
                e.printStackTrace()
            }
            TouchWallpaperDetailAct.launch(requireContext(),item, tag = PageTag.TOUCH_WALLPAPER_TAB)
        }
        // Load-more requests whatever page showData last advanced to.
        adapter.loadMoreModule.setOnLoadMoreListener(this::postData)
    }

    override fun initOnce() {
        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(requireContext(),getKeyword())
        // Load-more is triggered early, when the list is within two items of its end.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    override fun logClassName(){
    }

    override fun postData(){
        homePresenter.getMixedList(page,20,StringDecoder.decode(""),StringDecoder.decode(""),{showLoadError()},{list->showData(list.filterIsInstanceTo(ArrayList<TouchWallpaperBean>()))})
    }

    fun showData(data: ArrayList<TouchWallpaperBean>){
        // The refresh indicator is stopped whether this result came from a refresh or a load-more.
        stopRefresh()
        // Example: a refresh sets page to 1 and the first 20 items replace the old list. Page then
        // becomes 2, so the next load-more appends its items after them.
        if (page == 1){
            adapter.setList(data)
        }else{
            adapter.addData(data)
        }
        // An empty result ends load-more and leaves page unchanged. For example, after two full
        // pages page is 3, and an empty page 3 ends loading with page still 3.
        if (data.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        }else {
            page += 1
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful result, even an empty one, hides the no-network panel.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
    }

    fun showLoadError(){
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.createParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
        stopRefresh()
        // A failed first page has nothing to show, so the no-network panel appears. A failed later
        // page only completes the load-more state and keeps page, so the next load-more asks for
        // that page again.
        if (page == 1){
            requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.VISIBLE
        }else{
            adapter.loadMoreModule.loadMoreComplete()
        }
    }
}
