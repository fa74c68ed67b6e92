/*
 * Shows a paged two-column grid of wallpapers filtered by mode, requesting pages through
 * WallPaperDataLoader and receiving the results through the HomeWallPaperView callbacks
 * onDataLoaded and onLoadFailed. Pull-to-refresh resets page to 1 and requests again. Load-more
 * requests the current page, which is advanced only after a full page arrives. EventBus
 * click-state events change the like and collect fields of matching items in place. The adapter
 * receives mode once in initOnce, so withMode must be called before that.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.fragment_has_set_wallpaper.*
import kotlinx.android.synthetic.main.layout_empty_for_wallpaper_list.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DetailSetArgs
import unnamed.GravityLoadMoreLoader
import unnamed.HomeWallPaperView
import unnamed.StringDecoder
import unnamed.WallPaperDataLoader
import unnamed.WallpaperClickState

class HasSetWallpaperFragment : BaseFragment(), HomeWallPaperView {
    /**
     * Sent with every request and to the detail screen; the adapter keeps the value it had in
     * initOnce.
     */
    var mode = 0
    private val minePresenter: WallPaperDataLoader by lazy { WallPaperDataLoader(this) }
    lateinit var wallPaperAdapter: WallPaperListAdapter  //布局适配器
    var wallPapers = arrayListOf<WallPaperBean>()        //布局的所有数据列表
    /**
     * Next page to request. Page 1 replaces the list and any later page is appended.
     */
    var page: Int = 1
    /**
     * Also serves as the load-more preload count and as the full-page threshold in onDataLoaded.
     */
    private var pageSize: Int = 10

    /**
     * Called by pull-to-refresh; bindListener is what actually sends the request.
     */
    private fun reloadFirstPage() {
        page = 1
        bindListener()
    }

    private val tagName: String
        get() = StringDecoder.decode("")

    private val emptyText: String
        get() = StringDecoder.decode("")

    override fun getLayoutId(): Int = R.layout.fragment_has_set_wallpaper

    override fun initOnce() {
        super.initOnce()
        wallPaperAdapter = WallPaperListAdapter(requireActivity(), wallPapers, false, mode)
        wallPaperAdapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(requireContext(), tagName)
        wallPaperAdapter.loadMoreModule.preLoadNumber = pageSize
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(wallpaperClickState: WallpaperClickState) {
        val wallPaperList = wallPaperAdapter.data as ArrayList<WallPaperBean>
        for (item in wallPaperList) {
            if (item.id == wallpaperClickState.wallpaperId) {

                if (wallpaperClickState.isClickCol) {
                    item.collectNum += 1
                    item.collectStatus = true
                } else if (wallpaperClickState.isClickLike) {
                    item.likeNum += 1
                    item.likeStatus = true
                } else if (wallpaperClickState.isClickCancelCol) {
                    item.collectNum -= 1
                    item.collectStatus = false
                } else if (wallpaperClickState.isClickCancelLike) {
                    item.likeNum -= 1
                    item.likeStatus = false
                }
                Tag.log(
                    StringDecoder.decode("") + item
                )
                break
            }
        }
    }

    override fun initView() {
        super.initView()
        srlWallPaperList.setRefreshHeader(ClassicsHeader(requireContext()))
        rcvWallpaperListFrag.layoutManager = GridLayoutManager(requireContext(), 2)
        rcvWallpaperListFrag.adapter = wallPaperAdapter
    }

    fun finishRefreshLayout() {
        // Any exception from finishing the refresh is ignored.
        try {
            srlWallPaperList.finishRefresh()
        } catch (e: Exception) {
        }
    }


    override fun loadData() {
        super.loadData()

        //下拉刷新
        srlWallPaperList.setOnRefreshListener {
            reloadFirstPage()
        }

        //item 点击事件
        wallPaperAdapter.setOnItemClickListener { adapter, view, position ->
            val walls = adapter.data as ArrayList<WallPaperBean>
            // Passes the whole list and the clicked position rather than only the item, then
            // records the item's id.
            DetailPresenter.startDetail(requireContext(), DetailSetArgs(walls, position), pageTag = PageTag.MINE, mode = mode)
            WallPaperModuleHelper.record(4, walls[position].id)

        }

        //item 加载更多
        wallPaperAdapter.loadMoreModule.setOnLoadMoreListener { bindListener() }
    }


    /**
     * Requests the current page; the outcome arrives through onDataLoaded or onLoadFailed.
     */
    override fun bindListener() {
        super.bindListener()
        minePresenter.requestWallPapers(page, pageSize, mode)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stops both the refresh and load-more indicators. Only a first-page failure shows the empty
     * view; failures on later pages keep the loaded items.
     */
    override fun onLoadFailed(code: Int) {
        try {
            finishRefreshLayout()
            wallPaperAdapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {

        }
        if (page == 1) {
            // requireContext throws when the fragment is detached, so the empty view is skipped
            // then.
            if (context != null) {
                //显示空布局
                val emptyHeader = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyHeader.tvEmptyForWallpaperList.text = emptyText
                wallPaperAdapter.setEmptyView(emptyHeader)
            }
        }
    }

    /**
     * With pageSize 10, if page 1 returns 10 items, load-more stays enabled and page becomes 2. If
     * page 2 then returns 4 items, they are appended, loadMoreEnd stops further loading, and page
     * stays 2.
     */
    override fun onDataLoaded(collectList: ArrayList<WallPaperBean>) {
        if (page == 1) {
            finishRefreshLayout()
            wallPaperAdapter.setList(collectList)
            //显示空布局
            if (collectList.size == 0) {
                if (context != null) {

                    val emptyHeader = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    emptyHeader.tvEmptyForWallpaperList.text = emptyText
                    wallPaperAdapter.setEmptyView(emptyHeader)
                }
            }
        } else {
            wallPaperAdapter.addData(collectList)
        }
        //是否继续往下加载
        if (collectList.size >= pageSize) {
            wallPaperAdapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            wallPaperAdapter.loadMoreModule.loadMoreEnd()
        }
    }


    /**
     * Returns this so it can be chained at creation.
     */
    fun withMode(mode: Int): HasSetWallpaperFragment {
        this.mode = mode
        return this
    }
}
