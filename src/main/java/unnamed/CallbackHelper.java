/*
 * Static hooks keyed on a CallbackTarget: shouldRetry always answers false, and the state-change,
 * start and stop callbacks do nothing.
 */
package unnamed;

import java.util.List;

public final class CallbackHelper {

  public static boolean shouldRetry(CallbackTarget error, long delayMs, BaseChunkLoader2 cache, List chunkInfoList) {
    return false;
  }

  public static void onStateChanged(CallbackTarget target, boolean flag) {

  }

  public static void onStart(CallbackTarget target) {

  }

  public static void onStop(CallbackTarget target) {

  }

}
