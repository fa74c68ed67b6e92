/*
 * Binds each pet's icon and draws a teal-bordered background on the item whose layout position
 * equals selectedPosition, with a grey border on every other item.
 */
package com.dalritro.pipi.wallpaper.desktop.pet

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

class IslandMainPetAdapter : BaseQuickAdapter<IslandPetBean, BaseViewHolder>(R.layout.item_island_main_pet) {

    /**
     * Starts at 0, so the first item is highlighted before any selection is made.
     */
    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, bean: IslandPetBean) {
        holder.itemView.findViewById<ImageView>(R.id.petIcon)
                .setBackgroundResource(bean.pet.petIconId)
        if (selectedPosition == holder.layoutPosition) {
            holder.itemView.findViewById<ImageView>(R.id.petLayout)
                    .setBackgroundResource(R.drawable.bg_transparent_c12_s2_ff28d4cf)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.petLayout)
                    .setBackgroundResource(R.drawable.bg_transparent_c12_s2_ffebebeb)
        }
    }

    fun setSelectedPosition(pos: Int) {
        selectedPosition = pos
        // A full refresh rebinds the visible items, clearing the old highlight and drawing the new
        // one.
        notifyDataSetChanged()
    }

}
