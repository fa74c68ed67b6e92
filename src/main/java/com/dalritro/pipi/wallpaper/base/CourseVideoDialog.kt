/*
 * Shows a full-screen popup that loops the video at the course type's url, with the player's own
 * controls, fit scaling and a close button that dismisses it. onCreate hands the lazily built
 * player to the view, which builds it and starts playback once prepared; onDestroy pauses and
 * releases it.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.widget.ImageView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer

class CourseVideoDialog(mContext: Context, type: CourseType) : BaseFullScreenPopupView(mContext) {

    var mContext: Context = mContext
    var type: CourseType = type

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.pause()
        videoPlayer.release()
    }

    /**
     * Built on first access; REPEAT_MODE_ONE replays the single item endlessly, and playWhenReady
     * makes it start as soon as prepare() has it ready.
     */
    private val videoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(mContext).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
            MediaItem.fromUri(type.url).let { setMediaItem(it) }
            // 设置默认音量
            volume = 1f
            prepare()
        }
    }

    override fun onCreate() {
        super.onCreate()
        
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { 
            dismiss()
        }
        val playerView = findViewById<StyledPlayerView>(R.id.playerView)
        playerView.useController = true
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        //视频播放
        playerView.player = videoPlayer
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_course_video
    }
}
