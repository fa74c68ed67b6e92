/*
 * Iterates Int values from first toward last by step, choosing the direction by comparing the
 * bounds as unsigned values. An empty range starts out finished.
 */
package unnamed

import java.util.NoSuchElementException

@SinceKotlin("1.3")
internal class IntProgressionIterator(
    first: Int,
    last: Int,
    step: Int
) : IntIteratorBase() {
    private val finalElement = last
    // first and last are compared as unsigned values
    private var notFinished : Boolean = UnsignedOps.compare(first, last).let { if (step > 0) it <= 0 else it >= 0 }

    private val step = UnsignedInt.normalizeValue(step)
    private var nextValue = if (notFinished) {
        first
    } else {
        last
    }
    override fun hasNext() : Boolean {
        return notFinished
    }
    override fun nextInt(): Int {
        val value = nextValue
        // Reaching finalElement returns it once and clears notFinished. Any later call throws
        // NoSuchElementException.
        if (value == finalElement) {
            if (!notFinished) throw NoSuchElementException()
            notFinished = false
        }
        else {
            // There is no bound check here, so iteration ends only when a value equals last
            // exactly.
            nextValue = UnsignedInt.normalizeValue(value + step)
        }
        return value
    }
}
