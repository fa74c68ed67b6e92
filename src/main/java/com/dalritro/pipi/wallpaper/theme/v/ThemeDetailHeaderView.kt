/*
 * Builds the header of a theme detail screen: a horizontal carousel of preview images that snaps
 * one page at a time, a row of index dots that follows it, and a wallpaper area that either loops
 * a silent video in a TextureView or shows a still image. The constructor calls execute() from the
 * base class, and the overridden initView, bindData and initListener wire the views, data and
 * listeners. The carousel and the dots get the same carousel list. When scrolling stops, the dot
 * row is updated. When the player reports a video size, the TextureView is rescaled.
 */
package com.dalritro.pipi.wallpaper.theme.v

import android.graphics.Matrix
import android.net.Uri
import android.view.TextureView
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.PreImgBean
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.ThemeWallpaperBean

import unnamed.AdapterHelperProvider
import unnamed.BaseHeaderView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.video.VideoSize
import unnamed.muted

/**
 * Theme Detail
 */
class ThemeDetailHeaderView(
    var activity: AppCompatActivity,
    var rootView: View,
    var themeBean: ThemeBean
) : BaseHeaderView() {

    /**
     * Created on first use, so the first call to showWallpaper, initView or release2 builds the
     * player; REPEAT_MODE_ONE loops the single item endlessly.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(activity)
            .build().apply {
                repeatMode = Player.REPEAT_MODE_ONE
                muted = true
                volume = 0f
            }
    }
    private val adapter: Adapter by lazy { Adapter() }
    private val indexAdapter: IndexAdapter by lazy { IndexAdapter() }

    init {
        execute()
    }

    fun showWallpaper(bean: ThemeWallpaperBean) {
        // A wpType of 0 takes the video path; every other value takes the still-image path.
        if (bean.wpType == 0) {
            rootView.findViewById<TextureView>(R.id.playerView).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.imgStatic).visibility = View.GONE
            // play video
            val mediaItem = MediaItem.fromUri(bean.wpUrl)
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()
            exoPlayer.play()
        } else {
            // Pausing keeps a previously started video from running behind the hidden TextureView.
            exoPlayer.pause()
            rootView.findViewById<TextureView>(R.id.playerView).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.imgStatic).visibility = View.VISIBLE
            //show static image
            val url = bean.wpUrl

            // Custom wallpapers load from a parsed Uri, and all others load from the raw URL
            // string.
            if (bean.isCustom) {
                Glide.with(activity)
                    .load(Uri.parse(url))
                    .into(rootView.findViewById<ImageView>(R.id.imgStatic))
            } else {
                Glide.with(activity)
                    .load(url)
                    .into(rootView.findViewById<ImageView>(R.id.imgStatic))
            }
        }
    }

    /**
     * After this the lazy player is released, so the header should not be asked to play again.
     */
    fun release2() {
        exoPlayer.release()
    }

    override fun initView() {
        // The player renders into the same TextureView that scaleTextureView later transforms.
        exoPlayer.setVideoTextureView(rootView.findViewById(R.id.playerView))
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(rootView.findViewById(R.id.rcvThemeDetailHeaderImgList))
        rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList).layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList).adapter = adapter
        // Sets the load-more module to fire when 3 items remain before the end of the carousel.
        adapter.loadMoreModule.preLoadNumber = 3
        // index
        rootView.findViewById<RecyclerView>(R.id.rcvIndex).layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rootView.findViewById<RecyclerView>(R.id.rcvIndex).adapter = indexAdapter
    }

    override fun bindData() {
        // If carousels is null, neither adapter gets data, and the carousel and the dots stay
        // empty.
        themeBean.carousels?.let {
            adapter.setNewData(it)
            indexAdapter.setNewData(it)
        }
    }

    override fun initListener() {
        rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The page is read only once the snap has settled.
                    // findFirstCompletelyVisibleItemPosition returns -1 when no page is fully
                    // visible, and then no dot matches.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val position =
                            (rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList).layoutManager as LinearLayoutManager)
                                .findFirstCompletelyVisibleItemPosition()
                        indexAdapter.selectedPosition = position
                        // A full rebind is needed because both the old and the new selected dot
                        // must change image.
                        indexAdapter.notifyDataSetChanged()
                    }
                }
            })

        exoPlayer.addListener(object : Player.Listener {
            // The view's measured size and the video's pixel size are passed, so the crop is
            // recomputed whenever the stream's size changes.
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
                val textureView = rootView.findViewById<TextureView>(R.id.playerView)
                textureView?.run {
                    scaleTextureView(
                        this,
                        this.measuredWidth.toFloat(),
                        this.measuredHeight.toFloat(),
                        videoSize.width.toFloat(),
                        videoSize.height.toFloat()
                    )
                }
            }
        })
    }

    override fun onDetach() {
    }

    private fun scaleTextureView(
        textureView: TextureView,
        videoWidth: Float,
        videoHeight: Float,
        imageWidth: Float,
        imageHeight: Float
    ) {
        try {
            val matrix = Matrix()

            // The view-to-video ratio on each axis; the larger one is the scale that makes the
            // frame cover the view.
            val sx = videoWidth / imageWidth
            val sy = videoHeight / imageHeight

            // A TextureView stretches content to its bounds, so this first scale undoes the
            // stretch. The pre-scale then applies one uniform factor, and the translate centers
            // the overflow. For example, a 1080x1920 view and a 1920x1080 video give sx 0.5625 and
            // sy about 1.78. The frame becomes about 3413 px wide and is shifted by about -1167
            // px, so it is cropped evenly on the left and right.
            matrix.postScale(imageWidth / videoWidth, imageHeight / videoHeight)
            if (sx < sy) {
                matrix.preScale(sy, sy)
                matrix.postTranslate(((videoWidth - imageWidth * sy) / 2), 0F)
            } else {
                matrix.preScale(sx, sx)
                matrix.postTranslate(0F, (videoHeight - imageHeight * sx) / 2)
            }

            textureView.setTransform(matrix)

            textureView.postInvalidate()
        } catch (e: Exception) {
        }
    }

    inner class Adapter :
        BaseQuickAdapter<PreImgBean, BaseViewHolder>(R.layout.item_theme_detail_pre_header_list),
        AdapterHelperProvider {
        override fun convert(holder: BaseViewHolder, item: PreImgBean) {
            Glide.with(context)
                .load(item.url)
                .into(holder.itemView.findViewById<ImageView>(R.id.imgPreView))
        }
    }

    inner class IndexAdapter :
        BaseQuickAdapter<PreImgBean, BaseViewHolder>(R.layout.item_theme_detail_header_index) {

        /**
         * Holds the adapter position of the highlighted dot and starts at the first page.
         */
        var selectedPosition: Int = 0;

        override fun convert(holder: BaseViewHolder, item: PreImgBean) {
            // The dot whose layout position equals selectedPosition gets the white circle, and the
            // others get the translucent one.
            if (selectedPosition == holder.layoutPosition) {
                holder.itemView.findViewById<ImageView>(R.id.imgIndex)
                    .setImageResource(R.drawable.bg_ffffff_circle);
            } else {
                holder.itemView.findViewById<ImageView>(R.id.imgIndex)
                    .setImageResource(R.drawable.bg_80ffffff_circle);
            }
        }
    }
}
