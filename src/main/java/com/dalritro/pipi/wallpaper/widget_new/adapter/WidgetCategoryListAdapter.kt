/*
 * Binds each WidgetInfoBean into an item_widget_list row, filling the name text and loading the
 * thumbnail URL.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean

/** One category's widgets (WidgetCategoryFragment's grid): preview image and name. */
class WidgetCategoryListAdapter : BaseQuickAdapter<WidgetInfoBean, BaseViewHolder>(R.layout.item_widget_list) {

    override fun convert(holder: BaseViewHolder, item: WidgetInfoBean) {
        // A null name shows as empty text, so a recycled row never keeps the previous item's name.
        holder.setText(R.id.tvWidgetName, item.widgetName ?: "")
        // Glide is bound to the row's view, so a new load into a recycled row replaces the request
        // still pending there.
        Glide.with(holder.itemView).load(item.widgetThumbUrl).into(holder.getView<ImageView>(R.id.imgWidgetPre))
    }

    /**
     * Replaces the whole list through setList instead of appending.
     */
    fun setWidgets(list: List<WidgetInfoBean>) = setList(list)

    companion object {
        fun create() = WidgetCategoryListAdapter()
    }
}
