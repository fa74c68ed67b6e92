/*
 * Plays one wooden fish sound at a time through ExoPlayer. Each playSound call releases the
 * previous player and builds a fresh one with repeat off and full volume, so a new call cuts off a
 * sound still playing. releasePlayer frees the player when the caller is done.
 */
package unnamed

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound

class WoodenFishSoundPlayer {
    private var player: ExoPlayer? = null

    private fun createPlayer(context: Context) {
        this.player = ExoPlayer.Builder(context)
            .build().apply {
                repeatMode = Player.REPEAT_MODE_OFF
                setVolume(1f)
            }
    }

    fun releasePlayer() {
        player?.release()
        // Clearing the field keeps a released player from being reused or released again.
        player = null
    }

    fun playSound(context: Context, sound: WoodenFishSound) {
        releasePlayer()
        createPlayer(context)
        player ?: return
        player?.apply {
            // The URI joins a decoded prefix, the package name and the sound's resource id.
            val uri = StringDecoder.decode("") + context.packageName + "/" + sound.resId
            val item = MediaItem.fromUri(uri)
            setMediaItem(item)
            prepare()
            play()
        }
    }
}
