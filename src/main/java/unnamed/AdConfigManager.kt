/*
 * Holds the most recent JSON passed to reportJson; each call overwrites the last one and the
 * context goes unused.
 */
package unnamed

import android.content.Context

/** Keeps the configuration JSON that the app reports for its ad features. */
object AdConfigManager {

    var reportedJson: String? = null
        private set

    fun reportJson(context: Context, json: String) {
        reportedJson = json
    }
}
