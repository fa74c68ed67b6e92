/*
 * Draws one indicator dot per assorted wallpaper, showing bg_ff000000_circle at selectedPosition
 * and bg_4d000000_circle everywhere else. setSelectedPosition only stores the index, so the caller
 * must refresh the items for the change to appear.
 */
package com.dalritro.pipi.wallpaper.assorted.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.assorted.bean.AssortedWallpaperBean

//分类壁纸的索引指示器
class IndexAdapter : BaseQuickAdapter<AssortedWallpaperBean, BaseViewHolder>(
    R.layout.item_assorted_wallpaper_index
) {

    /**
     * Starts at 0, so the first dot is marked before any selection is made.
     */
    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: AssortedWallpaperBean) {
        // The comparison uses layoutPosition, so the mark follows the item's current place in the
        // list.
        if (selectedPosition != holder.layoutPosition) {
            holder.itemView.findViewById<ImageView>(R.id.imgIndex)
                .setImageResource(R.drawable.bg_4d000000_circle)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imgIndex)
                .setImageResource(R.drawable.bg_ff000000_circle)
        }
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

}
