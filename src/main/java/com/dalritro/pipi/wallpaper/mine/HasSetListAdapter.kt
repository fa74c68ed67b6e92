/*
 * Binds WallPaperBean items in a list with several item types. Type 0 loads wallpaperImg into
 * imgCover with Glide, and type 4 registers a second layout.
 */
package com.dalritro.pipi.wallpaper.mine

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.Glide

class HasSetListAdapter : BaseMultiItemQuickAdapter<WallPaperBean, BaseViewHolder>(null) {


    init {
        addItemType(0, R.layout.item_has_set_wallpaper_mine_list)
        addItemType(4, R.layout.item_hot_tag_item_list_more)
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // Dispatches on the type registered in init; type 4 rows are not matched, so they keep
        // their layout as inflated.
        when (holder.itemViewType) {
            //  正常壁纸
            0 -> holder.itemView.run {
                Glide.with(this@HasSetListAdapter.context)
                    .load(item.wallpaperImg)
                    .into(findViewById<ImageView>(R.id.imgCover))
            }
        }
    }


}
