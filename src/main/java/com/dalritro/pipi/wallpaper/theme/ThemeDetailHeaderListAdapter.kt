/*
 * Shows the theme detail header images: each PreImgBean's url is loaded with Glide into imgCover,
 * with place_holder_c12 shown until it loads.
 */
package com.dalritro.pipi.wallpaper.theme

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.bumptech.glide.Glide

class ThemeDetailHeaderListAdapter :
    BaseQuickAdapter<PreImgBean, BaseViewHolder>(R.layout.item_theme_detail_header_list) {


    override fun convert(helper: BaseViewHolder, item: PreImgBean) {
        val url = item.url
        // A null url leaves imgCover untouched on this bind.
        if (url != null) {
            val imgView = helper.itemView.findViewById<ImageView>(R.id.imgCover)
            Glide.with(context).load(url).placeholder(R.drawable.place_holder_c12).into(imgView)
        }
    }
}
