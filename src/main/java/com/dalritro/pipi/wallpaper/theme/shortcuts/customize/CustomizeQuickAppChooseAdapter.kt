/*
 * Binds each CustomizeQuickBean to one row of an app picker list: icon, name, a background color
 * picked by beenSelected, and an optional category header. The header shows pingYin only on rows
 * marked firstPingYin, so one header sits over each group. Every branch sets the same views, so a
 * recycled row keeps nothing from its previous item.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

class CustomizeQuickAppChooseAdapter : BaseQuickAdapter<CustomizeQuickBean, BaseViewHolder>(R.layout.item_customize_quick_choose_app_list) {
    override fun convert(holder: BaseViewHolder, item: CustomizeQuickBean) {
        holder.itemView.findViewById<ImageView>(R.id.chooseAppListIcon).setImageDrawable(item.appIcon)
        holder.itemView.findViewById<TextView>(R.id.chooseAppListName).text = item.appName

        // Each branch parses a different decoded color string; Color.parseColor throws
        // IllegalArgumentException if that string is not a valid color.
        if (item.beenSelected) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.chooseAppListLayout).
                    setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.chooseAppListLayout).
                    setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        }
        if (item.firstPingYin) {
            holder.itemView.findViewById<TextView>(R.id.chooseAppCategoryName).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.chooseAppCategoryName).text = item.pingYin
        } else {
            holder.itemView.findViewById<TextView>(R.id.chooseAppCategoryName).visibility = View.GONE
            // Text is cleared as well as hidden, so the view holds no leftover group label.
            holder.itemView.findViewById<TextView>(R.id.chooseAppCategoryName).text = ""
        }
    }

}
