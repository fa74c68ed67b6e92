/*
 * Binds tag groups to header chips. Each chip gets the group's name in tvTag and one of three tag
 * backgrounds picked at random on every bind.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean

class HotListHeaderAdapter :
    BaseQuickAdapter<TagGroupBean, BaseViewHolder>(R.layout.item_header_wallpaper_list_for_hot_list) {

    override fun convert(holder: BaseViewHolder, item: TagGroupBean) {
        holder.itemView.run {
            findViewById<TextView>(R.id.tvTag).apply {
                text = item.name
                setRandomTagBackground(this)
            }
        }
    }

    /**
     * Math.random() is in [0, 1), so multiplying by 3 and truncating gives 0, 1 or 2. For example,
     * 0.7 becomes 2.1 and picks the third drawable. The pick is redrawn on each bind, so a chip
     * scrolled away and back can change colour.
     */
    private fun setRandomTagBackground(view: TextView) {
        when ((Math.random() * 3).toInt()) {
            0 -> view.setBackgroundResource(R.drawable.bg_hot_tag1_c16)
            1 -> view.setBackgroundResource(R.drawable.bg_hot_tag2_c16)
            2 -> view.setBackgroundResource(R.drawable.bg_hot_tag3_c16)
            else -> view.setBackgroundResource(R.drawable.bg_hot_tag1_c16)
        }
    }
}
