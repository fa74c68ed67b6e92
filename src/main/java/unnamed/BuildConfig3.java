/*
 * Compile-time constants for a release build with debugging off, plus the source package name and
 * version.
 */
package unnamed;

public final class BuildConfig3 {

  public static final String buildType = "release";

  public static final boolean debug = false;

  public static final String sourcePackage = "com.talratra.guang.adsource.csjsource";

  public static final int versionCode = 30200;

  public static final String versionName = "3.2.0.0";
}
