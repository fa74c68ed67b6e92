/*
 * A closed range over comparable values in which all empty ranges compare equal and share hash -1.
 */
package unnamed

open class ComparableRange<T : Comparable<T>>(override val start: T, override val endInclusive: T) : ClosedRange<T>
{
	/**
	 * For example, 5..1 equals 3..2 because both are empty.
	 */
	override fun equals(other: Any?): Boolean =
		other is ComparableRange<*> && (isEmpty() && other.isEmpty() ||
			start == other.start && endInclusive == other.endInclusive)
	
	override fun hashCode(): Int =
		if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()
	
	override fun toString(): String = "$start..$endInclusive"
}
