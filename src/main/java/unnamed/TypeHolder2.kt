/*
 * Wraps a mutable Int type, default 0, printed as a prefix, the value and ')'.
 */
package unnamed

data class TypeHolder2(
    var type: Int = 0) {
    override fun toString(): String {
        return StringDecoder.decode("")+"$type)"
    }
}
