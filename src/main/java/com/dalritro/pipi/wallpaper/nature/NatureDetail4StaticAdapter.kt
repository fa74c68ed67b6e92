/*
 * Binds one wallpaper detail page: a still image shown over a player view set to zoom with no
 * on-screen controls, the author's avatar, name and description, a VIP badge and a floating panel
 * of actions. The panel's visibility and the item view's tag move together, and a tap on the root
 * flips both. Each bind also stores the holder and wallpaper in the controller's itemMap under the
 * holder's layout position. When the page position changes, onPositionChanged reads that entry
 * back to bind the author details again.
 */
package com.dalritro.pipi.wallpaper.nature

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.DebouncingUtils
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
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.StringDecoder
import unnamed.WallPaperItem2
import unnamed.WallpaperVideoController

class NatureDetail4StaticAdapter(activity: AppCompatActivity, sourceTag: String?, controller: WallpaperVideoController) :
    BaseDetailAdapter(activity, 1, sourceTag, R.layout.layout_wallpaper_detail_4_static_nature) {
    /**
     * Controller whose itemMap links layout positions to bound holders and wallpapers;
     * setDataCache can replace it after construction.
     */
    private var dataCache: WallpaperVideoController

    init {
        this.dataCache = controller
    }

    private fun bindContent(holder: BaseViewHolder, wallPaper: WallPaperBean) {
        // Showing the panel first means every freshly bound page starts with the panel visible and
        // the tag set to true, so the first root tap hides it.
        showFloatLayout(holder, wallPaper)
        bindAuthorInfo(holder, wallPaper)

        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE

        // The bitmap arrives asynchronously. On success it is put into ivDetail and then passed to
        // loadFirstImage with the same wallpaper.
        Glide.with(context)
            .asBitmap()
            .load(wallPaper.wallpaperImg)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    holder.itemView.findViewById<ImageView>(R.id.ivDetail).setImageBitmap(resource)
                    loadFirstImage(holder.itemView.findViewById<ImageView>(R.id.ivDetail), wallPaper)
                }

                public override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    private fun bindAuthorInfo(holder: BaseViewHolder, wallPaper: WallPaperBean) {
        // Also called from onPositionChanged, so it only touches author views, the description and
        // the progress container, and leaves the image and panel state as they are.
        holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility = View.GONE
        loadImage(context, holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor), wallPaper.author?.headUrl)
        holder.itemView.findViewById<TextView>(R.id.tv_author).text =
            StringDecoder.decode("") + wallPaper.designer
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = wallPaper.wallpaperName
    }

    private fun bindVipTag(holder: BaseViewHolder, wallPaper: WallPaperBean) {
        // Only a vipFeatures value of exactly 1 shows the badge; any other value hides it.
        holder.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper).visibility = if (wallPaper.vipFeatures == 1) View.VISIBLE else View.GONE
    }

    private fun bindClickListeners(holder: BaseViewHolder, wallPaper: WallPaperBean) {
        val adapter = this

        holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor).setOnClickListener { view ->
            if (!AppUserState.instance.isFeatureEnabled() && wallPaper.author != null) {
                AuthorUserInfoActivity.start(adapter.activity, wallPaper.author!!)
            }
        }

        holder.itemView.findViewById<BoomTextView>(R.id.setWallpaper).setOnClickListener { view ->
            if (!DebouncingUtils.isValid(view, 1000)) {
                return@setOnClickListener
            }
            adapter.showVideoAdAndSetDefault(holder, wallPaper)
        }

        // The item view's tag tracks whether the float layout is currently shown
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener { view ->
            if (holder.itemView.tag == true) {
                adapter.hideFloatLayout(holder, wallPaper)
            } else {
                adapter.showFloatLayout(holder, wallPaper)
            }
        }
    }

    private fun showFloatLayout(holder: BaseViewHolder, wallPaper: WallPaperBean) {
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
        bindVipTag(holder, wallPaper)
    }

    private fun hideFloatLayout(holder: BaseViewHolder, wallPaper: WallPaperBean) {
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
        holder.itemView.tag = false
    }

    fun setDataCache(dataCache: WallpaperVideoController) {
        this.dataCache = dataCache
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        bindContent(holder, item)
        bindClickListeners(holder, item)

        // Keyed by layoutPosition, so rebinding a position replaces its earlier entry.
        dataCache.itemMap
            .put(holder.layoutPosition, WallPaperItem2(holder, item))
    }

    override fun onPositionChanged(position: Int) {
        try {
            // If the entry for this position is not a WallPaperItem2, the cast throws. The empty
            // catch then leaves the page unchanged.
            val wall = dataCache.itemMap.get(position) as WallPaperItem2
            bindAuthorInfo(wall.viewHolder2, wall.wallPaper2)
        } catch (e: Exception) {
        }
    }

    fun getDataCache(): WallpaperVideoController {
        return this.dataCache
    }
}
