package unnamed;

/**
 * The task status callback for invoker.
 * <p>
 * 下载状态回调接口.
 *
 */

public abstract class DownloadListener {
    public DownloadListener() {
    }

    /**
     * @deprecated not handle event priority any more.
     */
    public DownloadListener(int callbackEventQueueSize) {
        LogUtil.printWarn(getClass().getSimpleName(), "not handle priority any more");
    }

    public boolean isPriority() {
        return false;
    }

    /**
     * Invoked when a task is pending.
     *
     * @param task            the pending task.
     * @param soFarBytes      already downloaded so far bytes.
     * @param totalBytes      the total bytes.
     * @see #onConnected(DownloadTask, String, boolean, int, int)
     */
    public abstract void onPending(final DownloadTask task, final int soFarBytes, final int totalBytes);

    /**
     * Invoked when a task is started to download.
     *
     * @param task the target task.
     */
    public void onStarted(final DownloadTask task) {
    }

    /**
     * Invoked when connected with the target url.
     *
     * @param task            the target task.
     * @param etag            the etag of the target connected.
     * @param isContinue      whether the download continues from a breakpoint.
     * @param soFarBytes      the so far downloaded bytes.
     * @param totalBytes      total bytes.
     * @see #onWarn(DownloadTask)
     */
    public void onConnected(final DownloadTask task, String etag,
                            boolean isContinue, int soFarBytes, int totalBytes) {
    }

    /**
     * Invoked in downloading.
     *
     * @param task       the target task.
     * @param soFarBytes already downloaded so far bytes.
     * @param totalBytes the total bytes.
     * @see #onConnected(DownloadTask, String, boolean, int, int)
     */
    public abstract void onProgress(final DownloadTask task, final int soFarBytes,
                                    final int totalBytes);

    /**
     * Invoked when this task is paused by user.
     *
     * @param task       the target task.
     * @param soFarBytes already downloaded so far bytes.
     * @param totalBytes the total bytes.
     */
    public abstract void onPaused(final DownloadTask task, final int soFarBytes,
                                  final int totalBytes);

    /**
     * Hook for the target task that may throw; does nothing by default.
     *
     * @param task the target task.
     */
    public void onBlockCompleted(final DownloadTask task) throws Throwable {
    }

    /**
     * Invoked when this task has already finished downloading.
     *
     * @param task the target task.
     */
    public abstract void onCompleted(final DownloadTask task);

    /**
     * Invoked when this task has already execute warning model,
     * and will not execute downloading this time.
     *
     * @param task the target task.
     */
    public abstract void onWarn(final DownloadTask task);

    /**
     * Invoked when an error happening.
     *
     * @param task       the target task.
     * @param e          the definite error reason.
     * @see #onRetry(DownloadTask, Throwable, int, int)
     */
    public abstract void onError(final DownloadTask task, final Throwable e);

    /**
     * Invoked when an error happening at this task.
     *
     * @param task          the target task.
     * @param e             the definite error reason.
     * @param retryingTimes retrying times.
     * @param soFarBytes    so far downloaded bytes.
     */
    public void onRetry(final DownloadTask task, final Throwable e, final int retryingTimes,
                        final int soFarBytes) {
    }

}
