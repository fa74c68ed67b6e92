/*
 * Binds widget list rows in which item type 0 shows a thumbnail and a name, while types 1 and 2
 * host an ad in a shared ad layout. convert branches on itemType. Ad rows need an Activity context
 * and pick their ad tag from the type, and content rows load the thumbnail with Glide.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean

import unnamed.AdFrequencyLimiter
import unnamed.AdSlot3
import com.bumptech.glide.Glide

class SuperWidgetListAdapter : BaseMultiItemQuickAdapter<WidgetInfoBean, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.item_super_widget_list)
        addItemType(1, R.layout.item_super_widget_list_for_ad)
        addItemType(2, R.layout.item_super_widget_list_for_ad)
    }

    override fun convert(holder: BaseViewHolder, item: WidgetInfoBean) {
        when (item.itemType) {
            1, 2 -> {
                // A recycled holder may still hold an earlier ad, so the container is emptied
                // before a new one is attached.
                val flAd = holder.getView<FrameLayout>(com.wallpaper.sxbz.R.id.flAd)
                flAd.removeAllViews()
                val context = holder.itemView.context
                val activity: Activity?
                if (context is Activity) {
                    activity = context
                } else {
                    // Without an Activity context the ad container is left empty.
                    return
                }
                // Type 1 uses AD_33029 and type 2 uses AD_33022.
                val adTag = if (item.itemType == 1) AdTag.AD_33029 else AdTag.AD_33022
                // The row's layout position goes in as tag data, and the container is wrapped by
                // AdFrequencyLimiter before the slot is shown.
                AdSlot3.AdSlotBuilder(adTag)
                    .withTagData(holder.layoutPosition)
                    .withContainer(AdFrequencyLimiter.wrap(flAd))
                    .withSkipCheck()
                    .build()
                    .show(activity)
            }

            0 -> {
                val imgCover: ImageView = holder.getView(com.wallpaper.sxbz.R.id.imgCover)
                // A null URL or name falls back to an empty string, so Glide and the TextView
                // never receive null.
                Glide.with(context).load(item.widgetThumbUrl ?: "").into(imgCover)
                val tvName = holder.getView<TextView>(com.wallpaper.sxbz.R.id.tvName)
                tvName.text = item.widgetName ?: ""
            }

            else -> {
                // Any other type is bound the same way as type 0.
                val imgCover: ImageView = holder.getView(com.wallpaper.sxbz.R.id.imgCover)
                Glide.with(context).load(item.widgetThumbUrl ?: "").into(imgCover)
                val tvName = holder.getView<TextView>(com.wallpaper.sxbz.R.id.tvName)
                tvName.text = item.widgetName ?: ""
            }
        }
    }
}
