/*
 * Keeps the data string of the last recorded intent, and a null intent or one with no data sets it
 * to null.
 */
package unnamed

import android.content.Intent

/** Keeps the link the app was opened with, if any. */
object DeepLinkRecorder {

    var lastLink: String? = null
        private set

    fun record(intent: Intent?) {
        lastLink = intent?.dataString
    }
}
