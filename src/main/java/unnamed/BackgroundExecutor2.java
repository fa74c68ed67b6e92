/*
 * Three names queue work on BackgroundExecutor, and a main-thread Handler takes UI work. The
 * immediate variants run a task inline only when the caller is already on the matching side.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程调度：后台任务交给 BackgroundExecutor，界面任务投递到主线程。
 * immediate 为 true 且已在目标线程时直接执行。
 */
public class BackgroundExecutor2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void execute(Runnable task) {
        BackgroundExecutor.execute(task);
    }

    public static void submit(Runnable task) {
        BackgroundExecutor.execute(task);
    }

    public static void runOnWorker(Runnable task) {
        BackgroundExecutor.execute(task);
    }

    public static void executeWithFlag(Runnable task, boolean immediate) {
        // Runs inline on any thread other than the main thread, not only on BackgroundExecutor's.
        // From the main thread the task always queues.
        if (immediate && !onMainThread()) {
            task.run();
        } else {
            BackgroundExecutor.execute(task);
        }
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void post(Runnable task, boolean immediate) {
        // Off the main thread, or with immediate false, the task is posted and runs after the
        // current message.
        if (immediate && onMainThread()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void postOnThread(Runnable task, boolean immediate) {
        post(task, immediate);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void notifyCallback(Runnable callback) {
        // A null callback is ignored.
        if (callback != null) {
            MAIN.post(callback);
        }
    }
}
