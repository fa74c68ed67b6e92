/*
 * Shows a horizontal row of dot images, one per index, drawing the selected index black and all
 * others gray. create builds the index list, sets a horizontal LinearLayoutManager, attaches the
 * adapter and only then fills it, so callers receive an adapter already bound to the RecyclerView.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

class IndexAdapter private constructor() :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_widget_detail_index_adapter) {
        private var selectedPosition = 0
        override fun convert(holder: BaseViewHolder, item: Int) {
            holder.itemView.findViewById<ImageView>(R.id.imgIndex).setImageResource(if (selectedPosition == holder.layoutPosition) R.drawable.bg_circle_black else R.drawable.bg_circle_gray)
        }

        fun setSelectedPosition(selectedPosition: Int) {
            this.selectedPosition = selectedPosition
            notifyDataSetChanged()
        }

        /**
         * Stores the position without redrawing, so rows show it only when they are next bound,
         * for example after a later notify call.
         */
        fun setSelectedPositionQuiet(selectedPosition: Int) {
            this.selectedPosition = selectedPosition
        }

        fun getSelectedPosition(): Int {
            return selectedPosition
        }

    companion object {
        fun create(context: Context, view: RecyclerView, maxSize: Int): IndexAdapter {
            // For a maxSize of 3 the items are 0, 1 and 2. A zero or negative maxSize gives an
            // empty list.
            val list = mutableListOf<Int>()
            for (index in 0 until maxSize) {
                list.add(index)
            }
            view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = IndexAdapter()
            view.adapter = adapter
            adapter.setList(list)
            return adapter

        }
    }
}
