/*
 * Binds one page of a wallpaper detail list: it shows the floating overlay, sets the player view
 * to zoom with no controls, loads the wallpaper image with Glide, and wires the decorate, charge,
 * set-wallpaper and root-toggle clicks. Whether the overlay is shown is kept as a Boolean in
 * itemView.tag, which showFloat and hideFloat write and the root click reads. Each bound holder is
 * stored with its bean in the shared controller's itemMap, keyed by layout position, and
 * onPositionChanged reads that map back when the current page changes.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.Glide
import unnamed.WallPaperItem2
import unnamed.WallpaperVideoController

class Detail4DynamicMakeAdapter(activity: AppCompatActivity,
                                fromTag: String?,
                                holder2: WallpaperVideoController) : BaseDetailAdapter(activity, 0, fromTag, R.layout.layout_wallpaper_detail_4_dynamic_make) {

    /**
     * This controller is supplied by the caller, so the map entries written in convert are visible
     * to whoever else holds the same controller.
     */
    var holderCache: WallpaperVideoController; init { this.holderCache = holder2 }

    override fun convert(wallpaperDetailHolder: BaseViewHolder, wallPaperBean: WallPaperBean) {

        // 1.初始化数据
        initDataWithDetail(wallpaperDetailHolder, wallPaperBean)

        // 2.点击事件
        wallpaperDetailHolder.itemView.findViewById<ConstraintLayout>(R.id.clDecorate)
                .setOnClickListener { openDecorate(wallpaperDetailHolder, wallPaperBean) }
        wallpaperDetailHolder.itemView.findViewById<ConstraintLayout>(R.id.clCharge)
                .setOnClickListener { onSetClick(wallpaperDetailHolder, wallPaperBean) }
        wallpaperDetailHolder.itemView.findViewById<BoomTextView>(R.id.setWallpaper)
                .setOnClickListener { showVideoAdAndSetDefault(wallpaperDetailHolder, wallPaperBean) }
        // The tag is true right after binding because initDataWithDetail calls showFloat first, so
        // the first tap hides the overlay; a tag that is false or null fails the == true test and
        // the tap shows it.
        wallpaperDetailHolder.itemView.findViewById<FrameLayout>(R.id.flRoot)
                .setOnClickListener {
                    // 点击根布局切换浮层显示
                    if (wallpaperDetailHolder.itemView.tag == true) {
                        hideFloat(wallpaperDetailHolder, wallPaperBean)
                    } else {
                        showFloat(wallpaperDetailHolder, wallPaperBean)
                    }
                }

        // 3.记录条目供滑动回调使用
        holderCache.itemMap[wallpaperDetailHolder.layoutPosition] = WallPaperItem2(wallpaperDetailHolder, wallPaperBean)

    }

    /**
     * 显示浮层，并在itemView的tag上记录状态
     * */
    private fun showFloat(wallpaperDetailHolder: BaseViewHolder, wallPaperBean: WallPaperBean) {
        // The tag and the visibility are set together so that the toggle's next decision matches
        // what is on screen.
        wallpaperDetailHolder.itemView.tag = true
        wallpaperDetailHolder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
    }

    /**
     * 隐藏浮层，并在itemView的tag上记录状态
     * */
    private fun hideFloat(wallpaperDetailHolder: BaseViewHolder, wallPaperBean: WallPaperBean) {
        wallpaperDetailHolder.itemView.tag = false
        wallpaperDetailHolder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
    }

    /**
     * 根据实体初始化数据
     * */
    private fun initDataWithDetail(wallpaperDetailHolder: BaseViewHolder, wallPaperBean: WallPaperBean) {
        // FloatView控制
        showFloat(wallpaperDetailHolder, wallPaperBean)

        // Video设置控制
        initPlaceholderSize(wallpaperDetailHolder, wallPaperBean)

        // Zoom mode fills the view while keeping the aspect ratio, cropping whatever overflows.
        wallpaperDetailHolder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        wallpaperDetailHolder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false

        // 设置详情图
        wallpaperDetailHolder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        // Glide.with(activity) ties the load to the activity's lifecycle; the image view is made
        // visible just before so the loaded picture can be seen.
        Glide.with(activity).load(wallPaperBean.wallpaperImg)
                .into(wallpaperDetailHolder.itemView.findViewById<ImageView>(R.id.ivDetail))

    }

    private fun initPlaceholderSize(wallpaperDetailHolder: BaseViewHolder, wallPaperBean: WallPaperBean) {
    }

    /**
     * 超简洁的滑动监听
     * */
    override fun onPositionChanged(position: Int) {
        try {
            // The map has an entry only for positions already bound in convert; for any other
            // position the !! throws, and the empty catch leaves the call without effect.
            val item = holderCache.itemMap[position]
            initPlaceholderSize(item!!.viewHolder2, item.wallPaper2)
        } catch (e: Exception) {
        }
    }

}
