/*
 * Binds each TouchWallpaperBean into a grid cell from item_touch_wallpaper_list_adapter, showing
 * its name and a preview image that Glide loads from previewImage.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.AdapterHelperProvider
import com.bumptech.glide.Glide

class TouchWallpaperListAdapter :
    BaseQuickAdapter<TouchWallpaperBean, BaseViewHolder>(R.layout.item_touch_wallpaper_list_adapter),
    AdapterHelperProvider {
    override fun convert(holder: BaseViewHolder, item: TouchWallpaperBean) {
        holder.itemView.findViewById<TextView>(R.id.tvWallpaperName).text = item.wallpaperName
        val imgPreView = holder.itemView.findViewById<ImageView>(R.id.imgPreView)
        // Recycled cells get the placeholder first, so a previous item's picture isn't shown while
        // Glide loads the new one.
        imgPreView.setImageResource(R.drawable.bg_99f5da3e_c15)
        Glide.with(context).load(item.previewImage)
            .into(imgPreView)
    }
}
