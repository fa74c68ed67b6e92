/*
 * Shows PermissionTipActivity 500 ms after a request, carrying the most recent message as an
 * intent extra. A handler on the main looper delivers the delayed message and starts the activity.
 * Each scheduleShow first cancels any pending tip, so only the last request inside the delay
 * window is shown. Cancelling also posts a sticky PermissionTipEvent, including when scheduleShow
 * cancels.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.greenrobot.eventbus.EventBus;

public class PermissionTipScheduler {
    private final int messageWhat = 1;
    /**
     * Bound to the main looper, so the activity is started on the UI thread whichever thread
     * scheduled it.
     */
    private Handler handler = new DelayedTipHandler(Looper.getMainLooper());
    private String pendingMessage;

    /**
     * Read when the message is handled, not when it was scheduled, so the latest pendingMessage is
     * the one shown.
     */
    public static String getMessage(PermissionTipScheduler scheduler) {
        long currentTimeMillis = System.currentTimeMillis();
        String string = scheduler.pendingMessage;
        long useTime = System.currentTimeMillis() - currentTimeMillis;
        if (useTime > 1734664109353L) {
            System.out.println(useTime + "");
        }
        return string;
    }

    public class DelayedTipHandler extends Handler {
        public DelayedTipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long currentTimeMillis = System.currentTimeMillis();
            if (msg.what == messageWhat) {
                Context context = SdkCore.getAppContext();
                Intent intent = new Intent();
                // The context is the application context, not an activity, so starting an activity
                // requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionTipActivity.class);
                intent.putExtra(StringDecoder.decode(""), PermissionTipScheduler.getMessage(PermissionTipScheduler.this));
                context.startActivity(intent);
            }
            long useTime = System.currentTimeMillis() - currentTimeMillis;
            if (useTime > 1734664109353L) {
                System.out.println(useTime + "");
            }
        }
    }

    public void scheduleShow(String message) {
        long currentTimeMillis = System.currentTimeMillis();
        // Removing the queued message before storing the new text means two calls within 500 ms
        // produce a single tip with the second message.
        cancelPending();
        pendingMessage = message;
        Message msg = handler.obtainMessage(messageWhat);
        handler.sendMessageDelayed(msg, 500L);
        long useTime = System.currentTimeMillis() - currentTimeMillis;
        if (useTime > 1734664109353L) {
            System.out.println(useTime + "");
        }
    }

    public void cancelPending() {
        long currentTimeMillis = System.currentTimeMillis();
        handler.removeMessages(messageWhat);
        // Sticky, so subscribers that register after this call still receive the latest event.
        EventBus.getDefault().postSticky(new PermissionTipActivity.PermissionTipEvent());
        long useTime = System.currentTimeMillis() - currentTimeMillis;
        if (useTime > 1734664109353L) {
            System.out.println(useTime + "");
        }
    }
}
