/*
 * Callbacks for a download: progress, chunk speed and position, retry decisions, warnings, errors
 * and completion.
 */
package unnamed;

public interface DownloadListener2 {

    void onProgress(long position);

    boolean shouldRetry(Exception e);

    void onWarning(Exception e);

    void onError(Exception e);

    void onChunkReceived(DownloadChunk download, long speed, long position);

    void onComplete();

}
