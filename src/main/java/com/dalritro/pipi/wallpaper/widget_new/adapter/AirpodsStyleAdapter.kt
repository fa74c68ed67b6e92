/*
 * Binds a list of AirpodsWidget styles into rows that show each style's cover image, mark one row
 * as selected, and show a "used" label on rows whose widget code matches a filter code. Both
 * setters store their value and then redraw every row, so convert reads the new state on the next
 * bind.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.SelectedImageView
import unnamed.AirpodsWidget

class AirpodsStyleAdapter : BaseQuickAdapter<AirpodsWidget, BaseViewHolder>(R.layout.item_airpods_style) {
    private var selectedPosition = 0

    private var filterCode = ""
    override fun convert(holder: BaseViewHolder, item: AirpodsWidget) {
        val ase = item.style
        holder.itemView.findViewById<SelectedImageView>(R.id.ivCover).setImageResource(ase.resId)
        holder.itemView.findViewById<SelectedImageView>(R.id.ivCover)
            .setSelected(selectedPosition == holder.layoutPosition)
        // An empty filter code hides the label on every row, so the empty default never marks any
        // row as used.
        holder.itemView.findViewById<TextView>(R.id.tvUsed).visibility =
            if (filterCode.isNotEmpty() && filterCode == item.widgetInfo.widgetCode) View.VISIBLE else View.GONE
    }

    fun setFilterCode(filterCode: String) {
        this.filterCode = filterCode
        notifyDataSetChanged()
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    /**
     * Returns null on an empty list; otherwise it indexes data by the stored position.
     */
    fun getSelectedItem(): AirpodsWidget? {
        return if (data.isEmpty()) null else data[selectedPosition]
    }
}
