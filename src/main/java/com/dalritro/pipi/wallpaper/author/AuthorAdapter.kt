/*
 * Shows each WallPaperBean as a preview image in a grid cell. The row position picks one of four
 * background colours, which fills the ImageView before Glide loads reSizeImg into that same view.
 */
package com.dalritro.pipi.wallpaper.author

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdapterHelperProvider
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class AuthorAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_make_history_adapter_list), AdapterHelperProvider {

    /**
     * Positions cycle through the four branches, so position 5 uses the branch for 1. The else
     * branch is reached only by a negative position, because Kotlin's % keeps the sign of the
     * dividend.
     */
    private fun pickBackgroundColor(position: Int): Int {
        return when (position % 4) {
            0 -> Color.parseColor(StringDecoder.decode(""))
            1 -> Color.parseColor(StringDecoder.decode(""))
            2 -> Color.parseColor(StringDecoder.decode(""))
            3 -> Color.parseColor(StringDecoder.decode(""))
            else -> Color.parseColor(StringDecoder.decode(""))
        }
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // The background is set before the load starts, so the colour shows until the image
        // arrives.
        holder.itemView.findViewById<ImageView>(R.id.makeHistoryPreviewImage).setBackgroundColor(
            pickBackgroundColor(holder.layoutPosition)
        )
        Glide.with(context)
            .load(item.reSizeImg)
            .into(holder.itemView.findViewById<ImageView>(R.id.makeHistoryPreviewImage))
    }
}
