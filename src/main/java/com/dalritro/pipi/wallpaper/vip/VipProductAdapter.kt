/*
 * Binds one VipProductBean row of item_vip_list: the goods name, the shown amount, an optional
 * struck-through original price, and a selected or unselected style. The style is chosen by
 * comparing the row's layout position with the inherited selectedIndex. Each view is set in both
 * branches because recycled rows keep whatever the previous bind left on them.
 */
package com.dalritro.pipi.wallpaper.vip

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.StringDecoder

class VipProductAdapter: BaseVipProductAdapter(R.layout.item_vip_list){

    override fun convert(holder: BaseViewHolder, bean: VipProductBean) {
        val root = holder.itemView
        val layoutPosition = holder.layoutPosition
        val tvTime = holder.itemView.findViewById<TextView>(R.id.tvVipListItemTime)
        tvTime.text = "${bean.showGoodsName}"
        val tvPrice = holder.itemView.findViewById<TextView>(R.id.tvVipListItemPrice)
        tvPrice.text = "${bean.showAmount}"
        // The original price shows with a strikethrough span only when originAmountDoc is
        // non-empty. Otherwise it is hidden and cleared, so a recycled row never shows an old
        // price. TextUtils.isEmpty is also true for null, so the !! below cannot fail.
        val originPrice = holder.itemView.findViewById<TextView>(R.id.tvOriginPrice)
        val showAmountDoc = bean.originAmountDoc
        if(!TextUtils.isEmpty(showAmountDoc)){
            originPrice.visibility = View.VISIBLE
            SpanUtils.with(originPrice).append(showAmountDoc!!).setStrikethrough().create()
        }else{
            originPrice.visibility = View.GONE
            originPrice.text = ""
        }

        // Only the row whose layoutPosition equals selectedIndex gets the showDoc tag and the
        // select background. For example, with selectedIndex 1, row 1 shows its tag, while rows 0
        // and 2 hide it and use the unselect background.
        if(selectedIndex == layoutPosition){//选中
            val showDocText = bean.showDoc
            if(!TextUtils.isEmpty(showDocText)){
                holder.itemView.findViewById<TextView>(R.id.tvTag).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvTag).text = showDocText
            }else{
                holder.itemView.findViewById<TextView>(R.id.tvTag).visibility = View.GONE
            }
            // Color.parseColor throws IllegalArgumentException for any string it cannot read as a
            // color.
            root.findViewById<TextView>(R.id.tvPre1).setTextColor(Color.parseColor(StringDecoder.decode("")))
            root.findViewById<TextView>(R.id.tvVipListItemPrice).setTextColor(Color.parseColor(StringDecoder.decode("")))
            root.findViewById<ConstraintLayout>(R.id.root).setBackgroundResource(R.drawable.bg_vip_product_select)
        }else{
            holder.itemView.findViewById<TextView>(R.id.tvTag).visibility = View.GONE
            root.findViewById<TextView>(R.id.tvPre1).setTextColor(Color.parseColor(StringDecoder.decode("")))
            root.findViewById<TextView>(R.id.tvVipListItemPrice).setTextColor(Color.parseColor(StringDecoder.decode("")))
            root.findViewById<ConstraintLayout>(R.id.root).setBackgroundResource(R.drawable.bg_vip_product_unselect)
        }
    }

}
