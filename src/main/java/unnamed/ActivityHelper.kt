/*
 * onBind replaces the stored weak reference. Only the latest Activity is kept, and the garbage
 * collector can still reclaim it.
 */
package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/** Keeps the screen that last bound itself, without holding it alive. */
object ActivityHelper {
    private var bound: WeakReference<Activity>? = null

    fun onBind(activity: Activity) {
        bound = WeakReference(activity)
    }
}
