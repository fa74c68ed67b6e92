package unnamed

import com.google.android.exoplayer2.ExoPlayer

/** Whether the sound is off (volume 0); ExoPlayer has no such property. */
var ExoPlayer.muted: Boolean
    get() = volume == 0f
    set(value) { volume = if (value) 0f else 1f }
