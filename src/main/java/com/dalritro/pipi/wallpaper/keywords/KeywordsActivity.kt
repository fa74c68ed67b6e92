/*
 * Shows a two-column grid of wallpapers for one keyword that arrives as a Serializable Intent
 * extra. The static start method records a tracking event and then launches the screen. initView
 * sets the title, grid and refresh header, and initData attaches the presenter and sets up
 * load-more. Pull-to-refresh and load-more both go through requestWallPapers, which asks
 * HomePresenter for the keyword's list by id. The presenter answers through the
 * WallPaperListCallback methods, which stop the refresh spinner and, on success, replace the grid
 * contents.
 */
package com.dalritro.pipi.wallpaper.keywords

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.KeyWordsBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.history.MakeHistoryAdapter
import unnamed.DetailSetArgs
import unnamed.EventTracker3
import unnamed.GravityLoadMoreLoader
import unnamed.StringDecoder
import unnamed.WallPaperListCallback

class KeywordsActivity : BaseActivity(), WallPaperListCallback {

    companion object {
        /**
         * Reports the keyword before launching, so the event is sent even if the activity never
         * opens; the bean is read back by currentBean.
         */
        fun start(context: Context, bean: KeyWordsBean) {
            reportKeyword(bean)
            context.startActivity(Intent(context, KeywordsActivity::class.java).putExtra(StringDecoder.decode(""), bean))
        }

        /**
         * Sends one tracker event whose parameter list ends with the keyword text wd.
         */
        private fun reportKeyword(bean: KeyWordsBean) {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    bean.wd
                )
            )
        }
    }

    /**
     * This is null when the extra is missing or is not a KeyWordsBean; the title is then empty and
     * requestWallPapers sends nothing.
     */
    private val currentBean: KeyWordsBean? by lazy { intent.getSerializableExtra(StringDecoder.decode("")) as? KeyWordsBean }
    val presenter: HomePresenter by lazy { HomePresenter(this) }
    private val adapter = MakeHistoryAdapter()

    override fun setListeners() {
        super.setListeners()
        // Opens the detail screen with the grid's whole current list plus the tapped index, so
        // tapping the third cell passes position 2 and the detail screen can page through the same
        // wallpapers.
        adapter.setOnItemClickListener { adapter, _, position ->
            (adapter.data as ArrayList<WallPaperBean>?)?.let {
                DetailPresenter.defaultSource.openDetail(
                    this@KeywordsActivity,
                    DetailSetArgs(wallPapers = it, position = position),
                    pageTag = PageTag.KEYWORDS_VIEW,
                    startType = 0
                )
            }
        }
        // A pull-to-refresh reloads the keyword's list through the same request that load-more
        // uses.
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener {
            requestWallPapers()
        }
    }

    override fun initData() {
        presenter.attachView(this)
        adapter.loadMoreModule.setOnLoadMoreListener {
            requestWallPapers()
        }
        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(this, getTagName())
        // Load-more fires when two items remain before the end of the grid.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    override fun initView() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = currentBean?.wd
        findViewById<RecyclerView>(R.id.keywordsRecyclerView).layoutManager =
            GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.keywordsRecyclerView).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(
            ClassicsHeader(this)
        )
    }

    override fun requestWallPapers() {
        // The keyword id selects the list; without a bean, no request is made and the spinner
        // keeps running until something else stops it.
        currentBean?.let { presenter.getWallPaperListBy(it.id) }
    }

    /**
     * Each result replaces the grid wholesale rather than appending, and load-more is then marked
     * as ended.
     */
    override fun onWallPapersLoaded(list: ArrayList<WallPaperBean>) {
        finishRefreshing()
        adapter.setNewData(list)
        adapter.loadMoreModule.loadMoreEnd()
    }

    /**
     * This only stops the refresh spinner; the position argument is not used.
     */
    override fun onLoadFinished(position: Int) {
        finishRefreshing()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_keywords
    }

    /**
     * Any exception from finishing the refresh is swallowed, so the presenter callbacks never
     * throw from here.
     */
    private fun finishRefreshing() {
        try {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {
        }
    }

    /**
     * This names the load-more footer built in initData.
     */
    private fun getTagName(): String {
        return StringDecoder.decode("")
    }

}
