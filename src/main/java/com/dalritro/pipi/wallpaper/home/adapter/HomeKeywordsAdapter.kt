/*
 * Shows keyword labels as list rows. Each bind writes the keyword's wd into labelName and wires a
 * tap that opens KeywordsActivity for that keyword. It also sets the row's margins from its layout
 * position, so neighbouring items are separated by itemSpacing.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.KeyWordsBean
import com.dalritro.pipi.wallpaper.keywords.KeywordsActivity

class HomeKeywordsAdapter :
    BaseQuickAdapter<KeyWordsBean, BaseViewHolder>(R.layout.item_home_tab_list_keywords_item) {

    /**
     * Spacing in pixels, converted from 8dp when the adapter is built; changing it later affects
     * only rows bound afterwards.
     */
    var itemSpacing = ConvertUtils.dp2px(8f)

    override fun convert(holder: BaseViewHolder, item: KeyWordsBean) {
        holder.itemView.findViewById<TextView>(R.id.labelName).apply {
            text = item.wd
            setOnClickListener {
                onKeywordClick(item, this)
            }
        }
        val position = holder.layoutPosition
        // Even positions get a right margin, odd positions none
        holder.itemView.layoutParams?.run {
            // Both branches set margins because holders are recycled: a row moved from an even to
            // an odd position would otherwise keep its old right margin. Rows whose params are
            // null or are not margin params keep whatever they had.
            if (this is ViewGroup.MarginLayoutParams) {
                if (position % 2 == 0) {
                    setMargins(0, 0, itemSpacing, 0)
                } else {
                    setMargins(0, 0, 0, 0)
                }
            }
        }
    }

    /**
     * The tapped view is passed in but not used; only the keyword decides what opens.
     */
    private fun onKeywordClick(keywords: KeyWordsBean, view: View) {
        KeywordsActivity.start(context, keywords)
    }

}
