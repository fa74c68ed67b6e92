/*
 * Adapts ExoPlayer to BaseVideoPlayer. The player is built once, set to repeat its single item;
 * its ready state sets the prepared flag, and its video size reaches videoSizeListener. prepare
 * loads dataSource and starts playback as soon as the player is ready. reset and release clear the
 * prepared flag, so it is set again only after a new prepare reaches the ready state.
 */
package unnamed

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize

/** A BaseVideoPlayer on ExoPlayer: plays its dataSource in a loop once prepared. */
class MediumVideoPlayer(context: Context?) : BaseVideoPlayer() {

    /**
     * A null context throws IllegalArgumentException when the player is constructed.
     */
    private val player = ExoPlayer.Builder(requireNotNull(context)).build().apply {
        repeatMode = Player.REPEAT_MODE_ONE
        addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Reaching the ready state only ever sets the flag; reset and release are what
                // clear it.
                if (playbackState == Player.STATE_READY) setPreparedFlag(true)
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                videoSizeListener?.onVideoSizeChanged(videoSize.width, videoSize.height)
            }
        })
    }

    override fun prepare() {
        val source = dataSource
        // A null or empty dataSource leaves the player untouched.
        if (source.isNullOrEmpty()) return
        player.setMediaItem(MediaItem.fromUri(source))
        player.playWhenReady = true
        player.prepare()
    }

    override fun setDisplay(holder: SurfaceHolder?) = player.setVideoSurfaceHolder(holder)

    override fun setSurface(surface: Surface?) = player.setVideoSurface(surface)

    override fun setVolume(left: Float, right: Float) {
        // ExoPlayer has a single volume, so the louder channel wins: (0.2, 0.8) gives 0.8.
        player.volume = maxOf(left, right)
    }

    override fun start() = player.play()

    override fun pause() = player.pause()

    override fun stop() = player.stop()

    override fun reset() {
        player.stop()
        player.clearMediaItems()
        setPreparedFlag(false)
    }

    override fun release() {
        player.release()
        setPreparedFlag(false)
    }

    override fun isPlaying() = player.isPlaying

    /**
     * ExoPlayer reports an unknown duration as a negative constant, which is clamped here to 0.
     */
    override fun getDuration() = player.duration.coerceAtLeast(0)

    override fun getCurrentPosition() = player.currentPosition
}
