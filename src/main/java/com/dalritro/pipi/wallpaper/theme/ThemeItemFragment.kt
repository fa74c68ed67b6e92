/*
 * Shows a two-column grid of themes for one tab, fetched page by page through ThemePresenter and
 * rendered when the ThemeView callback execThemeListData fires. Pull-to-refresh and load-more both
 * end in bindListener, which sends a request only while tabBean has a code. The shared page
 * counter drives the flow: results for page 1 replace the list, later pages are appended, and page
 * moves forward only after a full batch. Clicks and idle scrolls are reported to EventTracker3,
 * and clicks on type 0 items open ThemeDetailAct.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import com.dalritro.pipi.wallpaper.theme.guide.ThemeListHintDialog
import kotlinx.android.synthetic.main.fragment_theme_item.*
import unnamed.DialogManager
import unnamed.EventTracker3
import unnamed.HintPolicy
import unnamed.StringDecoder
import unnamed.ThemePresenter
import unnamed.ThemeView

/**
 * 主题分类列表
 */
class ThemeItemFragment : BaseFragment(), ThemeView {
    /**
     * Holds merge state across pages; it is reset whenever page 1 arrives.
     */
    val listDataHelper = ListDataHelper()
    private var adapter = ThemeListAdapter()
    /**
     * Created and attached to this view on first use, so the first request also sets up the
     * presenter.
     */
    private val presenter: ThemePresenter by lazy { ThemePresenter().attachView(this) }

    /**
     * The next page to request; it starts at 1.
     */
    var page: Int = 1
    /**
     * Threshold for a full batch in execThemeListData, not the size sent to the presenter.
     */
    var pageSize = 10

    var tabBean: ThemeTabBean? = null

    /** 回到第一页重新加载数据*/
    private fun reloadFromFirstPage() {
        page = 1
        bindListener()
    }

    fun finishRefreshing() {
        // Any exception from finishing the refresh is caught and dropped.
        try {
            srlTheme.finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun initView() {
        super.initView()
        srlTheme.setRefreshHeader(ClassicsHeader(requireContext()))

        rcvThemeList.layoutManager = GridLayoutManager(requireContext(), 2)
        rcvThemeList.adapter = adapter
    }

    override fun initViewEvent() {
        super.initViewEvent()
        // Pulling down restarts from page 1, so the next result replaces the list instead of
        // appending to it.
        srlTheme.setOnRefreshListener { reloadFromFirstPage() }
        DialogManager.attachTo(rcvThemeList)
        rcvThemeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            elementName = StringDecoder.decode("")
                        )
                    )
                }
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // Every click is tracked, but only items whose itemType is 0 open the detail screen.
        adapter.setOnItemClickListener { _, _, position ->
            val dataBean = adapter.data[position]
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    contentId = dataBean.id.toString()
                )
            )
            if (dataBean.itemType == 0) {
                val intent = Intent(requireContext(), ThemeDetailAct::class.java)
                // The detail activity gets the id as a string under fromPageKey.
                intent.putExtra(ThemeDetailAct.fromPageKey, dataBean.id.toString())
                startActivity(intent)
            }
        }

        // Requests the current page, which execThemeListData already advanced after the last full
        // batch.
        adapter.loadMoreModule.setOnLoadMoreListener {
            bindListener()
        }
    }

    override fun bindListener() {
        super.bindListener()
        // With no tab or tab code, nothing is requested and an open refresh is never finished.
        tabBean?.code?.let {
            presenter.loadThemes(page, 20, tabCode = it)
        }
    }

    /***********************  数据渲染 ******************************/
    override fun onStatusChanged(status: Int) {
    }

    override fun execThemeListData(list: ArrayList<ThemeBean>) {
        if (page == 1) {
            finishRefreshing()
            // Clears earlier merge state before a first page rebuilds the list.
            listDataHelper.reset()
            val newListData = listDataHelper.toListData(list) { listDataHelper.createThemeAdBean(it) }
            adapter.setNewData(newListData)
            // The empty view is set only when the merged first page has no items and the fragment
            // still has a context.
            if (newListData.size == 0) {
                context?.let {
                    val layoutInflater = LayoutInflater.from(it)
                    val emptyView =
                        layoutInflater.inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    adapter.setEmptyView(emptyView)
                }
            }
        } else {
            val listData = listDataHelper.toListData(list) { listDataHelper.createThemeAdBean(it) }
            adapter.addData(listData)
        }

        // With pageSize 10, a batch of 12 completes loading and moves page from 2 to 3, while a
        // batch of 7 ends load-more.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else adapter.loadMoreModule.loadMoreEnd()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_item
    }

    /** 强制刷新 */
    override fun logClassName() {
        super.logClassName()
        // Forces every visible item to rebind after the base logging step.
        adapter.notifyDataSetChanged()
    }


    fun showHintDialog() {
        // Only shown when there is at least one item, and it is built from the first item; back
        // press and outside touches do not close it.
        if (adapter.data.size > 0 && HintPolicy.shouldShowHint()) {
            XPopup.Builder(requireActivity())
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(ThemeListHintDialog(requireContext(), adapter.data[0]))
                .show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
