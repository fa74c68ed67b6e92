package unnamed;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String DATABASE_PACKAGE = "com.google.android.exoplayer2.database";
  public static final String BUILD_TYPE = "release";
}
