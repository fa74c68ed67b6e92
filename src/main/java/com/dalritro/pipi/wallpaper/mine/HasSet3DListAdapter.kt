/*
 * Feeds a multi-item list of GravityBean entries, mapping item type 0 to the set-wallpaper cell
 * and type 4 to the "more" cell. Only type-0 rows are bound, with their cover image loaded from
 * previewImage through Glide; type-4 rows keep their inflated layout unchanged.
 */
package com.dalritro.pipi.wallpaper.mine

import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.GravityBean

import com.bumptech.glide.Glide

class HasSet3DListAdapter : BaseMultiItemQuickAdapter<GravityBean, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.item_has_set_wallpaper_mine_list)
        addItemType(4, R.layout.item_hot_tag_item_list_more)
    }

    override fun convert(holder: BaseViewHolder, item: GravityBean) {
        if (holder.itemViewType == 0) {
            holder.itemView.apply {
                val image = findViewById<ImageView>(R.id.imgCover)
                // Glide is tied to the adapter's context, so image loads follow that context's
                // lifecycle.
                Glide.with(this@HasSet3DListAdapter.context).load(item.previewImage).into(image)
            }
        }
    }
}
