/*
 * Lists wallpaper tiles, where a bean flagged isOccupy shows the add panel clAdd and any other
 * bean hides it and loads its reSizeImg into imgCover. convert also records each holder and bean
 * in itemMap under its layout position, and wires imgClose to report a position to the listener
 * stored by setOnCloseListener.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.util.HashMap

import com.bumptech.glide.Glide
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.WallPaperItem2

/**
 * 多类壁纸适配器
 */
class MulticlassAdapter :
    BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_multiclass_adapter_list) {

    /**
     * Until setOnCloseListener is called this stays null, and close taps do nothing because of the
     * safe call.
     */
    private var closeListener: ResultCallback3<Int>? = null
    var itemMap = HashMap<Int, WallPaperItem2>()

    fun setOnCloseListener(listener: ResultCallback3<Int>) {
        closeListener = listener
    }

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        Tag.log(StringDecoder.decode("") + holder.layoutPosition + StringDecoder.decode("") + bean.wallpaperName)
        holder.itemView.findViewById<ConstraintLayout>(R.id.clAdd).apply {
            if (bean.isOccupy) {
                //添加按钮
                visibility = View.VISIBLE
            } else {
                //加载的图片
                visibility = View.GONE
                Glide.with(this@MulticlassAdapter.context).load(bean.reSizeImg)
                    .into(holder.itemView.findViewById<ImageView>(R.id.imgCover))

            }
        }

        // A rebind at the same layout position overwrites the earlier entry, so at most one entry
        // exists per position.
        itemMap[holder.layoutPosition] = WallPaperItem2(holder, bean)

        holder.itemView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            Tag.log(StringDecoder.decode("") + holder.layoutPosition)
            // The position is read when the tap happens, not at bind time, so it reflects any move
            // since the holder was bound.
            closeListener?.call(holder.layoutPosition)
        }
    }

}
