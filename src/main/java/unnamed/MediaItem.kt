package unnamed

/** The app's name for ExoPlayer's media item. */
typealias MediaItem = com.google.android.exoplayer2.MediaItem
