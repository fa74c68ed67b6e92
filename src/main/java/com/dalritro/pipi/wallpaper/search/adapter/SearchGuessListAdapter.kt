/*
 * Binds each search suggestion to a row showing its one-based rank and its name; the first three
 * ranks get their own number color, and the name color depends on the item's type.
 */
package com.dalritro.pipi.wallpaper.search.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessItem
import unnamed.StringDecoder

class SearchGuessListAdapter :
    BaseQuickAdapter<SearchGuessItem, BaseViewHolder>(R.layout.item_search_guess_list) {

    /**
     * Only positions 0 to 2 are recolored here; any other position gets no color call.
     */
    private fun setRankColor(view: TextView, position: Int) {
        if (position == 0 || position == 1 || position == 2) {
            view.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
    }

    override fun convert(holder: BaseViewHolder, item: SearchGuessItem) {
        holder.itemView.findViewById<TextView>(R.id.tvTagName).text = item.guessName
        // layoutPosition is zero-based, so the row at position 0 shows "1".
        holder.itemView.findViewById<TextView>(R.id.imgRankNum).text =
            (holder.layoutPosition + 1).toString()
        val itemNum = holder.itemView.findViewById<TextView>(R.id.imgRankNum)
        setRankColor(itemNum, holder.layoutPosition)
        val itemName = holder.itemView.findViewById<TextView>(R.id.tvTagName)
        // Type 2 takes one decoded color, and every other type value takes the other.
        if (item.type == 2) {
            itemName.setTextColor(Color.parseColor(StringDecoder.decode("")))
        } else {
            itemName.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
    }
}
