/*
 * Binds each wallpaper in a detail list to a page that shows a cover image over a zoom-filled
 * StyledPlayerView, with an author and title overlay on top. convert fills the views, wires the
 * clicks and stores the holder with its item in stateStore's item map, keyed by layout position.
 * onPositionChanged reads that map to rebind the author info of the page that becomes current.
 * Whether the overlay is shown is kept in itemView.tag, and a tap on the root layout toggles it.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.author.AuthorUserInfoActivity
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.AppUserState
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WallPaperItem2
import unnamed.WallpaperVideoController

/** 自然 - 二级动态界面 */
@Suppress("DEPRECATION")
class NatureDetail4DynamicAdapter(activity: AppCompatActivity, belongStr: String?, videoStateStore: WallpaperVideoController)
    : BaseDetailAdapter(activity, 0, belongStr, R.layout.layout_wallpaper_detail_4_dynamic_nature) {

    /** 视频状态储存器 */
    var stateStore = videoStateStore

    /**
     * The map entry is keyed by holder.layoutPosition at bind time, so onPositionChanged(position)
     * finds this holder only if position follows the same numbering.
     */
    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // 画面内容
        bindContent(holder, item)
        // 设置点击
        bindClickListeners(holder, item)
        // 添加视图
        stateStore.getItemMap().put(holder.layoutPosition, WallPaperItem2(holder, item))
    }

    /** 画面内容 */
    private fun bindContent(holder: BaseViewHolder, item: WallPaperBean) {
        // 设置浮层信息
        showFloatLayer(holder, item)
        // 作者信息
        bindAuthor(holder, item)
        // RESIZE_MODE_ZOOM fills the view by cropping the video instead of letterboxing it.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            // 没有控件
            useController = false
        }
        // The cover is set visible on every bind, so a reused holder always starts with its cover
        // showing while Glide loads item.wallpaperImg into it.
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).apply {
            // 显示图片
            visibility = View.VISIBLE
            // 加载视频封面
            Glide.with(activity).load(item.wallpaperImg).into(this)
        }
    }

    /** 点击设置 */
    private fun bindClickListeners(holder: BaseViewHolder, item: WallPaperBean) {
        // 作者
        holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor).apply {
            setOnClickListener {
                // 跳转作者信息页面
                if (!AppUserState.isFeatureEnabled() && item.author != null) {
                    AuthorUserInfoActivity.start(activity, item.author!!)
                }
            }
        }
        // 美化
        holder.itemView.findViewById<BoomTextView>(R.id.ivDecorate).apply {
            setOnClickListener {
                openDecorate(holder, item)
            }
        }
        // 设置壁纸
        holder.itemView.findViewById<BoomTextView>(R.id.setWallpaper).apply {
            setOnClickListener {
                showVideoAdAndSetDefault(holder, item)
            }
        }
        // 根布局
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).apply {
            setOnClickListener {
                // 点击一次浮层显示，再点击一次浮层隐藏
                if (holder.itemView.tag == true) {
                    // 浮层隐藏
                    hideFloatLayer(holder, item)
                } else {
                    // 浮层显示
                    showFloatLayer(holder, item)
                }
            }
        }
    }

    /** 作者信息 */
    private fun bindAuthor(holder: BaseViewHolder, item: WallPaperBean) {
        // 作者头像
        holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor).apply {
            // 加载头像
            loadImage(activity, this, item.author?.headUrl)
        }
        // 昵称
        holder.itemView.findViewById<TextView>(R.id.tv_author).apply {
            // The decoded prefix is joined with item.designer; if designer is null, the text
            // "null" is shown.
            text = StringDecoder.decode("") + item.designer
        }
        // 标题
        holder.itemView.findViewById<TextView>(R.id.tvDesc).apply {
            text = item.wallpaperName
        }
    }

    /** 显示浮层 */
    private fun showFloatLayer(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.tag = true
        // Showing the overlay also refreshes the VIP tag from the current item's vipFeatures,
        // where only the value 1 makes it visible. Hiding the overlay leaves the tag as it was.
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
        // vip标签
        updateVipTag(holder, item)
    }

    /** 隐藏浮层 */
    private fun hideFloatLayer(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.tag = false
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
    }

    /** vip标签 */
    private fun updateVipTag(holder: BaseViewHolder, item: WallPaperBean) {
        // vip标签
        holder.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper).visibility =
            if (item.vipFeatures == 1) View.VISIBLE else View.GONE
    }

    override fun onPositionChanged(position: Int) {
        try {
            // Any failure, such as a missing entry for the position or an entry of another type,
            // is caught and ignored, and the author views stay unchanged.
            val item = stateStore.getItemMap()[position] as WallPaperItem2
            // 作者信息
            bindAuthor(item.viewHolder2, item.wallPaper2)
        } catch (ignored: Exception) {
        }
    }

}
