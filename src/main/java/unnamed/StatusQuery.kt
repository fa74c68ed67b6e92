/*
 * Answers a yes/no status asynchronously; reset clears what it knows.
 */
package unnamed

import android.content.Context

/** Asks for a yes/no status (CachedStatusQuery keeps the answer for the day). */
interface StatusQuery {
    fun queryStatus(callback: ResultCallback4<Boolean>?)

    fun reset(context: Context)
}
