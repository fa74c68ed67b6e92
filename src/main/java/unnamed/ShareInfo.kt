/*
 * Holds share data: a fixed title, provider and loader, plus mutable url, description and label
 * that start empty.
 */
package unnamed

class ShareInfo(
    val title: String,
    val provider: Code,
    val loader: EncodedString,
) {
    var url = ""
    var description = ""
    var label = ""
}
