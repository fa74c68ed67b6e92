/*
 * Serves as a nanosecond time source backed by System.nanoTime, with comparable marks; its
 * readings measure elapsed intervals and carry no wall-clock meaning.
 */
package unnamed

import kotlin.time.TimeSource.WithComparableMarks
import kotlin.time.AbstractLongTimeSource
import kotlin.SinceKotlin
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime

/**
 * Monotonic Time Source
 * 单调递增的时间源，用于测量时间间隔
 */
@SinceKotlin("1.3")
@ExperimentalTime
internal object MonotonicTimeSource : AbstractLongTimeSource(DurationUnit.NANOSECONDS), WithComparableMarks {

    override fun read(): Long {
        return System.nanoTime()
    }

    override fun toString(): String = "TimeSource(System.nanoTime())"
}
