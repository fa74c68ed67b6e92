/*
 * Binds landing wallpaper entries into a multi-type list that supports load-more. convert routes
 * each LandingBean by its type field. Normal rows get a show effect, a position-based tint, a
 * preview image and a label. Ad rows get the same binding, then an ad placed into their flAd
 * container. Previews load from a cached file under the app cache root when one exists, otherwise
 * from the bean's previewImage.
 */
package com.dalritro.pipi.wallpaper.landing

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ListShowEffectHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import java.io.File
import unnamed.AdFrequencyLimiter
import unnamed.AdSlot3
import unnamed.DebugInfoBinder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.StringDecoder

/**
 * View type keys. They must match LandingBean.type values, because both addItemType and convert
 * branch on them.
 */
private const val TYPE_NORMAL = 0
private const val TYPE_AD_1 = 1
private const val TYPE_AD_2 = 2

class LandingItemFragmenAdapter : BaseMultiItemQuickAdapter<LandingBean, BaseViewHolder>(null), LoadMoreModule {

    /**
     * The item id is appended straight after this root, so it needs a trailing separator for the
     * path to land inside the directory.
     */
    private var imageDir: String = WallPaperModuleHelper.getAppCacheRoot()
    /**
     * Resolved only on first access, so later ad binds reuse whichever activity was on top at that
     * moment.
     */
    private val topActivityLazy = lazy { ActivityUtils.getTopActivity() }

    init {
        addItemType(TYPE_NORMAL, R.layout.item_landing_adapter_list) //常规item
        // Both ad types share one layout and differ only in the ad tag chosen in bindAdItem.
        addItemType(TYPE_AD_1, R.layout.item_landing_adapter_list_for_ad) //信息流广告
        addItemType(TYPE_AD_2, R.layout.item_landing_adapter_list_for_ad) //信息流广告
    }

    /**
     * Also runs for ad rows, so every view looked up here must exist in the ad layout too.
     */
    private fun bindNormalItem(helper: BaseViewHolder, item: LandingBean) {

        /**
         * 显示数据
         */
        val lottieAnimView = helper.itemView.findViewById<LottieAnimationView>(R.id.lottieAnimView)
        ListShowEffectHelper.applyShowEffect(lottieAnimView, item)

        // The tint shows behind the image until Glide fills it. It repeats every four rows by
        // layout position.
        helper.itemView.findViewById<ImageView>(R.id.landingPreviewImage).setBackgroundColor(getBackgroundColor(helper.layoutPosition))

        // The path is built as root, then id, then an extra decoded part only when item.make is
        // true, then a final decoded part.
        val path = StringBuffer(imageDir).apply {
            append(item.id)
            if (item.make) {
                append(StringDecoder.decode(""))
            }
            append(StringDecoder.decode(""))
        }
            .toString()
        val file = File(path)
        // A local cached copy is preferred over the remote previewImage.
        if (file.exists()) {
            Glide.with(context).load(file)
                .into(helper.itemView.findViewById<ImageView>(R.id.landingPreviewImage))
        } else {
            Glide.with(context).load(item.previewImage)
                .into(helper.itemView.findViewById<ImageView>(R.id.landingPreviewImage))
        }

        // Only a vipFeatures value of 1 shows the VIP tag. Any other value, including 0, shows the
        // default label.
        if (item.vipFeatures == 1) {
            Glide.with(context).load(R.mipmap.ic_list_item_vip_tag2)
                .into(helper.itemView.findViewById<ImageView>(R.id.landingTypeLabel))
        } else {
            Glide.with(context).load(R.mipmap.bg_landing)
                .into(helper.itemView.findViewById<ImageView>(R.id.landingTypeLabel))
        }

        /**
         * 绑定调试信息
         */
        DebugInfoBinder.bindDebugInfo(helper.itemView.findViewById<LinearLayout>(R.id.llDebugRoot), item)

    }

    /**
     * 获取背景色
     */
    private fun getBackgroundColor(position: Int): Int {
        // For example, position 6 gives 6 % 4 = 2. A layoutPosition of -1 gives -1 and falls
        // through to the else color.
        return when (position % 4) {
            0 -> Color.parseColor(StringDecoder.decode(""))
            1 -> Color.parseColor(StringDecoder.decode(""))
            2 -> Color.parseColor(StringDecoder.decode(""))
            3 -> Color.parseColor(StringDecoder.decode(""))
            else -> Color.parseColor(StringDecoder.decode(""))
        }
    }


    /**
     * 展示广告
     */
    private fun bindAdItem(adType: Int, helper: BaseViewHolder, item: LandingBean) {
        bindNormalItem(
            helper,
            item
        )
        // Cleared first because a recycled holder may still contain an earlier row's ad view.
        helper.itemView.findViewById<FrameLayout>(R.id.flAd).removeAllViews()
        // Only the two ad types map to a tag. Any other adType leaves adTag null, so no ad is
        // shown.
        val adTag: AdTag? = when (adType) {
            TYPE_AD_1 -> AdTag.AD_33027
            TYPE_AD_2 -> AdTag.AD_33020
            else -> null
        }
        if (adTag != null) {
            // The row position is passed as tag data, and the flAd container is wrapped by
            // AdFrequencyLimiter before the ad is shown on the cached top activity.
            AdSlot3.AdSlotBuilder(adTag)
                .withTagData(helper.layoutPosition)
                .withContainer(
                    AdFrequencyLimiter.wrap(
                        helper.itemView.findViewById<FrameLayout>(
                            R.id.flAd
                        )
                    )
                )
                .withSkipCheck()
                .build().show(topActivity)
        }
    }

    private val topActivity: Activity
        get() = topActivityLazy.value

    override fun convert(helper: BaseViewHolder, item: LandingBean) {
        // Types other than the three declared constants match no branch and bind nothing.
        when (item.type) {
            TYPE_NORMAL -> bindNormalItem(
                helper,
                item
            )
            TYPE_AD_1 -> bindAdItem(
                TYPE_AD_1,
                helper,
                item
            )
            TYPE_AD_2 -> bindAdItem(
                TYPE_AD_2,
                helper,
                item
            )
        }
    }
}
