package unnamed

/** A finished download: the file it wrote. */
data class DownloadResult(val path: String)
