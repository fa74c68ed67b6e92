/*
 * Declares a single hook that builds the downloader for a given download request.
 */
package unnamed;

import com.google.android.exoplayer2.offline.Downloader;

import com.google.android.exoplayer2.offline.DownloadRequest;

/** Allows custom download creation. */
public interface DownloadTaskFactory {
    Downloader createTask(DownloadRequest request);
}
