/*
 * Repeats a callback on the main looper: each tick runs onTick and then schedules the next tick
 * intervalMs later.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/** Taps the wooden fish by itself: calls back once a second on the main thread between start() and stop(). */
class AutoClickTimer(private val callback: Callback, private val intervalMs: Long = 1000L) {

    interface Callback {
        fun onTick()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            callback.onTick()
            handler.postDelayed(this, intervalMs)
        }
    }

    fun start() {
        // Cancelling first keeps a second start() from running two chains. The first tick comes
        // after one interval, not at once.
        stop()
        handler.postDelayed(tick, intervalMs)
    }

    fun stop() = handler.removeCallbacks(tick)
}
