/*
 * Feeds the horizontal theme background list. Each bind loads the cover with Glide, shows the
 * custom overlay only for custom beans, and shows the selection border only on the row whose
 * layoutPosition equals selectedPosition. The owning fragment writes selectedPosition and then
 * calls notifyDataSetChanged, so every visible row redraws its border.
 */
package com.dalritro.pipi.wallpaper.theme

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.bumptech.glide.Glide

/**
 * 主题背景列表
 * */
class ThemeBgAdapter(var type: Int = 0) :
    BaseQuickAdapter<ThemeWallpaperBean, BaseViewHolder>(R.layout.item_theme_bg_list) {

    /**
     * -1 matches no row, so nothing is selected; for type 1, position 1 starts selected, which is
     * the first wallpaper after the custom entry the fragment puts at 0.
     */
    var selectedPosition = if (type == 1) 1 else -1

    override fun convert(helper: BaseViewHolder, item: ThemeWallpaperBean) {
        if (item.isCustom) {
            helper.itemView.findViewById<ConstraintLayout>(R.id.clCustom).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<ConstraintLayout>(R.id.clCustom).visibility = View.GONE
        }

        // Both visibility branches are set because rows are recycled and may still show an earlier
        // state.
        if (helper.layoutPosition == selectedPosition) {
            helper.itemView.findViewById<ImageView>(R.id.imgSelBorder).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<ImageView>(R.id.imgSelBorder).visibility = View.GONE
        }

        // The cover is reloaded on every bind, so a recycled view gets this item's image.
        Glide.with(context)
            .load(item.coverUrl)
            .into(helper.itemView.findViewById<ImageView>(R.id.imgCover))
    }
}
