// the constructor used here is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

public class LongRange(override val start: Long, override val endInclusive: Long): LongProgression(start, endInclusive, 1), ClosedRange<Long> {
    override fun contains(value: Long): Boolean = start <= value && value <= endInclusive


    /**
     * All empty ranges are equal whatever their bounds, so LongRange(5, 1) equals EMPTY; non-empty
     * ranges need both bounds equal.
     */
    override fun equals(other: Any?): Boolean =
        other is LongRange && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)

    /**
     * Empty ranges hash to -1 to stay consistent with equals; otherwise each bound is folded by
     * xoring its high 32 bits into its low ones.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1
        else (31 * (start xor (start ushr 32)) + (endInclusive xor (endInclusive ushr 32))).toInt()

    override fun isEmpty(): Boolean = start > endInclusive

    override fun toString(): String = "$start..$endInclusive"

    public companion object {
        /**
         * A start of 1 above an end of 0 makes isEmpty true.
         */
        public val EMPTY: LongRange = LongRange(1, 0)
    }

}
