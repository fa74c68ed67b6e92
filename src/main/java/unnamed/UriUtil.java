/*
 * Opens an input stream on a Uri through the context's ContentResolver.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** Opens content uris for FileCopier. */
public final class UriUtil {
    private UriUtil() {
    }

    public static InputStream openInputStream(Context context, Uri uri) throws FileNotFoundException {
        // The ContentResolver throws FileNotFoundException when the provider cannot open the Uri.
        return context.getContentResolver().openInputStream(uri);
    }
}
