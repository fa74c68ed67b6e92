package unnamed

/** Posted when the system came back from the live wallpaper picker; type 2 = coupling wallpaper. */
class SetWallpaperEvent(val shouldSet: Boolean = true, val type: Int = 0)
