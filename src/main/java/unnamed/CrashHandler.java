/*
 * Process-wide crash hook built as a lazily created singleton; once init runs, it replaces the
 * thread default uncaught-exception handler and keeps the previous one. Each non-null uncaught
 * throwable goes to the listener's onException and then to onCrash with the stored Context. The
 * previous handler is called only for a null throwable, and only when one was saved.
 */
package unnamed;

import android.content.Context;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static volatile CrashHandler sInstance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private CrashCatchListener crashListener;

    private CrashHandler() {
    }

    /**
     * The volatile field lets the unlocked first read see a fully built instance, and the locked
     * second check makes sure only one instance is created.
     */
    public static CrashHandler getInstance() {
        if (sInstance == null) {
            synchronized (CrashHandler.class) {
                if (sInstance == null) {
                    sInstance = new CrashHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * Must run before any crash for the hook to take effect, because it captures whatever default
     * handler is installed at that moment before installing this one.
     */
    public void init(Context context, CrashCatchListener crashListener) {
        this.context = context;
        this.crashListener = crashListener;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private boolean handleException(Throwable th) {
        if (th == null) {
            return false;
        }
        if (crashListener != null) {
            crashListener.onException(th);
        }
        return true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        if (!handleException(th) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, th);
            return;
        }
        if (crashListener != null) {
            crashListener.onCrash(context, thread, th);
        }
    }

    public interface CrashCatchListener {
        void onCrash(Context context, Thread thread, Throwable th);

        void onException(Throwable th);
    }
}
