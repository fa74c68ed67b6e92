/*
 * Binds ThemeBean rows to two layouts. Type 0 rows become a theme card. Types 1 and 2 share an ad
 * layout whose frame is filled by an AdSlot3 shown on the top activity. convert reads each row's
 * itemType and dispatches to bindThemeItem or bindAdItem, where the type also chooses the ad tag.
 * Load-more support comes from the LoadMoreModule interface.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.AdContainer
import unnamed.AdFrequencyLimiter
import unnamed.AdRenderer
import unnamed.AdSlot3
import unnamed.AdSourceBase
import com.bumptech.glide.Glide
import unnamed.ListAdRenderer
import com.chad.library.adapter.base.module.LoadMoreModule

class ThemeListAdapter : BaseMultiItemQuickAdapter<ThemeBean,BaseViewHolder>(null),LoadMoreModule{


    /**
     * Resolved on first access and then cached, so a null result stays null for the adapter's
     * lifetime and every ad row is then left empty.
     */
    private val topActivity by lazy {
        ActivityUtils.getTopActivity()
    }
    /**
     * Types 1 and 2 inflate the same layout; only the tag chosen in bindAdItem tells them apart.
     */
    init {
        addItemType(0,R.layout.item_theme_list)
        addItemType(1,R.layout.item_theme_list_for_ad)
        addItemType(2,R.layout.item_theme_list_for_ad)
    }
    /**
     * The render factory defers to createAdHolder, so this container gets a renderer only for sdk
     * types that method accepts.
     */
    private fun createItemDelegate(parent: ViewGroup): AdContainer {
        val delegate = AdContainer()

        delegate.setRenderFactory { sdkType, context, parent, adConfigData ->
            return@setRenderFactory createAdHolder(sdkType, context, parent, adConfigData)
        }
        delegate.setParentView(parent)
        return delegate
    }

    // Only sdk type 51 gets a renderer
    private fun createAdHolder(sdkType: Int, context: Context, parent: ViewGroup, adConfigData: AdSourceBase<*>): AdRenderer? {
        when(sdkType){
            51 ->{
                return ListAdRenderer(context,parent)
            }
        }
        return null
    }

    override fun convert(holder: BaseViewHolder, item: ThemeBean) {

        when(item.itemType){
            0 ->{
                bindThemeItem(holder,item)
            }
            1 ->{
                bindAdItem(1,holder)

            }
            2 ->{
                bindAdItem(2,holder)
            }
        }
    }

    /**
     * Example: type 1 maps to AdTag.AD_33029, type 2 to AD_33022, and any other type gives a null
     * tag, so no slot is built.
     */
    private fun bindAdItem(type:Int, helper: BaseViewHolder) {
        // Cleared first so a recycled row never keeps an earlier ad, even when no activity is
        // available to show a new one.
        helper.itemView.findViewById<FrameLayout>(R.id.flAd).removeAllViews()
        topActivity?:return

        val tag = when(type){
            1 -> AdTag.AD_33029
            2 -> AdTag.AD_33022
            else -> null
        }

        tag?.let {
            // The row's layoutPosition goes in as tag data, and the flAd frame, wrapped by
            // AdFrequencyLimiter, is the container the slot renders into.
            val adSlot = AdSlot3.AdSlotBuilder(it)
                .withTagData(helper.layoutPosition)
                .withContainer(
                    AdFrequencyLimiter.wrap(helper.itemView.findViewById<FrameLayout>(
                        R.id.flAd
                    )))
                .withSkipCheck()

                .build().apply {
                    show(topActivity!!)
                }
        }

    }

    private fun bindThemeItem(holder: BaseViewHolder,item: ThemeBean) {
        holder.itemView.apply {
            Glide.with(this@ThemeListAdapter.context).load(item.coverImg).into(findViewById<ImageView>(R.id.imgCover))
            // The avatar loads only when both author and headUrl are non-null.
            item.author?.headUrl?.let {
                Glide.with(this@ThemeListAdapter.context).load(it)
                    .placeholder(R.drawable.place_holder_c12)
                    .into(findViewById<CircleImageView>(R.id.imgAuthor))
            }
            // orEmpty passes an empty string for a null title, author name or use count.
            findViewById<TextView>(R.id.tvName).setText(item.themeTitle.orEmpty())
            findViewById<TextView>(R.id.tvAuthor).setText(item.author?.name.orEmpty())
            findViewById<TextView>(R.id.tvUseInfo).setText(item.usedCountStr.orEmpty())
            // Only the exact value 1 shows the badge; any other value hides it with GONE so it
            // takes no space.
            if (item.vipFeatures == 1) {
                findViewById<ImageView>(R.id.vipLogo).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.vipLogo).visibility = View.GONE

            }
        }
    }
}
