/*
 * Keeps FileDownloader's records in two concurrent maps keyed by download id: the models, and each
 * download's list of connections. Each list is copy-on-write, so it can be read while another
 * thread adds to it. Most model updates go through update(), which changes a model in place only
 * if one was put for that id. Updates for unknown ids are therefore dropped without notice.
 * Nothing is written to disk, so all records end with the process.
 */
package unnamed

import com.liulishuo.filedownloader.model.ConnectionModel
import com.liulishuo.filedownloader.model.FileDownloadModel
import com.liulishuo.filedownloader.model.FileDownloadStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The downloads' records (DownloadStore) kept in memory for the process: each download's model and connections by id. */
class MemoryDownloadStore : DownloadStore {
    private val models = ConcurrentHashMap<Int, FileDownloadModel>()
    private val connections = ConcurrentHashMap<Int, MutableList<ConnectionModel>>()

    private fun update(id: Int, change: FileDownloadModel.() -> Unit) {
        // The change runs on the stored model object itself, so anyone holding that object sees
        // the new values.
        models[id]?.change()
    }

    override fun put(model: FileDownloadModel) {
        models[model.id] = model
    }

    override fun updateConnection(id: Int, contentLength: Long, etag: String?, tempPath: String?) = update(id) {
        // Marks the model connected and stores the reported length and ETag.
        status = FileDownloadStatus.connected
        total = contentLength
        eTag = etag
    }

    override fun insertConnection(record: ConnectionModel) {
        // The first connection for an id creates its list, and later ones are appended in call
        // order.
        connections.getOrPut(record.id) { CopyOnWriteArrayList() }.add(record)
    }

    override fun updateSoFar(id: Int, currentSize: Long) = update(id) { soFar = currentSize }

    override fun updateBlockOffset(id: Int, index: Int, currentOffset: Long) {
        // Only the first connection with that block index moves; an unknown id or index changes
        // nothing.
        connections[id]?.firstOrNull { it.index == index }?.currentOffset = currentOffset
    }

    override fun updateTotalLength(id: Int, totalLength: Long) = update(id) { total = totalLength }

    /**
     * The status is narrowed to a byte, which is how the model stores it.
     */
    override fun updateStatus(id: Int, status: Int) = update(id) { this.status = status.toByte() }

    override fun updateError(id: Int, throwable: Throwable, soFarBytes: Long) = update(id) {
        status = FileDownloadStatus.error
        errMsg = throwable.toString()
        soFar = soFarBytes
    }

    override fun updateDownloading(id: Int, status: String?, sofar: Long, total: Long, thumbnail: Int) = update(id) {
        this.status = FileDownloadStatus.progress
        soFar = sofar
        this.total = total
    }

    override fun markError(id: Int, throwable: Throwable) = update(id) {
        status = FileDownloadStatus.error
        errMsg = throwable.toString()
    }

    override fun dropTask(downloadId: Int) {
        // Drops only the connections and keeps the model, unlike remove.
        connections.remove(downloadId)
    }

    override fun remove(id: Int): Boolean {
        connections.remove(id)
        // Returns true only when a model existed for the id.
        return models.remove(id) != null
    }

    override fun finishTask(id: Int) = update(id) {
        status = FileDownloadStatus.completed
        // Completion sets soFar equal to total, so 512 of 1024 becomes 1024 of 1024.
        soFar = total
    }

    override fun updateModel(model: FileDownloadModel) = put(model)

    override fun findModel(downloadId: Int): FileDownloadModel? = models[downloadId]

    override fun removeTask(downLoadId: Int) {
        remove(downLoadId)
    }

    override fun getConnections(downLoadId: Int): List<ConnectionModel> = connections[downLoadId] ?: emptyList()

    override fun updateTotal(downLoadId: Int, newTotalBytes: Long) = updateTotalLength(downLoadId, newTotalBytes)

    override fun getModels(): DownloadStore.ModelCollection = object : DownloadStore.ModelCollection {
        // Clears only the models; connections stay until clear() or remove drops them.
        override fun clear2() = models.clear()
        override fun add(fileDownloadModel: FileDownloadModel) = put(fileDownloadModel)
        override fun remove2(fileDownloadModel: FileDownloadModel) {
            remove(fileDownloadModel.id)
        }
        // Both insert and add put by id, so a second model with the same id replaces the first.
        override fun insert(position: Int, fileDownloadModel: FileDownloadModel) = put(fileDownloadModel)
        // Iterates the live values; a ConcurrentHashMap iterator never throws on concurrent change
        // and may or may not show it.
        override fun iterator() = models.values.iterator()
    }

    override fun clear() {
        models.clear()
        connections.clear()
    }
}
