/*
 * Forwards the tag and message to Android's debug-level Log.d.
 */
package unnamed

import android.util.Log

/** The app's debug log. */
object DebugLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
