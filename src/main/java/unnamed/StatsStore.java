/*
 * Sends statistics events to a file log sink. Events are written one by one and flushed as a
 * batch. One instance holds the application context and is created with double-checked locking.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 统计事件的去处：记入日志上报（{@link FileLogSink}），需要时整批发出
 */
public class StatsStore {
    private static volatile StatsStore instance;
    private final EventLogger logger;

    private StatsStore(Context context) {
        logger = new FileLogSink(context.getApplicationContext());
    }

    public static StatsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsStore.class) {
                if (instance == null) {
                    instance = new StatsStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * store and report both pass the event to logEvent unchanged, so their effect is the same.
     */
    public void store(String eventName, JSONObject data) {
        logger.logEvent(eventName, data);
    }

    public void report(String eventName, JSONObject data) {
        logger.logEvent(eventName, data);
    }

    /**
     * Runs the task through Scheduler rather than on the calling thread.
     */
    public void submit(Runnable task) {
        Scheduler.execute(task);
    }

    public void flush() {
        logger.flush();
    }
}
