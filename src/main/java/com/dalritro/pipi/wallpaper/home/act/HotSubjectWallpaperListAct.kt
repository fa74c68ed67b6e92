/*
 * Shows a vertical list of wallpaper tag groups, loaded a page at a time from HomePresenter, with
 * a wrapping grid of hot tags at the top that opens WallPaperListByTagActivity when a tag is
 * tapped. initData asks the presenter for both lists. The replies come back through onListLoaded
 * for the header and onDataLoaded for the paged groups, while page holds the next page to request.
 * Pull-to-refresh resets page to 1, and load-more requests the current page. Wallpaper click
 * events from EventBus change the like and collect fields held in the adapter's data, so the
 * activity stays registered from initPresenter until onDestroy.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.HotListHeaderAdapter
import com.dalritro.pipi.wallpaper.home.adapter.HotSubjectAdapter
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.activity_wall_paper_list4_hot.*
import kotlinx.android.synthetic.main.header_wallpaper_list_for_hot_list.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.StringDecoder
import unnamed.TagGroupView
import unnamed.WallpaperClickState

/**
 * description:
 *
 * 热门专题壁纸列表界面
 *
 */
class HotSubjectWallpaperListAct : BaseActivity(), TagGroupView {

    /** 壁纸标签分组列表适配器 */
    var subjectAdapter: HotSubjectAdapter = HotSubjectAdapter(this)

    /** 壁纸列表头部adapter */
    private var headerAdapter: HotListHeaderAdapter = HotListHeaderAdapter()

    /**
     * Assigned and attached in initPresenter; every call goes through ?., so nothing is requested
     * while it is null.
     */
    var presenter: HomePresenter? = null

    /**
     * The next page to request; it starts at 1, refreshList resets it, and it grows only when a
     * full page arrives.
     */
    var page: Int = 1

    /**
     * Number of groups per page; a reply with fewer groups than this ends loading more.
     */
    var pageSize: Int = 4

    override fun getLayoutId(): Int {
        return R.layout.activity_wall_paper_list4_hot
    }

    override fun useImmersiveStatusBar(): Boolean {
        return false
    }

