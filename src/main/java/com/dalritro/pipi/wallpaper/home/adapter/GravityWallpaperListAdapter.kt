/*
 * Loads each GravityBean's previewImage with Glide into the row's gravityPreviewImage view;
 * nothing else from the item is bound.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import unnamed.AdapterHelperProvider
import com.bumptech.glide.Glide

class GravityWallpaperListAdapter :
    BaseQuickAdapter<GravityBean, BaseViewHolder>(R.layout.item_gravity_wallpaper_list), AdapterHelperProvider {

    override fun convert(holder: BaseViewHolder, item: GravityBean) {
        // Glide is tied to the adapter's context, so each rebind of a recycled row starts a new
        // load into the same ImageView.
        Glide.with(context)
            .load(item.previewImage)
            .into(holder.itemView.findViewById<ImageView>(R.id.gravityPreviewImage))
    }

}
