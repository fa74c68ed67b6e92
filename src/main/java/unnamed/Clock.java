package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.HandlerWrapper;

/** An interface through which system clocks can be read and used to create {@link Handler}s. */
public interface Clock {

  /** Default clock instance. */
  Clock DEFAULT = new SystemClockImpl();

  long elapsedRealtime();

  long uptimeMillis();

  long currentTimeMillis();

  void sleep();

  /**
   * Creates a {@link HandlerWrapper} using a specified looper and a specified callback for handling
   * messages.
   *
   * @param looper A {@link Looper} to run the callback thread.
   * @param callback A {@link Handler.Callback} to execute when a message is handled.
   * @return A {@link HandlerWrapper} that calls back using the specified {@code looper} and {@code
   *     callback}.
   */
  HandlerWrapper createHandler(Looper looper, @Nullable Handler.Callback callback);
}
