/*
 * Binds AppInfoBean rows as the download list does, except that enable2Set decides whether a row
 * can be chosen. Enabled rows show the select mark, toggle both the mark and bean.select on tap,
 * and are fully opaque. Disabled rows hide the mark, ignore clicks and fade to 40% opacity.
 */
package com.dalritro.pipi.wallpaper.theme

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class IconListAdapter :
    BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.item_set_icon_list_item) {
    override fun convert(holder: BaseViewHolder, bean: AppInfoBean) {
        Tag.log( StringDecoder.decode("")+bean.url)
        bean.url?.let {
            Glide.with(context).load(it)
                .into(holder.itemView.findViewById<ImageView>(R.id.imgIcon))
        }
        holder.itemView.findViewById<TextView>(R.id.tvLabel).setText(bean.label)

        fun updateSelectIcon(){
            val imgSelect = holder.itemView.findViewById<ImageView>(R.id.imgSelect)
            imgSelect.setBackgroundResource(
                if (bean.select){
                    R.mipmap.ic_decorate_choose_yes
                }else{
                    R.mipmap.ic_decorate_choose_no
                }
            )
        }

        val rootView = holder.itemView.rootView
        // Both branches set mark visibility, clickability and alpha, because a recycled row keeps
        // whatever the last bound bean left there.
        if (bean.enable2Set){
            holder.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.VISIBLE
            updateSelectIcon()
            // For example, when select is true a tap draws the no mark and then sets select to
            // false.
            rootView.setOnClickListener {
                val select = bean.select
                holder.itemView.findViewById<ImageView>(R.id.imgSelect).setBackgroundResource(
                    if (select){
                        R.mipmap.ic_decorate_choose_no
                    }else{
                        R.mipmap.ic_decorate_choose_yes
                    }
                )
                bean.select = !select
            }
            rootView.isClickable = true
            rootView.alpha =1f
        }else{
            holder.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.GONE
            // Turning clickability off makes the row ignore taps even if a listener from an
            // earlier bind is still attached.
            rootView.isClickable = false
            rootView.alpha =0.4f
        }
    }
}
