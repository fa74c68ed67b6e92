/*
 * Queues download tasks and starts at most concurrency of them, counting started tasks in active.
 * Each task gets its own Relay, which passes every event on and, on completion or error, frees a
 * slot and calls execute to start the next task. addTasks only queues, so nothing starts until
 * execute runs.
 */
package unnamed

/** Runs download tasks, a given number at a time, telling one listener of each task's events. */
class TaskRunner(private val listener: DownloadListener) {
    private val waiting = ArrayDeque<DownloadTask>()
    private var concurrency = 1
    private var active = 0

    fun prepare() = reset()

    fun reset() {
        // Only queued tasks are dropped; started tasks keep running and keep their slots.
        waiting.clear()
    }

    fun setConcurrency(count: Int) {
        // Zero or negative counts become 1, so at least one task runs.
        concurrency = maxOf(1, count)
    }

    fun setThreadCount(count: Int) = setConcurrency(count)

    fun addTasks(tasks: List<DownloadTask>) {
        waiting.addAll(tasks)
    }

    fun execute() {
        // With concurrency 2 and five tasks, two start here, and each end starts one more.
        while (active < concurrency && waiting.isNotEmpty()) {
            active++
            waiting.removeFirst().setListener(Relay()).start()
        }
    }

    // Hands each event on to the runner's listener and starts the next task when one ends.
    private inner class Relay : DownloadListener() {
        override fun onPending(task: DownloadTask, soFarBytes: Int, totalBytes: Int) = listener.onPending(task, soFarBytes, totalBytes)
        override fun onProgress(task: DownloadTask, soFarBytes: Int, totalBytes: Int) = listener.onProgress(task, soFarBytes, totalBytes)
        /**
         * A pause does not free a slot; only completion or error does.
         */
        override fun onPaused(task: DownloadTask, soFarBytes: Int, totalBytes: Int) = listener.onPaused(task, soFarBytes, totalBytes)
        override fun onWarn(task: DownloadTask) = listener.onWarn(task)

        override fun onCompleted(task: DownloadTask) {
            listener.onCompleted(task)
            ended()
        }

        override fun onError(task: DownloadTask, e: Throwable) {
            listener.onError(task, e)
            ended()
        }

        private fun ended() {
            active--
            execute()
        }
    }
}
