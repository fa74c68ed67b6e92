/*
 * Binds WallPaperBean items into a multi-type list, picking each row's layout and binding from the
 * bean's type. Plain wallpaper rows load the resized or original image, show the name and like
 * count, and toggle two badges by mode. They may also host an in-cell ad chosen by coverAdType,
 * while types 9 and 10 are whole ad rows using the first or second ad tag. Every ad goes through
 * showAd, which empties its frame first, so a recycled cell never keeps a previous row's ad.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdContainer
import unnamed.AdSlot3
import unnamed.AdapterHelperProvider
import com.bumptech.glide.Glide

/**
 * Wallpaper grid of the home feed and of most wallpaper lists.
 * Item types: 5 daily recommendation, 6 subject, 8 keywords, 9/10 banner ad rows, 11 touch wallpaper, others wallpapers.
 */
class WallPaperListAdapter(
    val activity: Activity,
    list: ArrayList<WallPaperBean>,
    var needAd: Boolean = false,
    var tabType: Int = 0
) : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_home_tab_list, list), AdapterHelperProvider {

    enum class AdapterMode { COMMON, TEXT_LOCK, DECORATE }

    /**
     * Changing it through setAdapterMode rebinds every row, because the badges depend on it.
     * Assigning the property directly rebinds nothing.
     */
    var mode = AdapterMode.COMMON
    /**
     * Both tags stay null until set, and a null tag means the rows that use it show no ad.
     */
    private var firstAdTag: AdTag? = null
    private var secondAdTag: AdTag? = null
    var fragment: Fragment? = null

    fun setAdapterMode(mode: AdapterMode) {
        this.mode = mode
        notifyDataSetChanged()
    }

    fun setFirstAdTag(tag: AdTag?) {
        firstAdTag = tag
    }

    fun setSecondAdTag(tag: AdTag?) {
        secondAdTag = tag
    }

    fun bindFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * The type comes straight from the bean, so the numbers switched on in onCreateDefViewHolder
     * and convert must match the ones the data carries. Unknown types get the plain wallpaper
     * layout and binding.
     */
    override fun getDefItemViewType(position: Int): Int = data[position].type

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layout = when (viewType) {
            5 -> R.layout.item_homt_list_recommend_everyday
            6 -> R.layout.item_home_list_wallpaper_subject
            8 -> R.layout.item_home_tab_list_keywords
            9, 10 -> R.layout.item_home_tab_list_banner_ad
            11 -> R.layout.item_home_tab_list_touch_wallpaper
            else -> R.layout.item_home_tab_list
        }
        return createBaseViewHolder(parent, layout)
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        when (item.type) {
            5 -> {
                loadImage(item.reSizeImg, holder.getView(R.id.img1))
                holder.setText(R.id.tvDate, item.tagDayStr)
                holder.setText(R.id.tvUpdateNum, item.rowDoc)
            }
            6 -> {
                holder.setText(R.id.tvNameSubject, item.tagName)
                holder.setText(R.id.tvDesSubject, item.tagDes)
                loadImage(item.reSizeImg, holder.getView(R.id.imgCoverSubject))
                loadImage(item.imgUrls?.getOrNull(0), holder.getView(R.id.img1))
                loadImage(item.imgUrls?.getOrNull(1), holder.getView(R.id.img2))
            }
            // A fresh two-column grid and keyword adapter are built on every bind, so a recycled
            // cell always shows the current item's words.
            8 -> holder.getView<RecyclerView>(R.id.homeKeywordsRecyclerView).run {
                layoutManager = GridLayoutManager(context, 2)
                adapter = HomeKeywordsAdapter().apply { setList(item.wds) }
            }
            // The whole item view serves as the ad frame, which is why it is cast to FrameLayout.
            9, 10 -> showAd(holder, holder.itemView as FrameLayout, if (item.type == 9) firstAdTag else secondAdTag)
            11 -> {
                loadImage(item.previewImage, holder.getView(R.id.imgHomeTabListItem))
                holder.setText(R.id.tvWallpaperName, item.wallpaperName)
            }
            else -> {
                // Falls back to wallpaperImg when reSizeImg is empty, and to the raw likeNum when
                // there is no formatted like text.
                loadImage(item.reSizeImg.ifEmpty { item.wallpaperImg }, holder.getView(R.id.imgHomeTabListItem))
                holder.setText(R.id.tvWallpaperName, item.wallpaperName)
                holder.setText(R.id.tvLikeCount, item.likeNumStr.ifEmpty { item.likeNum.toString() })
                // setGone(id, true) hides the view. So imgTextLock shows only in TEXT_LOCK mode
                // and imgWechat only in DECORATE mode.
                holder.setGone(R.id.imgTextLock, mode != AdapterMode.TEXT_LOCK)
                holder.setGone(R.id.imgWechat, mode != AdapterMode.DECORATE)
                val adFrame = holder.getView<FrameLayout>(R.id.flHomeListItemAd)
                val adTag = when (item.coverAdType) {
                    ListDataHelper.ListAdType.FIXED_AD -> firstAdTag
                    ListDataHelper.ListAdType.N21_AD -> secondAdTag
                    else -> null
                }
                // The frame is visible only when ads are wanted and a tag exists. showAd still
                // runs whenever needAd is set, so a null tag clears an ad left in a recycled cell.
                // With needAd false the frame is hidden but not emptied.
                adFrame.visibility = if (needAd && adTag != null) View.VISIBLE else View.GONE
                if (needAd) showAd(holder, adFrame, adTag)
            }
        }
    }

    private fun loadImage(url: String?, view: ImageView) {
        // Null or empty URLs skip Glide entirely and leave the view untouched.
        if (!url.isNullOrEmpty()) Glide.with(context).load(url).into(view)
    }

    private fun showAd(holder: BaseViewHolder, frame: FrameLayout, adTag: AdTag?) {
        frame.removeAllViews()
        adTag ?: return
        // The tag data is the row's index in data, which is the layout position minus the header
        // views. For example, with one header the row at layout position 5 reports 4.
        AdSlot3.AdSlotBuilder(adTag)
            .withTagData(holder.layoutPosition - headerLayoutCount)
            .withContainer(AdContainer().apply { bind(frame) })
            .withListener(WallPaperListAdapter1(holder, this))
            .build()
            .show(activity)
    }
}
