/*
 * Copies a source, given either as a content URI or as a plain file path, into a new file whose
 * path FileUtil.createFilePath builds from the name and suffix. It returns that new path, or null
 * when the source is empty, when any step throws, or when FileUtil.copy reports failure.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileCopier {

    public static String copyToFile(Context context, String src, String fileName, String fileSuffix) {
        try {
            if (PathUtil.isEmpty(src)) {
                return null;
            }

            String newPath = FileUtil.createFilePath(context, "", fileName, fileSuffix);
            InputStream in;
            if (PathUtil.isContentUri(src)) {
                Uri mediaInputUri = Uri.parse(src);
                in = UriUtil.openInputStream(context, mediaInputUri);
            } else {
                in = new FileInputStream(src);
            }
            FileOutputStream out = new FileOutputStream(newPath);
            if (FileUtil.copy(in, out)) {
                return newPath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String copyToFileDefault(Context context, String src, String fileName) {
        // Passes an empty suffix, so only the file name reaches createFilePath.
        return copyToFile(context, src, fileName, "");
    }
}
