/*
 * Measures how long the user stays after a target activity resumes, and how many times per day
 * that activity is created. The day count and day of year are kept in a LocalStore. The first
 * resume of the target activity creates one PeriodicTimer that runs SessionCheckTask, and a later
 * resume starts the clock only if none is running. Each SessionCheckTask run posts the elapsed
 * time and day count as a SessionEvent on the default EventBus, then queues timerTask on
 * BackgroundExecutor2 to restart the clock. A pause with area type 0 sets pendingReset and calls
 * runNow on the timer, so the next timerTask clears the clock until the next resume.
 */
package unnamed;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

public class SessionTimer {

    /**
     * The array has no entries, so containsExcludedKeyword returns false for every activity name
     * and no activity is skipped.
     */
    public static final String[] excludedKeywords = new String[0];
    public static final String SESSION_EVENT_NAME = StringDecoder.decode("");
    public static final String LOG_TAG = StringDecoder.decode("");
    public static final String SCREEN_EVENT_NAME = StringDecoder.decode("");

    private static final int CHECK_INTERVAL_MS = 60000;
    private static final int SESSION_TIMEOUT_MS = 180000;

    private final String targetActivityName;

    /**
     * Queued on BackgroundExecutor2 after each report, so the clock either restarts or, after a
     * pause-triggered report, is cleared.
     */
    private final Runnable timerTask = new Runnable() {

        @Override
        public void run() {
            logSessionStart();
        }
    };

    /**
     * Set by a type-0 pause so that the next startTracking clears the start time instead of
     * restarting it.
     */
    private boolean pendingReset;
    /**
     * Zero means no session is running, and a resume starts one only from this state.
     */
    private long sessionStartMillis;
    private long elapsedMillis;
    private PeriodicTimer timer;
    private LocalStore preferences;
    private int dailyCount;
    private int dayOfYear;

    public SessionTimer(final String targetActivityName) {
        this.sessionStartMillis = 0;
        this.elapsedMillis = 0;
        this.pendingReset = false;
        this.targetActivityName = targetActivityName;
        initPreferences();
    }

    public static Runnable getTimerTask(final SessionTimer instance) {
        return instance.timerTask;
    }

    public static void finishSession(final SessionTimer instance) {
        instance.reportSession();
    }

    private void initPreferences() {
        preferences = new LocalStore(SdkCore.getAppContext(), StringDecoder.decode(""));
        dailyCount = preferences.getInt(StringDecoder.decode(""));
        dayOfYear = preferences.getInt(StringDecoder.decode(""));
        final int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A stored day that differs from today resets the count to 0 in memory only; it is written
        // back at the next saveState.
        if (dayOfYear != today) {
            dailyCount = 0;
            dayOfYear = today;
        }
    }

    private void saveState() {
        preferences.putInt(StringDecoder.decode(""), dailyCount);
        preferences.putInt(StringDecoder.decode(""), dayOfYear);
    }

    public void onActivityCreated(final Activity activity) {
        if (!isTargetActivity(activity)) {
            return;
        }
        // Each creation of the target activity counts one more opening for today and saves it at
        // once.
        updateDailyCount(true);
        saveState();
    }

    public void onActivityResumed(final Activity activity, final int areaType) {
        // The timer is created only on the first resume of the target activity; after that,
        // resumes of any activity go on to the code below.
        if (timer == null && isTargetActivity(activity)) {
            timer = new PeriodicTimer();
            timer.start(new SessionCheckTask(), CHECK_INTERVAL_MS, SESSION_TIMEOUT_MS);
            LogUtil.printInfo(LOG_TAG, StringDecoder.decode(""));
        }
        if (isTimerRunning()) {
            LogUtil.printInfo(LOG_TAG, StringDecoder.decode(""));
            // A running session only refreshes its elapsed time; otherwise the clock starts now
            // and scheduleNext is called on the timer.
            if (sessionStartMillis != 0) {
                elapsedMillis = elapsedSinceStart();
                LogUtil.printInfo(LOG_TAG, StringDecoder.decode("") + elapsedSeconds() + StringDecoder.decode(""));
            } else {
                final String simpleName = activity.getClass().getSimpleName();
                if (!containsExcludedKeyword(simpleName)) {
                    sessionStartMillis = System.currentTimeMillis();
                    if (timer != null) {
                        timer.scheduleNext();
                    }
                    LogUtil.printInfo(LOG_TAG, StringDecoder.decode(""));
                } else {
                    LogUtil.printWarn(LOG_TAG, StringDecoder.decode("") + simpleName);
                }
            }
        }
    }

    public void onActivityPaused(final Activity activity, final int areaType) {
        if (!isTimerRunning()) {
            return;
        }
        elapsedMillis = elapsedSinceStart();
        // Only area type 0 ends the session early; other types just update and log the elapsed
        // time.
        if (areaType == 0) {
            if (containsExcludedKeyword(activity.getClass().getSimpleName())) {
                LogUtil.printWarn(LOG_TAG, StringDecoder.decode("") + activity.getClass().getSimpleName());
                return;
            }
            LogUtil.printInfo(LOG_TAG, StringDecoder.decode(""));
            pendingReset = true;
            timer.runNow();
        }
        LogUtil.printInfo(LOG_TAG, StringDecoder.decode("") + elapsedSeconds() + StringDecoder.decode(""));
    }

    private boolean containsExcludedKeyword(final String target) {
        for (final String keyword : excludedKeywords) {
            if (target.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private boolean isTargetActivity(final Activity activity) {
        // Matches the exact canonical class name, so a subclass of the target activity does not
        // count.
        return activity.getClass().getCanonicalName().equals(targetActivityName);
    }

    private boolean isTimerRunning() {
        return timer != null;
    }

    private int elapsedSeconds() {
        // Integer division truncates, for example 59999 ms gives 59 seconds.
        return (int) (elapsedMillis / 1000);
    }

    private long elapsedSinceStart() {
        return System.currentTimeMillis() - sessionStartMillis;
    }

    // After a pause-triggered report the session is left unstarted until the next resume.
    private void startTracking() {
        if (pendingReset) {
            pendingReset = false;
            sessionStartMillis = 0;
        } else {
            sessionStartMillis = System.currentTimeMillis();
        }
        elapsedMillis = 0;
    }

    private void reportSession() {
        elapsedMillis = elapsedSinceStart();
        // Passing false leaves today's count unchanged, but on a new day the count still rolls
        // over to 1.
        updateDailyCount(false);
        saveState();
        EventBus.getDefault().post(new SessionEvent(elapsedMillis, dailyCount));
    }

    private void logSessionStart() {
        LogUtil.printInfo(LOG_TAG, StringDecoder.decode(""));
        startTracking();
    }

    /**
     * Example: stored day 40 with count 3. A creation on day 40 gives count 4, while any call on
     * day 41 sets count 1 and day 41.
     */
    private void updateDailyCount(final boolean isForegroundSession) {
        final Calendar calendar = Calendar.getInstance();
        final int today = calendar.get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == today) {
            if (isForegroundSession) {
                dailyCount++;
            }
        } else {
            dailyCount = 1;
            dayOfYear = today;
        }
    }

    /**
     * Each run reports the session first and then queues timerTask, so the restart happens after
     * the report has taken its elapsed time.
     */
    public class SessionCheckTask implements Runnable {

        @Override
        public void run() {
            finishSession(SessionTimer.this);
            BackgroundExecutor2.execute(SessionTimer.getTimerTask(SessionTimer.this));
        }
    }
}
