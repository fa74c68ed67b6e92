/*
 * Static logging front end over android.util.Log. Every print method first asks isLoggable, which
 * needs the global enabled flag and a tag that TagFilter does not reject, then normalises the tag
 * with buildTag before writing. Verbose, debug and info messages longer than MAX_CHUNK_LENGTH are
 * split across several Log calls, while error and warn messages go out in one call. The error and
 * info paths can also append the line to a file in the package directory through FileUtils2. The
 * block methods emit a message as five separate warn or info lines.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

public class LogUtil {
    /**
     * Characters per Log call when splitting; a 9,000-character message becomes calls of 4000,
     * 4000 and 1000.
     */
    public static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * Bounds the splitting loop, which runs while its counter is at most this value, so at most 5
     * full chunks are cut (9 in printDebugLong) before the rest goes out in one call.
     */
    public static final int MAX_CHUNK_COUNT = 4;
    /**
     * buildTag leaves a tag that already starts with this value unchanged instead of prefixing it.
     */
    private static final String TAG_PREFIX = StringDecoder.decode("");
    /**
     * Global switch read by isLoggable; while it is false every print method does nothing,
     * whatever TagFilter says.
     */
    private static boolean enabled = false;


    /**
     * Logs at error level without chunking. When z is true, the built tag and the full message,
     * ended with CRLF, are also passed to FileUtils2.writeFileAsync for the package directory. A
     * null message skips both the log call and the file write.
     */
    public static void errorAndSave(String str, String str2,boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String buildTag = buildTag(str);
            if (str2 != null) {
                Log.e(buildTag, str2);
                if (z)FileUtils2.writeFileAsync(StorageConstants.StorageDirs.packageDir,StringDecoder.decode("")+buildTag+StringDecoder.decode("")+str2+"\r\n");
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Worked case for the chunking: a 30,000-character message gives five 4000-character calls,
     * because the loop stops once i reaches 5, and then one call with the remaining 10,000
     * characters.
     */
    public static void printVerbose(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String buildTag = buildTag(str);
            if (str2 != null) {
                // Long messages are printed in chunks; the remainder is printed last
                int i = 0;
                String str3 = str2;
                while (str3.length() > MAX_CHUNK_LENGTH && i <= MAX_CHUNK_COUNT) {
                    Log.v(buildTag, str3.substring(0, MAX_CHUNK_LENGTH));
                    str3 = str3.substring(MAX_CHUNK_LENGTH);
                    i++;
                }
                Log.v(buildTag, str3);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Goes through errorAndSave with saving off, so the message is logged in one piece and never
     * written to the file.
     */
    public static void printError(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        errorAndSave(str, str2,false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Same chunking as printVerbose at debug level; a null message prints nothing.
     */
    public static void printDebug(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String buildTag = buildTag(str);
            if (str2 != null) {
                int i = 0;
                String str3 = str2;
                while (str3.length() > MAX_CHUNK_LENGTH && i <= MAX_CHUNK_COUNT) {
                    Log.d(buildTag, str3.substring(0, MAX_CHUNK_LENGTH));
                    str3 = str3.substring(MAX_CHUNK_LENGTH);
                    i++;
                }
                Log.d(buildTag, str3);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Routes through infoAndSave with saving off, so info output is chunked but not written to the
     * file.
     */
    public static void printInfo(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        infoAndSave(str, str2,false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Uses a single Log.w call with no chunking, so long warnings are not split here.
     */
    public static void printWarn(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String buildTag = buildTag(str);
            if (str2 != null) {
                Log.w(buildTag, str2);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    public static boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isEnabled = enabled;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return isEnabled;
    }

    /**
     * Turns all output on or off at once; this is the only place shown that writes enabled.
     */
    public static void setEnabled(boolean enabled2) {
        long currentTimeMillis = System.currentTimeMillis();
        enabled = enabled2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns a new TagLogger on every call and passes the tag through even when it is null.
     */
    public static TagLogger createLogger(@Nullable String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        TagLogger logger = new TagLogger(tag);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return logger;
    }

    /**
     * Gate used by the print methods. It returns false at once while logging is disabled;
     * otherwise it returns the negation of TagFilter's verdict on the raw tag, checked before
     * buildTag changes it.
     */
    private static boolean isLoggable(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!enabled) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1734664106417L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return false;
        }
        // true ^ x equals !x, so a filtered tag is not loggable.
        boolean isLoggable = true ^ TagFilter.getInstance()
                                            .isFiltered(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return isLoggable;
    }

    /**
     * Passes the throwable to Log.d so its stack trace is included; a null message means nothing
     * is logged, even when a throwable is given.
     */
    public static void debugWithThrowable(String str, String str2, Throwable th) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String buildTag = buildTag(str);
            if (str2 != null) {
                Log.d(buildTag, str2, th);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Makes five separate printWarn calls, each gated and tagged on its own; only the third
     * carries str2, appended to a decoded text.
     */
    public static void printWarnBlock(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        printWarn(str, StringDecoder.decode(""));
        printWarn(str, StringDecoder.decode(""));
        printWarn(str, StringDecoder.decode("")+str2);
        printWarn(str, StringDecoder.decode(""));
        printWarn(str, StringDecoder.decode(""));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }


    /**
     * Like printDebug, but the counter limit is doubled to 8, so up to nine 4000-character chunks
     * (36,000 characters) are cut before the remainder is printed in one call.
     */
    public static void printDebugLong(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String buildTag = buildTag(str);
            if (str2 != null) {
                int i = 0;
                String str3 = str2;
                while (str3.length() > MAX_CHUNK_LENGTH && i <= MAX_CHUNK_COUNT * 2) {
                    Log.d(buildTag, str3.substring(0, MAX_CHUNK_LENGTH));
                    str3 = str3.substring(MAX_CHUNK_LENGTH);
                    i++;
                }
                Log.d(buildTag, str3);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * A null or empty tag gets a decoded default, since TextUtils.isEmpty accepts null. A tag that
     * starts with TAG_PREFIX is kept as it is, and any other tag is prefixed with a decoded
     * string.
     */
    private static String buildTag(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String str2 = TextUtils.isEmpty(str) ? StringDecoder.decode("") : str.startsWith(TAG_PREFIX) ? str : StringDecoder.decode("") + str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str2;
    }

    /**
     * Info output is chunked like printVerbose. With z true, the message is also queued for the
     * file once, after all log calls.
     */
    public static void infoAndSave(String str, String str2,boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String buildTag = buildTag(str);
            if (str2 != null) {
                int i = 0;
                String str3 = str2;
                while (str3.length() > MAX_CHUNK_LENGTH && i <= MAX_CHUNK_COUNT) {
                    Log.i(buildTag, str3.substring(0, MAX_CHUNK_LENGTH));
                    str3 = str3.substring(MAX_CHUNK_LENGTH);
                    i++;
                }
                Log.i(buildTag, str3);
                // Saves str2 rather than the chunked remainder, so the file gets the whole message
                // on one line.
                if (z)FileUtils2.writeFileAsync(StorageConstants.StorageDirs.packageDir,StringDecoder.decode("")+buildTag+StringDecoder.decode("")+str2+"\r\n");
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Makes five printInfo calls, each re-checking isLoggable; only the middle one carries str2.
     */
    public static void printInfoBlock(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        printInfo(str, StringDecoder.decode(""));
        printInfo(str, StringDecoder.decode(""));
        printInfo(str, StringDecoder.decode("")+str2);
        printInfo(str, StringDecoder.decode(""));
        printInfo(str, StringDecoder.decode(""));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * error must not be null, because getMessage is called without a null check. A non-null
     * message goes through printError, which runs the isLoggable check again.
     */
    public static void printThrowable(String str, Throwable error) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String message = error.getMessage();
            if (message != null) {
                printError(str, message);
            } else {
                // With no message, the stack trace goes to standard error through printStackTrace
                // rather than through Log, so the tag is not used.
                error.printStackTrace();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664106417L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }
}
