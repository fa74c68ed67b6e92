/*
 * Base for event trackers that take a context, an event name and optional properties.
 */
package unnamed

import android.content.Context
import org.json.JSONObject

/** Tracks a named event with its properties (TimingTracker). */
abstract class TrackerBase {
    abstract fun track(context: Context, name: String, customProperties: JSONObject?)
}
