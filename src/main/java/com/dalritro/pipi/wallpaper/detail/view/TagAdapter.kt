/*
 * Shows each tag string as a row by casting the item's root view to TextView and setting its text,
 * so the layout root must be a TextView.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

/**
 * 标签列表适配器
 *
 */
class TagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag_list_wallpaper) {

    override fun convert(holder: BaseViewHolder, tag: String) {
        holder.itemView.apply {
            this as TextView
            text = tag
        }
    }
}
