/*
 * Binds a mixed list of wallpaper beans into cells, and opens the matching preview screen when a
 * cell is tapped. Binding a cell loads its preview image, applies the list effect animation, and
 * shows either a VIP tag or a type icon. It can also place an ad in the cell. Ads are built only
 * while an Activity is held, from the constructor or from setActivity. openPreview logs an event
 * and routes by bean type: gravity and landing items are passed with a list filtered to their own
 * type, and magic items open alone. Other types, such as WallPaperBean, open nothing.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ListShowEffectHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity
import unnamed.AdFrequencyLimiter
import unnamed.AdListener
import unnamed.AdSlot3
import unnamed.AdapterHelperProvider
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.StringDecoder

/**
 * 首页---互动精选
 */
class InteractSelectionListAdapter(mActivity: Activity? = null) : BaseQuickAdapter<BaseBean, BaseViewHolder>(R.layout.item_interact_selection_list_adapter), AdapterHelperProvider {

    // 当前Activity
    private var currentActivity: Activity? = mActivity

    fun getActivity(): Activity? {
        return currentActivity
    }

    /**
     * Ads are bound only while this is non-null, and cells bound after this call use the new
     * value.
     */
    fun setActivity(activity: Activity?) {
        this.currentActivity = activity
    }

    override fun convert(holder: BaseViewHolder, item: BaseBean) {
        // 预览图
        val path = when (item) {
            is WallPaperBean -> {
                item.reSizeImg
            }
            is GravityBean -> {
                item.previewImage
            }
            is LandingBean -> {
                item.previewImage
            }
            is MagicBean -> {
                item.previewImage
            }
            else -> ""
        }
        // A null or empty path skips loading, and bean types not listed above map to an empty
        // path.
        path?.let {
            if (!TextUtils.isEmpty(it)) {
                Glide.with(context).load(it).into(holder.itemView.findViewById<ImageView>(R.id.imgPreView))
            }
        }
        // The effect is applied on every bind, so a recycled holder gets the effect for its new
        // item.
        ListShowEffectHelper.applyEffect(holder.itemView.findViewById<LottieAnimationView>(R.id.lottieAnimView), item)
        initImgPreViewIcon(holder, item)
        initAdView(item, holder)
    }

    private fun initImgPreViewIcon(holder: BaseViewHolder, item: BaseBean) {
        val imgWallpaperType = holder.itemView.findViewById<ImageView>(R.id.imgWallpaperType)
        val imgVipTag = holder.itemView.findViewById<ImageView>(R.id.imgVipTag)
        // Both views are reset first because holders are reused, so a tag from an earlier item
        // must not carry over.
        imgWallpaperType.visibility = View.GONE
        imgVipTag.visibility = View.GONE
        // The VIP tag takes precedence: such an item never shows its type icon, even for gravity,
        // landing or magic beans.
        if (item.execVipFeatures == 1) {
            imgVipTag.visibility = View.VISIBLE
        } else {
            getIconId(item).let {
                if (it != -1) {
                    imgWallpaperType.visibility = View.VISIBLE
                    imgWallpaperType.setImageResource(it)
                }
            }
        }
    }

    /**
     * Returns -1 as the "no icon" value, which initImgPreViewIcon checks before calling
     * setImageResource. For example, a WallPaperBean gets -1 and no icon.
     */
    @DrawableRes
    private fun getIconId(item: BaseBean): Int {
        return when(item) {
            is WallPaperBean -> {
                -1
            }
            is GravityBean -> {
                R.mipmap.icon_wallpaper_type_3d
            }
            is LandingBean -> {
                R.mipmap.icon_wallpaper_type_landing
            }
            is MagicBean -> {
                R.mipmap.icon_wallpaper_type_magic
            }
            else -> -1
        }
    }

