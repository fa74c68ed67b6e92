/*
 * Shows a paged two-column grid of gravity wallpapers, fetched through a data loader that reports
 * back through showData or onLoadFailed. A page counter drives paging and is shared by refresh,
 * load-more and both callbacks: refresh sets it to 1, and each full page moves it forward. Tapping
 * an item opens a preview with the adapter's whole list and the tapped position. Click-state
 * events from the event bus change like and collect counts on the matching item in place. initView
 * and loadData read the lateinit adapter, so initOnce has to run before them.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.adapter.GravityWallpaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import kotlinx.android.synthetic.main.fragment_has_set_wallpaper.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.GravityLoadMoreLoader
import unnamed.GravityView
import unnamed.StringDecoder
import unnamed.WallPaperDataLoader
import unnamed.WallpaperClickState

class HasSetGravityWallpaperFragment : BaseFragment(), GravityView {

    var wallPaperList: ArrayList<WallPaperBean> = ArrayList()
    /**
     * Page number sent on the next request; a value of 1 makes showData replace the list instead
     * of appending to it.
     */
    var page: Int = 1
    /**
     * Also serves as the load-more preload threshold and as the size that counts as a full page.
     */
    private var pageSize = 10

    lateinit var wallpaperAdapter: GravityWallpaperListAdapter

    /**
     * Built on first request with this fragment as its view, so results arrive in showData or
     * onLoadFailed.
     */
    private val minePresenter by lazy {
        WallPaperDataLoader(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_has_set_wallpaper
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        super.initView()
        srlWallPaperList.setRefreshHeader(ClassicsHeader(requireContext()))
        rcvWallpaperListFrag.layoutManager = GridLayoutManager(requireContext(), 2)
        rcvWallpaperListFrag.adapter = wallpaperAdapter
    }

    override fun loadData() {
        super.loadData()
        srlWallPaperList.setOnRefreshListener {
            refresh()
        }
        wallpaperAdapter.setOnItemClickListener { adapter, view, position ->
            GravityPreviewActivity.start(
                requireContext(), GravityBeanList().apply {
                    this.position = position
                    @Suppress("UNCHECKED_CAST")
                    this.listData = adapter.data as ArrayList<GravityBean>
                }
            )
        }
        // Requests the current page, which showData has already advanced after the last full page.
        wallpaperAdapter.loadMoreModule.setOnLoadMoreListener {
            bindListener()
        }
    }

    private fun refresh() {
        // Resetting to 1 first makes the reply replace the list and finish the refresh header.
        page = 1
        bindListener()
    }

    override fun bindListener() {
        super.bindListener()
        minePresenter.requestGravity(page, pageSize)
    }

    override fun initOnce() {
        super.initOnce()
        wallpaperAdapter = GravityWallpaperListAdapter()
        wallpaperAdapter.loadMoreModule.loadMoreView =
            GravityLoadMoreLoader(
                requireContext(), getLoadMoreText()
            )
        // Starts loading the next page early, about pageSize items before the end of the list.
        wallpaperAdapter.loadMoreModule.preLoadNumber = pageSize
        // Registered once here and unregistered in onDestroy, so events keep arriving across view
        // recreation.
        EventBus.getDefault().register(this)
    }

    private fun getEmptyText(): String {
        return StringDecoder.decode("")
    }

    private fun getLoadMoreText(): String {
        return StringDecoder.decode("")
    }

    /**
     * 收藏、喜欢、取消收藏、取消喜欢的点击返回值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(yd: WallpaperClickState) {
        // Only items that are WallPaperBean instances are matched; any others are passed over.
        val list: List<WallPaperBean> = wallpaperAdapter.data.filterIsInstance<WallPaperBean>()
        for (wallpaperBean in list) {
            if (wallpaperBean.id == yd.wallpaperId) {
                // Only the first set flag is applied, checked in the order collect, like, cancel
                // collect, cancel like.
                if (yd.isClickCol) {
                    wallpaperBean.collectNum++
                    wallpaperBean.collectStatus = true
                } else if (yd.isClickLike) {
                    wallpaperBean.likeNum++
                    wallpaperBean.likeStatus = true
                } else if (yd.isClickCancelCol) {
                    wallpaperBean.collectNum--
                    wallpaperBean.collectStatus = false
                } else if (yd.isClickCancelLike) {
                    wallpaperBean.likeNum--
                    wallpaperBean.likeStatus = false
                }
                Tag.log(StringDecoder.decode("") + wallpaperBean)
                // Stops at the first item with the matching id, so later duplicates stay
                // unchanged.
                break
            }
        }
    }

    override fun showData(list: ArrayList<GravityBean>) {
        if (page == 1) {
            finishRefresh()
            wallpaperAdapter.setList(list)
            // An empty first page shows the empty-list view; an empty later page only ends
            // load-more.
            if (list.size == 0 && context != null) {
                val emptyView =
                    LayoutInflater.from(context).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyText()
                wallpaperAdapter.setEmptyView(emptyView)
            }
        } else {
            wallpaperAdapter.addData(list)
        }
        // With pageSize 10, a reply of 10 items completes load-more and moves page from 2 to 3; a
        // reply of 7 ends load-more, and page stays 2.
        if (list.size >= pageSize) {
            wallpaperAdapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            wallpaperAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onLoadFailed(errorCode: Int) {
        // Exceptions from these calls are ignored, so the empty-view step below still runs.
        try {
            finishRefresh()
            wallpaperAdapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
        // Only a failure on the first page shows the empty view; a later-page failure keeps the
        // loaded items and marks load-more complete.
        if (page == 1 && context != null) {
            val emptyView =
                LayoutInflater.from(context).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyText()
            wallpaperAdapter.setEmptyView(emptyView)
        }
    }

    fun finishRefresh() {
        try {
            // Any exception is ignored, so callers such as showData go on to update the adapter.
            srlWallPaperList.finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
