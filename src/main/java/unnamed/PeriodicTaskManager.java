/*
 * getInstance returns the same object whatever context it is given; create makes a new,
 * independent PeriodicTask on every call.
 */
package unnamed;

import android.content.Context;

/**
 * 周期任务的创建
 */
public class PeriodicTaskManager {
    private static final PeriodicTaskManager instance = new PeriodicTaskManager();

    public static PeriodicTaskManager getInstance(Context context) {
        return instance;
    }

    public PeriodicTask create(String name) {
        return new PeriodicTask(name);
    }
}
