/*
 * Adds rangeTo operators for Float, Double and any Comparable, along with a null-aware contains
 * and a guard that rejects steps that are not positive.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.internal.InlineOnly

@SinceKotlin("1.1")
operator fun Float.rangeTo(that: Float): ComparableClosedRange<Float> {
    return FloatRange(this, that)
}

@SinceKotlin("1.1")
operator fun Double.rangeTo(that: Double): ComparableClosedRange<Double> {
    return DoubleRangeImpl(this, that)
}

@SinceKotlin("1.3")
@InlineOnly
private inline operator fun <T : Comparable<T>, R> R.contains(value: T?): Boolean
        where R : Iterable<T>, R : ClosedRange<T> {
    // A null value is never in the range; otherwise the range's own contains decides.
    return value != null && contains(value)
}

internal fun checkStepPositive(positive: Boolean, step: Number) {
    if (!positive) {
        // The message includes the rejected step, e.g. "Step must be positive, was: -2."
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
}

operator fun <T : Comparable<T>> T.rangeTo(that: T): ClosedRange<T> {
    return ComparableRange(this, that)
}
