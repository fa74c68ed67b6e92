package unnamed;

import com.google.android.exoplayer2.offline.DownloadRequest;

/** Allows custom download creation. */
public interface DownloadTaskFactory {
    DownloadTask2 createTask(DownloadRequest request);
}
