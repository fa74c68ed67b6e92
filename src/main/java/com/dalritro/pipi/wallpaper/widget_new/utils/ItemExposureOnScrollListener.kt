package com.dalritro.pipi.wallpaper.widget_new.utils

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 列表带有曝光功能的基础类
 * 监听 RecyclerView 的滚动，当子 item 满足曝光条件时回调
 * 实现类可自定义 item 的曝光方式
 */
abstract class ItemExposureOnScrollListener<T> : RecyclerView.OnScrollListener() {
    /**
     * 存储已经曝光过的 item 的集合
     */
    private val exposedItems = HashSet<T>()

    /**
     * 获取列表 item 的数量
     *
     * @return item 的数量
     */
    abstract fun getItemCount(): Int

    /**
     * 获取列表当前 pos 上的 T
     * 
     * @param pos 列表位置
     * @return 返回 pair 中左侧是否需要曝光，右侧是有曝光则有值
     */
    abstract fun getExposureInfo(pos: Int): Pair<Boolean, T?>

    /**
     * 单个 item 满足曝光条件时回调
     *
     * @param pos 位置
     * @param item 泛型 T
     */
    abstract fun onItemExposed(pos: Int, item: T)

    /**
     * 列表的某个 pos 元素上检测完成（处于展示状态）
     *
     * @param pos 位置
     */
    open fun onPositionChecked(pos: Int) {
        // do nothing
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        refreshItemExposure(recyclerView)
    }

    /**
     * 判断列表的某个 pos 上的 item 是否可见
     */
    private fun isItemVisible(index: Int, recyclerView: RecyclerView, layoutManager: LinearLayoutManager): Boolean {
        val view = layoutManager.findViewByPosition(index) ?: return false
        val vr = Rect()
        val visibleRect = view.getGlobalVisibleRect(vr)
        val visibleHeight = vr.bottom - vr.top
        return (visibleRect && visibleHeight >= view.height)
    }

    /**
     * 延迟刷新 item 的曝光状态
     */
    fun scheduleRefresh(recyclerView: RecyclerView) {
        recyclerView.postDelayed({
            refreshItemExposure(recyclerView)
        }, 16)
    }

    /**
     * 刷新所有 item 的曝光状态
     *
     * @param recyclerView RecyclerView 实例
     */
    private fun refreshItemExposure(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        
        (firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition)
            .asSequence()
            .filter { it < getItemCount() && isItemVisible(it, recyclerView, layoutManager) }
            .forEach { adapterPos ->
                val (needExposure, item) = getExposureInfo(adapterPos)
                onPositionChecked(adapterPos)
                if (needExposure && item != null) {
                    if (!exposedItems.contains(item)) {
                        onItemExposed(adapterPos, item)
                        exposedItems.add(item)
                    }
                }
            }
    }

    /**
     * 重置已经曝光的 item 集合
     */
    fun reset() {
        exposedItems.clear()
    }
}
