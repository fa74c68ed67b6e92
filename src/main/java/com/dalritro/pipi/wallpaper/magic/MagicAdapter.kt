/*
 * Binds the rows of the magic wallpaper list in a multi-type adapter. Every row gets a preview
 * image, a position-based background tint and a label image. Rows of type 1 and 2 also get an ad
 * shown in their own container. convert picks the path by item type. bindAd calls bindPreview
 * first, so ad rows still show their preview. It then clears the ad frame and builds an ad slot
 * with the tag for that type. The cache root is read once when the adapter is built, and the top
 * activity is looked up on first use and then kept.
 */
package com.dalritro.pipi.wallpaper.magic

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ListShowEffectHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import java.io.File
import unnamed.AdFrequencyLimiter
import unnamed.AdSlot3
import unnamed.AdapterHelperProvider
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.placeholder

class MagicAdapter : BaseMultiItemQuickAdapter<MagicBean, BaseViewHolder>(),
    AdapterHelperProvider {

    /**
     * Read once at construction. The local preview path is this directory, then the item id, then
     * a decoded suffix.
     */
    private var cacheDir = WallPaperModuleHelper.getCacheRootDir()

    /**
     * Resolved on the first ad show only. Later ad rows reuse the same activity instance.
     */
    private val activityLazy by lazy { ActivityUtils.getTopActivity() }

    init {
        // item types: 0 = plain item, 1 and 2 = item with an ad slot
        addItemType(0, R.layout.item_magic_list)
        addItemType(1, R.layout.item_magic_list_for_ad)
        addItemType(2, R.layout.item_magic_list_for_ad)
    }

    public override fun convert(holder: BaseViewHolder, item: MagicBean) {

        // Any other type value binds nothing, so the recycled row keeps what it showed before.
        when (item.type) {
            0 -> bindPreview(holder, item)
            1 -> bindAd(1, holder, item)
            2 -> bindAd(2, holder, item)
        }
    }

    private fun bindPreview(holder: BaseViewHolder, item: MagicBean) {
        val animView = holder.itemView.findViewById<LottieAnimationView>(R.id.lottieAnimView)
        ListShowEffectHelper.applyShowEffect(animView, item)

        // The tint comes from the row's layout position, so neighbouring rows cycle through four
        // colours.
        holder.itemView.findViewById<ImageView>(R.id.magicPreviewImage).setBackgroundColor(
            pickBackgroundColor(holder.layoutPosition)
        )

        // a locally cached preview is preferred over the remote image
        val sb = StringBuffer(cacheDir).append(item.id).append(StringDecoder.decode(""))
        val file = File(sb.toString())

        // When no file exists at the built path, the item's remote preview URL is loaded instead.
        if (file.exists()) {
            Glide.with(context).load(file)
                .into(holder.itemView.findViewById<ImageView>(R.id.magicPreviewImage))
        } else {
            Glide.with(context).load(item.previewImage)
                .into(holder.itemView.findViewById<ImageView>(R.id.magicPreviewImage))
        }
        // Only a value of exactly 1 gets the VIP tag image. Every other value gets the default
        // label image.
        if (item.vipFeatures == 1) {
            Glide.with(context).placeholder(R.mipmap.ic_list_item_vip_tag2)
                .into(holder.itemView.findViewById<ImageView>(R.id.magictypeLabel))
        } else {
            Glide.with(context).placeholder(R.mipmap.bg_magic)
                .into(holder.itemView.findViewById<ImageView>(R.id.magictypeLabel))
        }
    }

    private fun pickBackgroundColor(position: Int): Int {
        // For example, position 6 gives 6 % 4 = 2, the third colour. A negative position such as
        // -1 gives -1 in Kotlin and falls to the else branch.
        return when (position % 4) {
            0 -> Color.parseColor(StringDecoder.decode(""))
            1 -> Color.parseColor(StringDecoder.decode(""))
            2 -> Color.parseColor(StringDecoder.decode(""))
            3 -> Color.parseColor(StringDecoder.decode(""))
            else -> Color.parseColor(StringDecoder.decode(""))
        }
    }

    private fun bindAd(adIds: Int, holder: BaseViewHolder, item: MagicBean) {
        bindPreview(holder, item)
        // Recycled rows may still hold an earlier ad, so the frame is emptied before a new one is
        // added.
        holder.itemView.findViewById<FrameLayout>(R.id.flAd).removeAllViews()
        // Type 1 and type 2 map to different ad tags. Any other value yields null, and no ad is
        // shown.
        val tag = when (adIds) {
            1 -> AdTag.AD_33026
            2 -> AdTag.AD_33019
            else -> null
        }
        if (tag != null) {
            // The row's layout position goes along as tag data. The container is passed through
            // AdFrequencyLimiter.wrap before the slot is built and shown on the cached activity.
            AdSlot3.AdSlotBuilder(tag)
                .withTagData(holder.layoutPosition)
                .withContainer(
                    AdFrequencyLimiter.wrap(holder.itemView.findViewById<FrameLayout>(R.id.flAd))
                )
                .withSkipCheck()
                .build()
                .show(getActivity())
        }
    }

    private fun getActivity(): Activity {
        return activityLazy
    }
}
