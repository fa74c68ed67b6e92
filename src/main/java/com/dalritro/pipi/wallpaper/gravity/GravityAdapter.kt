/*
 * Binds gravity items to grid cells and picks a layout by item type. Type 0 shows only the
 * preview. Types 1 and 2 share an ad layout that shows the preview and then places an ad tagged by
 * type, and convert binds nothing for any other type.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import unnamed.AdFrequencyLimiter
import unnamed.AdSlot3
import unnamed.AdapterHelperProvider
import unnamed.DebugInfoBinder
import unnamed.placeholder
import com.bumptech.glide.Glide

class GravityAdapter :
    BaseMultiItemQuickAdapter<GravityBean, BaseViewHolder>(),
    AdapterHelperProvider {

    /**
     * Read once on first use from the activity on top at that moment, then reused for every later
     * ad.
     */
    private val activity by lazy { ActivityUtils.getTopActivity() }

    init {
        addItemType(0, R.layout.item_gravity_list)
        addItemType(1, R.layout.item_gravity_list_for_ad)
        addItemType(2, R.layout.item_gravity_list_for_ad)
    }

    override fun convert(holder: BaseViewHolder, item: GravityBean) {
        when (item.type) {
            0 -> {
                bindPreview(holder, item)
            }

            1 -> {
                bindAd(1, holder, item)
            }

            2 -> {
                bindAd(2, holder, item)
            }
        }
    }

    private fun bindAd(type: Int, holder: BaseViewHolder, item: GravityBean) {
        bindPreview(holder, item)

        // A recycled holder can still hold an ad from an earlier position, so the container is
        // emptied first.
        holder.itemView.findViewById<FrameLayout>(R.id.flAd).removeAllViews()

        // Type 1 gives AD_33028 and type 2 gives AD_33021. Any other value gives null, and no ad
        // is requested.
        val tagN = when (type) {
            1 -> {
                AdTag.AD_33028
            }

            2 -> {
                AdTag.AD_33021
            }

            else -> null
        }

        if (tagN != null) {
            AdSlot3.AdSlotBuilder(tagN)
                .withTagData(holder.layoutPosition)
                .withContainer(
                    AdFrequencyLimiter.wrap(holder.itemView.findViewById(R.id.flAd))
                )
                .withSkipCheck()
                .build()
                .show(activity)
        }
    }

    private fun bindPreview(holder: BaseViewHolder, item: GravityBean) {
        Glide.with(context)
            .load(item.previewImage)
            .into(holder.itemView.findViewById(R.id.gravityPreviewImage))

        // The tag image shows the VIP marker when vipFeatures is 1 and bg_3d for any other value.
        Glide.with(context)
            .placeholder(
                if (item.vipFeatures == 1)
                    R.mipmap.ic_list_item_vip_tag
                else
                    R.mipmap.bg_3d
            )
            .into(holder.itemView.findViewById(R.id.imgTag))

        DebugInfoBinder.bindDebugInfo(holder.itemView.findViewById(R.id.llDebugRoot), item)
    }

}
