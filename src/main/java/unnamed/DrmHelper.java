/*
 * Holds one static helper that takes an ExoMediaDrm, license response bytes and a SessionIdHolder,
 * returning nothing.
 */
package unnamed;

import com.google.android.exoplayer2.drm.ExoMediaDrm;

public final class DrmHelper {
  public static void prepareSession(
      ExoMediaDrm exoMediaDrm,
      byte[] licenseResponse,
      SessionIdHolder sessionIdHolder) {
  }
}
