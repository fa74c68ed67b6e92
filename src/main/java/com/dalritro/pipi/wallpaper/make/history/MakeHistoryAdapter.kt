/*
 * Binds made-wallpaper history items into list rows and loads each item's resized image with
 * Glide. Each image view gets a background color that cycles through four values by row position.
 * LoadMoreModule adds the adapter library's paging support.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.graphics.Color
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.StringDecoder.decode

class MakeHistoryAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_make_history_adapter_list), LoadMoreModule {

    /**
     * 按位置循环选取预览图的背景色
     */
    private fun decodeBackground(position: Int): Int {
        // Kotlin's % keeps the sign of the left operand, so only a negative position reaches the
        // else color, for example -1 % 4 = -1.
        return when (position % 4) {
            0 -> Color.parseColor(decode(""))
            1 -> Color.parseColor(decode(""))
            2 -> Color.parseColor(decode(""))
            3 -> Color.parseColor(decode(""))
            else -> Color.parseColor(decode(""))
        }
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // The position is read at bind time, so rows 0, 4 and 8 share one color.
        holder.itemView.findViewById<ImageView>(R.id.makeHistoryPreviewImage).setBackgroundColor(
            decodeBackground(holder.layoutPosition)
        )
        Glide.with(context).load(item.reSizeImg)
            .into(holder.itemView.findViewById<ImageView>(R.id.makeHistoryPreviewImage))
    }

}
