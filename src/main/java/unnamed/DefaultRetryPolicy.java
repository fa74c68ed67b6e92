package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;

import java.io.FileNotFoundException;
import java.io.IOException;

public class DefaultRetryPolicy implements LoadErrorHandlingPolicy {

  @Deprecated
  public static final long DEPRECATED_BLACKLIST_MS = 60000L;

  public static final long LONG_BLACKLIST_MS = 300000L;

  public static final long BLACKLIST_MS = 60000L;

  public static final int DEFAULT_RETRY_COUNT = 3;

  public static final int RETRY_COUNT_TYPE_7 = 6;

  private static final int UNSET_VALUE = -1;

  private final int minRetryCount;

  public DefaultRetryPolicy() {
    this(UNSET_VALUE);
  }

  public DefaultRetryPolicy(int minRetryCount) {
    this.minRetryCount = minRetryCount;
  }

  @Override
  @Nullable
  public LoadErrorHandlingPolicy.FallbackSelection getFallbackSelectionFor(
      LoadErrorHandlingPolicy.FallbackOptions fallbackOptions,
      LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
    if (!isBlacklistableResponse(loadErrorInfo.exception)) {
      return null;
    }

    if (fallbackOptions.isFallbackAvailable(1)) {
      return new LoadErrorHandlingPolicy.FallbackSelection(1, LONG_BLACKLIST_MS);
    } else if (fallbackOptions.isFallbackAvailable(2)) {
      return new LoadErrorHandlingPolicy.FallbackSelection(2, BLACKLIST_MS);
    }
    return null;
  }

  @Override
  public long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
    IOException exception = loadErrorInfo.exception;
    // Errors that a retry cannot fix get no retry delay.
    return exception instanceof ParserException
        || exception instanceof FileNotFoundException
        || exception instanceof HttpDataSource.CleartextNotPermittedException
        || exception instanceof Loader.UnexpectedLoaderException
        || DataSourceException.isCausedByPositionOutOfRange(exception)
            ? -9223372036854775807L
            : Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
  }

  @Override
  public int getMinimumLoadableRetryCount(int dataType) {
    return minRetryCount == UNSET_VALUE
        ? dataType == 7
            ? RETRY_COUNT_TYPE_7
            : DEFAULT_RETRY_COUNT
        : minRetryCount;
  }

  public boolean isBlacklistableResponse(IOException exception) {
    if (!(exception instanceof HttpDataSource.InvalidResponseCodeException)) {
      return false;
    }

    int responseCode = ((HttpDataSource.InvalidResponseCodeException) exception).responseCode;
    return responseCode == 403
        || responseCode == 404
        || responseCode == 410
        || responseCode == 416
        || responseCode == 500
        || responseCode == 503;
  }

  @Override
  public void onLoadTaskConcluded(long loadTaskId) {
    LoadErrorHandlingPolicy.super.onLoadTaskConcluded(loadTaskId);
  }
}
