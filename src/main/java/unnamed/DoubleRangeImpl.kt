/*
 * A range of doubles compared with the primitive operators, so NaN bounds and NaN values follow
 * IEEE comparison rules.
 */
package unnamed

/** A closed range of doubles, compared as numbers. */
class DoubleRangeImpl(override val start: Double, override val endInclusive: Double) : ComparableClosedRange<Double> {
    override fun contains(value: Double): Boolean = value >= start && value <= endInclusive

    /**
     * Written as a negation so that a NaN bound makes the range empty; contains is false for a NaN
     * value too.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun lessThanOrEqual(a: Double, b: Double) = a <= b

    /**
     * All empty ranges equal one another and share the hash -1, which keeps equals and hashCode
     * consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is DoubleRangeImpl && (isEmpty() && other.isEmpty() || start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}
