/*
 * Binds each wallpaper item by showing its like count, loading its cover image with Glide and then
 * building an ExoPlayer that loops the item's video. A listener waits for the player to become
 * ready, then sets up the row's StyledPlayerView, attaches the player, starts playback and hides
 * the cover image. The adapter keeps one player in a field, replaced on every bind. Calling
 * releasePlayer pauses, releases and clears that player.
 */
package com.dalritro.pipi.wallpaper.recommend.popular

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import unnamed.StringDecoder
import com.google.android.exoplayer2.ExoPlayer

class PopularRecommendAdapter :
    BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_popular_recommend) {

    /**
     * Holds the player built by the most recent setupPlayer call; it is null before the first bind
     * and after releasePlayer.
     */
    private var player: ExoPlayer? = null
    private val logTag : String = StringDecoder.decode("")
    private fun setupPlayer(holder: BaseViewHolder, bean: WallPaperBean) {
        player = ExoPlayer.Builder(
            context
        ).build()
        // REPEAT_MODE_ONE replays the single media item, so the video loops for as long as the row
        // plays.
        player?.repeatMode = Player.REPEAT_MODE_ONE

        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                when (state) {
                    Player.STATE_BUFFERING -> {
                        Tag.log(StringDecoder.decode(""))
                    }

                    // The video view is set up and shown only in this state, so the cover image
                    // stays visible while the player is idle or buffering.
                    Player.STATE_READY -> {
                        Tag.log(StringDecoder.decode(""))
                        holder.itemView.findViewById<StyledPlayerView>(R.id.popularRecommendSurfaceView).useController = false
                        holder.itemView.findViewById<StyledPlayerView>(R.id.popularRecommendSurfaceView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        holder.itemView.findViewById<StyledPlayerView>(R.id.popularRecommendSurfaceView).visibility = View.VISIBLE
                        holder.itemView.findViewById<StyledPlayerView>(R.id.popularRecommendSurfaceView).player = player
                        player?.play()
                        holder.itemView.findViewById<ImageView>(R.id.popularRecommendImage).visibility = View.GONE
                    }

                    Player.STATE_ENDED -> {
                        Tag.log(StringDecoder.decode(""))
                    }

                    Player.STATE_IDLE -> {
                        Tag.log(StringDecoder.decode(""))
                    }

                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Tag.log(StringDecoder.decode("") + error.errorCodeName)
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
                Tag.log(StringDecoder.decode(""))
            }
        })
        // The non-null assertion throws a NullPointerException for an item without a video URL,
        // before any media is set.
        Tag.log(StringDecoder.decode("") + bean.videoUrl!!)
        val mediaItem = MediaItem.fromUri(bean.videoUrl!!)
        player?.setMediaItem(mediaItem)
        player?.setVideoScalingMode(2)
        // 根据新手引导控制音量
        val shouldShowGuide = WallPaperModuleHelper.instance.shouldShowGuide()
        Log.d(logTag, StringDecoder.decode("") + shouldShowGuide)
        // When the guide should be shown, the video starts muted; otherwise it plays at full
        // volume.
        if (shouldShowGuide) {
            player?.setVolume(0f)  // 静音
        } else {
            player?.setVolume(1f)  // 正常音量
        }
        // prepare only starts loading; playback begins later, from the STATE_READY branch of the
        // listener.
        player?.prepare()
    }

    // 在适当的时机释放播放器
    fun releasePlayer() {
        // Every call goes through a safe call on the field, so calling this again after the field
        // is cleared does nothing.
        player?.pause()
        player?.release()
        player = null
    }

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.findViewById<TextView>(R.id.setUpSum).text = bean.likeNumStr + StringDecoder.decode("")
        context.let {
            Glide.with(it)
                .load(bean.wallpaperImg)
                .into(holder.itemView.findViewById<ImageView>(R.id.popularRecommendImage))
        }

        // The player is set up after the Glide request, so the cover image is already requested
        // before the video starts loading.
        setupPlayer(holder, bean)
        Tag.log(StringDecoder.decode("") + holder.itemId)
    }


}
