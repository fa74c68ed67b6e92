/*
 * Shows a list of wallpaper items whose still images load through Glide, while one shared
 * ExoPlayer plays the video of a single chosen position on that row's TextureView. Binding row 0
 * starts its video; callers switch rows with playVideo, which re-targets the player's texture and
 * media. When the player reports a video size, the listener rescales the TextureView of the row at
 * currentPosition. release ends the shared player.
 */
package com.dalritro.pipi.wallpaper.assorted.adapter

import android.app.Activity
import android.view.TextureView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.assorted.bean.AssortedWallpaperBean
import unnamed.AdapterHelperProvider
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import unnamed.TextureViewScaler
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.video.VideoSize

class VideoPreviewAdapter(val activity: Activity) :
    BaseQuickAdapter<AssortedWallpaperBean, BaseViewHolder>(R.layout.item_assorted_wallpaper_video),
    AdapterHelperProvider {

    // Muted, looping player shared by all items; only the current item's TextureView is attached.
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
            volume = 0f
            addListener(object : Player.Listener {
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    super.onVideoSizeChanged(videoSize)
                    // Scaling targets the row at currentPosition, so that field must be set before
                    // prepare; a row already scrolled off yields null and is left unscaled.
                    recyclerView?.findViewHolderForLayoutPosition(this@VideoPreviewAdapter.currentPosition)?.apply {
                        // The TextureView's measured size is the box that the video's own width
                        // and height are fitted into.
                        val height = itemView.findViewById<TextureView>(R.id.surfaceView).measuredHeight.toFloat()
                        val width = itemView.findViewById<TextureView>(R.id.surfaceView).measuredWidth.toFloat()
                        TextureViewScaler.adjustTextureSize(
                            itemView.findViewById<TextureView>(R.id.surfaceView),
                            width, height,
                            videoSize.width, videoSize.height
                        )
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {
                        Player.STATE_READY -> {
                            exoPlayer.play()
                        }

                        else -> {

                        }
                    }
                }
            })
        }
    }

    private var currentPosition = 0

    override fun convert(holder: BaseViewHolder, bean: AssortedWallpaperBean) {
        Glide.with(context).load(bean.imgUrl)
            .into(holder.itemView.findViewById<ImageView>(R.id.surfaceImageView))
        // Only layout position 0 starts playback on bind, so rebinding that row replaces the media
        // item and restarts its video.
        if (holder.layoutPosition == 0) {
            playVideo(0, holder)
        }
    }

    fun playVideo(position: Int, holder: BaseViewHolder? = null) {
        // The holder from convert is used directly because the row may not yet be findable in the
        // RecyclerView while binding; if no holder is found, nothing changes, not even
        // currentPosition.
        val viewHolder = holder ?: recyclerView?.findViewHolderForLayoutPosition(position)
        if (viewHolder != null) {
            currentPosition = position
            // position must index into data, or this throws.
            val url = data[position].videoUrl
            val mediaItem = com.google.android.exoplayer2.MediaItem.Builder()
                .setUri(url)
                .setMediaId(position.toString())
                .build()
            exoPlayer.apply {
                setVideoTextureView(viewHolder.itemView.findViewById<TextureView>(R.id.surfaceView))
                setMediaItem(mediaItem)
                prepare()
                play()
            }
        }
    }

    fun release() {
        exoPlayer.release()
    }
}
