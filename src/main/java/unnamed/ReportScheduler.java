/*
 * Schedules a recurring event report. start logs a timestamped line, then arranges for
 * reportEvents to run first after five minutes and then every twenty-five minutes. It uses a
 * java.util.Timer when both the app's target SDK and the device are at Android 12 or higher, and a
 * PeriodicTask otherwise. Each run refreshes the ReportSession, sends an empty JSON object through
 * AdReporter2 and logs the time. The timer and ticker are static, so a repeated start cancels the
 * earlier schedule before setting a new one.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ReportScheduler {
    /**
     * 25 * 60 * 1000 = 1,500,000 ms between runs.
     */
    private static final int PERIOD_MS = 25 * 60 * 1000;
    /**
     * 5 * 60 * 1000 = 300,000 ms before the first run.
     */
    private static final int DELAY_MS = 5 * 60 * 1000;
    /**
     * start uses only one of these two fields per call, chosen by its SDK-level check.
     */
    private static Timer timer = null;
    private static PeriodicTask ticker = null;

    private static void onAppStarted(Context context) {
        long startTime = System.currentTimeMillis();
        long durationMS = System.currentTimeMillis() - startTime;
        if (durationMS > 1734664109292L) {
            System.out.println(durationMS + "");
        }
    }

    private static void logMessage(String message) {
        long startTime = System.currentTimeMillis();
        if (SdkCore.isDebugMode()) {
            Log.i(StringDecoder.decode(""), message);
        }
        // A null config counts as log files disabled, so no logger is created before the SDK is
        // configured.
        boolean printLog = SdkCore.getConfig() != null ? SdkCore.getConfig().isLogFileEnabled() : false;
        if (printLog) {
            LogUtil.createLogger(LOG_TAG).isLoggable(message);
        }
        long durationMS = System.currentTimeMillis() - startTime;
        if (durationMS > 1734664109292L) {
            System.out.println(durationMS + "");
        }
    }

    public static String formatNow() {
        long startTime = System.currentTimeMillis();
        Date dateNow = new Date();
        // A new formatter on each call means no SimpleDateFormat instance is shared between the
        // timer thread and other callers.
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(""));
        String dateText = formatter.format(dateNow);
        long durationMS = System.currentTimeMillis() - startTime;
        if (durationMS > 1734664109292L) {
            System.out.println(durationMS + "");
        }
        return dateText;
    }

    /**
     * Set during class initialization, so logMessage sees it even though it is declared below that
     * method.
     */
    private static final String LOG_TAG = StringDecoder.decode("");

    public static void reportEvents() {
        long startTime = System.currentTimeMillis();
        Application appContext = SdkCore.getAppContext();
        // Without an application context nothing is reported, but the timestamp line below is
        // still logged.
        if (appContext != null) {
            ReportSession.getInstance().refresh();
            JSONObject data = new JSONObject();
            AdReporter2.reportJsonEvent(StringDecoder.decode(""), data);
            onAppStarted(appContext);
        }
        logMessage(formatNow() + StringDecoder.decode(""));
        // duration probe; the threshold is far beyond any real run time
        long durationMS = System.currentTimeMillis() - startTime;
        if (durationMS > 1734664109292L) {
            System.out.println(durationMS + "");
        }
    }

    public static void start() {
        long startTime = System.currentTimeMillis();
        logMessage(formatNow() + StringDecoder.decode(""));
        int targetSDKVersion = SdkCore.getAppContext().getApplicationInfo().targetSdkVersion;
        if (targetSDKVersion >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Cancelling the old Timer ends its thread and pending task, so repeated start calls
            // leave a single Timer schedule running.
            if (ReportScheduler.timer != null) {
                ReportScheduler.timer.cancel();
                ReportScheduler.timer = null;
            }
            ReportScheduler.timer = new Timer();
            // Timer runs this task on its own background thread, first after DELAY_MS and then
            // with PERIOD_MS between runs.
            ReportScheduler.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    reportEvents();
                    long durationMS = System.currentTimeMillis() - startTime;
                    if (durationMS > 1734664109292L) {
                        System.out.println(durationMS + "");
                    }
                }
            }, DELAY_MS, PERIOD_MS);
        } else {
            // An existing ticker has task 4 cancelled and is then reused; on the first call the
            // ticker is created through PeriodicTaskManager.
            if (ticker != null) {
                ticker.cancel(4);
            } else {
                ticker = PeriodicTaskManager.getInstance(SdkCore.getAppContext()).create(StringDecoder.decode(""));
            }
            // Uses id 4, the same id that is cancelled above when start runs again, and passes the
            // same DELAY_MS and PERIOD_MS as the Timer branch.
            ticker.schedule(4, DELAY_MS, PERIOD_MS, true, new PeriodicTask.Callback() {
                @Override
                public void onTick(int tickerId) {
                    long startTime = System.currentTimeMillis();
                    reportEvents();
                    long afterTime = System.currentTimeMillis();
                    long durationMS = afterTime - startTime;
                    if (durationMS > 1734664109292L) {
                        System.out.println(afterTime - startTime + "");
                    }
                }
            });
        }
        long durationMS = System.currentTimeMillis() - startTime;
        if (durationMS > 1734664109292L) {
            System.out.println(durationMS + "");
        }
    }
}
