/*
 * Binds each PetBean in the pet grid to an item_pet_list row, loading its preview image with Glide
 * and showing its name.
 */
package com.dalritro.pipi.wallpaper.pet

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.AdapterHelperProvider
import com.bumptech.glide.Glide

class PetListAdapter :
    BaseQuickAdapter<PetBean, BaseViewHolder>(R.layout.item_pet_list),
    AdapterHelperProvider {

    /**
     * Runs for every bound row. Glide loads straight into the row's recycled ImageView, and the
     * name comes from getWallpaperName.
     */
    override fun convert(holder: BaseViewHolder, item: PetBean) {
        Glide.with(context).load(item.getPreviewImage()).into(
            holder.itemView.findViewById<ImageView>(
                R.id.imgPreView
            )
        )
        holder.itemView.findViewById<TextView>(R.id.tvName).text = item.getWallpaperName()
    }
}
