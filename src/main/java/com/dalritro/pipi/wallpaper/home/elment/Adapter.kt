/*
 * Shows each CategoryBean's name in one grid cell and styles the cell whose layout position equals
 * selectedPosition as the chosen one, with a button background, button text colour and bold text,
 * while every other cell gets a light background, black text and normal weight.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.annotation.SuppressLint
import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import kotlinx.android.synthetic.main.item_home_category_pop_list.view.*

class Adapter(list: ArrayList<CategoryBean>) : BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_home_category_pop_list, list) {

    // The default of -1 matches no bound row, so nothing is highlighted; changing this alone does
    // not redraw, so callers follow it with notifyDataSetChanged.
    var selectedPosition = -1

    @SuppressLint("UseCompatLoadingForDrawables")
    public override fun convert(holder: BaseViewHolder, bean: CategoryBean) {
        holder.itemView.tvHomeCategoryListItem.text = bean.name
        // Both branches set background, colour and typeface because recycled holders keep their
        // old look, e.g. a cell bold at position 2 reused for position 5 must be reset.
        if (holder.layoutPosition == selectedPosition) {
            holder.itemView.tvHomeCategoryListItem.background =
                    context.getDrawable(R.drawable.bg_common_button_c15)
            holder.itemView.tvHomeCategoryListItem.setTextColor(
                    context.resources.getColor(R.color.text_color_common_button)
            )
            holder.itemView.tvHomeCategoryListItem.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            holder.itemView.tvHomeCategoryListItem.background =
                    context.getDrawable(R.drawable.bg_fafafa_c15)
            holder.itemView.tvHomeCategoryListItem.setTextColor(
                    context.resources.getColor(R.color.textBlack)
            )
            holder.itemView.tvHomeCategoryListItem.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

}
