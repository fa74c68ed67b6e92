/*
 * Binds VideoCommunityBean items to grid cells by loading each thumbUrl into the cover image with
 * Glide. It exposes the RecyclerView and a key for each position through ListEventSource.
 * Implementing LoadMoreModule provides the loadMoreModule that the list screen drives.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

import unnamed.ListEventSource
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide

class VideoCommunityListAdapter : BaseQuickAdapter<VideoCommunityBean, BaseViewHolder>(R.layout.item_video_community_list),
    ListEventSource, LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: VideoCommunityBean) {
        Glide.with(context).load(item.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCover))
    }

    override fun getListRecyclerView(): RecyclerView {
        return recyclerView
    }

    /**
     * Returns the item's videoId, or an empty key for a null id or a position past the end of
     * data.
     */
    override fun getItemKey(position: Int): String {
        if (data.size > position) {
            return data[position].videoId ?: ""
        }
        return ""
    }
}
