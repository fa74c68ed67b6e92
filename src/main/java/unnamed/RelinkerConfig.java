/*
 * Compile-time constants naming the ReLinker library package and its release build settings, with
 * debug turned off and -1 as the not-found value.
 */
package unnamed;

public final class RelinkerConfig {

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;
    public static final int NOT_FOUND = -1;
    public static final String LIBRARY_PACKAGE = "com.getkeepsafe.relinker";
    public static final String VARIANT_PREFIX = "";
    public static final String VARIANT_SUFFIX = "";
}
