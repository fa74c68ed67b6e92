package unnamed

/** A received part of a download (DownloadListener2). */
class DownloadChunk
