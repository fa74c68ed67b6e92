/*
 * Binds each row of a paging video feed: a cover image over a zoom-filled player surface, plus one
 * of three tile layouts that show up to three linked source configs, picked by how many configs
 * the row's bean carries. The base play-list adapter owns the player and holderMap; this class
 * supplies the play holder (remote URL plus local cache path), defines the current row as the
 * first completely visible position, hides that row's cover when playback starts and re-shows its
 * neighbours' covers. Cover taps toggle play or pause, tile taps open the config's detail through
 * VideoCommunityPresenter, and both send tracking events built from the bean's joined source types
 * and config ids.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.play_list.BasePlayListAdapter
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper

import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.VideoHolderItem

class VideoCommunityDetailListAdapter(mContext: Context) :
    BasePlayListAdapter<VideoCommunityBean>(R.layout.item_video_community_detail_list) {

    /**
     * Used for the main cover's Glide load and for the cache path; the tile thumbnails load
     * through the adapter's own context instead.
     */
    var mHostActivityContext: Context = mContext
    /**
     * Set to the first visible bean each time startCurrentPlayback runs; it stays null until then
     * and nothing in this class clears it.
     */
    var currentBean: VideoCommunityBean? = null

    override fun createPlayHolder(
        holder: BaseViewHolder,
        bean: VideoCommunityBean
    ): VideoHolderItem {
        // The holder gets both the local cache path and the remote URL; a null videoUrl becomes an
        // empty string rather than null.
        val localPath = WallPaperModuleHelper.getVideoCachePath(mHostActivityContext, bean)
        val fullUrl = bean.videoUrl.orEmpty()
        return VideoHolderItem(holder, fullUrl, localPath)
    }

    override fun getFirstVisiblePosition(): Int {
        // Only a LinearLayoutManager can report the first completely visible item; any other
        // manager falls back to 0. findFirstCompletelyVisibleItemPosition returns -1 when no item
        // is fully on screen, for example mid-swipe between two pages, and the callers then find
        // neither a holder nor a bean.
        return if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager
            (linearLayoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        } else {
            0
        }
    }

    override fun convert(holder: BaseViewHolder, bean: VideoCommunityBean) {
        // The base binding runs before this row's own views are filled.
        super.convert(holder, bean)

        bindCoverAndPlayer(holder, bean)
        bindPlaceholder(holder, bean)
        bindClickListeners(holder, bean)
    }

    /**
     * The cover is reset to a flat colour before Glide loads thumbUrl, so a recycled holder does
     * not show the previous row's image while loading. The player hides its built-in controller
     * because taps are handled by the vCover listener.
     */
    fun bindCoverAndPlayer(holder: BaseViewHolder, bean: VideoCommunityBean) {
        // Covers
        holder.itemView.findViewById<ImageView>(R.id.imgCover)
            .setImageResource(R.color.color_888888)
        Glide.with(mHostActivityContext)
            .load(bean.thumbUrl)
            .into(holder.itemView.findViewById<ImageView>(R.id.imgCover))

        // RESIZE_MODE_ZOOM fills the view by cropping the video instead of letterboxing it.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)
            .resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)
            .useController = false

        bindStyleViews(holder, bean)
    }

    /**
     * All three layouts are hidden first because holders are recycled; without this, a row with
     * one config reusing a holder that had three would show two layouts. A null list leaves all
     * three hidden. Size 1 shows style 1, size 2 shows style 2, and any larger size shows style 3.
     */
    private fun bindStyleViews(holder: BaseViewHolder, bean: VideoCommunityBean) {
        holder.itemView.findViewById<View>(R.id.includeStyle1).visibility = View.GONE
        holder.itemView.findViewById<View>(R.id.includeStyle2).visibility = View.GONE
        holder.itemView.findViewById<View>(R.id.includeStyle3).visibility = View.GONE

        val list = bean.sourceVideoConfigList ?: return
        when (list.size) {
            // An empty list also leaves every layout hidden.
            0 -> Unit

            1 -> {
                holder.itemView.findViewById<View>(R.id.includeStyle1).visibility = View.VISIBLE
                val first: VideoConfigBean = list[0]
                Glide.with(context)
                    .load(first.thumbUrl)
                    .into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle11))
                holder.itemView.findViewById<TextView>(R.id.tvTitle).text = first.title
                // A null setNumStr writes an empty string, so a recycled holder's old text is
                // cleared.
                holder.itemView.findViewById<TextView>(R.id.tvSetNum).text = first.setNumStr ?: ""
                val resId1 = getTagIconRes(first.sourceType)
                // getTagIconRes returns -1 for a sourceType it does not match, and then no
                // background is set.
                if (resId1 != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv11).setBackgroundResource(resId1)
                }
            }

            2 -> {
                holder.itemView.findViewById<View>(R.id.includeStyle2).visibility = View.VISIBLE
                val first: VideoConfigBean = list[0]
                Glide.with(context)
                    .load(first.thumbUrl)
                    .into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle21))
                holder.itemView.findViewById<TextView>(R.id.tvTitleStyle21).text =
                    first.title
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle21).text =
                    first.setNumStr ?: ""
                val resId21 = getTagIconRes(first.sourceType)
                if (resId21 != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv21).setBackgroundResource(resId21)
                }

                val second: VideoConfigBean = list[1]
                Glide.with(context)
                    .load(second.thumbUrl)
                    .into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle22))
                holder.itemView.findViewById<TextView>(R.id.tvTitleStyle22).text =
                    second.title
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle22).text =
                    second.setNumStr ?: ""
                val resId22 = getTagIconRes(second.sourceType)
                if (resId22 != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv22).setBackgroundResource(resId22)
                }
            }

            else -> {
                // Lists of three or more land here; only indexes 0 to 2 are shown, and this layout
                // has set numbers but no titles.
                holder.itemView.findViewById<View>(R.id.includeStyle3).visibility = View.VISIBLE
                val first: VideoConfigBean = list[0]
                Glide.with(context)
                    .load(first.thumbUrl)
                    .into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle31))
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle31).text =
                    first.setNumStr ?: ""
                val resId31 = getTagIconRes(first.sourceType)
                if (resId31 != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv31).setBackgroundResource(resId31)
                }

                val second: VideoConfigBean = list[1]
                Glide.with(context)
                    .load(second.thumbUrl)
                    .into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle32))
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle32).text =
                    second.setNumStr ?: ""
                val resId32 = getTagIconRes(second.sourceType)
                if (resId32 != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv32).setBackgroundResource(resId32)
                }

                val third: VideoConfigBean = list[2]
                Glide.with(context)
                    .load(third.thumbUrl)
                    .into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle33))
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle33).text =
                    third.setNumStr ?: ""
                val resId33 = getTagIconRes(third.sourceType)
                if (resId33 != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv33).setBackgroundResource(resId33)
                }
            }
        }
    }

    fun bindPlaceholder(holder: BaseViewHolder, bean: VideoCommunityBean) {
    }

    /**
     * Listeners are set again on every convert, so the tile lambdas capture the bean bound to this
     * row. The cover tap reports getFirstVisibleBean() rather than the captured bean, and it
     * toggles playback even when no bean is visible.
     */
    fun bindClickListeners(holder: BaseViewHolder, bean: VideoCommunityBean) {
        // 单击切换播放/暂停
        holder.itemView.findViewById<View>(R.id.vCover).setOnClickListener {
            val currentBean = getFirstVisibleBean()
            if (currentBean != null) {
                EventTracker3.track(
                    StringDecoder.decode(""),
                    EventTracker3.copy(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        contentId = currentBean.videoId.orEmpty(),
                        contentTag = joinSourceTypes(currentBean),
                        contentConfigId = joinConfigIds(currentBean),
                    )
                )
            }
            // The toggle reads the shared player's state, so it acts on whatever is playing, not
            // on this holder.
            if (player.isPlaying) pausePlayback() else startPlayback()
        }

        // 标签点击 → 对应 sourceVideoConfigList[index]
        holder.itemView.findViewById<View>(R.id.includeStyle1)
            .setOnClickListener { playItemAt(bean, 0) }

        // Tile n calls playItemAt with list index n minus 1; playItemAt checks the index against
        // the list size.
        holder.itemView.findViewById<View>(R.id.includeStyle2).also { v ->
            v.findViewById<ConstraintLayout>(R.id.clStyle21)
                .setOnClickListener { playItemAt(bean, 0) }
            v.findViewById<ConstraintLayout>(R.id.clStyle22)
                .setOnClickListener { playItemAt(bean, 1) }
        }

        holder.itemView.findViewById<View>(R.id.includeStyle3).also { v ->
            v.findViewById<ConstraintLayout>(R.id.clStyle31)
                .setOnClickListener { playItemAt(bean, 0) }
            v.findViewById<ConstraintLayout>(R.id.clStyle32)
                .setOnClickListener { playItemAt(bean, 1) }
            v.findViewById<ConstraintLayout>(R.id.clStyle33)
                .setOnClickListener { playItemAt(bean, 2) }
        }
    }

    /**
     * The branches are compared in order and the first match wins; an unmatched sourceType gives
     * -1, which callers treat as no icon.
     */
    fun getTagIconRes(sourceType: String): Int {
        return when (sourceType) {
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_dynamic
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_static
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_3d
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_magic
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_grivaty
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_pet
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_tra
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_theme
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_widget
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_charge
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_decorate
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_text_lock
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_mul
            else -> -1
        }
    }

    /**
     * Nothing happens when holderMap has no entry at the first visible position, for example at
     * -1. Otherwise the cover is hidden so the player surface shows, and the first visible bean
     * gets startTime set to the current millis and becomes currentBean. Its id and the formatted
     * time are then logged.
     */
    override fun startCurrentPlayback() {
        // 重置当前 bean 播放区间
        val visiblePosition = getFirstVisiblePosition()
        // containsKey is checked first, and ?.let still guards against a null value stored under
        // the key.
        if (holderMap.containsKey(visiblePosition)) {
            holderMap[visiblePosition]?.let { currentHolderItem ->
                currentHolderItem.holder.itemView.findViewById<ImageView>(R.id.imgCover)
                    ?.visibility = View.GONE
                getFirstVisibleBean()?.apply {
                    val time = System.currentTimeMillis()
                    startTime = time
                    currentBean = this
                    Tag.log(
                        StringDecoder.decode("") + this.videoId + StringDecoder.decode("") +
                            TimeUtils.millis2String(time)
                    )
                }
            }
        }
    }

    /**
     * The covers at positions current - 1 and current + 1 are re-shown, so a neighbour scrolled
     * into view shows its thumbnail until its own startCurrentPlayback hides it. Example: current
     * 5 touches holders 4 and 6. At position 0 the key -1 is absent and is skipped.
     */
    override fun showNeighborCovers() {
        // 确保相邻封面可见
        val currentPlay = getFirstVisiblePosition()
        if (holderMap.containsKey(currentPlay - 1)) {
            holderMap[currentPlay - 1]?.holder?.itemView?.findViewById<ImageView>(R.id.imgCover)
                ?.visibility = View.VISIBLE
        }
        if (holderMap.containsKey(currentPlay + 1)) {
            holderMap[currentPlay + 1]?.holder?.itemView?.findViewById<ImageView>(R.id.imgCover)
                ?.visibility = View.VISIBLE
        }

        // A tracking event is also sent for the first visible bean, with the same joined tag and
        // config-id strings as the cover tap.
        getFirstVisibleBean()?.let {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    contentId = it.videoId.orEmpty(),
                    contentTag = joinSourceTypes(it),
                    contentConfigId = joinConfigIds(it)
                )
            )
        }
    }

    /**
     * A null list or an index at or past the list size sends no event and does not navigate.
     * Example: a two-item list with index 2 does nothing. The event carries one mapped source type
     * and the item's id instead of the joined strings.
     */
    private fun playItemAt(bean: VideoCommunityBean, index: Int) {
        val list = bean.sourceVideoConfigList ?: return
        if (index < list.size) {
            val item = list[index]
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    contentId = bean.videoId.orEmpty(),
                    contentTag = mapSourceType(item.sourceType),
                    itemId = item.id
                )
            )
            VideoCommunityPresenter.jumpDetail(context, item)
        }
    }

    /**
     * The separator goes after every element except the last. Example: configs A, B, C give map(A)
     * + sep + map(B) + sep + map(C). A null or empty list gives "". An unmatched type adds "" but
     * still keeps its separator.
     */
    fun joinSourceTypes(bean: VideoCommunityBean): String {
        val list = bean.sourceVideoConfigList ?: return ""
        var result = ""
        for ((i, c) in list.withIndex()) {
            if (i == list.size - 1) {
                result += mapSourceType(c.sourceType)
            } else {
                result += mapSourceType(c.sourceType) + StringDecoder.decode("")
            }
        }
        return result
    }

    /**
     * Matched the same way as getTagIconRes, first branch wins; an unmatched sourceType maps to
     * "".
     */
    fun mapSourceType(sourceType: String): String {
        return when (sourceType) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> ""
        }
    }

    /**
     * Joined exactly like joinSourceTypes, but with raw configId values and no mapping.
     */
    fun joinConfigIds(bean: VideoCommunityBean): String {
        val list = bean.sourceVideoConfigList ?: return ""
        var result = ""
        for ((i, c) in list.withIndex()) {
            if (i == list.size - 1) {
                result += c.configId
            } else {
                result += c.configId + StringDecoder.decode("")
            }
        }
        return result
    }

    fun getFirstVisibleBean(): VideoCommunityBean? {
        val pos = getFirstVisiblePosition()
        // The range check rejects the -1 from getFirstVisiblePosition and any position past the
        // end of data, returning null instead of throwing.
        return if (pos in 0 until data.size) {
            data[pos]
        } else null
    }

}
