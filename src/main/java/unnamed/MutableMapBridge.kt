/*
 * Combines MutableMap with MapAccess and requires implementers to provide asMap returning a Map.
 */
package unnamed

interface MutableMapBridge<K, V> : MutableMap<K, V>, MapAccess<K, V> {
    override fun asMap(): Map<K, V>
}
