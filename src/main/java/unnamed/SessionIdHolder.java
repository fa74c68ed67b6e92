package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import android.media.metrics.LogSessionId;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/** Wraps a {@link LogSessionId}. */
public final class SessionIdHolder {

  /** The default SessionIdHolder: no session id below API 31, {@link LogSessionId#LOG_SESSION_ID_NONE} otherwise. */
  public static final SessionIdHolder DEFAULT =
      Util.SDK_INT < 31
          ? new SessionIdHolder()
          : new SessionIdHolder(LogSessionWrapper.DEFAULT);

  @Nullable private final LogSessionWrapper wrapper;

  /** Creates an instance for API < 31, holding no session id. */
  public SessionIdHolder() {
    this(/* wrapper= */ (LogSessionWrapper) null);
    Assertions.checkState(Util.SDK_INT < 31);
  }

  /** Creates an instance for API >=31, wrapping the given {@link LogSessionId}. */
  @RequiresApi(31)
  public SessionIdHolder(LogSessionId logSessionId) {
    this(new LogSessionWrapper(logSessionId));
  }

  private SessionIdHolder(@Nullable LogSessionWrapper wrapper) {
    this.wrapper = wrapper;
  }

  /**
   * Returns the {@link LogSessionId}.
   *
   * <p>This method must only be called on API >= 31.
   */
  @RequiresApi(31)
  public LogSessionId getSessionId() {
    return Assertions.checkNotNull(wrapper).sessionId;
  }

  @RequiresApi(31)
  public static final class LogSessionWrapper {
    public static final LogSessionWrapper DEFAULT =
        new LogSessionWrapper(LogSessionId.LOG_SESSION_ID_NONE);

    public final LogSessionId sessionId;

    public LogSessionWrapper(LogSessionId sessionID) {
      this.sessionId = sessionID;
    }
  }
}