    /**
     * 设置广告位
     */
    private fun initAdView(item: BaseBean, holder: BaseViewHolder) {
        // NULL means this cell carries no ad, so the container is hidden.
        if (item.coverAdType == ListDataHelper.ListAdType.NULL) {
            holder.itemView.findViewById<FrameLayout>(R.id.flAd).visibility = View.GONE
        } else {
            currentActivity?.let { activity ->
                holder.itemView.findViewById<FrameLayout>(R.id.flAd).visibility = View.VISIBLE
                // Ads from the holder's previous item are cleared before a new slot is shown in
                // the same container.
                holder.itemView.findViewById<FrameLayout>(R.id.flAd).removeAllViews()
                // FIXED_AD maps to AD_33037 and N21_AD maps to AD_33038. Any other non-NULL type
                // yields null, so no slot is built and the container stays visible but empty.
                when(item.coverAdType) {
                    ListDataHelper.ListAdType.FIXED_AD -> AdTag.AD_33037
                    ListDataHelper.ListAdType.N21_AD -> AdTag.AD_33038
                    else -> null
                }?.let { adTags ->
                    val slot4 = AdSlot3.AdSlotBuilder(adTags)
                            .withTagData(holder?.layoutPosition)
                            .withContainer(AdFrequencyLimiter.wrap(holder.itemView.findViewById<FrameLayout>(R.id.flAd)))
                            .withListener(object : AdListener() {
                                // The retry flag is kept per listener, so each slot built here
                                // retries at most once.
                                private var retried = false

                                override fun onAdFailed(adSlot: AdSlot3) {
                                    // 当前广告位的广告播放失败，默认尝试播放原广告
                                    holder?.let { holder ->
                                        if (!retried && holder.layoutPosition == (adSlot.tagData as? Int)) {
                                            retried = true
                                            adSlot.show(activity)
                                        }
                                    }
                                }
                            }).build()
                    slot4.show(activity)
                }
            }
        }
    }

    /**
     * 打开预览
     */
    fun openPreview(position: Int) {
        // The position indexes the adapter data directly, so it must be a data index within range,
        // or this throws.
        val item = data[position]
        // 埋点
        EventTracker3.logEvent(StringDecoder.decode(""),
                EventTracker3.buildEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        materialId = try {
                            // A non-numeric execId is logged as -1 instead of failing the tap.
                            item.execId.toInt()
                        } catch (e: java.lang.Exception) {
                            -1
                        }
                )
        )
        when (item) {
            is GravityBean -> {
                // The preview pages only through gravity items, in adapter order.
                val listData = arrayListOf<GravityBean>()
                data.forEach {
                    if (it is GravityBean) {
                        listData.add(it)
                    }
                }
                GravityPreviewActivity.start(context, GravityBeanList().apply {
                    // The index is taken within the filtered list, not the adapter. For example,
                    // with data [Wallpaper, Gravity A, Landing, Gravity B], tapping position 3
                    // gives listData [A, B] and position 1.
                    this.position = indexOfItem(item, listData)
                    this.listData = listData
                }, PageTag.INTERACT_SELECTION)
            }
            is LandingBean -> {
                val listData = arrayListOf<LandingBean>()
                data.forEach {
                    if (it is LandingBean) {
                        listData.add(it)
                    }
                }
                LandingPreviewActivity.start(context, LandingBeanList().apply {
                    this.position = indexOfItem(item, listData)
                    this.listData = listData
                }, pageTag = PageTag.INTERACT_SELECTION)
            }
            is MagicBean -> {
                // Magic previews receive only the tapped item, with no list to page through.
                MagicPreviewActicity.start(context, item, pageTag = PageTag.INTERACT_SELECTION)
            }
        }
    }

    /**
     * 查找下标
     */
    fun <T> indexOfItem(item: T, srcData: ArrayList<T>): Int {
        // If the item is not found, this returns 0, so the preview starts at the first item.
        // Matching uses ==, and the first equal element wins.
        var index = 0
        for ((position, t) in srcData.withIndex()) {
            if (t == item) {
                index = position
                break
            }
        }
        return index
    }

    /**
     * 获得相同类型的全部数据--复制出来的数据
     */
    inline fun <reified T> copyItems(): ArrayList<T> {
        // 拷贝出来==========================================
        val newItems = arrayListOf<T>()
        // Keeps the adapter order. The returned list is new, so adding to it or removing from it
        // leaves the adapter data unchanged.
        data.forEach { item ->
            if (item is T) {
                newItems.add(item)
            }
        }
        return newItems
    }

}
