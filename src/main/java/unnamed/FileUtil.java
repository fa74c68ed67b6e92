/*
 * Builds file paths in the app's own storage and copies an input stream to an output stream,
 * closing both streams.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The app-private files FileCopier writes. */
public final class FileUtil {
    private FileUtil() {
    }

    /** A path for name + suffix in the app's external files folder dir (its root when dir is empty). */
    public static String createFilePath(Context context, String dir, String name, String suffix) {
        // An empty dir is passed as null, which gives the root of the external files folder rather
        // than a subfolder named by the empty string.
        File folder = context.getExternalFilesDir(TextUtils.isEmpty(dir) ? null : dir);
        // This is null when external storage is unavailable, and then the internal files folder is
        // used instead; there a null dir becomes the folder itself.
        if (folder == null) {
            folder = new File(context.getFilesDir(), dir == null ? "" : dir);
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // For example, dir "img", name "a" and suffix ".png" give <folder>/img/a.png, while a null
        // suffix adds nothing.
        return new File(folder, name + (suffix == null ? "" : suffix)).getAbsolutePath();
    }

    /** Copies in to out and closes both; false when reading or writing fails. */
    public static boolean copy(InputStream in, OutputStream out) {
        // Try-with-resources closes both streams even when the copy fails, and an IOException on
        // close is caught too and gives false.
        try (InputStream input = in; OutputStream output = out) {
            byte[] buffer = new byte[8192];
            int read;
            // The stream is read 8 KB at a time; -1 comes only at the end of the stream, and a
            // short read writes just its count.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
