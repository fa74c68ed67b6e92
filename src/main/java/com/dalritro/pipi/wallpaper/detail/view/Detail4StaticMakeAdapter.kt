/*
 * Binds one detail page for a static wallpaper. convert loads the bean's wallpaperImg with Glide
 * as a bitmap into ivDetail, wires the set-wallpaper and root click listeners, then records the
 * holder and bean in the controller's itemMap under the holder's layout position. The itemView's
 * tag records whether the set-wallpaper button is showing. showButton and hideButton keep that tag
 * and the button's visibility in step, and a tap on the root flips between them. bindCover shows
 * the button on every bind, so a rebound page starts with it visible.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.WallPaperItem2
import unnamed.WallpaperVideoController

/**
 * 静态壁纸制作详情适配器
 */
class Detail4StaticMakeAdapter(
    activity: AppCompatActivity,
    sourceTag: String?,
    controller: WallpaperVideoController
) : BaseDetailAdapter(
    activity,
    1,
    sourceTag,
    R.layout.layout_wallpaper_detail_4_static_make
) {

    /**
     * This is the controller passed to the constructor; convert writes each bound page into its
     * itemMap.
     */
    var cache = controller

    /**
     * 展示按钮
     * @param holder BaseViewHolder
     * @param bean WallPaperBean
     */
    private fun showButton(holder: BaseViewHolder, bean: WallPaperBean) {
        // A tag of true marks the button as showing; the root click handler reads it to decide
        // which way to toggle.
        holder.itemView.tag = true
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).visibility = View.VISIBLE
    }

    /**
     * 隐藏按钮
     * @param holder BaseViewHolder
     * @param bean WallPaperBean
     */
    private fun hideButton(holder: BaseViewHolder, bean: WallPaperBean) {
        // Setting false together with GONE keeps the tag in step, so the next root tap shows the
        // button again.
        holder.itemView.tag = false
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).visibility = View.GONE
    }

    private fun bindCover(holder: BaseViewHolder, bean: WallPaperBean) {
        showButton(holder, bean)
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).apply {
            visibility = View.VISIBLE
            Glide.with(this@Detail4StaticMakeAdapter.context).asBitmap().load(bean.wallpaperImg)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        bitmap: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        holder.itemView.findViewById<ImageView>(R.id.ivDetail)
                            .setImageBitmap(bitmap)
                        // This runs only inside onResourceReady, after the bitmap is set; if Glide
                        // fails to load the image, loadFirstImage is not reached for this page.
                        loadFirstImage(holder.itemView.findViewById<ImageView>(R.id.ivDetail), bean)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    private fun bindClickListeners(holder: BaseViewHolder, bean: WallPaperBean) {
        // 设置壁纸
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper)
            .setOnClickListener {
                // A tap on the same view within 1000 ms of the last accepted one is dropped, so a
                // quick double tap calls showVideoAdAndSetDefault once.
                if (!DebouncingUtils.isValid(it, 1000)) return@setOnClickListener
                showVideoAdAndSetDefault(holder, bean)
            }

        // 控制按钮
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            // Any tag other than Boolean true, including null, counts as hidden, so the tap shows
            // the button.
            if (holder.itemView.tag == true) {
                hideButton(holder, bean)
            } else {
                showButton(holder, bean)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        bindCover(holder, bean)
        bindClickListeners(holder, bean)
        // Entries are keyed by layout position, so rebinding a holder at position 3 replaces the
        // earlier entry for 3.
        cache.itemMap.put(holder.layoutPosition, WallPaperItem2(holder, bean))
    }
}
