/*
 * Binds the pages of a charge-animation wallpaper detail list. Each page shows a still image, sets
 * up a player view for zoom without controls, shows a floating info panel and binds the author,
 * counts, tags and description. The Boolean in `itemView.tag` records whether the panel is shown,
 * and root taps flip it. `convert` stores each holder and bean in `dataProvider.itemMap` by layout
 * position so `onPositionChanged` can rebind counts later. Glide requests pause while the list
 * scrolls and resume when it goes idle.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.DetailItemBinder
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WallPaperItem2
import unnamed.WallpaperVideoController

/**
 * Passes 0, a decoded string and the charge detail layout up to `BaseDetailAdapter`, and also
 * serves as the list's `DetailItemBinder`.
 */
class Detail4ChargeAdapter(activity: AppCompatActivity, dataProvider: WallpaperVideoController) :
    BaseDetailAdapter(activity, 0, StringDecoder.decode(""), R.layout.layout_wallpaper_detail_4_charge),
    DetailItemBinder {
    /**
     * Holds the `itemMap` that `convert` writes and `onPositionChanged` reads. It is a public var,
     * so replacing it drops the entries stored so far.
     */
    var dataProvider: WallpaperVideoController = dataProvider
    /**
     * Set by dragging or settling and cleared at idle, so `resumeRequests` runs only when a scroll
     * came first. It starts false, so an idle state with no scroll before it resumes nothing.
     */
    private var isScrolling: Boolean = false

    /**
     * 通用信息数据绑定
     */
    private fun bindContent(holder: BaseViewHolder, bean: WallPaperBean) {
        // Every bind shows the panel again, so a reused holder whose panel was hidden starts
        // visible.
        showFloatPanel(holder, bean)
        bindCounts(holder, bean)
        // The player view is looked up twice. Both settings are applied again on each bind because
        // holders are reused.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode =
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
        // 先设置背景图片
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        // Loads into `context`, which is the adapter's, while the scroll handlers pause and resume
        // requests on `activity`.
        Glide.with(context).load(bean.wallpaperImg)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivDetail))
    }

    /**
     * VIP标签信息绑定
     */
    private fun bindVipTag(holder: BaseViewHolder, bean: WallPaperBean) {
        // 设置VIP标签
        holder.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper)
            .setVisibility(if (bean.vipFeatures == 1) View.VISIBLE else View.GONE)
    }

    /**
     * 显示浮窗信息
     */
    private fun showFloatPanel(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.run {
            // The Boolean tag is the panel state that `onRootClick` tests. A holder that was never
            // bound has a null tag and counts as hidden.
            tag = true
            findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
        }
        // The VIP tag is refreshed only here. Hiding the panel leaves it as it was.
        bindVipTag(holder, bean)
    }

    /**
     * 隐藏浮窗信息
     */
    private fun hideFloatPanel(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.run {
            tag = false
            findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
        }
    }

    /**
     * 数据项数据绑定
     */
    private fun bindCounts(holder: BaseViewHolder, bean: WallPaperBean) {
        // `bindCounts` is also reached from `onPositionChanged`, so it must only read the holder
        // and bean it is given.
        val context: Context = context
        // 作者头像
        loadImage(
            context,
            holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor),
            bean.author?.headUrl
        )
        // 收藏数量与收藏状态
        setDownloadCount(holder.itemView.findViewById<TextView>(R.id.tvCollect), bean.collectNum)
        setCollectIcon(
            holder.itemView.findViewById<ImageView>(R.id.ivCollect),
            bean.collectStatus
        )
        // 点赞数量
        setLikeIcon(holder.itemView.findViewById<ImageView>(R.id.ivLike), bean.likeStatus);
        setLikeCount(holder.itemView.findViewById<TextView>(R.id.tv_like_count), bean.likeNum);
        // 设计师名
        holder.itemView.findViewById<TextView>(R.id.tv_author).text =
            StringDecoder.decode("") + bean.designer
        // 标签数据
        val tagView = holder.itemView.findViewById<RecyclerView>(R.id.rcvDetailTag)
        // The tag list is passed as it is, so any null or empty case is left to `showTags`.
        showTags(tagView, bean.tags)
        // 描述内容
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = bean.wallpaperName
    }

    /**
     * Runs on every bind and replaces each listener. The lambdas capture the current holder and
     * bean, so a reused view acts on its new item, never the old one.
     */
    private fun bindClickListeners(holder: BaseViewHolder, bean: WallPaperBean) {
        // Captured so the companion handlers can call the adapter's own and inherited members.
        val adapter = this
        holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor).setOnClickListener { view ->
            onAuthorClick(bean, adapter, view)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivDownload).setOnClickListener { view ->
            onDownloadClick(adapter, holder, bean, view)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivShare).setOnClickListener { view ->
            onShareClick(adapter, holder, bean, view)
        }
        holder.itemView.findViewById<LinearLayout>(R.id.btSetChargeAnim)
            .setOnClickListener { view ->
                onSetChargeAnimClick(adapter, holder, bean, view)
            }
        holder.itemView.findViewById<LinearLayout>(R.id.btSetWallPaper)
            .setOnClickListener { view ->
                onSetWallpaperClick(adapter, holder, bean, view)
            }
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener { view ->
            onRootClick(holder, adapter, bean, view)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivCollect).setOnClickListener { view ->
            onCollectClick(holder, adapter, bean, view)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivLike).setOnClickListener { view ->
            onLikeClick(
                holder,
                adapter,
                bean,
                view
            )
        }
    }

    /**
     * Content is bound first, then listeners, and the holder is registered last, so the map entry
     * points to a fully bound view.
     */
    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        // Logs a decoded prefix and the holder's hash code on each bind, which shows when holders
        // are being reused.
        Tag.log(StringDecoder.decode("") + holder.hashCode())
        bindContent(holder, bean)
        bindClickListeners(holder, bean)
        // 将数据与ViewHolder映射关系存储下来
        dataProvider.itemMap.put(holder.layoutPosition, WallPaperItem2(holder, bean))
    }


    /**
     * Rebinds only the avatar, counts, designer, tags and description for the holder stored at
     * `position`. A missing entry does nothing, and any exception is swallowed, so a stale holder
     * fails without any sign.
     */
    override fun onPositionChanged(position: Int) {
        try {
            dataProvider.itemMap.get(position)?.let {
                bindCounts(
                    holder = it.viewHolder2,
                    bean = it.wallPaper2
                )
            }
        } catch (e: Exception) {
        }

    }

    /**
     * DRAGGING then SETTLING then IDLE pauses Glide twice and resumes it once. Exceptions from
     * Glide are ignored in both branches.
     */
    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                //滚动停止
                try {
                    if (isScrolling) {
                        Glide.with(activity).resumeRequests()
                    }
                    isScrolling = false
                } catch (e: Exception) {
                }

            }
            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                //滚动惯性滚动
                try {
                    isScrolling = true
                    Glide.with(activity).pauseRequests()
                } catch (e: Exception) {
                }

            }
        }
    }

    companion object {
        /**
         * The share button is forwarded to the adapter's `onItemClick`.
         */
        private fun onShareClick(
            adapter: Detail4ChargeAdapter,
            holder: BaseViewHolder,
            bean: WallPaperBean,
            view: View
        ) {
            adapter.onItemClick(holder, bean)
        }

        /**
         * If the tag is exactly true, the panel is hidden. Anything else, null included, shows it.
         */
        private fun onRootClick(
            holder: BaseViewHolder,
            adapter: Detail4ChargeAdapter,
            bean: WallPaperBean,
            view: View
        ) {
            if (holder.itemView.tag == true) {
                adapter.hideFloatPanel(holder, bean)
            } else {
                adapter.showFloatPanel(holder, bean)
            }
        }

        private fun onCollectClick(
            holder: BaseViewHolder,
            adapter: Detail4ChargeAdapter,
            bean: WallPaperBean,
            view: View
        ) {
            // Debounces per `ivCollect` view over 1000 ms. Taps at 0 ms and 600 ms send only the
            // first, while a tap at 1200 ms goes through.
            if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivCollect), 1000L)) {
                return
            }
            adapter.onCollectClick(bean)
        }


        private fun onSetWallpaperClick(
            adapter: Detail4ChargeAdapter,
            holder: BaseViewHolder,
            bean: WallPaperBean,
            view: View
        ) {
            // Setting the wallpaper is handed to `showVideoAdAndSetDefault` with both the holder
            // and the bean.
            adapter.showVideoAdAndSetDefault(holder, bean)
        }

        private fun onDownloadClick(
            adapter: Detail4ChargeAdapter,
            holder: BaseViewHolder,
            bean: WallPaperBean,
            view: View
        ) {
            // Download handling is left to the adapter's own `onDownloadClick`.
            adapter.onDownloadClick(holder, bean)
        }

        private fun onLikeClick(
            holder: BaseViewHolder,
            adapter: Detail4ChargeAdapter,
            bean: WallPaperBean,
            view: View
        ) {
            // Uses the same 1000 ms debounce, keyed on `ivLike`, so like and collect taps are
            // limited separately.
            if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivLike), 1000L)) {
                return
            }
            adapter.onLikeClick(bean)
        }

        private fun onSetChargeAnimClick(
            adapter: Detail4ChargeAdapter,
            holder: BaseViewHolder,
            bean: WallPaperBean,
            view: View
        ) {
            // The charge-animation button goes to `onSetClick`.
            adapter.onSetClick(holder, bean)
        }

        private fun onAuthorClick(bean: WallPaperBean, adapter: Detail4ChargeAdapter, view: View) {
            // Without an author, the tap does nothing. The `!!` below depends on `bean.author`
            // staying set between this check and its use.
            if (bean.author == null) {
                return
            }
            AuthorUserInfoActivity.start(adapter.activity, bean.author!!)
        }
    }
}
