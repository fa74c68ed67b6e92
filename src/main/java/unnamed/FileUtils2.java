/*
 * Provides static helpers for Android file work: splitting paths and names, creating, copying and
 * deleting files and folders, reading and writing text and bytes, extracting zips, gzip
 * compression, MediaStore lookup, asset copying and storage statistics. The methods keep no state
 * apart from the static decoded constants, and most catch their own exceptions and report failure
 * as false, null or an empty string. Several methods form chains: writeFile and appendFile go
 * through writeFileInternal to writeExternalFile, readFile goes to readExternalFile, copyFile to
 * writeStreamToFile, readTextFile through readStreamToString to copyChars, and decompressToString
 * to readUnsignedShort, while getSize and getFileSize recurse into each other. Every method
 * records its start time and prints the elapsed milliseconds only when they exceed a fixed
 * constant.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件操作
 */
public class FileUtils2 {
    /**
     * Joins the external storage root, a decoded folder name and the file name in
     * writeExternalFile and readExternalFile, so both methods build the same path for a given
     * fileName.
     */
    public final static String SEPARATOR = StringDecoder.decode("");

    public final static String DEFAULT_VALUE = StringDecoder.decode("");

    /**
     * The value isNotSentinel compares against; the field is not final, so reassigning it changes
     * that check for every caller.
     */
    private static String SENTINEL = StringDecoder.decode("");

    /**
     * Creates folderPath and any missing ancestors when the path is absent. File.mkdirs reports
     * failure by returning false, which is ignored here, so the catch only sees thrown exceptions
     * such as a SecurityException.
     */
    public static void makeDirs(String folderPath) {
        // Start time for the elapsed-time print at the end; the same start-and-compare pattern
        // wraps the body of every method in this class.
        long strat = System.currentTimeMillis();

        File file = new File(folderPath);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

    }

