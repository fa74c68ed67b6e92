/*
 * Wraps a mutable Int type, default 0, whose toString ends with the value and ')'.
 */
package unnamed

data class TypeCode(
    var type: Int = 0) {
    override fun toString(): String {
        return StringDecoder.decode("")+"$type)"
    }
}
