/*
 * Shows a list of days, each row with date text and a nested, non-scrolling list of that day's
 * wallpapers. Rows with item type 0 use the ordinary day layout and rows with type 1 use the
 * current-day layout. `convert` picks the binder from the type, and both binders end in
 * `bindDetailList`, which builds a new nested adapter on every bind. Tapping a nested wallpaper
 * sends a tracking event, opens the detail view over that day's list at the tapped position, and
 * reports the wallpaper's id.
 */
package com.dalritro.pipi.wallpaper.recommend.day

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendDetailsBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdapterHelperProvider
import unnamed.DetailSetArgs
import unnamed.EventTracker3
import unnamed.StringDecoder

class RecommendTimeAdapter : BaseMultiItemQuickAdapter<DayRecommendDetailsBean, BaseViewHolder>(), AdapterHelperProvider {

    /**
     * The values given here must match the branches in `convert`, which also switches on 0 and 1.
     */
    init {

        addItemType(0, R.layout.item_day_recommend_day_list)
        addItemType(1, R.layout.item_day_recommend_day_list_cur)
    }

    private fun bindDayItem(helper: BaseViewHolder, item: DayRecommendDetailsBean) {

        helper.itemView.findViewById<TextView>(R.id.tvDD).text = item.ddStr
        // Joins the year and month strings with a dot, so the header reads year.month.
        helper.itemView.findViewById<TextView>(R.id.tvYYMM).text = "${item.yyyyStr}.${item.mmStr}"
        helper.itemView.findViewById<TextView>(R.id.tvDes).text = item.tagDes


        val currentItem = helper.itemView.findViewById<RecyclerView>(R.id.recommended_detailed_list)
        bindDetailList(currentItem, item)
    }

    private fun bindDetailList(detailList: RecyclerView, item: DayRecommendDetailsBean) {
        // Each bind replaces the layout manager and adapter, so a recycled row never shows the
        // previous day's wallpapers.
        detailList.layoutManager = object : LinearLayoutManager(context) {
            // The nested list does not scroll on its own
            override fun canScrollVertically(): Boolean = false
        }
        val iDetailAdapter = RecommendDetailedAdapter()
        detailList.adapter = iDetailAdapter
        iDetailAdapter.setList(item.wallpaperList)
        // The listener is attached to this bind's own nested adapter, so `onItemClick` receives
        // the nested adapter and not this one.
        iDetailAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun bindCurDayItem(helper: BaseViewHolder, item: DayRecommendDetailsBean) {
        helper.itemView.findViewById<TextView>(R.id.ddCur).text = item.ddStr
        helper.itemView.findViewById<TextView>(R.id.mmCur).text = item.mmStr
        helper.itemView.findViewById<TextView>(R.id.tvDesCur).text = item.tagDes

        val currentItem = helper.itemView.findViewById<RecyclerView>(R.id.recommended_detailed_list)
        bindDetailList(currentItem, item)

    }

    public override
    fun convert(helper: BaseViewHolder, item: DayRecommendDetailsBean) {
        // Any type other than 0 or 1 binds nothing and leaves the holder's views as they were.
        when (item.type) {
            0 -> {
                bindDayItem(helper, item)

            }
            1 -> {
                bindCurDayItem(helper, item)
            }

        }

    }

    /**
     * The `adapter` here is the nested list's adapter, so `position` indexes that day's
     * `wallpaperList`, not the list of days.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
//        参数1，	页面来源; 本页面埋点start
        EventTracker3.report(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                pageMark = StringDecoder.decode(""),
                eventCode = StringDecoder.decode(""),
                publicMark = StringDecoder.decode(""),
                extendMark = StringDecoder.decode("")
            )
        )
        // Passes the whole day's list with the position so the detail view starts at the tapped
        // wallpaper, tagged with the day-recommend page.
        DetailPresenter.showDetail(context, DetailSetArgs(adapter.data as ArrayList<WallPaperBean>, position),
            pageTag = PageTag.DAY_RECOMMEND
        )
        // Reports the tapped wallpaper's id with the fixed code 4 after the detail view has been
        // requested.
        WallPaperModuleHelper.reportWallpaper(4,
            (adapter.data[position] as WallPaperBean).id)
    }

}
