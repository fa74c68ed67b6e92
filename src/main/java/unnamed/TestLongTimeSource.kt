/*
 * A test time source whose nanosecond reading is a private counter that changes only when
 * advanceBy is called, and read returns it for AbstractLongTimeSource to build time marks from.
 * advanceBy converts the duration to nanoseconds and adds it, raising an error rather than letting
 * the reading leave the Long range.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.AbstractLongTimeSource
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime

@SinceKotlin("1.3")
@ExperimentalTime
internal class TestLongTimeSource : AbstractLongTimeSource(DurationUnit.NANOSECONDS) {
    private var reading: Long = 0

    override fun read(): Long = reading

    fun advanceBy(duration: Duration) {
        // toLong clamps infinite or out-of-range durations to Long.MIN_VALUE or Long.MAX_VALUE, so
        // those two values take the floating-point branch below.
        val delta = duration.toLong(unit)
        val newReading: Long
        if (delta != Long.MIN_VALUE && delta != Long.MAX_VALUE) {
            val current = reading
            newReading = current + delta
            // Operands of the same sign whose sum changes sign mean the addition overflowed
            if ((delta xor current) >= 0L && (current xor newReading) < 0L) {
                // For example, current = Long.MAX_VALUE - 1 and delta = 2 wrap to Long.MIN_VALUE,
                // so this throws.
                throwOverflow(duration)
            }
        } else {
            // Infinite or saturated durations are added in floating point
            val newReadingDouble = reading + duration.toDouble(unit)
            // An infinite duration makes this sum infinite, so it always fails the check and
            // throws.
            if (newReadingDouble > Long.MAX_VALUE || newReadingDouble < Long.MIN_VALUE) {
                throwOverflow(duration)
            }
            newReading = newReadingDouble.toLong()
        }
        reading = newReading
    }

    private fun throwOverflow(duration: Duration): Nothing {
        error("TestTimeSource will overflow if its reading ${reading}ns is advanced by ${duration}.")
    }
}
