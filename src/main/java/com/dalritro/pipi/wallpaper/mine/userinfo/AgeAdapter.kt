/*
 * Fills grid rows with age labels and moves a single highlight between them. convert only sets the
 * text, while updateSelection hides the check mark and resets the background of the previously
 * selected row, then shows both on the new row.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

class AgeAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_gender_list) {

    /**
     * Starts at 0, which matches the dialog's default choice of the first item.
     */
    private var selectedPosition = 0


    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateSelection(position: Int) {
        // 取消之前选中的位置样式
        getViewByPosition(selectedPosition, R.id.item_gender_checked_imag)?.visibility = View.GONE
        getViewByPosition(selectedPosition, com.wallpaper.sxbz.R.id.age)?.background =
            context.getDrawable(R.drawable.bg_f8f9fa_c16)
        // 改变新选中的位置样式
        getViewByPosition(position, R.id.item_gender_checked_imag)?.visibility = View.VISIBLE
        getViewByPosition(position, com.wallpaper.sxbz.R.id.age)?.background =
            context.getDrawable(R.drawable.bg_1afae14d_c16)
        // Stored last so that the next call clears this row.
        selectedPosition = position

    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.itemView.findViewById<TextView>(R.id.age).text = item
    }

}
