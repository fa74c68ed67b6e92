/*
 * Runs background tasks on one shared worker thread, either at once or after a delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务：立即执行或延迟执行（毫秒）
 */
public class Scheduler {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable task) {
        executor.execute(task);
    }


    public static void schedule(Runnable task, int delayMillis) {
        // The main looper keeps the delay and then hands the task to the single worker, so it runs
        // off the main thread, one task at a time.
        handler.postDelayed(() -> executor.execute(task), delayMillis);
    }
}
