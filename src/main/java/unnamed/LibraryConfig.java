/*
 * Compile-time build constants for the library: its package name, release build type, version code
 * and name, and a logging switch that is set to false.
 */
package unnamed;

public final class LibraryConfig {

    public static final String LIBRARY_PACKAGE = "com.scwang.smartrefresh.layout";
    public static final boolean ENABLE_LOG = false;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
}
