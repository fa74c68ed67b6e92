/*
 * Guest version of the detail page: it binds the same zoomed, controller-less player view and
 * Glide image, and toggles a ConstraintLayout Group on a root tap, with the shown state kept as a
 * Boolean in itemView.tag. Applying a wallpaper is overridden so that it restarts the app to the
 * launcher instead. As in the other adapter, each bound holder is stored with its bean in the
 * shared controller's itemMap under its layout position.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AppUserState
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WallPaperItem2
import unnamed.WallpaperVideoController

/**
 * Unlike the dynamic-make adapter, the from-tag handed to the base class does not come from the
 * caller; it is produced by StringDecoder.
 */
class Detail4GuestAdapter(activity: AppCompatActivity,
                          holder2: WallpaperVideoController)
    : BaseDetailAdapter(activity, 0, StringDecoder.decode(""), R.layout.layout_wallpaper_detail_4_guest) {

    var holderCache: WallpaperVideoController; init { this.holderCache = holder2 }

    /**
     * All three arguments are ignored; the only effect is the restart through AppUserState using
     * this adapter's activity.
     */
    override fun applyWallpaperWithAd(wallpaperDetailHolder: BaseViewHolder, wallPaperBean: WallPaperBean, isVideoAD: Boolean) {
        AppUserState.instance.restartToLauncher(activity)
    }

    override fun convert(wallpaperDetailHolder: BaseViewHolder, wallPaperBean: WallPaperBean) {

        // 1.初始化数据
        initDataWithDetail(wallpaperDetailHolder, wallPaperBean)

        // 2.设置点击事件
        wallpaperDetailHolder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper)
                .setOnClickListener { showVideoAdAndSetDefault(wallpaperDetailHolder, wallPaperBean) }
        // The Group starts visible with the tag set to true, so the first tap hides it; a false or
        // null tag makes the tap show it again.
        wallpaperDetailHolder.itemView.findViewById<FrameLayout>(R.id.flRoot)
                .setOnClickListener {
                    // 点击根布局切换Group显示
                    if (wallpaperDetailHolder.itemView.tag == true) {
                        hideGroup(wallpaperDetailHolder, wallPaperBean)
                    } else {
                        showGroup(wallpaperDetailHolder, wallPaperBean)
                    }
                }

        // 3.记录条目供滑动回调使用
        holderCache.itemMap[wallpaperDetailHolder.layoutPosition] = WallPaperItem2(wallpaperDetailHolder, wallPaperBean)

    }

    /**
     * 显示Group，并在itemView的tag上记录状态
     * */
    private fun showGroup(wallpaperDetailHolder: BaseViewHolder, wallPaperBean: WallPaperBean) {
        wallpaperDetailHolder.itemView.tag = true
        // Setting a Group's visibility applies it to every view the Group references, so one call
        // shows the whole set.
        wallpaperDetailHolder.itemView.findViewById<Group>(R.id.group).visibility = View.VISIBLE
    }

    /**
     * 隐藏Group，并在itemView的tag上记录状态
     * */
    private fun hideGroup(wallpaperDetailHolder: BaseViewHolder, wallPaperBean: WallPaperBean) {
        wallpaperDetailHolder.itemView.tag = false
        wallpaperDetailHolder.itemView.findViewById<Group>(R.id.group).visibility = View.GONE
    }

    /**
     * showGroup runs first so the tag already holds true before any click can read it.
     */
    private fun initDataWithDetail(wallpaperDetailHolder: BaseViewHolder, wallPaperBean: WallPaperBean) {
        // GroupView控制
        showGroup(wallpaperDetailHolder, wallPaperBean)

        // Video设置控制
        wallpaperDetailHolder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        wallpaperDetailHolder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false

        // 设置详情图
        wallpaperDetailHolder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        Glide.with(activity).load(wallPaperBean.wallpaperImg)
                .into(wallpaperDetailHolder.itemView.findViewById<ImageView>(R.id.ivDetail))

    }

}
