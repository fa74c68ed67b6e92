/*
 * Sends one tracking event through EventTracker3 each time onThemeTabSelected is called.
 */
package unnamed

/** Reports that the user opened the theme tab. */
object ThemeTracker {
    fun onThemeTabSelected() {
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(StringDecoder.decode("")))
    }
}
