/*
 * Shows the tag groups the user follows as a vertical list that supports pull-to-refresh and paged
 * load-more. Requests go through WallPaperDataLoader, which is built with this activity as its
 * TagGroupView, so results return to onTagGroupsLoaded and failures to loadError. The shared page
 * counter decides whether a result replaces the list or is appended to it, and it only advances
 * after a full page arrives.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.adapter.HotSubjectAdapter
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.GravityLoadMoreLoader
import unnamed.StringDecoder
import unnamed.TagGroupView
import unnamed.WallPaperDataLoader

/**
 * 我关注的专题
 */
class MyAttentionSubjectAct : BaseActivity(), TagGroupView {
    /**
     * Created lazily with this activity as its view, so its results come back to this class.
     */
    private val minePresenter: WallPaperDataLoader by lazy {
        WallPaperDataLoader(this)
    }

    /**
     * Next page to request; starts at 1, goes back to 1 in resetAndLoad and rises only after a
     * full page.
     */
    var page = 1
    /**
     * Used both as the requested page size and as the threshold for deciding whether more pages
     * exist.
     */
    var pageSize =4
    private val hotSubjectAdapter: HotSubjectAdapter by lazy {
        HotSubjectAdapter(this)
    }

    override fun loadData() {
        super.loadData()
        // Refresh, load-more and the first load all request the current page through this call.
        minePresenter.requestTagGroups(page, pageSize)
    }

    override fun onTagGroupsLoaded(data: ArrayList<TagGroupBean>?) {

        // 每组列表末尾追加一个类型为 4 的条目
        data?.forEach {
            // The item is added before setList or addData, so the adapter sees it; groups whose
            // list is null are skipped.
            it.list?.add(WallPaperBean(4))
        }

        if (page == 1) {
            stopRefreshing()
            hotSubjectAdapter.setList(data)
            // When data is null, data?.size == 0 is false, so no empty view is set.
            if (data?.size == 0) {
                val empty = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                empty.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
                hotSubjectAdapter.setEmptyView(empty)
            }
        } else {
            data?.let {
                hotSubjectAdapter.addData(it)
            }
        }
        val datasSize = data?.size ?: 0
        // Null data counts as 0. With pageSize 4, four groups finish load-more and move page to 2;
        // three groups end paging and leave page unchanged.
        if (datasSize >= pageSize) {
            hotSubjectAdapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            hotSubjectAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    private fun stopRefreshing() {
        findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
    }

    override fun loadError(error: Int) {
        stopRefreshing()
        // A failed first page clears the list; a later page marks load-more failed and keeps page,
        // so a retry requests the same page.
        if (page == 1) hotSubjectAdapter.setList(null) else hotSubjectAdapter.loadMoreModule.loadMoreFail()
    }

    private fun resetAndLoad() {
        // Resetting first makes onTagGroupsLoaded replace the list instead of appending to it.
        page = 1
        loadData()
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }

        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            resetAndLoad()
        }

        hotSubjectAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        findViewById<SmartRefreshLayout>(R.id.srl).setRefreshHeader(ClassicsHeader(this))
        findViewById<RecyclerView>(R.id.rcvList).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rcvList).adapter = hotSubjectAdapter
        hotSubjectAdapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(this, StringDecoder.decode(""))
    }

    override fun getLayoutId() = R.layout.activity_my_attention_subject
}
