/*
 * Each id maps to one Runnable on a main-thread Handler that reposts itself. schedule replaces any
 * earlier task for that id, and cancel removes it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * 一个按编号排定的周期任务：延迟后开始，之后按周期重复（或只执行一次）
 */
public class PeriodicTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Runnable> ticks = new SparseArray<>();

    /** 每到一次 */
    public interface Callback {
        void onTick(int tickerId);
    }

    public PeriodicTask(String name) {
    }

    public void schedule(int tickerId, long delayMillis, long periodMillis, boolean repeat, Callback callback) {
        // Cancelling first means that scheduling an id twice replaces the old task instead of
        // running both.
        cancel(tickerId);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                callback.onTick(tickerId);
                if (repeat) {
                    // The period counts from the end of each tick: a delay of 1000 and a period of
                    // 5000 fire at about 1 s, 6 s and 11 s.
                    handler.postDelayed(this, periodMillis);
                }
            }
        };
        ticks.put(tickerId, tick);
        handler.postDelayed(tick, delayMillis);
    }

    public void cancel(int tickerId) {
        Runnable tick = ticks.get(tickerId);
        if (tick != null) {
            handler.removeCallbacks(tick);
            ticks.remove(tickerId);
        }
    }
}