    override fun initPresenter() {
        super.initPresenter()

        EventTracker3.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), state = StringDecoder.decode(""))
        )

        // Pairs with unregister in onDestroy; onMessageEvent receives events only while the
        // activity is registered.
        EventBus.getDefault().register(this)
        presenter = HomePresenter()
        presenter?.attachView(this)
    }

    override fun initView() {
        super.initView()

        //设置下拉刷新相关
        srl.setRefreshHeader(ClassicsHeader(this))

        //壁纸标签列表设置
        subjectAdapter.addHeaderView(View(this))
        // The hot-tag header is added after the blank View, so it sits just below that View at the
        // top of the list.
        addHeaderView()
        rcvList4Tag.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rcvList4Tag.adapter = subjectAdapter
    }

    private fun addHeaderView() {
        //添加headerView
        @SuppressLint("InflateParams") val view = LayoutInflater.from(this)
                .inflate(R.layout.header_wallpaper_list_for_hot_list, null)

        // A flex row that wraps and aligns to the start lays the hot tags out left to right and
        // starts a new line when a row is full.
        val manager = FlexboxLayoutManager(this)
        //设置主轴排列方式
        manager.flexDirection = FlexDirection.ROW
        //设置是否换行
        manager.flexWrap = FlexWrap.WRAP
        manager.justifyContent = JustifyContent.FLEX_START
        view.rcvListHot.layoutManager = manager
        view.rcvListHot.adapter = headerAdapter

        subjectAdapter.addHeaderView(view)
    }

    override fun initEvent() {
        super.initEvent()

        imgBack.setOnClickListener {
            onBackPressed()
        }

        //壁纸标签分类列表下拉刷新相关事件
        srl.setOnRefreshListener {
            refreshList()
        }

        // Requests the current page; page is advanced in onDataLoaded, not here.
        subjectAdapter.loadMoreModule.setOnLoadMoreListener {
            presenter?.getTagGroupPage(page, pageSize)
        }

        //热门标签集合的item点击事件
        headerAdapter.setOnItemClickListener { adapter, view, position ->
            (adapter.data[position] as TagGroupBean).run {
                EventTracker3.trackEvent(StringDecoder.decode(""),
                        EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), this.name.toString()))
                // Passes the tapped group's id and name as extras to WallPaperListByTagActivity.
                val it = Intent(this@HotSubjectWallpaperListAct, WallPaperListByTagActivity::class.java)
                it.putExtra(StringDecoder.decode(""), this.id)
                it.putExtra(StringDecoder.decode(""), this.name)
                startActivity(it)
            }

        }

        //滚动监听
        rcvList4Tag.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reports only when scrolling comes to rest, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker3.trackEvent(
                            StringDecoder.decode(""),
                            EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), state = StringDecoder.decode(""))
                    )
                }
            }
        })
    }

    /**
     * 从第一页重新加载
     */
    private fun refreshList() {
        // With page at 1, onDataLoaded replaces the list with setList instead of appending to it.
        page = 1
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread delivery is needed because the handler changes adapter data and notifies the
     * view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperClickState) {
        // Every group's list is searched for the wallpaper id. break ends only that group's
        // search, so a matching wallpaper in another group is updated too. Only the first true
        // flag is applied, checked in the order collect, like, cancel collect, cancel like. For
        // example, collectNum 3 with isClickCol becomes 4, and collectStatus becomes true.
        for (item in subjectAdapter.data) {
            item.list?.let { list ->
                for (it in list) {
                    if (it.id == event.wallpaperId) {
                        when {
                            event.isClickCol -> {
                                //设置收藏
                                it.collectNum += 1
                                it.collectStatus = true
                            }
                            event.isClickLike -> {
                                //设置点赞
                                it.likeNum += 1
                                it.likeStatus = true
                            }
                            event.isClickCancelCol -> {
                                //设置取消收藏
                                it.collectNum -= 1
                                it.collectStatus = false
                            }
                            event.isClickCancelLike -> {
                                //设置取消点赞
                                it.likeNum -= 1
                                it.likeStatus = false
                            }
                        }
                        break
                    }
                }
            }
        }
        // A full refresh, because one event can change rows in several groups.
        subjectAdapter.notifyDataSetChanged()
    }

    override fun initData() {
        super.initData()
        // Fetches the hot tags for the header and the current page of groups; the replies arrive
        // through onListLoaded and onDataLoaded.
        presenter?.getTagGroups()
        presenter?.getTagGroupPage(page, pageSize)
    }

    override fun onListLoaded(data: ArrayList<TagGroupBean>) {
        headerAdapter.setList(data)
    }

    /**
     * 插入占位分组
     *
     */
    private fun insertPlaceholderGroup(data: ArrayList<TagGroupBean>): ArrayList<TagGroupBean> {
        //非vip才有这个数据
        if (AppUserState.instance.isAnyVip()) return data
        // An empty reply gets no placeholder group and stays empty.
        if (data.size == 0) return data
        // With fewer than three groups, TagGroupBean(1) is appended; otherwise it is inserted at
        // index 2. So 5 groups become 6 with the new group third, and 1 group becomes 2 with the
        // new group second.
        if (data.size < 3) {
            data.add(TagGroupBean(1))
        } else {
            data.add(2, TagGroupBean(1))
        }
        return data
    }

    override fun onDataLoaded(data: ArrayList<TagGroupBean>) {
        for (item in data) {
            // A WallPaperBean(4) is appended to the end of each group's wallpaper list; groups
            // whose list is null are skipped.
            item.list?.add(WallPaperBean(4))
        }
        // Page 1 stops the pull-to-refresh and replaces the adapter's list, including any group
        // insertPlaceholderGroup adds. Later pages are appended as they arrive.
        if (page == 1) {
            srl?.finishRefresh()
            subjectAdapter.setList(insertPlaceholderGroup(data))
        } else {
            subjectAdapter.addData(data)
        }

        // With pageSize 4, a reply of 4 groups marks load-more complete and moves page from 1 to
        // 2; a reply of 3 marks the end. On page 1 the size is read after insertPlaceholderGroup
        // has possibly added a group to this same list.
        if (data.size >= pageSize) {
            subjectAdapter.loadMoreModule.loadMoreComplete()
            ++page
        } else {
            subjectAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onError(code: Int) {
        // Only stops the refresh; page and the load-more state stay as they were.
        srl?.finishRefresh()
    }
}
