/*
 * init() records the elapsed-realtime clock, which counts from boot including deep sleep;
 * startTime stays 0 until init() is called.
 */
package unnamed

import android.os.SystemClock

/** Marks when the app process started, for the launch to measure itself against. */
object AppStartup {
    var startTime: Long = 0L
        private set

    fun init() {
        startTime = SystemClock.elapsedRealtime()
    }
}
