/*
 * Builds one DisplayImageOptions instance when the class loads, and getConfig hands that same
 * instance to every caller.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** How the ads' images are kept: in memory and on disk. */
public class CacheSetup {
    private static final DisplayImageOptions CONFIG = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static DisplayImageOptions getConfig() {
        return CONFIG;
    }
}
