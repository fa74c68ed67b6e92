/*
 * Mutable pairing of a numeric id with a file save path.
 */
package unnamed

data class DownloadRecord(
    var id: Int,
    var savePath: String
)
