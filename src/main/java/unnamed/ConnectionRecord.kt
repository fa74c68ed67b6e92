package unnamed

/** A download connection's range (FileDownloader's model, which DownloadStore keeps). */
typealias ConnectionRecord = com.liulishuo.filedownloader.model.ConnectionModel
