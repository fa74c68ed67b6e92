/*
 * Multi-item adapter with load-more support that shows WallPaperBean previews. It loads each
 * bean's wallpaperImg into previewMinImage with Glide and starts with null data.
 */
package com.dalritro.pipi.wallpaper.lock.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule

class TextLockMainAdapter : BaseMultiItemQuickAdapter<WallPaperBean, BaseViewHolder>(null),
    LoadMoreModule {
    init {
        // Only type 0 is mapped to a layout, so beans need to report item type 0 to be shown with
        // item_text_lock_main_list.
        addItemType(0, R.layout.item_text_lock_main_list)
    }

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        Glide.with(context).load(bean.wallpaperImg).into(
            holder.itemView.findViewById(R.id.previewMinImage)
        )
    }
}
