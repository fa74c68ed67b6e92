/*
 * Reports each list item once, when it is completely visible after scrolling stops. bind stores
 * the source and callback and listens on the source's RecyclerView. Each time scrolling settles to
 * idle, reportVisibleItems walks the completely visible positions and asks the source for each
 * key. Keys not seen before go to the callback as an EventBean. Reported keys stay until
 * clearReportedIds, and detachFromRecyclerView removes the listener.
 */
package com.dalritro.pipi.wallpaper.base

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ListEventSource
import unnamed.StringDecoder

/**
 * @desc: 列表数据事件帮助类
 */
class ListDataEventHelper {

    //已上报的event
    var reportedIds = arrayListOf<String>()
    var adapter: ListEventSource? = null
    var callback: (EventBean) -> Unit = {}

    fun clearReportedIds() {
        reportedIds.clear()
    }

    fun bind(adapter: ListEventSource, callback: (EventBean) -> Unit) {
        this.adapter = adapter
        this.callback = callback
        // 监听滑动停止
        adapter.getListRecyclerView().addOnScrollListener(scrollListener)
    }

    /**
     * Only removes the listener; the adapter, callback and reported ids are kept.
     */
    fun detachFromRecyclerView() {
        adapter?.getListRecyclerView()?.removeOnScrollListener(scrollListener)
    }

    var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportVisibleItems()
            }
        }
    }

    /**
     * Can also be called directly, for items shown before any scroll. Only a LinearLayoutManager
     * or its subclasses is handled; others report nothing. When nothing is completely visible,
     * both positions are -1, so only position -1 is looked up. Exceptions from the source are
     * caught and printed.
     */
    fun reportVisibleItems() {
        try {
            val layoutManager = adapter?.getListRecyclerView()?.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItemPos =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItemPos = layoutManager.findLastCompletelyVisibleItemPosition()
                for (pos in firstVisibleItemPos..lastVisibleItemPos) {
                    val beanId = adapter?.getItemKey(pos) ?: ""
                    // Empty keys, including a null from the source, are never reported; contains
                    // scans the whole list, so each check costs the number of ids reported so far.
                    if (!reportedIds.contains(beanId) && !TextUtils.isEmpty(beanId)) {
                        reportedIds.add(beanId)
                        callback(EventBean(beanId))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Keep
    data class EventBean(var beanId: String) {
        override fun toString(): String {
            return "${StringDecoder.decode("")}$beanId)"
        }
    }
}
