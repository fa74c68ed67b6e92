package unnamed

/**
 * Represents a range of comparable values.
 *
 * Range contains all values in the interval from its start to its end inclusive.
 *
 * @param T the type of endpoint for this range.
 */
@SinceKotlin("1.1")
interface ComparableClosedRange<T : Comparable<T>> : ClosedRange<T> {
    /**
     * Checks whether the specified [value] belongs to the range.
     */
    override operator fun contains(value: T): Boolean = lessThanOrEqual(start, value) && lessThanOrEqual(value, endInclusive)

    override fun isEmpty(): Boolean = !lessThanOrEqual(start, endInclusive)

    // Whether [a] comes before or equals [b] in this range's ordering.
    fun lessThanOrEqual(a: T, b: T): Boolean
}
