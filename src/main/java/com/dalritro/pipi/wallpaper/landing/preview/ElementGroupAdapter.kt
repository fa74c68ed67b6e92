/*
 * Shows one icon per element group and marks the group at selectedPosition with a confirm view.
 * Setting selectedPosition, directly or through selectPosition, rebinds every row, so the old mark
 * clears and the new one appears. groups exposes the current data and setGroups replaces it.
 */
package com.dalritro.pipi.wallpaper.landing.preview

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.bumptech.glide.Glide

/** The element groups of a landing wallpaper, one picked. */
class ElementGroupAdapter : BaseQuickAdapter<LandingElementGroupBean, BaseViewHolder>(R.layout.item_element_list) {

    var selectedPosition = 0
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    val groups: List<LandingElementGroupBean> get() = data

    fun selectPosition(position: Int) {
        selectedPosition = position
    }

    fun setGroups(groups: List<LandingElementGroupBean>) = setList(groups)

    override fun convert(holder: BaseViewHolder, item: LandingElementGroupBean) {
        Glide.with(context).load(item.imgUrl).into(holder.getView<ImageView>(R.id.elementIcon))
        // Compares the layout position, so the mark follows positions rather than group identity.
        // INVISIBLE keeps the confirm view's space in the row.
        holder.getView<ImageView>(R.id.elementConfirm).visibility =
            if (holder.layoutPosition == selectedPosition) View.VISIBLE else View.INVISIBLE
    }
}
