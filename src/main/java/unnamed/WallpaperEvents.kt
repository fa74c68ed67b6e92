package unnamed

/** The static image wallpaper drew a new picture. */
class WallpaperChangedEvent

/** The video wallpaper started playing a new video. */
class WallpaperEvent

/** The charging animation was switched on (true) or off. */
class ChargeStateEvent(val enabled: Boolean)

/** The text lock changed; lock views redraw. */
class LockRefreshEvent
