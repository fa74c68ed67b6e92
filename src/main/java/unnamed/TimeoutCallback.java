/*
 * Wraps a Callback2 so it gets exactly one result, the real one or the timeout value, whichever
 * comes first. After that the timer is cancelled and the finish listener runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 等一个结果，超时（秒）后交出给定的值；交出后通知结束
 */
public class TimeoutCallback<T> implements Callback2<T> {
    private final Callback2<T> callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable onFinish;
    private boolean done;

    public TimeoutCallback(Callback2<T> callback, int timeoutSeconds, T timeoutValue) {
        this.callback = callback;
        // The timer starts at construction; 1000L keeps the milliseconds in long so large second
        // counts cannot overflow int.
        handler.postDelayed(() -> onResult(timeoutValue), timeoutSeconds * 1000L);
    }

    public void setOnFinishListener(Runnable onFinish) {
        this.onFinish = onFinish;
    }

    @Override
    public void onResult(T result) {
        // Checking and setting done under the lock lets only one of two racing results through.
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        handler.removeCallbacksAndMessages(null);
        callback.onResult(result);
        if (onFinish != null) {
            onFinish.run();
        }
    }
}
