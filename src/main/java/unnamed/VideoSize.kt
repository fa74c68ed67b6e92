package unnamed

/** The app's name for ExoPlayer's video size. */
typealias VideoSize = com.google.android.exoplayer2.video.VideoSize
