/*
 * Holds a mutable tag; toString puts it between a decoded prefix and ")".
 */
package unnamed

internal data class Tag2(var tag: String = "") {
    override fun toString(): String {
        return StringDecoder.decode("") + tag + ")"
    }
}
