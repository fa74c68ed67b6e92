/*
 * Shows each wallpaper in the head list as a preview, with Glide loading its resized image into
 * the preview view.
 */
package com.dalritro.pipi.wallpaper.recommend.day.interact

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdapterHelperProvider
import com.bumptech.glide.Glide

class DayRecommendHeadAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_magic_head_list), AdapterHelperProvider {

    public override
    fun convert(helper: BaseViewHolder, item: WallPaperBean) {

        // The type label in this layout is hidden for every item.
        helper.itemView.findViewById<ImageView>(R.id.magictypeLabel).visibility = View.GONE
        Glide.with(context)
            .load(item.reSizeImg)
            .into(helper.itemView.findViewById<ImageView>(R.id.magicHeadPreviewImage))

    }

}
