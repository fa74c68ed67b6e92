/*
 * Mutable tag holder whose toString puts a decoded prefix before the tag and ends with ')'.
 */
package unnamed

data class Tag3(
    var tag: String = ""
){
    override fun toString(): String {
        return "${StringDecoder.decode("")}$tag)"
    }
}
