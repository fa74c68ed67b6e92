package unnamed

/**
 * A range of values of type `Float`.
 *
 * @param start the start value of the range.
 * @property endInclusive the potentially inclusive end value of the range.
 */
class FloatRange(override val start: Float, override val endInclusive: Float) : ComparableClosedRange<Float> {

    /**
     * Checks if the specified [value] belongs to this range.
     */
    public override operator fun contains(value: Float): Boolean = value >= start && value <= endInclusive

    /**
     * Checks whether the range is empty.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun equals(other: Any?): Boolean {
        return other is FloatRange && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()
    }

    override fun toString(): String = "$start..$endInclusive"

    override fun lessThanOrEqual(a: Float, b: Float) = a <= b
}
