/*
 * Builds the hot-subject list, where each TagGroupBean is either a tag row or an ad slot, chosen
 * by itemType 0 or 1. A tag row shows the group name and a horizontal HotItemListAdapter of its
 * wallpapers. Taps there are routed back through onChildItemClick with the parent group. Wallpaper
 * taps open the detail screen over the group's type-0 wallpapers. Type-4 taps and the tvMore
 * button both open WallPaperListByTagActivity for the group. Ad rows clear their FrameLayout and
 * show the AD_33017 slot into it.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdContainer
import unnamed.AdSlot3
import unnamed.AdapterHelperProvider
import unnamed.EventTracker3
import unnamed.DetailSetArgs
import unnamed.StringDecoder

/**
 * The activity is held for the ad slot's show call; list navigation uses the adapter's context
 * instead.
 */
class HotSubjectAdapter(var activity: Activity) :
    BaseMultiItemQuickAdapter<TagGroupBean, BaseViewHolder>(null), AdapterHelperProvider {

    init {
        addItemType(0, R.layout.item_hot_tag_list)
        addItemType(1, R.layout.item_hot_tag_list_for_ad)
    }

    /**
     * Dispatch uses item.itemType, which must agree with the types registered in init. Any other
     * value binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: TagGroupBean) {
        when (item.itemType) {
            0 -> {
                bindTagItem(holder, item)
            }
            1 -> {
                bindAdItem(holder, item)
            }
        }
    }

    private fun bindTagItem(holder: BaseViewHolder, item: TagGroupBean) {
        holder.itemView.rootView.run {
            // Backgrounds cycle by layout position, so rows keep their colour pattern as items are
            // inserted or removed.
            setBackgroundByPosition(this, holder.layoutPosition)
        }
        holder.itemView.run {
            findViewById<TextView>(R.id.tvTagTitle).text = item.name
            item.list.let {
                findViewById<RecyclerView>(R.id.rcvTagList).run {
                    // A fresh layout manager and child adapter are made on every bind, so a
                    // recycled row never keeps the previous group's wallpapers or click handler.
                    layoutManager = LinearLayoutManager(
                        this@HotSubjectAdapter.context, LinearLayoutManager.HORIZONTAL, false
                    )
                    HotItemListAdapter().let { subAdapter ->
                        adapter = subAdapter
                        subAdapter.setList(it)
                        // The handler captures this row's group, so child clicks know which tag
                        // they came from.
                        subAdapter.setOnItemClickListener { adapter, _, position ->
                            onChildItemClick(item, adapter, position)
                        }
                    }
                }
            }
            findViewById<TextView>(R.id.tvMore).setOnClickListener {
                openTagList(item)
            }
        }
    }

    private fun bindAdItem(holder: BaseViewHolder, item: TagGroupBean) {
        holder.itemView.findViewById<FrameLayout>(R.id.flAd).run {
            // Clearing first keeps a recycled ad row from stacking the previous ad's views under
            // the new one.
            removeAllViews()
            val container: AdContainer = AdContainer().apply {
                bind(this@run)
            }
            // The container is bound to this FrameLayout before the slot is built, so the slot
            // renders into this row.
            AdSlot3.AdSlotBuilder(AdTag.AD_33017).withSkipCheck().withContainer(container).build().show(activity)
        }
    }

    /**
     * The child adapter's data is cast to WallPaperBean; this holds because only
     * HotItemListAdapter is attached in bindTagItem. Child types other than 0 and 4 do nothing.
     */
    private fun onChildItemClick(
        parent: TagGroupBean,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        (adapter.data as MutableList<WallPaperBean>).let {
            val item = it[position]
            when (item.itemType) {
                0 -> {
                    EventTracker3.trackEvent(
                        StringDecoder.decode(""),
                        EventTracker3.createEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                    // The detail screen gets only the type-0 wallpapers of this strip, positioned
                    // on the tapped one, and is tagged with the SUBJECT page.
                    DetailPresenter.openDetail(
                        context, createDetailParams(it, position), pageTag = PageTag.SUBJECT
                    )
                }
                4 -> {
                    EventTracker3.trackEvent(
                        StringDecoder.decode(""),
                        EventTracker3
                            .createEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                parent.name.toString()
                            )
                    )
                    // Type-4 entries lead to the same full tag list as the tvMore button, after an
                    // event that also carries the group name.
                    openTagList(parent)
                }
            }
        }

    }

    /**
     * A null group is ignored. Otherwise the group's id and name go in as extras and the activity
     * is started from the adapter's context.
     */
    private fun openTagList(item: TagGroupBean?) {
        item?.run {
            Intent(context, WallPaperListByTagActivity::class.java).run {
                putExtra(StringDecoder.decode(""), id)
                putExtra(StringDecoder.decode(""), name)
                context.startActivity(this)
            }
        }
    }

    /**
     * For example, position 4 gives 4 % 3 = 1 and the _1 drawable, and position 5 falls to the
     * else branch.
     */
    private fun setBackgroundByPosition(view: View, position: Int) {
        when (position % 3) {
            0 -> {
                view.setBackgroundResource(R.drawable.bg_item_hot_subject_list)
            }
            1 -> {
                view.setBackgroundResource(R.drawable.bg_item_hot_subject_list_1)
            }
            else -> {
                view.setBackgroundResource(R.drawable.bg_item_hot_subject_list_2)
            }
        }
    }

    // Keeps only type-0 wallpapers and finds the clicked one's index among them
    private fun createDetailParams(
        list: List<WallPaperBean>,
        index: Int
    ): DetailSetArgs {
        // Example: list [A type 0, B type 4, C type 0] with index 2. data becomes [A, C], C
        // matches at 1, so the detail opens on C.
        val target = list[index]
        val data = ArrayList<WallPaperBean>()
        for (i in list.indices) {
            val item = list[i]
            if (item.type == 0) {
                data.add(item)
            }
        }
        // If no filtered item shares the target's id, the index stays 0. The loop does not stop
        // early, so with duplicate ids the last match wins.
        var currentIndex = 0
        for (i in data.indices) {
            val item = data[i]
            if (item.id == target.id) {
                currentIndex = i
            }
        }
        return DetailSetArgs(data, currentIndex)
    }

}