    /**
     * Extracts every entry of the archive at zipFileString under outPathString, creating
     * directories as needed. Entries are skipped silently if their name is empty, contains the
     * decoded substring, or resolves to a path outside outPathString. Failures to open or read the
     * archive propagate to the caller as exceptions.
     */
    public static void unzip(String zipFileString, String outPathString) throws Exception {

        long strat = System.currentTimeMillis();

        ZipFile zipFile = new ZipFile(zipFileString);
        Enumeration<?> entryEnum = zipFile.entries();
        while (entryEnum.hasMoreElements()) {
            ZipEntry entry = ((ZipEntry) entryEnum.nextElement());

            String name = entry.getName();
            if (TextUtils.isEmpty(name) || name.contains(StringDecoder.decode(""))) {
                continue;
            }
            // Entry names use '/' separators, which matches File.separator on Android, so the
            // entry "img/a.png" under "/data/out" becomes "/data/out/img/a.png".
            String targetPath = outPathString + File.separator + name;
            // isWithinDirectory canonicalizes the path first, so a name such as "../x", which
            // would resolve to a sibling of outPathString, is dropped before any file is created.
            if (!isWithinDirectory(outPathString, targetPath)) {
                continue;
            }

            if (entry.isDirectory()) {
                File dir = new File(targetPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } else {
                // The parent is cut at the last separator, so "/data/out/img/a.png" gives
                // "/data/out/img". It is created here because a zip need not list a directory
                // entry before the files inside it.
                String parentPath = targetPath.substring(0,
                        targetPath.lastIndexOf(File.separator));
                File parentDir = new File(parentPath);
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }
                // Opening a FileOutputStream truncates an existing file of the same name, so
                // extracting twice overwrites the earlier output.
                OutputStream out = new BufferedOutputStream(
                        new FileOutputStream(outPathString + File.separator + name));
                InputStream is = new BufferedInputStream(zipFile.getInputStream(entry));
                int readLen = 0;
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read signals the end of the entry with -1.
                while ((readLen = is.read(buffer)) != -1) {
                    out.write(buffer, 0, readLen);
                }
                out.close();
            }
        }
        zipFile.close();

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }
    }

    /**
     * Both paths go through getCanonicalPath, which resolves ".", ".." and symbolic links, before
     * the prefix check. The base is compared with a trailing separator, so base "/data/out"
     * accepts "/data/out/a" and "/data/out" itself but rejects "/data/out2/a", which a plain
     * startsWith on "/data/out" would accept. Canonicalization can throw IOException, which
     * propagates to unzip.
     */
    private static boolean isWithinDirectory(String basePath, String targetPath) throws IOException {
        String base = new File(basePath + File.separator).getCanonicalPath();
        String target = new File(targetPath).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * 获取文件Uri
     *
     * @return Uri
     */
    public static Uri getMediaUri(Context context, String fullPath) {

        // Looks up fullPath in the MediaStore Files table and returns the content URI of the first
        // matching row. When no row matches, it inserts one and returns the insert result, which
        // ContentResolver may return as null. Any exception yields null. The volume argument and
        // the column names are decoded constants, and SDK level 29 selects which ones are used.
        long strat = System.currentTimeMillis();

        ContentResolver cr = context.getContentResolver();
        Uri url = null;
        // SDK 29 is the Android 10 level; both branches pass a decoded volume name to
        // getContentUri.
        if (Build.VERSION.SDK_INT >= 29) {
            url = MediaStore.Files.getContentUri(StringDecoder.decode(""));
        } else {
            url = MediaStore.Files.getContentUri(StringDecoder.decode(""));
        }
        Cursor cursor = null;
        try {
            String[] project = {
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            };
            String selection = StringDecoder.decode("");
            // fullPath is passed as a selection argument rather than joined into the selection
            // string, so the provider binds it as a value.
            String[] selectionArgs = {
                    fullPath
            };
            cursor = cr.query(url, project, selection, selectionArgs, null);
            // moveToFirst returns false on an empty cursor, which sends control on to the insert
            // below.
            if (cursor != null && cursor.moveToFirst()) {
                // The row id is appended to the volume URI, which gives a per-item URI that can be
                // opened through ContentResolver.
                long id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));

                Uri uri_temp = null;
                if (Build.VERSION.SDK_INT >= 29) {
                    uri_temp = MediaStore.Files.getContentUri(StringDecoder.decode(""), id);
                } else {
                    uri_temp = MediaStore.Files.getContentUri(StringDecoder.decode(""), id);
                }
                return uri_temp;
            }

            // Reached only when the query found nothing. The new row gets fullPath, a second
            // decoded value and a location under DIRECTORY_DOCUMENTS plus a decoded subfolder.
            // Calling this method can therefore create a MediaStore entry as a side effect.
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringDecoder.decode(""), fullPath);
            contentValues.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (Build.VERSION.SDK_INT >= 29) {
                contentValues.put(StringDecoder.decode(""),
                        Environment.DIRECTORY_DOCUMENTS
                                + File.separator
                                + StringDecoder.decode(""));
            } else {
                contentValues.put(StringDecoder.decode(""),
                        Environment.DIRECTORY_DOCUMENTS
                                + File.separator
                                + StringDecoder.decode(""));
            }
            return cr.insert(url, contentValues);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally, so it is released on the early return, on the
            // insert path and on the exception path alike.
            if (cursor != null) {
                cursor.close();
            }

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106405L) {
                System.out.println((end - strat) + "");
            }
        }
        return null;
    }

    /**
     * 文件是否存在
     *
     * @return
     */
    public static boolean fileExists(String path) {

        // Any exception from File.exists, such as a SecurityException, is swallowed and reported
        // as false. A null path, which makes the File constructor throw NullPointerException, is
        // reported the same way.
        long strat = System.currentTimeMillis();

        boolean exists = false;
        try {
            exists = new File(path).exists();
        } catch (Exception e) {

        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106403L) {
            System.out.println((end - strat) + "");
        }

        return exists;
    }

    /**
     * 把assets中的文件复制到应用私有目录
     *
     * @param assetName
     * @return 复制后的文件路径
     */
    public static String copyAsset(Context mContext, String assetName) {

        // Copies the named asset into the directory chosen by getPrivateFilePath and returns that
        // file's path. If the asset cannot be opened, the exception fires before fontPath is
        // assigned, so the method returns null. If a later write fails, the path of a partly
        // written file is still returned.
        long strat = System.currentTimeMillis();

        InputStream is = null;
        FileOutputStream os = null;
        String fontPath = null;
        try {
            is = mContext.getAssets().open(assetName);
            // getPrivateFilePath deletes and recreates any existing file of this name, so the copy
            // always starts from an empty file.
            fontPath = getPrivateFilePath(mContext, assetName);
            os = new FileOutputStream(new File(fontPath));
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
                os.flush();
            }
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // close stream
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return fontPath;
    }

    /**
     * 写入文件-用于写单行
     *
     * @return
     */
    public static boolean writeFile(Context context, String fileName, String content) {

        // Overwrites fileName by calling writeFileInternal with append off, so the empty newLine
        // argument is never added. The method returns whatever writeExternalFile reports.
        long strat = System.currentTimeMillis();

        boolean isOK = writeFileInternal(context, fileName, content, false, "");

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106405L) {
            System.out.println((end - strat) + "");
        }

        return isOK;
    }


    /**
     * 创建文件
     *
     * @param isAppend 传入false就会删除重新创建。
     * @return
     */
    public static File createFile(String fullPath, boolean isAppend) {

        // With isAppend false, an existing file is deleted and then recreated empty. If the file
        // does not exist, a sibling named fullPath plus a decoded suffix is deleted instead.
        // Missing parent directories are then created. The File is returned even when
        // createNewFile failed, so callers cannot assume the file exists.
        long strat = System.currentTimeMillis();

        File file = new File(fullPath);
        if (!isAppend) {
            // The sibling is checked only when fullPath itself is absent; if both exist, only
            // fullPath is removed.
            if (file.exists()) {
                file.delete();
            } else {
                File file2 = new File(fullPath + StringDecoder.decode(""));
                if (file2.exists()) {
                    file2.delete();
                }
            }
        }
        // With isAppend true, an existing file is kept as it is and this block is skipped.
        if (!file.exists()) {
            try {
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106403L) {
            System.out.println((end - strat) + "");
        }

        return file;
    }

    /**
     * 获取文件后缀
     *
     * @param fullName
     * @return
     */
    public static String getFileExtension(String fullName) {

        // Returns the text after the last dot: "a.tar.gz" gives "gz", "note." gives "" and a name
        // with no dot gives "". A dot inside a directory name counts too, so "/a.b/c" gives "b/c".
        // A null name throws NullPointerException.
        long strat = System.currentTimeMillis();

        int dotIndex = fullName.lastIndexOf('.');
        if (dotIndex != -1) {
            String ext = fullName.substring(dotIndex + 1, fullName.length());

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return ext;
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return "";
    }


    /**
     * 追加一行文件内容
     *
     * @param content 正文
     * @return
     */
    public static boolean appendFile(Context context, String fileName, String content, String newLine) {

        // Takes the same path as writeFile but in append mode, where writeExternalFile adds
        // newLine after content before writing.
        long strat = System.currentTimeMillis();

        boolean isOK = writeFileInternal(context, fileName, content, true, newLine);

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106405L) {
            System.out.println((end - strat) + "");
        }

        return isOK;
    }

    /**
     * 复制源文件到目标文件
     *
     * @param srcFile
     * @param destFile
     */
    public static boolean copyFile(File srcFile, File destFile) {

        // Opens srcFile and hands the stream to writeStreamToFile, which deletes destFile and
        // rewrites it. The inner finally closes the source even when the write fails. A missing
        // source or any IOException gives false.
        long strat = System.currentTimeMillis();

        boolean result = false;
        try {
            InputStream in = new FileInputStream(srcFile);
            try {
                result = writeStreamToFile(in, destFile);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            result = false;
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return result;
    }

    /**
     * 通过path 获取文件名
     *
     * @param path
     * @return
     */
    public static String getFileName(String path) {

        // Splits on '/' only. "/sdcard/a/x.txt" gives "x.txt" and "dir/" gives "". A bare "x.txt"
        // with no slash also gives "", not the name itself.
        long strat = System.currentTimeMillis();

        int dotIndex = path.lastIndexOf('/');
        if (dotIndex != -1) {
            String flieName = path.substring(dotIndex + 1);

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return flieName;
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return "";
    }

    /**
     * 最后⼀个点及其后⾯的字⺟去掉
     *
     * @param fullName
     * @return
     */
    public static String stripExtension(String fullName) {

        // "archive.tar.gz" gives "archive.tar". A name with no dot, a null or an empty string is
        // returned unchanged. The upper-bound test holds whenever a dot is found, so "name." gives
        // "name".
        long strat = System.currentTimeMillis();

        if (fullName != null && fullName.length() > 0) {
            int dotIndex = fullName.lastIndexOf('.');
            if ((dotIndex > -1) && (dotIndex < (fullName.length()))) {
                String strippedName = fullName.substring(0, dotIndex);

                long end = System.currentTimeMillis();
                if (end - strat > 1734664106404L) {
                    System.out.println((end - strat) + "");
                }

                return strippedName;
            }
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return fullName;
    }

    /**
     * 根据文件过滤器获取文件长度
     *
     * @param file     文件file
     * @param filefilt
     * @return 文件大小
     */
    public static long getSize(File file, FilenameFilter filefilt) {

        // A regular file reports its length; a directory sums getFileSize over the children that
        // pass filefilt. getFileSize calls back here with a null filter, so the filter applies
        // only at the first level and deeper levels count every file. A null or missing file, or a
        // directory that cannot be listed, gives 0.
        long strat = System.currentTimeMillis();

        long size = 0;
        if (file != null && file.exists()) {
            if (!file.isDirectory()) {
                size = file.length();
            } else {
                File[] subfiles = file.listFiles(filefilt);
                if (subfiles != null) {
                    for (File subfile : subfiles) {
                        size += getFileSize(subfile);
                    }
                }
            }
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return size;
    }

    /**
     * 将输⼊流写⼊到输出流中,返回写⼊数据的⼤⼩
     *
     * @param is 输⼊流
     * @param os 输出流
     * @return 写⼊数据的⼤⼩
     * @throws IOException
     */
    public static int copyStream(InputStream is, OutputStream os) throws IOException {

        // Copies in 4096-byte chunks until end of stream and returns the number of bytes copied.
        // Neither stream is closed or flushed, so the caller owns both. The count is an int, so it
        // overflows on copies larger than Integer.MAX_VALUE bytes.
        long strat = System.currentTimeMillis();

        int count = 0;
        int n;
        byte[] buffer = new byte[4096];
        while (-1 != (n = is.read(buffer))) {
            os.write(buffer, 0, n);
            count += n;
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return count;
    }

    /**
     * 通过Uri获取文件全路径的文件名
     *
     * @return String
     */
    private static String getDisplayName(Context context, Uri mUri) {

        // Queries one decoded column from mUri and returns its string value from the first row, or
        // null when the cursor is null or empty. There is no catch, so query errors propagate to
        // readUriContent or writeMediaFile; the finally still closes the cursor.
        long strat = System.currentTimeMillis();

        ContentResolver cr = context.getContentResolver();
        String name = null;
        Cursor cursor = null;
        try {
            String[] project = {
                    StringDecoder.decode("")
            };
            cursor = cr.query(mUri, project, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106405L) {
                System.out.println((end - strat) + "");
            }

        }

        return name;
    }

    /**
     * 把输⼊流写⼊到文件中
     *
     * @param in
     * @param file
     * @return boolean
     */
    public static boolean writeStreamToFile(InputStream in, File file) {

        // Deletes any existing file, then streams in into a new FileOutputStream in 4096-byte
        // chunks. The caller keeps ownership of in and must close it, as copyFile does.
        long strat = System.currentTimeMillis();

        try {
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int len;
                // read(byte[]) returns -1 only at end of stream, so the >= 0 test keeps looping
                // through any short read.
                while ((len = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // flush followed by getFD().sync() forces the written bytes to the storage device
                // before close. A failing sync is ignored, so the method still returns true.
                out.flush();
                try {
                    out.getFD().sync();
                } catch (IOException e) {
                }
                out.close();
            }
        } catch (IOException e) {

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return false;
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return true;
    }

    /**
     * 保存图片到文件
     *
     * @param bitmap
     * @param path
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {

        // A null or recycled bitmap returns false without touching the file. Otherwise createFile
        // clears any old file and creates the parent directories, the bitmap is compressed into
        // path at quality 100, and the result of compress is returned. Any exception gives false.
        long strat = System.currentTimeMillis();

        boolean success = false;
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                createFile(path, false);
                OutputStream stream = new FileOutputStream(path);
                success = bitmap.compress(format, 100, stream);
                stream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106403L) {
                System.out.println((end - strat) + "");
            }

            return success;
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106403L) {
            System.out.println((end - strat) + "");
        }

        return false;
    }


    /**
     * @param rawId
     * @return
     */
    public static String readRawResource(Context context, int rawId) {

        // Reads the raw resource with a single read into a 128-byte buffer, so at most 128 bytes
        // are decoded, in the platform default charset, and then trimmed. Returns null for a null
        // context, an empty resource or any Throwable, including a missing resource id.
        long strat = System.currentTimeMillis();

        if (context == null) {

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return null;
        }

        InputStream is = null;
        String result = null;
        try {
            is = context.getResources().openRawResource(rawId);
            if (is != null) {
                byte[] b = new byte[128];
                int length = is.read(b);
                if (length > 0) {
                    result = new String(b, 0, length).trim();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

        }
        return result;
    }

    /**
     * 压缩
     *
     * @param uncompressedBytes
     * @return
     */
    public static byte[] compressGzip(byte[] uncompressedBytes) {

        // GZIP-compresses the whole array in memory. gzipOut must be closed before toByteArray is
        // read, because GZIPOutputStream writes its remaining deflate data and its trailer only on
        // finish or close; that is why the bytes are taken after the finally. If the write fails,
        // the exception is printed and whatever close has finished is returned.
        long strat = System.currentTimeMillis();

        ByteArrayOutputStream resultOut = null;
        GZIPOutputStream gzipOut = null;
        try {
            resultOut = new ByteArrayOutputStream();
            gzipOut = new GZIPOutputStream(resultOut);
            gzipOut.write(uncompressedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (gzipOut != null) {
                try {
                    gzipOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (resultOut != null) {
                try {
                    resultOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106405L) {
                System.out.println((end - strat) + "");
            }

        }
        return resultOut != null ? resultOut.toByteArray() : null;
    }

    /**
     * 写入外部存储文件
     *
     * @return 总是返回false
     */
    private static boolean writeExternalFile(Context context, String fileName, String body, boolean isAppend, String newLine) {

        // Builds the path from the external storage root, SEPARATOR, a decoded folder name,
        // SEPARATOR and fileName. It creates missing parent directories and writes body with
        // FileWriter, which uses the platform default charset. In append mode body gets newLine
        // appended first, so each call adds one terminated line.
        long strat = System.currentTimeMillis();

        String fullPath = Environment.getExternalStorageDirectory().getPath()
                + SEPARATOR
                + StringDecoder.decode("")
                + SEPARATOR
                + fileName;
        FileWriter writer = null;
        try {
            File file = new File(fullPath);

            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }

            writer = new FileWriter(file, isAppend);
            if (isAppend) {
                body += newLine;
            }
            writer.write(body);

            // The debug log includes both the full path and the written body.
            LogUtil.printDebug(StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + fullPath
                            + StringDecoder.decode("")
                            + body);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106405L) {
                System.out.println((end - strat) + "");
            }

        }
        return false;
    }

    /**
     * 根据路径删除指定的目录或文件
     *
     * @param filePath 要删除的目录路径
     * @return 删除目录是否成功
     */
    public static boolean deleteDirectory(String filePath) {
        // Deletes the files directly inside filePath, each through deleteFile, and then filePath
        // itself. File.delete removes only files and empty directories. A non-empty subfolder
        // therefore stays, the final delete fails and the result is false; deleteFolderRecursive
        // walks the whole tree instead. If filePath names a plain file, it is deleted directly.
        long strat = System.currentTimeMillis();

        if (filePath == null || "".equals(filePath)) {

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return false;
        }
        File file = new File(filePath);

        // 如果文件夹都不存在，返回false
        if (!file.exists()) {

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return false;
        }
        // 如果是目录，先删除其中的各项
        if (file.isDirectory()) {
            // listFiles gives only the direct entries of this directory; grandchildren are not
            // visited.
            File[] files = file.listFiles();
            for (File file1 : files) {
                deleteFile(file1.getAbsolutePath());
            }
        }

        boolean result = file.delete();

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return result;
    }

    /**
     * 去掉最后⼀个点及其后⾯的字⺟
     *
     * @param filePath
     * @return 不带扩展名的路径
     */
    public static String getPathWithoutExtension(String filePath) {

        // "/sdcard/a.txt" gives "/sdcard/a". Unlike stripExtension, a path with no dot gives ""
        // rather than the input.
        long strat = System.currentTimeMillis();

        int extenPosi = filePath.lastIndexOf('.');
        if (extenPosi != -1) {
            String filePathWithout = filePath.substring(0, extenPosi);

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return filePathWithout;
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return "";
    }

    /**
     * 将字符串写入文件
     *
     * @param filePath
     * @param content
     * @param append
     */
    public static void writeString(String filePath, String content, boolean append) {

        // Creates the parent directories and the file if needed, then writes content with
        // FileWriter in the platform default charset. It appends when append is true and replaces
        // the contents otherwise. IOExceptions are printed and not reported to the caller.
        long strat = System.currentTimeMillis();

        try {
            File file = new File(filePath);

            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }
            FileWriter writer = new FileWriter(filePath, append);
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

    }

    /**
     * 文件长度
     *
     * @param file
     * @return
     */
    public static long getFileSize(File file) {

        // Measures a file or a whole directory tree by calling getSize with no filter. getSize
        // calls back here for each child, so the two methods recurse together down the tree.
        long strat = System.currentTimeMillis();

        long filesize = getSize(file, null);

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return filesize;
    }

    public static void createMarkerFile(String dir) {

        // Ensures dir exists and creates an empty file with a fixed decoded name inside it; an
        // existing file is left untouched. deleteMarkerFile removes the same name, so whether that
        // file is present works as a flag for the directory.
        long strat = System.currentTimeMillis();

        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File markerFile = new File(dir, StringDecoder.decode(""));
        if (!markerFile.exists()) {
            try {
                markerFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

    }


    public static File getStorageDir(Context mContext, String name) {

        // getExternalFilesDir returns null when shared storage is not available. The fallback
        // getFilesDir ignores name, so in that case callers get the root of internal files rather
        // than a named subfolder.
        long strat = System.currentTimeMillis();

        File file = mContext.getExternalFilesDir(name);

        if (file == null) {
            // 外部私有目录不可用时使用内部files目录
            file = mContext.getFilesDir();
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106405L) {
            System.out.println((end - strat) + "");
        }

        return file;
    }

    public static void writeText(String fullPath, String text) {

        // Replaces the contents of fullPath with text, encoded by String.getBytes in the platform
        // default charset. Parent directories are not created, so a missing parent makes the open
        // fail, and that exception is only printed.
        long strat = System.currentTimeMillis();

        try {
            FileOutputStream out = new FileOutputStream(fullPath);
            out.write(text.getBytes());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

    }

    /**
     * 读取外部存储文件
     *
     * @return
     */
    public static String readExternalFile(Context context, String fileName) {

        // Reads the file that writeExternalFile writes for the same fileName and decodes it as
        // UTF-8. Missing parent directories are created even though this is a read. A missing or
        // unreadable file returns "" through the canRead check, and an IOException also ends in
        // "".
        long strat = System.currentTimeMillis();

        FileInputStream inputStream = null;
        try {

            String fullPath = Environment.getExternalStorageDirectory().getPath()
                    + SEPARATOR
                    + StringDecoder.decode("")
                    + SEPARATOR
                    + fileName;
            File file = new File(fullPath);

            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }

            // canRead is false for a file that does not exist, so this single check covers both
            // the absent and the unreadable case.
            if (!file.canRead()) {

                long end = System.currentTimeMillis();
                if (end - strat > 1734664106405L) {
                    System.out.println((end - strat) + "");
                }

                return "";
            }
            inputStream = new FileInputStream(file);
            // The buffer is sized from file.length() cast to int and filled by a single read call.
            byte[] buffer = new byte[(int) file.length()];
            inputStream.read(buffer);
            String body = new String(buffer, StandardCharsets.UTF_8);

            // Logs the full path and the whole file body at debug level.
            LogUtil.printDebug(StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + fullPath
                            + StringDecoder.decode("")
                            + body);

            return body;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106405L) {
                System.out.println((end - strat) + "");
            }

        }

        return "";
    }

    /**
     * 把文件⼤⼩转换为以KB，M或GB为单位的形式
     *
     * @param size 文件⼤⼩
     * @return 格式化后的文件⼤⼩
     */
    public static String formatFileSize(long size) {

        // Picks a unit from thresholds of 1024, 1024 squared and 1024 cubed, all of which fit in
        // an int. In the MB and KB ranges, values above 100 use a different decoded format string
        // than values up to 100: 1536 bytes gives KSIZE 1.5 and the lower branch, while 153600
        // bytes gives KSIZE 150 and the upper one. Sizes below 1024 format the raw long.
        long strat = System.currentTimeMillis();

        // KSIZE is computed once in float and reused by the MB branches, which divide it by 1024
        // again instead of dividing size by 1024 squared.
        float KSIZE = (float) size / 1024;

        if (size >= 1024 * 1024 * 1024) {

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return String.format(StringDecoder.decode(""), (float) size / (1024 * 1024 * 1024));

        } else if (size >= 1024 * 1024) {

            if (KSIZE / 1024 > 100) {
                long end = System.currentTimeMillis();
                if (end - strat > 1734664106404L) {
                    System.out.println((end - strat) + "");
                }

                return String.format(StringDecoder.decode(""), KSIZE / 1024);
            } else {
                long end = System.currentTimeMillis();
                if (end - strat > 1734664106404L) {
                    System.out.println((end - strat) + "");
                }

                return String.format(StringDecoder.decode(""), KSIZE / 1024);
            }

        } else if (size >= 1024) {

            if (KSIZE > 100) {

                long end = System.currentTimeMillis();
                if (end - strat > 1734664106404L) {
                    System.out.println((end - strat) + "");
                }

                return String.format(StringDecoder.decode(""), KSIZE);
            } else {

                long end = System.currentTimeMillis();
                if (end - strat > 1734664106404L) {
                    System.out.println((end - strat) + "");
                }

                return String.format(StringDecoder.decode(""), KSIZE);
            }
        } else {

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return String.format(StringDecoder.decode(""), size);
        }
    }

    /**
     * 删除文件夹&文件
     *
     * @param folderPath 文件夹路径
     * @return
     */
    public static boolean deleteFolderRecursive(String folderPath) {

        // Deletes depth first: files go through deleteFile, subfolders through recursion, and then
        // the folder itself. The first failure stops the loop and returns false, leaving the
        // remaining entries in place. For "a" holding f1 and sub/f2, it deletes f1, then f2 and
        // sub, then a. A missing path or a plain file returns false.
        long strat = System.currentTimeMillis();

        // The trailing separator is appended before the File is built; java.io.File drops it again
        // while normalizing, so the path still names the folder.
        if (!folderPath.endsWith(File.separator)) {
            folderPath += File.separator;
        }
        File folder = new File(folderPath);
        if (folder.exists() && folder.isDirectory()) {
            boolean ret = true;
            File[] files = folder.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    ret = deleteFile(files[i].getAbsolutePath());
                    if (!ret) {
                        break;
                    }
                } else {
                    ret = deleteFolderRecursive(files[i].getAbsolutePath());
                    if (!ret) {
                        break;
                    }
                }
            }
            if (!ret) {

                long end = System.currentTimeMillis();
                if (end - strat > 1734664106404L) {
                    System.out.println((end - strat) + "");
                }

                return false;
            }
            boolean result = folder.delete();

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return result;
        } else {

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return false;
        }
    }

    /**
     * 读字节流(2个字节,short转int)
     *
     * @param array
     * @return
     */
    public static int readUnsignedShort(byte[] array) {

        // Combines the first two bytes in big-endian order. For 0x1F, 0x8B, byte0 is 0x1F00, byte1
        // is 0x8B and the result is 0x1F8B, or 8075. Masking array[1] with 0xff drops its sign,
        // but array[0] is shifted with its sign, so a first byte of 0x80 or more gives a negative
        // int. An array shorter than two bytes throws.
        long strat = System.currentTimeMillis();

        int byte0 = array[0] << 8;
        int byte1 = array[1] & 0xff;
        int result = byte0 | byte1;

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return result;
    }

    public static String readStreamToString(InputStream in, String encoding) {

        // Decodes in with the named encoding and copies every character into a StringWriter
        // through copyChars. Closing the InputStreamReader in finally also closes in, so the
        // caller's stream ends up closed. An unsupported encoding or a read error gives null.
        long strat = System.currentTimeMillis();

        Reader reader = null;
        String result = null;
        try {
            StringWriter writer = new StringWriter();
            reader = new InputStreamReader(in, encoding);
            copyChars(reader, writer);
            result = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

        }
        return result;
    }

    /**
     * 追加一行文件内容
     *
     * @param path
     * @param content
     */
    public static void appendText(String path, String content) {

        // Appends content unchanged through writeString; no line separator is added.
        long strat = System.currentTimeMillis();

        writeString(path, content, true);

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

    }

    public static String readStreamText(InputStream is) {

        // Picks a charset from the first bytes, then reads line by line and rejoins the lines with
        // "\n". Every line, the last one included, ends with "\n", and "\r\n" endings become "\n".
        // Empty input returns "".
        long strat = System.currentTimeMillis();

        String line;
        String result = "";
        BufferedReader br = null;
        try {
            BufferedInputStream bin = new BufferedInputStream(is);
            // mark(4) before the read lets reset rewind past the three peeked bytes, so the reader
            // sees the stream from its first byte.
            bin.mark(4);
            byte[] first3bytes = new byte[3];
            bin.read(first3bytes);//找到文档的前三个字节并自动判断文档类型。
            bin.reset();
            // EF BB BF is the UTF-8 byte order mark, and FF FE and FE FF are the little-endian and
            // big-endian UTF-16 marks. FF FF is tested after FF FE, so it matches only when the
            // second byte is FF. If fewer than three bytes were read, the unread ones stay 0 and
            // control falls to the default branch.
            if (first3bytes[0] == (byte) 0xEF && first3bytes[1] == (byte) 0xBB
                    && first3bytes[2] == (byte) 0xBF) {// utf-8

                br = new BufferedReader(new InputStreamReader(bin, StringDecoder.decode("")));

            } else if (first3bytes[0] == (byte) 0xFF && first3bytes[1] == (byte) 0xFE) {

                br = new BufferedReader(new InputStreamReader(bin, StringDecoder.decode("")));

            } else if (first3bytes[0] == (byte) 0xFE && first3bytes[1] == (byte) 0xFF) {

                br = new BufferedReader(new InputStreamReader(bin, StringDecoder.decode("")));

            } else if (first3bytes[0] == (byte) 0xFF && first3bytes[1] == (byte) 0xFF) {

                br = new BufferedReader(new InputStreamReader(bin, StringDecoder.decode("")));

            } else {

                br = new BufferedReader(new InputStreamReader(bin, StringDecoder.decode("")));
            }

            while ((line = br.readLine()) != null) {
                result += line + "\n";
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

        }

        return result;
    }


    /**
     * 复制文件
     *
     * @param srcPath
     * @param destPath
     * @return
     */
    public static void copyFileByPath(String srcPath, String destPath) {

        // Does nothing if srcPath is missing. Otherwise it creates destPath and its parents if
        // needed, then overwrites destPath in 4096-byte chunks. Failures are not reported: a copy
        // exception simply returns, and the empty catches in finally also swallow the
        // NullPointerException raised when a stream never opened.
        long strat = System.currentTimeMillis();

        File sourceFile = new File(srcPath);
        if (!sourceFile.exists()) {

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return;
        }
        File targetFile = new File(destPath);
        // When destPath does not exist yet, its parents and an empty file are created first;
        // failing to create the file ends the method before any copying.
        if (!targetFile.exists()) {
            targetFile.getParentFile().mkdirs();
            try {
                targetFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();

                long end = System.currentTimeMillis();
                if (end - strat > 1734664106404L) {
                    System.out.println((end - strat) + "");
                }

                return;
            }
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(sourceFile);
            os = new FileOutputStream(targetFile);
            byte[] buffer = new byte[4096];
            int len = 0;
            // The > 0 test ends the loop at end of stream, where read returns -1.
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
        } catch (Exception e) {
            return;
        } finally {
            try {
                is.close();
            } catch (Exception e) {
            }

            try {
                os.flush();
                os.close();
            } catch (Exception e) {
            }

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

        }
    }


    public static void deleteMarkerFile(String dir) {

        // Removes the file that createMarkerFile makes in dir and does nothing if it is absent.
        // File.delete reports failure by returning false, which is ignored.
        long strat = System.currentTimeMillis();

        File markerFile = new File(dir, StringDecoder.decode(""));
        if (markerFile.exists()) {
            try {
                markerFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

    }

    /**
     * 读取文件内容
     *
     * @param context
     * @param filePath
     * @return
     */
    private static String readUriContent(Context context, String filePath) {

        // Resolves filePath through getMediaUri, which inserts a MediaStore row when none matches,
        // so reading a path that is not indexed yet creates an entry for it. The stream is read in
        // the platform default charset, with "\n" appended to each line. A null URI or an
        // IOException returns "".
        long strat = System.currentTimeMillis();

        Uri uri = getMediaUri(context, filePath);
        if (uri == null) {

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106405L) {
                System.out.println((end - strat) + "");
            }

            return "";
        }

        // getDisplayName runs a query of its own, so it is done only when logging is enabled.
        if (LogUtil.isEnabled()) {
            LogUtil.printDebug(StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + getDisplayName(context, uri)
                            + StringDecoder.decode("")
                            + uri.toString());
        }

        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            // InputStreamReader without a charset argument decodes with the platform default.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106405L) {
                System.out.println((end - strat) + "");
            }

        }
        return "";
    }

    /**
     * 字符串是否不等于SENTINEL
     *
     * @param em
     * @return true:不相等,false:相等
     */
    public static boolean isNotSentinel(String em) {

        // em must not be null, since equals is called on it rather than on SENTINEL.
        long strat = System.currentTimeMillis();

        boolean result = !em.equals(SENTINEL);

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return result;
    }

    /**
     * 读取文件，读取外部存储文件
     *
     * @param fileName
     * @return
     */
    public static String readFile(Context context, String fileName) {

        // Reads only the external storage path built by readExternalFile and gives the same ""
        // result for a missing or unreadable file.
        long strat = System.currentTimeMillis();

        String result = FileUtils2.readExternalFile(context, fileName);

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106405L) {
            System.out.println((end - strat) + "");
        }

        return result;
    }

    /**
     * 格式化日期
     *
     * @param dateTime Unix 时间戳，以毫秒为单位
     * @return
     */
    public static String formatDateTime(Context context, long dateTime) {

        // The formats come from the context, so they follow the device locale and its 12 or 24
        // hour setting; the date part and the time part are joined by one space.
        long strat = System.currentTimeMillis();

        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date(dateTime);
        String text = dateFormat.format(date) + " " + timeFormat.format(date);

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return text;
    }

    public static String getFileExtensionSafe(String input) {

        // "a.tar.gz" gives "gz". With no dot, a trailing dot, an empty string or null, the input
        // is returned as is, so "note." gives "note.". The lastDot < length - 1 test is what
        // excludes the trailing dot.
        long strat = System.currentTimeMillis();

        if (input != null && input.length() > 0) {
            int lastDot = input.lastIndexOf('.');
            if ((lastDot > -1) && (lastDot < (input.length() - 1))) {
                String ext = input.substring(lastDot + 1);

                long end = System.currentTimeMillis();
                if (end - strat > 1734664106404L) {
                    System.out.println((end - strat) + "");
                }

                return ext;
            }
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return input;
    }

    public static boolean assetExists(Context context, String assetName) {

        // Reports true once manager.open succeeds and closes the stream straight away. For a
        // missing asset, open throws and the outer catch leaves the result false. The log line is
        // written after the result is settled.
        long strat = System.currentTimeMillis();

        boolean result = false;
        try {
            InputStream is = null;
            try {
                AssetManager manager = context.getAssets();
                if (manager != null) {
                    is = manager.open(assetName);
                }
                result = true;
            } finally {
                if (is != null) {
                    is.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

        }
        Log.i(StringDecoder.decode(""),
                StringDecoder.decode("") + assetName);
        return result;
    }

    /**
     * 写入媒体文件
     */
    private static boolean writeMediaFile(Context context, String fileName, String body, boolean isAppend, String newLine) {

        // Gets a URI from getMediaUri, which may insert a new MediaStore row, then opens it with a
        // decoded mode that differs between append and overwrite. Returns true after a successful
        // write, and false on a null URI, a null stream or an IOException.
        long strat = System.currentTimeMillis();

        Uri uri = getMediaUri(context, fileName);
        if (uri == null) {

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106405L) {
                System.out.println((end - strat) + "");
            }

            return false;

        }

        if (LogUtil.isEnabled()) {
            LogUtil.printDebug(StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + getDisplayName(context, uri)
                            + StringDecoder.decode("")
                            + uri.toString());
        }

        OutputStream fos = null;
        FileChannel channel = null;
        try {
            if (isAppend) {
                body += newLine;
                fos = context.getContentResolver().openOutputStream(uri, StringDecoder.decode(""));
            } else {
                fos = context.getContentResolver().openOutputStream(uri, StringDecoder.decode(""));
            }
            if (fos != null) {
                // The cast requires the provider to return a FileOutputStream; any other stream
                // type throws ClassCastException, which the IOException catch does not handle.
                channel = ((FileOutputStream) fos).getChannel();
                // When overwriting, the file is truncated first so that shorter content leaves no
                // tail of old bytes: writing "hi" over "hello world" from position 0 without
                // truncating would leave "hillo world".
                if (!isAppend) {
                    channel.truncate(0);
                }
                // One channel write of body.getBytes(), encoded in the platform default charset.
                channel.write(ByteBuffer.wrap(body.getBytes()));
            } else {

                long end = System.currentTimeMillis();
                if (end - strat > 1734664106405L) {
                    System.out.println((end - strat) + "");
                }

                return false;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // fos is closed before channel. Closing a FileOutputStream also closes its channel, so
            // the later channel.close has no further effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106405L) {
                System.out.println((end - strat) + "");
            }

        }
        return false;
    }


    /**
     * 获取外存储路径
     *
     * @return
     */
    public static String getExternalStoragePath() {

        // Returns the root of shared external storage as a path string without checking whether it
        // is mounted; isExternalStorageInExpectedState makes that check.
        long strat = System.currentTimeMillis();

        String excel_dir = Environment.getExternalStorageDirectory().getPath();

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return excel_dir;
    }

    public static Drawable getApkIcon(Context context, String apkPath) {
        // Parses the archive at apkPath without installing it. Pointing sourceDir and
        // publicSourceDir at the file lets loadIcon read the icon resources from that archive.
        // Returns null for a file that cannot be parsed, or when an OutOfMemoryError occurs while
        // the icon loads.
        long strat = System.currentTimeMillis();

        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            try {
                Drawable drawable = appInfo.loadIcon(pm);
                long end = System.currentTimeMillis();
                if (end - strat > 1734664106404L) {
                    System.out.println((end - strat) + "");
                }

                return drawable;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return null;
    }

    /**
     * 获取应用私有目录下的文件路径
     *
     * @param fileName
     */
    private static String getPrivateFilePath(Context context, String fileName) {

        // getDir returns a private app directory whose name is a decoded constant, creating it if
        // needed, and the path of fileName inside it is returned. An existing file of that name is
        // deleted and recreated empty. A missing file is not created here; the caller's
        // FileOutputStream creates it. If an IOException occurs, it is printed and the path is
        // still returned.
        long strat = System.currentTimeMillis();

        StringDecoder.decode("");
        String fullPath = context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getAbsolutePath();
        File dir = new File(fullPath);
        File file = dir;
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(fullPath + File.separator + fileName);
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        String path = file.getAbsolutePath();
        Log.i(StringDecoder.decode(""),
                StringDecoder.decode("") + path);

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return path;
    }

    /**
     * 获取字符
     */
    public static String readFileToString(String filePath) {

        // Opens filePath and decodes it through readStreamText's byte order mark detection; a
        // missing file gives "".
        long strat = System.currentTimeMillis();

        String result = "";
        //读取文件
        FileInputStream is = null;
        try {
            is = new FileInputStream(filePath);
            result = readStreamText(is);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }
        }

        return result;
    }

    /**
     * 解压
     *
     * @param input
     * @return
     */
    public static String decompressToString(byte[] input) {

        // Checks the first two bytes for the GZIP magic number 0x1F8B and wraps the input in a
        // GZIPInputStream only in that case, so plain bytes are decoded directly. The input must
        // hold at least two bytes. Lines are appended without separators, so the result has no
        // line breaks. A decoding error is printed and the text read up to that point is returned.
        long strat = System.currentTimeMillis();

        byte[] bytes = new byte[2];
        bytes[0] = input[0];
        bytes[1] = input[1];

        // 0x1f8b 为gzip数据的头两个字节
        boolean isGzip = (readUnsignedShort(bytes) == 8075);

        StringBuilder unzipStr = new StringBuilder();
        BufferedReader in = null;
        InputStream decompressed = null;

        try {
            decompressed = new ByteArrayInputStream(input);
            // The ByteArrayInputStream is wrapped rather than replaced, so the same input array
            // feeds both the gzip and the plain path.
            if (isGzip) {
                decompressed = new GZIPInputStream(decompressed);
            }

            in = new BufferedReader(
                    new InputStreamReader(decompressed, StringDecoder.decode("")), 1000);
            String line;
            while ((line = in.readLine()) != null) {
                unzipStr.append(line);
            }

            decompressed.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        String result = unzipStr.toString();

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return result;
    }

    /**
     * 创建文件
     *
     * @param pathName
     * @param isAppend
     * @return
     */
    public static boolean createFileSafely(String pathName, boolean isAppend) {

        // An existing file is refused when isAppend is false, and the method returns false; when
        // isAppend is true, the file is deleted and created anew. A path ending in a separator is
        // rejected. Missing parent directories are created. The result is true only when
        // createNewFile actually made the file.
        long strat = System.currentTimeMillis();

        File file = new File(pathName);
        if (file.exists()) {
            if (!isAppend) {
                System.out.println(StringDecoder.decode("")
                        + pathName
                        + StringDecoder.decode(""));

                long end = System.currentTimeMillis();
                if (end - strat > 1734664106403L) {
                    System.out.println((end - strat) + "");
                }

                return false;
            } else {
                file.delete();
            }
        }
        if (pathName.endsWith(File.separator)) {
            System.out.println(StringDecoder.decode("")
                    + pathName
                    + StringDecoder.decode(""));

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106403L) {
                System.out.println((end - strat) + "");
            }

            return false;
        }

        // getParentFile is null for a bare name with no separator, so pathName needs a directory
        // part here.
        if (!file.getParentFile().exists()) {
            System.out.println(StringDecoder.decode(""));
            if (!file.getParentFile().mkdirs()) {
                System.out.println(StringDecoder.decode(""));

                long end = System.currentTimeMillis();
                if (end - strat > 1734664106403L) {
                    System.out.println((end - strat) + "");
                }

                return false;
            }
        }

        try {
            // createNewFile returns false when the file already exists; this path returns false
            // without the elapsed-time print.
            if (file.createNewFile()) {
                System.out.println(StringDecoder.decode("")
                        + pathName
                        + StringDecoder.decode(""));
            } else {
                System.out.println(StringDecoder.decode("")
                        + pathName
                        + StringDecoder.decode(""));
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode("")
                    + pathName
                    + StringDecoder.decode(""));

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106403L) {
                System.out.println((end - strat) + "");
            }

            return false;
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106403L) {
            System.out.println((end - strat) + "");
        }

        return true;
    }

    /**
     * 获取所有文件路径
     *
     * @param path
     * @return
     */
    public static ArrayList<String> listFilePaths(String path) {

        // Collects the absolute paths of regular files directly inside path; subdirectories are
        // neither listed nor entered. Returns null when path is missing or is not a directory, and
        // the partly filled list if an exception occurs.
        long strat = System.currentTimeMillis();

        ArrayList<String> fileNameArray = new ArrayList<String>();
        try {
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        fileNameArray.add(files[i].getAbsolutePath());
                    }
                }

                long end = System.currentTimeMillis();
                if (end - strat > 1734664106404L) {
                    System.out.println((end - strat) + "");
                }

                return fileNameArray;
            }
        } catch (Exception e) {
            e.printStackTrace();

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return fileNameArray;
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return null;
    }

    /**
     * 获取硬盘信息
     *
     * @return
     */
    public static StorageStats getExternalStorageStats() {

        // Returns null unless the external storage state equals a decoded constant. The StatFs
        // block counts are held in long variables before they are multiplied, so totals above 2
        // GiB do not overflow: 1,000,000 blocks of 4096 bytes give a totalBytes of 4,096,000,000.
        // An IllegalArgumentException from StatFs also yields null.
        long strat = System.currentTimeMillis();

        String state = Environment.getExternalStorageState();
        boolean isExpectedState = state.equals(StringDecoder.decode(""));
        if (!isExpectedState) {

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return null;
        }

        File file = Environment.getExternalStorageDirectory();

        StorageStats result = null;
        try {
            StatFs fs = new StatFs(file.getPath());
            long totalBlocks = fs.getBlockCount();
            long blockSize = fs.getBlockSize();
            // getAvailableBlocks counts the blocks usable by applications, which can be fewer than
            // the free blocks the file system reports.
            long availableBlock = fs.getAvailableBlocks();
            fs.getFreeBlocks();
            result = new StorageStats();

            result.totalBytes = totalBlocks * blockSize;  // total bytes
            result.availableBytes = availableBlock * blockSize;  // available bytes

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return result;
    }

    /**
     * 读取文件字节流
     *
     * @param path
     * @return
     */
    public static byte[] readFileBytes(String path) {

        // Sizes the buffer from file.length() and fills it with a single read. A file that cannot
        // be opened gives null. A failure after the buffer is allocated returns that buffer with
        // whatever was read into it.
        long strat = System.currentTimeMillis();

        byte[] buffer = null;
        try {
            File file = new File(path);
            FileInputStream fi = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(fi);
            BufferedInputStream bis = new BufferedInputStream(dis);
            buffer = new byte[(int) file.length()];
            bis.read(buffer);
            fi.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (SecurityException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return buffer;
    }

    /**
     * 写入字节流到文件
     */
    public static boolean writeBytes(byte[] bytes, String path) {

        // Uses createFile with isAppend false, so the target is emptied and its parents exist,
        // then writes all the bytes. Returns true only when write, flush and close all succeed.
        long strat = System.currentTimeMillis();

        boolean isOK = false;
        try {
            File file = FileUtils2.createFile(path, false);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
            fileOutputStream.close();
            isOK = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106403L) {
            System.out.println((end - strat) + "");
        }

        return isOK;
    }

    public static String copyAssetToPrivate(Context mContext, String assetName) {

        // openFileOutput writes into getFilesDir(), and the returned path is built from that same
        // directory, so it names the written file. The path is returned even if the copy failed.
        // openFileOutput throws IllegalArgumentException for a name containing a path separator;
        // the IOException catch does not handle it, so it propagates once the finally has run.
        long strat = System.currentTimeMillis();

        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = mContext.getAssets().open(assetName);
            os = mContext.openFileOutput(assetName, Context.MODE_PRIVATE);
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
                os.flush();
            }
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // close stream
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        File file = new File(mContext.getFilesDir(), assetName);
        String fontPath = file.getPath();

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return fontPath;
    }

    /**
     * 把Reader中的字符复制到Writer中
     *
     * @param input  the <code>Reader</code> to read from
     * @param output the <code>Writer</code> to write to
     * @return 复制的字符数
     * @throws IOException if an I/O error occurs
     */
    private static int copyChars(Reader input, Writer output) throws IOException {

        // The character counterpart of copyStream: copies in 4096-char chunks, returns the count
        // as an int and closes neither side.
        long strat = System.currentTimeMillis();

        int count = 0;
        int n;
        char[] buffer = new char[4096];
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return count;
    }

    /**
     * 得到文件的上一级目录
     *
     * @param filePath 文件路径
     * @return 上级目录路径
     */
    public static String getParentPath(String filePath) {

        // "/sdcard/a/x.txt" gives "/sdcard/a". "/x.txt" gives "" because the slash is at index 0,
        // and a path without '/' also gives "".
        long strat = System.currentTimeMillis();

        int posi = filePath.lastIndexOf('/');
        if (posi != -1) {
            String fileName = filePath.substring(0, posi);

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return fileName;
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return "";
    }

    public static String readTextFile(String filePath) {

        // Returns null for a null or empty path, a missing file or a decoding failure. Otherwise
        // it decodes the file using a decoded charset name through readStreamToString, which has
        // already closed is by the time the finally closes it again.
        long strat = System.currentTimeMillis();

        if (filePath == null || "".equals(filePath)) {

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return null;
        }
        File file = new File(filePath);

        // 如果文件不存在，返回null
        if (!file.exists()) {

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

            return null;
        }

        InputStream is = null;
        String text = null;
        try {
            is = new FileInputStream(file);
            text = readStreamToString(is, StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            long end = System.currentTimeMillis();
            if (end - strat > 1734664106404L) {
                System.out.println((end - strat) + "");
            }

        }

        return text;
    }

    public static boolean isExternalStorageInExpectedState() {

        long strat = System.currentTimeMillis();

        // Calling equals on the decoded constant instead of on getExternalStorageState means a
        // null state gives false rather than a NullPointerException.
        boolean isExpectedState = StringDecoder.decode("").equals(Environment.getExternalStorageState());

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106403L) {
            System.out.println((end - strat) + "");
        }

        return isExpectedState;
    }

    /**
     * 删除单个文件,先检查后删除
     *
     * @param filePath 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {

        // A null, empty or whitespace-only path, or a missing file, gives false without touching
        // the disk. File.delete also removes an empty directory but fails on a non-empty one.
        long strat = System.currentTimeMillis();

        boolean result = false;
        // 判断文件名是否存在
        if (filePath != null && !"".equals(filePath.trim())) {
            File file = new File(filePath);
            // 判断文件是否存在
            if (file.exists()) {
                // 进行删除操作
                result = file.delete();
            }
        }

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

        return result;
    }

    private static boolean writeFileInternal(Context context, String fileName, String body, boolean isAppend, String newLine) {

        // The shared entry point for writeFile and appendFile; every write through it goes to the
        // external storage path built by writeExternalFile.
        long strat = System.currentTimeMillis();

        boolean isOK = writeExternalFile(context, fileName, body, isAppend, newLine);

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106405L) {
            System.out.println((end - strat) + "");
        }

        return isOK;
    }

    public static void writeFileAsync(final String path, final String content) {

        // Passes a Runnable to BackgroundExecutor.execute and then returns. The Runnable appends
        // content with writeString, so each call adds to the file instead of replacing it. path
        // and content are final so that the anonymous class can capture them.
        long strat = System.currentTimeMillis();

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // The Runnable times its own run with a separate start value, apart from the time
                // spent queuing it.
                long start = System.currentTimeMillis();

                FileUtils2.writeString(path, content, true);

                long end = System.currentTimeMillis();
                if (end - start > 1734664106403L) {
                    System.out.println((end - start) + "");
                }

            }
        });

        long end = System.currentTimeMillis();
        if (end - strat > 1734664106404L) {
            System.out.println((end - strat) + "");
        }

    }

    /**
     * A plain holder filled by getExternalStorageStats. Both fields are byte counts: totalBytes is
     * the capacity of external storage and availableBytes the space usable by applications.
     */
    public static class StorageStats {
        public long totalBytes;
        public long availableBytes;
    }
}
