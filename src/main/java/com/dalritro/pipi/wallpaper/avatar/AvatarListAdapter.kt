/*
 * Binds AvatarBean items to list cells for the avatar pages. Each cell loads previewImage as a
 * bitmap with Glide and sets its card corner radius from radiusMode. setRadiusMode changes that
 * mode and then redraws every row.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.dimenPx
import unnamed.AdapterHelperProvider
import com.bumptech.glide.Glide

class AvatarListAdapter: BaseQuickAdapter<AvatarBean, BaseViewHolder>(R.layout.item_list_avatar_personalized),
    AdapterHelperProvider {
    private var radiusMode = 0

    override fun convert(holder: BaseViewHolder, item: AvatarBean) {
        // Mode 0 uses dimension pipi_dp_12 as the corner radius, and any other value uses
        // pipi_dp_178.
        holder.itemView.findViewById<CardView>(R.id.cdAvatar).radius = if (radiusMode == 0) context.dimenPx(R.dimen.pipi_dp_12).toFloat() else context.dimenPx(R.dimen.pipi_dp_178).toFloat()
        // A null previewImage is passed to Glide as an empty string. The textGray colour is shown
        // until the bitmap arrives.
        Glide.with(context).asBitmap().load(item.previewImage ?: "").placeholder(R.color.textGray).into(holder.itemView.findViewById<ImageView>(R.id.ivAvatar))
    }

    fun setRadiusMode(radiusMode: Int) {
        this.radiusMode = radiusMode
        // Redraws all rows because the radius is applied only in convert.
        notifyDataSetChanged()
    }

    fun getRadiusMode() = radiusMode
}
