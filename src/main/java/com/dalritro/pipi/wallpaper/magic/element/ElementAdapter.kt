/*
 * Binds ElementBean items to list rows, showing each item's icon and highlighting one selected
 * row. An icon is loaded through Glide from a local file when it exists, otherwise from the item's
 * remote URL. The selection is a single index that starts at 0, and rows compare their own
 * position with it when bound.
 */
package com.dalritro.pipi.wallpaper.magic.element

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import java.io.File
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class ElementAdapter: BaseQuickAdapter<ElementBean, BaseViewHolder>(R.layout.item_element_list) {

    //获取本地图片的路径
    private var materialDir: String = WallPaperModuleHelper.instance.getCacheDirPath()

    /**
     * Stores the index and rebinds every row, so the old row loses its highlight and the new one
     * gains it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    // 设置选中素材位置
    fun setSelectedPosition(position: Int) {
        // Only stores the index; rows already shown keep their look until they are bound again.
        selectedPosition = position
    }

    // 获取选中素材位置
    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    //记录当前选中的位置
    private var selectedPosition: Int = 0
    @SuppressLint("UseCompatLoadingForDrawables")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(holder: BaseViewHolder, item:  ElementBean) {
        // The path is cache dir, then materialNo, then the decoded suffix, with no separator
        // added, so the directory string must already end with one.
        val imagePath = StringBuffer(materialDir)
            .append(item.materialNo)
            .append(StringDecoder.decode(""))
        //图片
        if (File(imagePath.toString()).exists()) {
            Glide.with(context).load(File(imagePath.toString())).into(holder.itemView.findViewById<ImageView>(R.id.elementIcon))
        } else {
            Glide.with(context).load(item.imgUrl).into(holder.itemView.findViewById<ImageView>(R.id.elementIcon))
        }
        //背景
        val position = holder.layoutPosition
        // Both branches set the mark and the background, because a reused row would otherwise keep
        // the look from its previous item.
        if (selectedPosition == position) {
            holder.itemView.findViewById<ImageView>(R.id.elementConfirm)?.visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.elementBackground)?.background = context.getDrawable(R.drawable.bg_ff000000_c8_s1)
        } else {

            holder.itemView.findViewById<ImageView>(R.id.elementConfirm)?.visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.elementBackground)?.background = context.getDrawable(R.drawable.bg_b3ffffff_c8)
        }
    }
}
