/*
 * Renders the wallpapers inside one horizontal strip of a hot-subject row. Rows are typed by the
 * item's multi-item type: type 0 uses item_hot_tag_item_list and type 4 uses
 * item_hot_tag_item_list_more.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.Glide

class HotItemListAdapter :
    BaseMultiItemQuickAdapter<WallPaperBean, BaseViewHolder>(null) {

    /**
     * Rows whose item type matches neither registration cannot be matched to a layout here.
     */
    init {
        addItemType(0, R.layout.item_hot_tag_item_list)
        addItemType(4, R.layout.item_hot_tag_item_list_more)
    }

    /**
     * Only type-0 rows get data bound: the name goes into tvName and wallpaperImg is loaded into
     * imgCover. Type-4 rows show their layout as inflated.
     */
    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        when (holder.itemViewType) {
            0 -> {
                holder.itemView.apply {
                    findViewById<TextView>(R.id.tvName).text = item.wallpaperName
                    Glide
                        .with(this@HotItemListAdapter.context)
                        .load(item.wallpaperImg)
                        .into(findViewById<ImageView>(R.id.imgCover))
                }
            }
        }
    }
}
