/*
 * Shows a paged, pull-to-refresh list of widgets for the size, style and widget id read from the
 * launching intent, and records page views and item exposures. Each page request goes through
 * reportPageView, which hands sizeType, styleType, page and pageSize to tracker. Results come back
 * through onWidgetsLoaded, which replaces the list on page 1, appends on later pages and advances
 * page only after a full page. A new intent clears the list, re-reads the extras and starts again
 * from page 1.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget_new.utils.ItemExposureOnScrollListener

import kotlinx.android.synthetic.main.activity_my_widget.*

import unnamed.ActivityHelper
import unnamed.GravityLoadMoreLoader
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.WidgetListListener
import unnamed.WidgetListTracker
import unnamed.EventTracker3

class MyWidgetAct : BaseActivity(), WidgetListListener {

    /**
     * Next page to request; resetAndLoad sets it to 1, and it grows only after a response of at
     * least pageSize items.
     */
    var page = 1

    var pageSize = 20

    /**
     * Set to -1 when the extra or the whole intent is missing, then copied into adapter.position.
     */
    var widgetId = -1

    var sizeType = 2

    var styleType = 2

    private val tracker = WidgetListTracker()

    /**
     * 微件列表曝光监听器
     */
    private val exposureListener = object : ItemExposureOnScrollListener<Int>() {

        override fun getItemCount(): Int = adapter.data.size
        override fun onItemExposed(position: Int, data: Int) = reportExposure(position, data)
        // Every in-range position counts as exposable, and its payload is the position itself.
        override fun getExposureInfo(position: Int): Pair<Boolean, Int?> {
            return if (position >= 0 && position < adapter.data.size) {
                Pair(true, position)
            } else {
                Pair(false, null)
            }
        }

        // Bounds are checked again because the list may have been replaced after the item was
        // seen; colNum 2 and rowNum 4 are sent as "2*4", and a null code is sent as an empty card
        // id.
        fun reportExposure(position: Int, data: Int) {
            if (position >= 0 && position < adapter.data.size) {
                val widgetItem = adapter.data[position]

                // 采集item中微件大小
                val widgetSize = "${widgetItem.colNum}*${widgetItem.rowNum}"

                EventTracker3.track(
                    StringDecoder.decode(""),
                    EventTracker3.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        widgetSize = widgetSize,
                        cardId = widgetItem.code ?: ""
                    )
                )
            }
        }
    }

    val adapter by lazy {
        WidgetListAdapter()
    }

    /**
     * Clearing the list first keeps the previous query's items off screen while page 1 of the new
     * query loads.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        adapter.setList(ArrayList())
        parseIntent(intent)
        resetAndLoad()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    /**
     * A refresh arrives here with page 1, and a load-more arrives with whatever page
     * onWidgetsLoaded last advanced to.
     */
    override fun reportPageView() {
        super.reportPageView()
        tracker.onPageResume(
            sizeType.toString(),
            styleType.toString(),
            page.toString(),
            pageSize.toString()
        )
    }

    /**
     * The extras are parsed before tracker.bindListeners, so the filter fields are already set
     * when the tracker receives this activity.
     */
    override fun init() {
        super.init()
        ActivityHelper.onBind(this)
        parseIntent(intent)
        tracker.bindListeners(this)
    }

    /**
     * Called from init and onNewIntent; a null intent gives the same defaults as missing extras,
     * and each call also logs the values, records an event and schedules an exposure check on
     * rcvList.
     */
    private fun parseIntent(intent: Intent?) {
        widgetId = intent?.getIntExtra(StringDecoder.decode(""), -1) ?: -1
        sizeType = intent?.getIntExtra(StringDecoder.decode(""), 2) ?: 2
        styleType = intent?.getIntExtra(StringDecoder.decode(""), 2) ?: 2
        Tag.log(
            StringDecoder.decode("") + sizeType +
                StringDecoder.decode("") + styleType +
                StringDecoder.decode("") + widgetId
        )
        adapter.position = widgetId

        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )

        // 初始化曝光监听
        exposureListener.scheduleRefresh(rcvList)
    }

    override fun bindListeners() {
        super.bindListeners()
        // Resetting the exposure records lets items be reported again after page 1 reloads.
        srlMyWidget.setOnRefreshListener {
            exposureListener.reset() // 重置曝光记录
            resetAndLoad()
        }
        // Load-more leaves page unchanged, so it requests the page advanced by the last full
        // response.
        adapter.loadMoreModule.setOnLoadMoreListener { reportPageView() }
        adapter.callback = object : ResultCallback3<Int> {
            override fun call(isBoolean: Int) {
                onResult(isBoolean)
            }

            // Only a result of 300 has an effect, showing a toast and closing the screen.
            fun onResult(result: Int) {
                if (result == 300) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    finish()
                }
            }
        }

        llBackTitle.setOnClickListener { onBackPressed() }

        // 添加滚动监听，实现曝光埋点
        rcvList.addOnScrollListener(exposureListener)
    }

    private fun resetAndLoad() {
        page = 1
        reportPageView()
    }

    private fun finishRefreshing() {
        srlMyWidget?.finishRefresh()
    }

    override fun initViews() {
        super.initViews()
        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(this, pageName())
        titleLine.visibility = View.GONE
        tvTitle.text = StringDecoder.decode("")
        srlMyWidget.setRefreshHeader(ClassicsHeader(this))
        rcvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rcvList.adapter = adapter
    }

    override fun isLightStatusBar(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_my_widget

    private fun pageName(): String {
        return StringDecoder.decode("")
    }

    /**
     * Example: 20 items on page 1 replace the list, call loadMoreComplete and set page to 2; if
     * page 2 then returns 5 items, they are appended and loadMoreEnd(false) stops loading, with
     * page left at 2.
     */
    override fun onWidgetsLoaded(data: ArrayList<WidgetBean>) {
        if (page == 1) {
            finishRefreshing()
            adapter.setList(data)
            // An empty first page gets an inflated empty view with its own message; if building
            // that view throws, the adapter keeps no empty view.
            if (data.size == 0) {
                try {
                    val inflate =
                        LayoutInflater.from(this).inflate(
                            R.layout.layout_empty_for_wallpaper_list,
                            null
                        )
                    val tvEmptyForWallpaperList =
                        inflate.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                    tvEmptyForWallpaperList.text = StringDecoder.decode("")
                    adapter.setEmptyView(inflate)
                } catch (e: Exception) {
                }
            }
            // 更新曝光监听，检查新加载的数据项是否可见
            exposureListener.scheduleRefresh(rcvList)
        } else {
            adapter.addData(data)
        }
        if (data.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd(false)
        }
    }

    override fun onLoadFailed(code: Int) {
    }
}
