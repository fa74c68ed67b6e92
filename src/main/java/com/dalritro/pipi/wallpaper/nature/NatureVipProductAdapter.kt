/*
 * Binds one VIP product row. It shows the product name and amount, then styles the row as selected
 * or unselected by comparing selectedIndex from BaseVipProductAdapter with the row's layout
 * position.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.vip.BaseVipProductAdapter
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

/**
 * 自然风景 VIP 产品列表项适配器。
 */
class NatureVipProductAdapter :
    BaseVipProductAdapter(R.layout.item_vip_list_nature) {

    override fun convert(helper: BaseViewHolder, item: VipProductBean) {
        val viewHelper = helper.itemView
        val pos = helper.layoutPosition
        viewHelper.findViewById<TextView>(R.id.tvVipListItemTime).setText((item.showGoodsName).toString())
        viewHelper.findViewById<TextView>(R.id.tvVipListItemPrice).setText((item.showAmount).toString())
        // The tag is hidden first because a recycled row may still show it. For example, with
        // selectedIndex 0, row 0 shows the tag and the selected background. With selectedIndex 2,
        // row 2 gets the selected background without the tag, and every other row gets the
        // unselected background.
        viewHelper.findViewById<TextView>(R.id.tvTag).visibility = View.GONE
        if (selectedIndex == pos) {
            if (selectedIndex == 0) {
                viewHelper.findViewById<TextView>(R.id.tvTag).visibility = View.VISIBLE
            }
            viewHelper.findViewById<ConstraintLayout>(R.id.root)
                .setBackgroundResource(R.drawable.bg_item_vip_product_select_nature)
        } else {
            viewHelper.findViewById<ConstraintLayout>(R.id.root)
                .setBackgroundResource(R.drawable.bg_item_vip_product_unselect_nature)
        }
    }

}
