/*
 * Mutable data holder for a download URL, target path and file name.
 */
package unnamed

data class DownloadRequest2(var downloadUrl: String, var targetFilePath: String,var fileName:String)
