/*
 * Implements the app's Clock with Android's own clocks, and hands blocking notices and handler
 * creation to ExoPlayer's default clock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.HandlerWrapper;

/** Clock.DEFAULT: the system's clocks; handlers come from ExoPlayer's system clock. */
public class SystemClockImpl implements Clock {
    /**
     * Counts from boot including deep sleep; uptimeMillis stops in deep sleep, and
     * currentTimeMillis can jump when the user changes the time.
     */
    @Override
    public long elapsedRealtime() {
        return android.os.SystemClock.elapsedRealtime();
    }

    @Override
    public long uptimeMillis() {
        return android.os.SystemClock.uptimeMillis();
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public void sleep() {
        com.google.android.exoplayer2.util.Clock.DEFAULT.onThreadBlocked();
    }

    @Override
    public HandlerWrapper createHandler(Looper looper, @Nullable Handler.Callback callback) {
        return com.google.android.exoplayer2.util.Clock.DEFAULT.createHandler(looper, callback);
    }
}
