package unnamed

import android.content.Context
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer

/** The app's video player: an ExoPlayer built by [Event] (also named [Builder]). */
interface VideoPlayer : ExoPlayer {

    /** Whether the sound is off (volume 0). */
    var muted: Boolean
        get() = volume == 0f
        set(value) { volume = if (value) 0f else 1f }

    open class Event(context: Context) {
        private val builder = ExoPlayer.Builder(context)

        fun setLooper(looper: Looper): Event = apply { builder.setLooper(looper) }

        fun build(): VideoPlayer = Player(builder.build())
    }

    class Builder(context: Context) : Event(context)

    private class Player(player: ExoPlayer) : VideoPlayer, ExoPlayer by player
}
