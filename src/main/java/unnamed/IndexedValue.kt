package unnamed

/**
 * Represents a value with an index of type [Int].
 *
 * @param index the index of the value.
 * @param value the value.
 * @constructor Creates an [IndexedValue] from the given parameters.
 */
public data class IndexedValue<out T>(val index: Int, val value: T)
