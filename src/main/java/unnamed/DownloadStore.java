package unnamed;

import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.List;

/**
 * The stored data operator.
 *
 */

public interface DownloadStore {
    interface ModelCollection extends Iterable<FileDownloadModel> {
        void clear2();

        void add(FileDownloadModel fileDownloadModel);

        void remove2(FileDownloadModel fileDownloadModel);

        void insert(int position, FileDownloadModel fileDownloadModel);
    }

    /**
     * Persistent the FileDownloadModel of the task to the storage.
     *
     * @param model data
     */
    void put(final FileDownloadModel model);

    /**
     * Persistent the connection data of the task.
     *
     * @param id            id
     * @param contentLength contentLength
     * @param etag          etag
     * @param tempPath      tempPath
     */
    void updateConnection(final int id, final long contentLength, final String etag, final String tempPath);

    /**
     * Persistent the connection associate with task.
     *
     * @param record the persistence instance for connection
     */
    void insertConnection(final ConnectionModel record);

    /**
     * Persistent progress.
     *
     * @param id          id
     * @param currentSize currentSize
     */
    void updateSoFar(final int id, final long currentSize);

    /**
     * Persistent the offset of the range of breakpoints.
     *
     * @param id       id
     * @param index    The number of thread, from 0.
     * @param currentOffset currentOffset
     */
    void updateBlockOffset(final int id, final int index, final long currentOffset);

    /**
     * Persistent the total size has downloaded.
     *
     * @param id          id
     * @param totalLength totalLength
     */
    void updateTotalLength(final int id, final long totalLength);

    /**
     * Update status
     *
     * @param id     the downloadId
     * @param status status
     */
    void updateStatus(final int id, final int status);

    /**
     * Update the error.
     *
     * @param id          id
     * @param throwable throwable
     * @param soFarBytes soFarBytes
     */
    void updateError(int id, Throwable throwable, long soFarBytes);

    void updateDownloading(final int id, final String status, final long sofar,
                                  final long total, final int thumbnail);

    void markError(final int id, Throwable throwable);

    void dropTask(final int downloadId);


    /**
     * Remove the model from the store.
     *
     * @param id the downloadId
     * @return true: successful; false fail.
     */
    boolean remove(final int id);

    void finishTask(final int id);

    void updateModel(FileDownloadModel model);

    FileDownloadModel findModel(int downloadId);

    void removeTask(int downLoadId);

    List<ConnectionModel> getConnections(int downLoadId);

    void updateTotal(int downLoadId, long newTotalBytes);


    ModelCollection getModels();

    /**
     * Clear all data in the store.
     */
    void clear();
}
