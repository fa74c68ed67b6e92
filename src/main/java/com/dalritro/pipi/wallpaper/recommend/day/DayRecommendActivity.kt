/*
 * Shows a paged daily-recommendation list in a RecyclerView inside a SmartRefreshLayout and acts
 * as the view for HomePresenter. Pull-to-refresh and the adapter's load-more both call loadData,
 * which asks the presenter for the current page. The presenter answers through showList or
 * showEmptyOrEnd, which clear the progress and refresh indicators and then advance or end paging.
 * The shared page counter decides whether a response replaces the list or is appended to it.
 */
package com.dalritro.pipi.wallpaper.recommend.day

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean

import org.json.JSONObject

import unnamed.AppUserState
import unnamed.DayRecommendView
import unnamed.EventTracker3
import unnamed.GravityLoadMoreLoader
import unnamed.StringDecoder

/**
 * 每日推荐
 */
class DayRecommendActivity : BaseActivity(), DayRecommendView {

    companion object {
        /**
         * The flag is stored as a boolean extra on the launching intent.
         */
        fun start(context: Context, openFlag: Boolean = false) {
            val intent = Intent(context, DayRecommendActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), openFlag)
            context.startActivity(intent)
        }

        /**
         * Reads the intent's data string, or else a string extra, and parses it as JSON. It
         * returns true only when a nested object is present whose boolean field is true. Text that
         * is not valid JSON makes the JSONObject constructor throw JSONException.
         */
        fun isOpenFlagSet(intent: Intent): Boolean {
            var dataString = intent.dataString

            if (TextUtils.isEmpty(dataString) && intent.extras != null) {
                val bundle: Bundle? = intent.extras
                dataString = bundle?.getString(StringDecoder.decode(""))
            }

            // Null or empty text returns false before parsing, because the JSONObject constructor
            // would throw on it.
            if (TextUtils.isEmpty(dataString)) return false

            if (JSONObject(dataString).has(StringDecoder.decode(""))) {
                val jsonObject: JSONObject? = JSONObject(dataString).getJSONObject(StringDecoder.decode(""))
                return jsonObject != null && jsonObject.optBoolean(StringDecoder.decode(""), false)
            }
            return false
        }
    }

    private val timeAdapter = RecommendTimeAdapter()

    private var presenter = HomePresenter()

    // 请求页数
    private var page = 1

    /**
     * 隐藏刷新视图
     */
    private fun hideRefreshing() {
        // Any exception, such as the view not being found, is swallowed, so both result callbacks
        // can call this without guarding.
        try {
            findViewById<SmartRefreshLayout>(R.id.refreshDayRecommend).finishRefresh()
        } catch (e: Exception) {
        }
    }

    private fun getPageName() = StringDecoder.decode("")

    private fun getEmptyMessage() = StringDecoder.decode("")

    override fun getLayoutId(): Int {
        return R.layout.activity_day_recommend
    }

    override fun initData() {
        super.initData()
        EventTracker3.trackEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                actionType = StringDecoder.decode("")
            )
        )
        presenter.attachView(this)

        timeAdapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(this, getPageName())
        // With a value of 1, load-more fires when the list is scrolled to within one item of its
        // end.
        timeAdapter.loadMoreModule.preLoadNumber = 1
        // Load-more reuses loadData, which requests whatever page showList last advanced to.
        timeAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        findViewById<RecyclerView>(R.id.timeRecyclerView).adapter = timeAdapter
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.timeRecyclerView).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // This overlay is removed by showList or by the page-1 branch of showEmptyOrEnd.
        AppUserState.showProgress(activity = this)

        findViewById<SmartRefreshLayout>(R.id.refreshDayRecommend).run {
            setRefreshHeader(ClassicsHeader(this@DayRecommendActivity))
            setOnRefreshListener {
                // Resetting to 1 makes the next response replace the list instead of appending to
                // it.
                page = 1
                loadData()
            }
        }
    }

    override fun bindListeners() {
        findViewById<ImageView>(R.id.imgBack)?.setOnClickListener { onBackPressed() }
    }

    override fun loadData() {
        presenter.getDayRecommend(page)
    }

    override fun showList(bean: DayRecommendListBean) {
        // Posting to the UI thread keeps adapter changes there, whatever thread the presenter
        // calls from.
        runOnUiThread {
            AppUserState.removeProgressView(this)
            // A null list removes the progress view but leaves the refresh and load-more states
            // untouched.
            if (bean.list == null) return@runOnUiThread
            if (page == 1) {
                // 下拉刷新处理
                hideRefreshing()

                // Only the first item of the first page is marked type 1. For example, a first
                // page of 5 items gets type 1 on item 0, and the other four keep their type.
                bean.list?.apply {
                    if (this.size > 0) {
                        get(0).type = 1
                    }
                }
                timeAdapter.setList(bean.list)
            } else {
                timeAdapter.addData(bean.list!!)
            }
            // An empty page ends load-more without advancing. A non-empty one advances the
            // counter: after page 1 returns 10 items, page becomes 2, and the next load-more
            // requests page 2.
            if (bean.list!!.size == 0) {
                timeAdapter.loadMoreModule.loadMoreEnd()
                return@runOnUiThread
            } else {
                page++
            }
            timeAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun showEmptyOrEnd(code: Int) {
        // On the first page, the list shows an empty view with a message. On later pages,
        // load-more is simply ended.
        if (page == 1) {
            AppUserState.removeProgressView(this)
            // 下拉刷新处理
            hideRefreshing()
            // 展示无数据页面
            val emptyView = LayoutInflater.from(this)
                .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            val tvEmpty = emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
            tvEmpty.text = getEmptyMessage()
            timeAdapter.setEmptyView(emptyView)
        } else {// 下拉刷新处理
            hideRefreshing()
            timeAdapter.loadMoreModule.loadMoreEnd()
        }
    }

}
