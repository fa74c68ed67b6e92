/*
 * Binds each AppInfoBean to a row showing its icon, label and a selection marker, and lets enabled
 * rows toggle the bean's select flag in place. convert loads the icon with Glide, sets the label,
 * then either shows the marker and installs a click toggle or hides the marker and dims the row.
 * Selection state lives on the beans themselves, so code reading the adapter's data sees each
 * toggle without a rebind.
 */
package com.dalritro.pipi.wallpaper.assorted.theme

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class IconListAdapter : BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.item_set_icon_list_item) {
    /**
     * Runs at bind time so a recycled row shows this bean's own state rather than the state of the
     * item it last displayed.
     */
    private fun updateSelectIcon(holder: BaseViewHolder, app: AppInfoBean) {
        val res =
            if (app.select) R.mipmap.ic_decorate_choose_yes else R.mipmap.ic_decorate_choose_no
        holder.itemView.findViewById<ImageView>(R.id.imgSelect).setBackgroundResource(res)
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoBean) {
        Tag.log(StringDecoder.decode("") + item.url)
        // No image load is started when url is null.
        item.url?.let {
            Glide.with(context).load(it).into(holder.itemView.findViewById<ImageView>(R.id.imgIcon))
        }
        holder.itemView.findViewById<TextView>(R.id.tvLabel)
            .text = item.label
        // The click listener, clickability and alpha are all applied to the view returned by
        // rootView, not to the marker alone.
        holder.itemView.rootView.let {
            if (item.enable2Set) {
                holder.itemView.findViewById<ImageView>(R.id.imgSelect)
                    .visibility = View.VISIBLE
                updateSelectIcon(holder, item)
                // A click swaps the drawable directly and flips the flag without notifying the
                // adapter. For example, select false shows the yes marker and becomes true.
                it.setOnClickListener {
                    val isSelect: Boolean = item.select
                    holder.itemView.findViewById<ImageView>(R.id.imgSelect)
                        .setBackgroundResource(if (isSelect) R.mipmap.ic_decorate_choose_no else R.mipmap.ic_decorate_choose_yes)
                    item.select = !isSelect
                }
                it.isClickable = true
                it.alpha = 1f
            } else {
                // Rows whose bean disallows setting hide the marker, ignore clicks and are drawn
                // at 40% opacity.
                holder.itemView.findViewById<ImageView>(R.id.imgSelect)
                    .visibility = View.GONE
                it.isClickable = false
                it.alpha = 0.4f
            }
        }
    }

}
