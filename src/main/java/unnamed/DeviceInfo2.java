/*
 * Gathers device, network, app-package and identifier facts from Android system services and
 * settings as static helpers, with service names, setting keys and format strings supplied by
 * StringDecoder. Several lookups keep their first usable result in static fields (android id,
 * IMEI, MAC address, tablet flag, first install time, location), so later calls return that value
 * without asking the system again. Identifier lookups consult AppConfig2 from ServiceLocator for
 * opt-out, disabled, debug and override settings, and check runtime permissions and SDK level
 * before touching telephony or location. The two user agent strings start null and are filled by
 * the background task that loadUserAgents schedules, so their getters return null until that task
 * has run.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo2 {
    /**
     * Holds the WebView default user agent once the background task from loadUserAgents has stored
     * it; null before that or if the lookup threw.
     */
    private static String webUserAgent = null;
    /**
     * Holds a system property value read by the background task in loadUserAgents; null until that
     * task has set it.
     */
    private static String systemUserAgent = null;
    // set once the background user agent lookup has been scheduled
    private static boolean userAgentRequested = false;

    /**
     * Stores the given string as the system user agent and returns it unchanged, so the call can
     * be used inside an expression.
     */
    public static String setSystemUserAgent(String systemUserAgent) {
        // Each method here takes a clock reading before and after its work and prints the elapsed
        // milliseconds only when they exceed a fixed threshold; the print does not affect what the
        // method returns.
        long t0 = System.currentTimeMillis();

        DeviceInfo2.systemUserAgent = systemUserAgent;
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return systemUserAgent;
    }

    /** The app's id for this device. */
    public static String getDeviceId(Context context) {
        // Delegates entirely to SdkCore; the context argument is not used.
        return SdkCore.getDeviceId();
    }

    public static int getCpuCount() {
        long t0 = System.currentTimeMillis();

        // The count comes from the runtime at the moment of the call and is not cached, so it can
        // differ between calls.
        int cpu = Runtime.getRuntime().availableProcessors();
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return cpu;
    }

    /**
     * Returns the SIM's ISO country code, or the default locale's country in lower case when there
     * is no telephony service, the SIM reports nothing, or the lookup throws. For example, with no
     * SIM and a default locale of en_US the result is "us".
     */
    public static String getSimCountryCode(Context context) {
        long t0 = System.currentTimeMillis();

        String countryCode = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (telephonyManager != null) {
                countryCode = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable e) {
        }

        // An empty SIM value is treated like a missing one, so the locale fallback also covers
        // devices that report no SIM country.
        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry().toLowerCase();
        }

        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106414l) {
            System.out.println(dt+"");
        }
        return countryCode;
    }

    /**
     * Joins width and height in pixels from the default display's metrics with a decoded separator
     * between them; for a 1080 by 2340 display the string starts with 1080 and ends with 2340.
     */
    public static String getScreenResolution(Context context) {
        long t0 = System.currentTimeMillis();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        // getMetrics fills the passed object in place, so dm must be allocated first; an exception
        // from the window manager here is not caught and reaches the caller.
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        String screenResolution = screenWidth + StringDecoder.decode("")+ screenHeight;
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return screenResolution;
    }

    public static boolean isAdbEnabled(Context context) {
        long t0 = System.currentTimeMillis();

        try {
            // Reads an integer secure setting with a default of 0, so a missing setting counts as
            // off; any failure while reading yields false instead of throwing.
            boolean ret = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0;
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return ret;
        } catch (Throwable e) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return false;
        }
    }

    /**
     * Runs adjustByLastChar with true, so the result is true when the device id's last character
     * has an odd code, and false when that code is even or no id is available.
     */
    public static boolean isParityAdjusted() {
        long t0 = System.currentTimeMillis();

        boolean result = adjustByLastChar(true);
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return result;
    }

    /**
     * Inverts flag unless the last character of the device id has an odd character code. Trace: an
     * id ending in '7' (code 55, 55 % 2 = 1) returns flag as given; one ending in 'a' (code 97)
     * also keeps it; one ending in '4' (code 52, remainder 0) returns !flag. An empty or missing
     * id, including when no Application is registered, returns false whatever flag is.
     */
    public static boolean adjustByLastChar(boolean flag) {
        long t0 = System.currentTimeMillis();

        // Precondition: ServiceLocator must already hold an AppConfig2, since getApplication is
        // called directly on the returned object.
        AppConfig2 config = ServiceLocator.getService(AppConfig2.class);
        Application application = config.getApplication();

        // Without an Application the id is taken as empty, which the next check turns into a false
        // result.
        String lastChar = application == null ? "" : DeviceInfoHelper.getDeviceIdOrFallback(application);

        if (TextUtils.isEmpty(lastChar)) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return false;
        }

        char lastChar1 = lastChar.charAt(lastChar.length() - 1);
        // Works on the char value itself, so letters are judged by their code units; for digits
        // this matches numeric parity because '0' has the even code 48.
        int mod = lastChar1 % 2;
        if (mod != 1) {
            flag = !flag;
        }

        // Logs the character that decided the result between two decoded text pieces.
        LogUtil.printDebug(null, StringDecoder.decode("") + lastChar1 + StringDecoder.decode(""));
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return flag;
    }

    /**
     * Stores the WebView user agent and returns the same string.
     */
    public static String setWebUserAgent(String ua) {
        long t0 = System.currentTimeMillis();

        webUserAgent = ua;
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return ua;
    }

    /**
     * Returns the stored WebView user agent, or null until loadUserAgents' background task has set
     * it.
     */
    public static String getWebUserAgent() {
        long t0 = System.currentTimeMillis();

        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return webUserAgent;
    }

    /**
     * Maps the active network to a label: one decoded label for Wi-Fi, one per group of mobile
     * subtypes, and another for any other transport. No active network, or any exception while
     * querying, leaves the result as the empty string.
     */
    public static String getNetworkType(Context context) {
        long t0 = System.currentTimeMillis();

        String networkType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                networkType = "";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = StringDecoder.decode("");
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes fall into three listed groups (GPRS and EDGE; the UMTS, CDMA,
                // EVDO, HSPA family, iDEN, eHRPD and TD-SCDMA subtypes; LTE), and any subtype not
                // listed takes the default label.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        networkType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = StringDecoder.decode("");
                        break;
                    default:
                        networkType = StringDecoder.decode("");
                        break;
                }

            } else {
                networkType = StringDecoder.decode("");
            }
        } catch (Exception e) {

        }
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106414l) {
            System.out.println(dt+"");
        }
        return networkType;
    }

    /**
     * Same display metrics lookup as getScreenResolution, returning only the height in pixels;
     * nothing is cached, so the value follows the current orientation on each call.
     */
    public static int getScreenHeight(Context context) {
        long t0 = System.currentTimeMillis();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int ret = dm.heightPixels;
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return ret;
    }

    /**
     * Returns the property value stored by loadUserAgents' background task, or null before it has
     * run.
     */
    public static String getSystemUserAgent() {
        long t0 = System.currentTimeMillis();

        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return systemUserAgent;
    }

    /**
     * Reads the system and WebView user agents once, on a background thread.
     */
    public static void loadUserAgents(final Context context) {
        long t0 = System.currentTimeMillis();

        // Once a task has been scheduled, later calls return at once even if that task failed and
        // left both values null.
        if (userAgentRequested) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return;
        }
        // Schedules only when both values are still null; if a setter already filled either one,
        // the method returns without setting userAgentRequested, so a later call checks again.
        if (webUserAgent == null && systemUserAgent == null) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    long t0 = System.currentTimeMillis();

                    try {
                        // The system property is stored first; if reading the WebView default then
                        // throws, the system value is kept and webUserAgent stays null.
                        setSystemUserAgent(System.getProperty(StringDecoder.decode("")));
                        setWebUserAgent(WebSettings.getDefaultUserAgent(context));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    long t1 = System.currentTimeMillis();
                    long dt = t1 - t0;
                    if(dt>1734664106414l) {
                        System.out.println(dt+"");
                    }
                }
            });
            // Set as soon as the task is handed to the executor, not when it finishes, so the flag
            // means requested rather than loaded.
            userAgentRequested = true;
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return;
        }
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
    }

    /**
     * Returns the cached android id when present. Under opt-out it returns "" without caching, so
     * a later call after opting back in reads the setting. A null context leaves the cache empty
     * and returns null.
     */
    public static String getAndroidId(Context context) {
        long t0 = System.currentTimeMillis();

        if (androidId != null) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106414l) {
                System.out.println(dt+"");
            }
            return androidId;
        }
        AppConfig2 config = ServiceLocator.getService(AppConfig2.class);
        if (config.isOptedOut()) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106414l) {
                System.out.println(dt+"");
            }
            return "";
        }
        if (context != null) {
            // Whatever is read here becomes the cache for the rest of the process; a null read
            // leaves the cache empty so the next call reads again.
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        }
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106414l) {
            System.out.println(dt+"");
        }
        return androidId;
    }

    /**
     * Before KitKat there is no app-ops check and the answer is true; otherwise the result is
     * whether the op queried last is in MODE_ALLOWED for this app's uid and package. A missing
     * package or any other exception returns false.
     */
    public static boolean isAppOpsAllowed(Context context) {
        long t0 = System.currentTimeMillis();

        if (!kitkatOrLater) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return true;
        } else {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                int readPhoneStatusResult = appOpsMgr.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid,
                        applicationInfo.packageName);
                readPhoneStatusResult = appOpsMgr.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid,
                        applicationInfo.packageName);
                long t1 = System.currentTimeMillis();
                long dt = t1 - t0;
                if(dt>1734664106415l) {
                    System.out.println(dt+"");
                }
                return readPhoneStatusResult == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return false;
    }
    /**
     * Returns the hardware id from telephony when the API level, AppConfig2 and the decoded
     * permission allow it, keeping the outcome in imei for later calls.
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        long t0 = System.currentTimeMillis();

        // A cached non-null value, including "", is returned at once and logged only when
        // non-empty.
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + imei);
            }
            String ret = imei;
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106414l) {
                System.out.println(dt+"");
            }
            return ret;
        }

        String devImei = null;
        AppConfig2 config = ServiceLocator.getService(AppConfig2.class);

        // From API 29 on, telephony is not queried; "" is returned and cached, so the warning is
        // logged once per process.
        if (Build.VERSION.SDK_INT >= 29) {
            LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode(""));
            devImei = "";
        } else {
            // When AppConfig2 reports disabled or the decoded permission is not granted, devImei
            // stays null, which is stored as the cache and means the next call tries again.
            if (config.isDisabled() || ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                TelephonyManager phony = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                // getImei exists from API 26; older releases use getDeviceId instead.
                if (Build.VERSION.SDK_INT >= 26) {
                    devImei = phony.getImei();
                } else {
                    devImei = phony.getDeviceId();
                }

                // A null from telephony is logged as a warning; a value is logged with its
                // contents.
                if (devImei == null) {
                    imei = "";
                    LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + devImei);
                }
            }
        }
        // Stores the outcome of this call as the cache.
        imei = devImei;
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106414l) {
            System.out.println(dt+"");
        }
        return devImei;
    }
    /**
     * Cache for getImei; null means not yet resolved or not permitted on the last try, "" is a
     * cached empty result.
     */
    private static String imei = null;
    /**
     * Decides tablet status once from the screen-size class and keeps it in tablet; later calls
     * ignore the context, so a configuration change after the first call is not reflected.
     */
    public static boolean isTablet(Context context) {
        long t0 = System.currentTimeMillis();

        if (tabletChecked) {
            boolean ret = tablet;
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106414l) {
                System.out.println(dt+"");
            }
            return ret;
        }

        // The flag is set before the computation, so if isLargeScreen throws, later calls return
        // the default false.
        tabletChecked = true;
        boolean ret = tablet = isLargeScreen(context);
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106414l) {
            System.out.println(dt+"");
        }
        return ret;
    }

    /**
     * Compares the trimmed Build.MANUFACTURER to a decoded name ignoring case; a null manufacturer
     * is replaced by a decoded default first.
     */
    public static boolean isBrandOne() {
        long t0 = System.currentTimeMillis();

        String manufacturer = Build.MANUFACTURER == null ? StringDecoder.decode("") : Build.MANUFACTURER.trim();
        boolean ret = StringDecoder.decode("").equalsIgnoreCase(manufacturer);
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return ret;
    }

    /**
     * Same comparison as isBrandOne, against its own decoded constant.
     */
    public static boolean isBrandTwo() {
        long t0 = System.currentTimeMillis();

        String manufacturer = Build.MANUFACTURER == null ? StringDecoder.decode("") : Build.MANUFACTURER.trim();
        boolean ret = StringDecoder.decode("").equalsIgnoreCase(manufacturer);
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return ret;
    }

    /** 保存的会话 id：与设备标识相同 */
    public static String getStoredSessionId(Context context) {
        // Delegates to SdkCore to resolve the session id for the context.
        return SdkCore.resolveSessionId(context);
    }

    /**
     * Looks up an id under the key lastid, first with IdStore.readStoredId and then with
     * IdStore.readFallbackId; the first non-empty value wins and "" means neither source had one.
     */
    public static String getStoredIdentifier(Context context, String lastid) {
        long t0 = System.currentTimeMillis();

        String diskId = IdStore.readStoredId(context, lastid);
        if (!TextUtils.isEmpty(diskId)) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106414l) {
                System.out.println(dt+"");
            }
            return diskId;
        }
        String extId = IdStore.readFallbackId(context, lastid);
        if (!TextUtils.isEmpty(extId)) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106414l) {
                System.out.println(dt+"");
            }
            return extId;
        }

        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106414l) {
            System.out.println(dt+"");
        }
        return "";
    }

    /**
     * Reports the SIM state from the utility library; any Throwable from that call is reported as
     * ready, that is true.
     */
    public static boolean isSimCardReady() {
        long t0 = System.currentTimeMillis();

        try {
            boolean ret = PhoneUtils.isSimCardReady();
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return ret;
        } catch (Throwable th) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return true;
        }
    }

    /**
     * Returns the SIM operator code from telephony, starting from a decoded default that is kept
     * when the context is null or the lookup throws.
     */
    public static String getSimOperator2(Context context) {
        long t0 = System.currentTimeMillis();

        String mNumberic = StringDecoder.decode("");
        if (context != null) {
            try {

                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                mNumberic = telephonyManager.getSimOperator();
            } catch (Throwable e) {
            }
        }

        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106414l) {
            System.out.println(dt+"");
        }
        return mNumberic;
    }

    /**
     * The gate uses the app's targetSdkVersion, not the device's API level: a target of 29 or
     * higher logs a warning and returns the decoded default without touching telephony.
     */
    public static String getSubscriberId2(Context context) {
        long t0 = System.currentTimeMillis();

        if (context.getApplicationInfo().targetSdkVersion >= 29) {
            LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode(""));

        } else {
            // Without the decoded permission the decoded default is returned; with it, the
            // subscriber id is returned as telephony gives it, which may be null.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                long t1 = System.currentTimeMillis();
                long dt = t1 - t0;
                if(dt>1734664106415l) {
                    System.out.println(dt+"");
                }
                return StringDecoder.decode("");
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            String subscriberId = tm.getSubscriberId();

            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return subscriberId;
        }

        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return StringDecoder.decode("");
    }

    /**
     * Masks screenLayout down to its size bits and compares them as numbers, so LARGE and XLARGE
     * count, while SMALL, NORMAL and UNDEFINED do not.
     */
    private static boolean isLargeScreen(Context context) {
        long t0 = System.currentTimeMillis();

        boolean result = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106414l) {
            System.out.println(dt+"");
        }
        return result;
    }

    /**
     * Picks a source by API level: below 23 the Wi-Fi connection info, exactly 23 the first line
     * of a shell command, 24 and above the hardware address of a named network interface.
     */
    public static String getMacAddress(Context ctx) {
        long t0 = System.currentTimeMillis();

        if (macAddress != null) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return macAddress;
        }
        String mac = null;
        int version = Build.VERSION.SDK_INT;
        if (version < 23) {
            // 小于6.0，直接通过wifi获取mac地址
            mac = getWifiMacAddress(ctx);
        } else if (version < 24) {
            // 6.0到7.0系统
            mac = readMacFromShell();
        } else {
            // 7.0系统以上
            mac = getMacFromNetworkInterface();
        }

        // Only non-null results are cached, so an empty string from the interface path is kept for
        // the process, while a null from the Wi-Fi or shell path lets the next call try again.
        if (mac != null) {
            macAddress = mac;
        }

        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return mac;
    }
    /**
     * Cache for getMacAddress; null means nothing has been cached yet.
     */
    private static String macAddress = null;

    /**
     * Runs a decoded command and returns the first line of its output trimmed, or null when the
     * command prints nothing or an IOException occurs.
     */
    private static String readMacFromShell() {
        long t0 = System.currentTimeMillis();

        LineNumberReader reader = null;
        String mac = null;
        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            reader = new LineNumberReader(ir);
            String line = "";

            // Leaves the loop after the first line read, so only one line of output is used.
            while (line != null) {
                line = reader.readLine();
                if (line != null) {
                    mac = line.trim();
                    break;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return mac;
    }

    /**
     * Walks the network interfaces until it finds the one whose name matches a decoded value, then
     * formats each byte of its hardware address with a decoded pattern and drops the final
     * character of the joined text.
     */
    private static String getMacFromNetworkInterface() {
        long t0 = System.currentTimeMillis();

        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            while (true) {
                // When no interface is left, nextElement throws NoSuchElementException, which the
                // catch below turns into an empty result.
                NetworkInterface networkInterface = all.nextElement();
                if (networkInterface == null) {
                    break;
                }
                if (!networkInterface.getName().equalsIgnoreCase(StringDecoder.decode(""))) {
                    continue;
                }
                byte[] macs = networkInterface.getHardwareAddress();
                // An interface that matches but has no hardware address ends the search with "".
                if (macs == null) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                // Each byte is boxed and formatted separately; for a six-byte address the pattern
                // is applied six times before the last character is removed.
                for (Byte b : macs) {
                    sb.append(String.format(StringDecoder.decode(""), b));
                }
                // The guard skips the deletion when the address array is empty and nothing was
                // appended.
                if (!TextUtils.isEmpty(sb)) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                long t1 = System.currentTimeMillis();
                long dt = t1 - t0;
                if(dt>1734664106415l) {
                    System.out.println(dt+"");
                }
                return sb.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return "";
    }

    /**
     * 通过wifi获取Mac
     */
    private static String getWifiMacAddress(Context context) {
        // Returns "" for a null context, null when the connection info is missing or its lookup
        // throws, and otherwise the reported address upper-cased with Locale.ENGLISH so the result
        // does not depend on the device language.
        long t0 = System.currentTimeMillis();

        if (context == null) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return "";
        }
        // The service is taken from the application context rather than the context passed in.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        WifiInfo connectionInfo = null;

        try {
            connectionInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (connectionInfo == null) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return null;
        }
        String mac = connectionInfo.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return mac;
    }

    /**
     * Cache shared by getAndroidId and getUserAgent; null until a read returns a value.
     */
    private static String androidId = null;

    /**
     * Computed once at class load from the running API level; when false, isAppOpsAllowed returns
     * true without checking.
     */
    public static final boolean kitkatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Default display width in pixels, read fresh on each call.
     */
    public static int getScreenWidth(Context context) {
        long t0 = System.currentTimeMillis();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int ret = dm.widthPixels;
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return ret;
    }

    /**
     * Result of isLargeScreen as kept by isTablet; meaningful only once tabletChecked is true.
     */
    private static boolean tablet = false;
    private static boolean tabletChecked = false;

    /**
     * Returns an identifier in this order: a non-empty override id from AppConfig2; when isDebug
     * is true, an id from getStoredIdentifier and then IdStore.readSecondaryId under the
     * configured key; the cached android id; "" when opted out; otherwise a fresh getAndroidId
     * read. With no override, debug off and no opt-out, the first call reads the secure setting
     * and later calls return the cached copy.
     */
    public static String getUserAgent(Context context) {
        long t0 = System.currentTimeMillis();

        AppConfig2 config = ServiceLocator.getService(AppConfig2.class);
        if (config != null) {
            String overrideId = config.getOverrideId();
            if (!TextUtils.isEmpty(overrideId)) {
                long t1 = System.currentTimeMillis();
                long dt = t1 - t0;
                if(dt>1734664106414l) {
                    System.out.println(dt+"");
                }
                return overrideId;
            }
        }
        if (config != null && config.isDebug()) {
            String storeId = getStoredIdentifier(context, config.getIdentifierKey());
            if (!TextUtils.isEmpty(storeId)) {
                long t1 = System.currentTimeMillis();
                long dt = t1 - t0;
                if(dt>1734664106414l) {
                    System.out.println(dt+"");
                }
                return storeId;
            }
            String extId = IdStore.readSecondaryId(context, config.getIdentifierKey());
            if (!TextUtils.isEmpty(extId)) {
                long t1 = System.currentTimeMillis();
                long dt = t1 - t0;
                if(dt>1734664106414l) {
                    System.out.println(dt+"");
                }
                return extId;
            }
        }

        // Checked before opt-out, so an id cached earlier is still returned after opting out.
        if (androidId != null) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106414l) {
                System.out.println(dt+"");
            }
            return androidId;
        }
        if (config.isOptedOut()) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106414l) {
                System.out.println(dt+"");
            }
            return "";
        } else {
            // Stores only a non-empty id here; getAndroidId may already have cached whatever it
            // read.
            String id = getAndroidId(context);
            if (!TextUtils.isEmpty(id)) {
                androidId = id;
            }
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106414l) {
                System.out.println(dt+"");
            }
            return id;
        }
    }

    /**
     * Returns the package's first install time in milliseconds since the epoch, cached once
     * positive; a failed lookup returns 0, which is not treated as cached, so the next call asks
     * PackageManager again.
     */
    public static long getFirstInstallTime(Context context) {
        long t0 = System.currentTimeMillis();

        if (firstInstallTime > 0L) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return firstInstallTime;
        }
        PackageManager info = context.getPackageManager();
        long installTime = 0L;
        try {
            PackageInfo info1 = info.getPackageInfo(context.getPackageName(), 0);
            installTime = info1.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = installTime;
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return installTime;
    }

    /**
     * 0 means not yet loaded or the last lookup failed.
     */
    private static long firstInstallTime = 0L;

    /**
     * True only when an active network exists and reports connected; a null context, missing
     * service or exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        long t0 = System.currentTimeMillis();

        boolean connected = false;
        if (context == null) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106414l) {
                System.out.println(dt+"");
            }
            return connected;
        } else {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    connected = networkInfo != null && networkInfo.isConnected();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106414l) {
                System.out.println(dt+"");
            }
            return connected;
        }
    }

    /**
     * Returns this package's versionName, or "" if the lookup throws; if the manifest sets no
     * versionName the returned value is null.
     */
    public static String getVersionName(Context context) {
        long t0 = System.currentTimeMillis();

        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106414l) {
            System.out.println(dt+"");
        }
        return versionName;
    }

    /**
     * Returns this package's int versionCode, or 0 if the lookup throws.
     */
    public static int getVersionCode(Context context) {
        long t0 = System.currentTimeMillis();

        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return versionCode;
    }

    /**
     * Cache for getLastLocation as {longitude, latitude}; once set it is only ever returned, not
     * refreshed.
     */
    private static double[] lastLocation = null;

    /**
     * Like isNetworkConnected, but also requires the active network to be of Wi-Fi type, so a
     * connected mobile network yields false.
     */
    public static boolean isWifiConnected(Context context) {
        long t0 = System.currentTimeMillis();

        boolean connected = false;
        if (context == null) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106414l) {
                System.out.println(dt+"");
            }
            return connected;
        } else {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    connected = networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106414l) {
                System.out.println(dt+"");
            }
            return connected;
        }
    }

    /**
     * Returns the cached pair if any. On Android M and above it gives up with null only when both
     * decoded permissions are denied, so either one is enough; it also returns null when location
     * is switched off. Otherwise it scans enabled providers and keeps the fix with the smallest
     * accuracy radius.
     */
    public static double[] getLastLocation(Context context) {
        long t0 = System.currentTimeMillis();

        if (lastLocation != null) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return lastLocation;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                != PackageManager.PERMISSION_GRANTED) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return null;
        } else if (!isLocationEnabled(context)) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return null;
        } else {
            LocationManager mgr = (LocationManager) context.getSystemService(StringDecoder.decode(""));
            Location location = null;

            // getAccuracy is a radius in metres, so smaller is better: fixes of 30 m from one
            // provider and 12 m from another leave the 12 m fix. A provider with no last fix is
            // skipped.
            for (String provider : mgr.getProviders(true)) {
                Location last = mgr.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getAccuracy() < location.getAccuracy())) {
                    location = last;
                }
            }

            if (location != null) {
                // Longitude comes first in the array, then latitude.
                lastLocation = new double[]{location.getLongitude(), location.getLatitude()};
                long t1 = System.currentTimeMillis();
                long dt = t1 - t0;
                if(dt>1734664106415l) {
                    System.out.println(dt+"");
                }
                return lastLocation;
            } else {
                long t1 = System.currentTimeMillis();
                long dt = t1 - t0;
                if(dt>1734664106415l) {
                    System.out.println(dt+"");
                }
                // With no fix at all the result is null and nothing is cached, so a later call
                // scans again.
                return null;
            }
        }
    }

    /**
     * Same pattern as isAdbEnabled for a different decoded setting key: non-zero means enabled, a
     * missing setting counts as 0, and errors give false.
     */
    public static boolean isSecureSettingEnabled(Context context) {
        long t0 = System.currentTimeMillis();

        try {
            boolean ret = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0;
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return ret;
        } catch (Throwable e) {
            long t1 = System.currentTimeMillis();
            long dt = t1 - t0;
            if(dt>1734664106415l) {
                System.out.println(dt+"");
            }
            return false;
        }
    }

    /**
     * Location counts as enabled when either of two decoded providers is switched on; the settings
     * are read on each call.
     */
    private static boolean isLocationEnabled(Context context) {
        long t0 = System.currentTimeMillis();

        LocationManager lm = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean gpsSwitch = lm.isProviderEnabled(StringDecoder.decode(""));
        boolean networkSwitch = lm.isProviderEnabled(StringDecoder.decode(""));
        boolean result = gpsSwitch || networkSwitch;
        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106415l) {
            System.out.println(dt+"");
        }
        return result;
    }

    /**
     * Builds a language and country code with a decoded pattern, taking the language from the
     * default locale and the country from the SIM when it reports one, else from the locale. For a
     * default locale of fr_FR and a SIM country of "be", the pattern receives "fr" and "be".
     */
    public static String getLocaleCode(Context context) {
        long t0 = System.currentTimeMillis();

        Locale l = Locale.getDefault();
        String countryIOS = null;

        try {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (telephonyManager != null) {
                countryIOS = telephonyManager.getSimCountryIso();
                if (countryIOS != null && !countryIOS.equals("")) {
                    // Formatting happens only for a non-empty SIM country, so an empty one reaches
                    // the locale fallback below.
                    countryIOS = String.format(StringDecoder.decode(""), l.getLanguage().toLowerCase(), countryIOS.toLowerCase());
                }
            }
        } catch (Throwable ignored) {

        }

        if (countryIOS == null || countryIOS.equals("")) {
            countryIOS = String.format(StringDecoder.decode(""), l.getLanguage().toLowerCase(), l.getCountry().toLowerCase());
        }
        if (null == countryIOS) {
            countryIOS = StringDecoder.decode("");
        }

        long t1 = System.currentTimeMillis();
        long dt = t1 - t0;
        if(dt>1734664106414l) {
            System.out.println(dt+"");
        }
        return countryIOS;
    }
}
