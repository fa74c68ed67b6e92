/*
 * Binds each AppInfoBean to an item_app_icon_list_lock_view row by loading its icon into the
 * imgIcon image view with Glide.
 */
package com.dalritro.pipi.wallpaper.lock.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.AppInfoBean

import com.bumptech.glide.Glide

class AppIconAdapter :
    BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.item_app_icon_list_lock_view) {

    override fun convert(holder: BaseViewHolder, bean: AppInfoBean) {
        // When icon is null, no load is started for that row.
        bean.icon?.let {
            Glide.with(context).load(it).into(
                holder.itemView.findViewById(R.id.imgIcon)
            )
        }

    }
}
