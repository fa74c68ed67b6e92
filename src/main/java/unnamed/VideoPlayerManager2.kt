/*
 * Keeps at most one ExoPlayer alive. Each play call releases the previous player and builds a
 * fresh one with repeat off and full volume. It then loads, prepares and starts the given URI with
 * the caller's listener.
 */
package unnamed

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

class VideoPlayerManager2 {

    private var player: ExoPlayer? = null

    fun playUrl(context: Context, url: String, listener: Player.Listener) {
        play(context, url, listener)
    }

    fun playRawResource(context: Context, resId: Int, listener: Player.Listener) {
        // Builds the URI from a decoded prefix, the app's package name and the resource id.
        play(context, "${StringDecoder.decode("")}${context.packageName}/${resId}", listener)
    }

    private fun play(context: Context, url: String, listener: Player.Listener) {
        release()
        initPlayer(context)
        player?.apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            addListener(listener)
            play()
        }
    }

    fun release() {
        player?.release()
        player = null
    }

    private fun initPlayer(context: Context) {
        player = ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_OFF
            volume = 1.0f
        }
    }
}
