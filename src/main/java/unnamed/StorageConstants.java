/*
 * Holds process-wide storage paths and decoded string constants. StorageDirs builds four directory
 * paths from the external storage root when the class is first loaded. updateStorageRoot can
 * rebuild all of them under a documents directory, so any code that reads these mutable static
 * fields sees the relocated paths only if it reads them after that call. The nested tables and
 * keys are implicitly public static final fields, decoded once when their interface initializes.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

public interface StorageConstants {

    String separator = Settings2.SEPARATOR;

    class StorageDirs {
        /**
         * Read once at class initialization; the other paths copy this value and do not follow
         * later changes to it.
         */
        public static String externalRoot = android.os.Environment.getExternalStorageDirectory().getPath();
        /**
         * dataDir, packageDir and cacheDir are built from baseDir, so baseDir must be set before
         * them.
         */
        public static String baseDir = externalRoot
                + separator
                + StringDecoder.decode("");
        public static String dataDir = baseDir
                + separator
                + StringDecoder.decode("");
        /**
         * The app's package name sits between the separator and the decoded suffix, which gives
         * each installed package its own directory.
         */
        public static String packageDir = baseDir
                + separator
                + com.blankj.utilcode.util.AppUtils.getAppPackageName()
                + StringDecoder.decode("");
        public static String cacheDir = baseDir
                + separator
                + StringDecoder.decode("");

        // Without all-files access on Android 11+, the directories move under the documents directory.
        @TargetApi(Build.VERSION_CODES.R)
        public static void updateStorageRoot(Context context) {
            long old = System.currentTimeMillis();
            // All three checks must pass before anything moves: target SDK R or higher, a device
            // on R or higher, and no all-files access. An app targeting R that runs on an Android
            // 10 device keeps its original paths.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!android.os.Environment.isExternalStorageManager()) {
                        // The root is replaced by the absolute path of the documents storage
                        // directory returned by FileUtils2.
                        externalRoot = FileUtils2.getStorageDir(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                        // Each path is rebuilt in the same order as at class load, so the later
                        // paths see the new baseDir.
                        baseDir = externalRoot
                                + separator
                                + StringDecoder.decode("");
                        dataDir = baseDir
                                + separator
                                + StringDecoder.decode("");
                        packageDir = baseDir
                                + separator
                                + com.blankj.utilcode.util.AppUtils.getAppPackageName()
                                + StringDecoder.decode("");
                        cacheDir = baseDir
                                + separator
                                + StringDecoder.decode("");
                    }
                }
            }
            // Elapsed wall-clock milliseconds are printed only when they exceed the constant
            // below.
            long end = System.currentTimeMillis();
            if (end - old > 1734664106367L) {
                System.out.println((end - old) + "");
            }
        }
    }

    /**
     * Nested interfaces in an interface are implicitly public and static, so both tables are
     * reachable from outside just as the keys below are.
     */
    public interface StringTableSmall {
        String shortString01 = StringDecoder.decode("");
        String shortString02 = StringDecoder.decode("");
        String shortString03 = StringDecoder.decode("");
        String shortString04 = StringDecoder.decode("");
        String shortString05 = StringDecoder.decode("");
        String shortString06 = StringDecoder.decode("");
        String shortString07 = StringDecoder.decode("");
        String shortString08 = StringDecoder.decode("");
        String shortString09 = StringDecoder.decode("");
        String shortString10 = StringDecoder.decode("");
        String shortString11 = StringDecoder.decode("");
        String shortString12 = StringDecoder.decode("");
    }

    interface StringTableLarge {
        String longString01 = StringDecoder.decode("");
        String longString02 = StringDecoder.decode("");
        String longString03 = StringDecoder.decode("");
        String longString04 = StringDecoder.decode("");
        String longString05 = StringDecoder.decode("");
        String longString06 = StringDecoder.decode("");
        String longString07 = StringDecoder.decode("");
        String longString08 = StringDecoder.decode("");
        String longString09 = StringDecoder.decode("");
        String longString10 = StringDecoder.decode("");
        String longString11 = StringDecoder.decode("");
        String longString12 = StringDecoder.decode("");
        String longString13 = StringDecoder.decode("");
        String longString14 = StringDecoder.decode("");
        String longString15 = StringDecoder.decode("");
        String longString16 = StringDecoder.decode("");
        String longString17 = StringDecoder.decode("");
        String longString18 = StringDecoder.decode("");
        String longString19 = StringDecoder.decode("");
        String longString20 = StringDecoder.decode("");
        String longString21 = StringDecoder.decode("");
        String longString22 = StringDecoder.decode("");
        String longString23 = StringDecoder.decode("");
        String longString24 = StringDecoder.decode("");
        String longString25 = StringDecoder.decode("");
        String longString26 = StringDecoder.decode("");
        String longString27 = StringDecoder.decode("");
        String longString28 = StringDecoder.decode("");
    }

    /**
     * These keys are top-level constants of the interface, decoded when StorageConstants itself
     * initializes.
     */
    String keyA01 = StringDecoder.decode("");
    String keyA02 = StringDecoder.decode("");
    String keyA03 = StringDecoder.decode("");
    String keyA04 = StringDecoder.decode("");
}
