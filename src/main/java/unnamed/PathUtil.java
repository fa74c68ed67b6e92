/*
 * Two static checks on path strings; isEmpty treats null and an empty string alike.
 */
package unnamed;

import android.content.ContentResolver;
import android.text.TextUtils;

/** Checks on the paths FileCopier is given. */
public final class PathUtil {
    private PathUtil() {
    }

    public static boolean isEmpty(String path) {
        return TextUtils.isEmpty(path);
    }

    /** Whether the path is a content:// uri rather than a file path. */
    public static boolean isContentUri(String path) {
        return path != null && path.startsWith(ContentResolver.SCHEME_CONTENT + "://");
    }
}
