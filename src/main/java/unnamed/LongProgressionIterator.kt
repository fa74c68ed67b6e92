/*
 * Yields first, first + step and so on, up to and including last, for a step in either direction.
 */
package unnamed

import java.util.NoSuchElementException

/** 遍历长整型数列的迭代器。 */
class LongProgressionIterator(first: Long, private val last: Long, val step: Long) : LongIterator() {

    /**
     * Starts empty when the range runs against the step, e.g. first 5, last 1, step 1.
     */
    private var hasNextElement = if (step > 0) first <= last else first >= last

    private var next = if (hasNextElement) first else last

    override fun hasNext(): Boolean = hasNextElement

    /**
     * 返回当前值并前进到下一个值。
     *
     * @throws NoSuchElementException 没有更多元素时。
     */
    override fun nextLong(): Long {
        val value = next
        // Stopping relies on next landing exactly on last. After last is returned, or when the
        // iterator starts empty, the next call throws.
        if (value == last) {
            if (!hasNextElement) throw NoSuchElementException()
            hasNextElement = false
        } else {
            next += step
        }
        return value
    }
}
