/*
 * Shows a static wallpaper detail page for each list item: convert fills the author, collect, tag
 * and description views, loads the image with Glide into ivDetail, wires the click handlers and
 * stores the holder and bean in cache.itemMap under the item's layout position. onPositionChanged
 * later reads that map to refill a page's info from its stored holder. The float panel's visible
 * state lives in itemView.tag as a Boolean, which showFloatPanel and hideFloatPanel keep in step
 * with clFloat's visibility so that root clicks can toggle it. Most clicks forward to base-class
 * actions after a one-second debounce.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.author.AuthorUserInfoActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.AppUserState
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.IntegralDialogHelper
import unnamed.StringDecoder
import unnamed.WallPaperItem2
import unnamed.WallpaperVideoController

/**
 * 详情页 -> 针对静态壁纸
 */
class Detail4StaticAdapter(
    activity: AppCompatActivity,
    sourceTag: String?,
    var cache: WallpaperVideoController,
) : BaseDetailAdapter(activity, 1, sourceTag, R.layout.layout_wallpaper_detail_4_static) {

    override fun convert(holder: BaseViewHolder, wallPaperBean: WallPaperBean) {
        bindDetailView(holder, wallPaperBean)
        bindClickListeners(holder, wallPaperBean)
        bindIntegralEntrance(holder)
        // Keyed by layoutPosition, so binding position 3 writes itemMap[3]; a recycled holder can
        // end up under several keys, since this adapter only adds or overwrites entries and never
        // removes them.
        cache.itemMap[holder.layoutPosition] = WallPaperItem2(holder, wallPaperBean)
    }

    /**
     * Shows the VIP tag only when vipFeatures is exactly 1. In ad mode with a purchase product
     * available, the text becomes the decoded prefix plus showAmount; otherwise the text is left
     * as it is, so a recycled view keeps its earlier text.
     */
    private fun updateVipTag(holder: BaseViewHolder, wallPaperBean: WallPaperBean) {
        if (wallPaperBean.vipFeatures == 1) {
            holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).visibility = View.VISIBLE
            if (AppUserState.isAdMode()) {
                PayManager.wallpaperPurchase?.let { product ->
                    var vipTagText = StringDecoder.decode("")
                    vipTagText += product.showAmount
                    holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).text = vipTagText
                }
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).visibility = View.GONE
        }
    }

    private fun bindDetailView(holder: BaseViewHolder, wallPaperBean: WallPaperBean) {
        showFloatPanel(holder, wallPaperBean)
        fillDetailInfo(holder, wallPaperBean)
        // The player view is set to zoom to fill with no playback controls, and ivDetail is made
        // visible, because this adapter shows the picture in the image view.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        Glide.with(context)
            .asBitmap()
            .load(wallPaperBean.wallpaperImg)
            .into(object : CustomTarget<Bitmap?>() {
                // Left empty, so the bitmap already set on ivDetail stays when Glide clears the
                // request.
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap?>?,
                ) {
                    holder.itemView.findViewById<ImageView>(R.id.ivDetail).setImageBitmap(bitmap)
                    // Runs after the bitmap is set, passing the same image view and bean.
                    loadFirstImage(holder.itemView.findViewById<ImageView>(R.id.ivDetail), wallPaperBean)
                }
            })
    }

    private fun bindClickListeners(holder: BaseViewHolder, wallPaperBean: WallPaperBean) {
        // Each handler receives this adapter explicitly and calls back into it.
        holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor).setOnClickListener { view ->
            openAuthorPage(wallPaperBean, this, view)
        }
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).setOnClickListener { view ->
            handleSetWallpaperClick(this, holder, wallPaperBean, view)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivDownload).setOnClickListener { view ->
            handleDownloadClick(holder, this, wallPaperBean, view)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivShare).setOnClickListener { view ->
            handleShareClick(this, holder, wallPaperBean, view)
        }
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener { view ->
            handleRootClick(holder, this, wallPaperBean, view)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivCollect).setOnClickListener { view ->
            handleCollectClick(holder, this, wallPaperBean, view)
        }
    }

    private fun bindIntegralEntrance(holder: BaseViewHolder) {
        val imgIntegralEntrance = holder.itemView.findViewById<ImageView>(R.id.moveIntegralEntrance)
        IntegralDialogHelper.bindClick(imgIntegralEntrance)
    }

    private fun openAuthorPage(wallPaperBean: WallPaperBean, adapter: Detail4StaticAdapter, view: View) {
        if (wallPaperBean.author != null) {
            AuthorUserInfoActivity.start(adapter.activity, wallPaperBean.author!!)
        }
    }

    private fun handleSetWallpaperClick(
        adapter: Detail4StaticAdapter,
        holder: BaseViewHolder,
        wallPaperBean: WallPaperBean,
        view: View,
    ) {
        // DebouncingUtils ignores a second click on the same view within 1000 ms, so a double tap
        // starts the ad and set-wallpaper flow only once.
        if (!DebouncingUtils.isValid(view, 1000L)) return
        adapter.showVideoAdAndSetDefault(holder, wallPaperBean)
    }

    private fun handleDownloadClick(
        holder: BaseViewHolder,
        adapter: Detail4StaticAdapter,
        wallPaperBean: WallPaperBean,
        view: View,
    ) {
        // Debounces on the ivDownload view, which is the same view that received the click.
        if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivDownload), 1000L)) return
        adapter.onDownloadClick(holder, wallPaperBean)
    }

    private fun handleShareClick(
        adapter: Detail4StaticAdapter,
        holder: BaseViewHolder,
        wallPaperBean: WallPaperBean,
        view: View,
    ) {
        // Unlike the other buttons, share has no debounce, so every tap reaches onItemClick.
        adapter.onItemClick(holder, wallPaperBean)
    }

    private fun handleRootClick(
        holder: BaseViewHolder,
        adapter: Detail4StaticAdapter,
        wallPaperBean: WallPaperBean,
        view: View,
    ) {
        // Uses equals on the tag, so a boxed true hides the panel, while false or a null tag shows
        // it. Because binding calls showFloatPanel, the first tap after binding hides the panel.
        if (holder.itemView.tag == java.lang.Boolean.TRUE) adapter.hideFloatPanel(holder, wallPaperBean) else adapter.showFloatPanel(holder, wallPaperBean)
    }

    private fun handleCollectClick(
        holder: BaseViewHolder,
        adapter: Detail4StaticAdapter,
        wallPaperBean: WallPaperBean,
        view: View,
    ) {
        if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivCollect), 1000L)) return
        adapter.onCollectClick(wallPaperBean)
    }

    private fun hideFloatPanel(holder: BaseViewHolder, wallPaperBean: WallPaperBean) {
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
        // Must stay paired with the GONE above, or the next root click would toggle the wrong way.
        holder.itemView.tag = false
    }

    private fun showFloatPanel(holder: BaseViewHolder, wallPaperBean: WallPaperBean) {
        // Sets the flag before showing the panel, and each show also refreshes the VIP tag, so a
        // price that loaded later appears when the panel reopens.
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
        updateVipTag(holder, wallPaperBean)
    }

    private fun fillDetailInfo(holder: BaseViewHolder, itemBean: WallPaperBean) {
        // Hides the progress layout on every fill, including refills from onPositionChanged.
        holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility = View.GONE
        // 设置作者头像
        this.loadImage(context, holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor), itemBean.author?.headUrl)
        // 设置是否收藏
        this.setCollectIcon(holder.itemView.findViewById<ImageView>(R.id.ivCollect), itemBean.collectStatus)
        // 设置收藏数量
        this.setDownloadCount(holder.itemView.findViewById<TextView>(R.id.tvCollect), itemBean.collectNum)
        // The author line is the decoded prefix followed by the designer field, not the author's
        // name.
        holder.itemView.findViewById<TextView>(R.id.tv_author).text = StringDecoder.decode("") + itemBean.designer
        this.showTags(holder.itemView.findViewById<RecyclerView>(R.id.rcvDetailTag), itemBean.tags)
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = itemBean.wallpaperName
    }

    /**
     * Refills the page at lastPos from its stored holder and bean, so the collect icon, count,
     * tags and text are redrawn from the bean's current fields. A missing key yields null, and
     * casting it throws; the exception is swallowed, so an unbound position is skipped without
     * effect.
     */
    override fun onPositionChanged(lastPos: Int) {
        try {
            val item = cache.itemMap[lastPos] as WallPaperItem2
            fillDetailInfo(item.viewHolder2, item.wallPaper2)
        } catch (ignored: Exception) {
        }
    }
}
