/*
 * Contract for deciding whether a stored download resumes, plus an offset-based header search.
 */
package unnamed;

import com.liulishuo.filedownloader.model.FileDownloadModel;

public interface DownloadChecker {
    boolean shouldResume(FileDownloadModel model);

    int indexOf(String header, int offset0);
}
