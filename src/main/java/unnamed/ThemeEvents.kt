/*
 * Plain event objects; only WallpaperSetResultEvent carries data, whether setting succeeded, read
 * through isSuccess.
 */
package unnamed

/** A theme was set up; its detail page marks it installed. */
class ThemeSetSuccessEvent

/** Setting a wallpaper finished, with success or not. */
class WallpaperSetResultEvent(private val success: Boolean) {
    fun isSuccess(): Boolean = success
}

/** A theme wallpaper was set; the set-up page goes on to its icons. */
class WallpaperSetEvent

/** The theme set-up page came back from setting a wallpaper. */
class RefreshEvent
