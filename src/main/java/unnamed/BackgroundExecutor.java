/*
 * Runs Runnable tasks off the caller's thread through one shared instance that wraps a cached
 * thread pool. The static execute call gets that instance through the nested holder class and
 * passes the task to submit, which hands it to the pool without waiting for it to finish. Each
 * method reads the clock before and after its work and prints the elapsed milliseconds only when
 * they exceed a fixed constant.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    /**
     * A cached pool starts a new thread when none is idle and reuses idle ones, so submitted tasks
     * are not queued behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        long nStartTime = System.currentTimeMillis();

        BackgroundExecutor.getInstance().submit(runnable);

        long nEndTime = System.currentTimeMillis();
        if (nEndTime - nStartTime > 1734664106421L) {
            System.out.println((nEndTime - nStartTime) + "ms)");
        }
    }

    public static class SingletonHolder {
        /**
         * Built when the holder class is first initialized, which the JVM does once and
         * thread-safely, so every caller gets the same instance.
         */
        private static final BackgroundExecutor instance = new BackgroundExecutor();

        private SingletonHolder() {
        }

        public static BackgroundExecutor getInstance() {
            long nStartTime = System.currentTimeMillis();

            BackgroundExecutor backgroundExecutor = instance;

            long nEndTime = System.currentTimeMillis();
            if (nEndTime - nStartTime > 1734664106421L) {
                System.out.println((nEndTime - nStartTime) + "ms)");
            }

            return backgroundExecutor;
        }
    }

    public static BackgroundExecutor getInstance() {
        long nStartTime = System.currentTimeMillis();

        BackgroundExecutor instance = SingletonHolder.getInstance();

        long nEndTime = System.currentTimeMillis();
        if (nEndTime - nStartTime > 1734664106421L) {
            System.out.println((nEndTime - nStartTime) + "ms)");
        }

        return instance;
    }

    private BackgroundExecutor() {

    }

    public void submit(Runnable runnable) {
        long nStartTime = System.currentTimeMillis();

        executor.execute(runnable);

        long nEndTime = System.currentTimeMillis();
        if (nEndTime - nStartTime > 1734664106421L) {
            System.out.println((nEndTime - nStartTime) + "ms)");
        }
    }
}
