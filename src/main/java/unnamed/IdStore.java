/*
 * All three reads use one private preferences file named after the package plus ".ids". A key is
 * read as is, with ".fallback" or with ".secondary" appended, so key "a" reads "a", "a.fallback"
 * and "a.secondary". Each read returns null when nothing is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存的设备标识（应用的本地存储）
 */
public class IdStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + ".ids", Context.MODE_PRIVATE);
    }

    public static String readStoredId(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static String readFallbackId(Context context, String key) {
        return prefs(context).getString(key + ".fallback", null);
    }

    public static String readSecondaryId(Context context, String key) {
        return prefs(context).getString(key + ".secondary", null);
    }
}
