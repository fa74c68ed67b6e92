/*
 * Gives a read-only Map view of an implementing map type.
 */
package unnamed

/** A map type that can be seen as a plain read-only Map. */
interface MapAccess<K, V> {
    fun asMap(): Map<K, V>
}
