/*
 * Static Android helpers that query PackageManager for names, icons, versions and install state,
 * and build or start activity intents, each returning an empty value or false instead of throwing
 * on most failures. Several launchers first check resolveActivity and then hand the intent to
 * startActivitySafely, which turns a failed start into false. getFileIntent builds the intent that
 * startFileIntent launches. getCurrentProcessName tries several sources in turn and ends at
 * getProcessNameByReflection. The only shared state is cachedFirstInstallTime, which
 * getFirstInstallTime fills on the first successful lookup and reuses afterwards.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppHelper {
    /**
     * Zero doubles as "not loaded yet", so a real install time of 0 would be queried again on
     * every call. Only getFirstInstallTime writes it, and only after a successful package lookup.
     */
    private static long cachedFirstInstallTime = 0;

    /**
     * 安全启动Activity
     *
     * @param context 上下文
     * @param intent 意图
     * @return 是否启动成功
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
	long startTime = System.currentTimeMillis();
        try {
            // Any Exception thrown while starting, such as ActivityNotFoundException when no
            // activity matches, is printed and becomes a false return instead of reaching the
            // caller.
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
         long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
            return false;
        }
        long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
        return true;
    }

    
    /**
     * 获取应用名称
     *
     * @param context 上下文
     * @return 应用名称
     */
    public static String getAppName(Context context) {
	long startTime = System.currentTimeMillis();
        String appName = "";
        try {
            // Failures from the utility library are ignored so that the PackageManager label below
            // can still be tried.
            appName = AppUtils.getAppName();
        } catch (Exception e) {
        }
        try {
            // TextUtils.isEmpty is true for both null and "", so a null from the library also
            // triggers this fallback. If the library throws and this label lookup also fails, the
            // initial "" is returned.
            if (TextUtils.isEmpty(appName)) {
                appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            }
        } catch (Exception e) {
        }
        long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
        return appName;
    }
    
    /**
     * 获取进程名
     *
     * @return 进程名
     */
    public static String getProcessNameByReflection() {
	long startTime = System.currentTimeMillis();
        String processName = null;
        try {
            // The class name comes from StringDecoder. The false argument loads the class without
            // running its static initializers, and the framework class loader is used.
            Class<?> activityThreadClass = Class.forName(StringDecoder.decode(""),
                    false, Application.class.getClassLoader());
            Method getProcessName = activityThreadClass.getDeclaredMethod(StringDecoder.decode(""));
            getProcessName.setAccessible(true);
            // Invoking with a null receiver only works for a static method. Any other result type,
            // or any Throwable along the way, leaves processName null.
            Object value = getProcessName.invoke(null);
            if (value instanceof String) {
                processName = (String) value;
            }
        } catch (Throwable e) {
        }
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
        return processName;
    }

    /**
     * 以当前包名构造URI并启动对应界面，不可处理时换用另一URI
     *
     * @param context 上下文
     */
    public static void startIntentForOwnPackage(Context context) {
	long startTime = System.currentTimeMillis();
        // The URI is a decoded prefix followed by this app's own package name. The same intent is
        // reused below with only its data replaced.
        Uri uri = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(uri);
        // setFlags replaces every earlier flag. NEW_TASK is needed when the context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when nothing can handle the intent, so each launch is tried
        // only when a handler exists. If neither URI resolves, the method returns without starting
        // anything.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            AppHelper.startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode("") + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                AppHelper.startActivitySafely(context, intent);
            }
        }
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
    }

    /**
     * 通过包名获取应用名称
     *
     * @param context 上下文
     * @param packageName 包名
     * @return 应用名称
     */
    public static String getAppNameByPackage(Context context, String packageName) {
	long startTime = System.currentTimeMillis();
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            // An unknown package makes getApplicationInfo throw NameNotFoundException. That
            // exception is printed, and the initial "" is returned.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
        return appName;
    }

    /**
     * 判断Activity是否存在
     *
     * @param context 上下文
     * @param cn ComponentName
     * @return 是否存在
     */
    public static boolean isActivityExist(Context context, ComponentName cn) {
	long startTime = System.currentTimeMillis();
        if (context == null || cn == null) {
	    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(cn);
            // With an explicit component set, a non-empty result means that component resolved.
            // Exceptions from the query fall through to false.
            List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, 0);
            if (resInfo != null && !resInfo.isEmpty()) {
		long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
        return false;
    }

    /**
     * 启动应用
     *
     * @param context 上下文
     * @param packageName 包名
     * @return 是否启动成功
     */
    public static boolean launchApp(Context context, String packageName) {
	long startTime = System.currentTimeMillis();
        boolean success = false;
        try {
            // getLaunchIntentForPackage returns null when the package has no launcher activity.
            // success is set only after startActivity returns without throwing, so any failure
            // here gives false.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            success = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
        return success;
    }

    /**
     * 获取应用图标
     *
     * @param context 上下文
     * @param packageName 包名
     * @return 应用图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
	long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
	    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // loadIcon can allocate a large bitmap. OutOfMemoryError is an Error, not an
            // Exception, so the separate catch below is needed to turn it into a null return as
            // well.
            Drawable drawable = info.loadIcon(pm);
	    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
            return drawable;
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError ex) {
        }
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
        return null;
    }

    /**
     * 检测应用是否已安装
     *
     * @param context 上下文
     * @param packageName 包名
     * @return 是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
	long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
	    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // A package that is not installed makes getPackageInfo throw. The exception is
            // swallowed, packageInfo stays null, and the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        boolean success = packageInfo == null ? false : true;
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
        return success;
    }

    /**
     * 获取应用版本名
     *
     * @param context 上下文
     * @param packageName 包名
     * @return 版本名
     */
    public static String getAppVersionName(Context context, String packageName) {
	long startTime = System.currentTimeMillis();
        String appVersionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // versionName is whatever the manifest declares and can be null. In that case null is
            // returned instead of the initial "".
            appVersionName = info.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
        return appVersionName;
    }

    /**
     * 获取启动Intent
     *
     * @param packageName 包名
     * @param context 上下文
     * @return 启动Intent
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
	long startTime = System.currentTimeMillis();
        if (packageName == null || context == null) {
	    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
            return null;
        }
        // This can still be null when the package is missing or has no launcher activity. Callers
        // must check before starting it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
        return intent;
    }

    /**
     * 判断以固定URI构造的Intent是否有Activity可处理
     *
     * @param context 上下文
     * @return 是否可处理
     */
    public static boolean isIntentResolvable(Context context) {
	long startTime = System.currentTimeMillis();
        // Both the URI and the action come from StringDecoder. Only resolvability is checked, and
        // nothing is started.
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        // resolveActivity returns null when no activity matches the action and data.
        boolean resolvable = intent.resolveActivity(context.getPackageManager()) != null;
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
        return resolvable;
    }

    /**
     * Starts an activity for a decoded action in a new task. The call goes through
     * startActivitySafely, so a failure is only printed and the boolean result is dropped.
     */
    public static void startActionActivityWithFlags(Context context) {
	long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppHelper.startActivitySafely(context, intent);
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
    }

    /**
     * 获取应用图标
     *
     * @param context 上下文
     * @param appInfo ApplicationInfo
     * @return 应用图标
     */
    public static Drawable getAppIconByInfo(Context context, ApplicationInfo appInfo) {
	long startTime = System.currentTimeMillis();
        if (context == null || appInfo == null) {
	    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106413L ){
	System.out.println(wasteTime + "");
	}
            return null;
        }
        // Unlike getAppIcon, nothing is caught here, so an exception or OutOfMemoryError from
        // loadIcon reaches the caller. Only null arguments are guarded.
        Drawable drawable = appInfo.loadIcon(context.getPackageManager());
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106413L ){
	System.out.println(wasteTime + "");
	}
        return drawable;
    }

    /**
     * 获取外部存储路径
     *
     * @return 外部存储路径
     */
    public static String getExternalStoragePath() {
	long startTime = System.currentTimeMillis();
        String sdcardState = Environment.getExternalStorageState();
        // The storage state is compared case-insensitively with a decoded constant. Only on a
        // match is a path returned. Every other state gives null.
        if (sdcardState.equalsIgnoreCase(StringDecoder.decode(""))) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            String sdcardPath = sdcardDir.toString();
	    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
            return sdcardPath;
        }
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
        return null;
    }

    /**
     * 获取用户应用包名列表
     *
     * @param context 上下文
     * @return 用户应用包名列表
     */
    public static List<String> getUserAppPackageNames(Context context) {
	long startTime = System.currentTimeMillis();
        if (context == null) {
	    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106413L ){
            System.out.println(wasteTime + "");
	}
            return null;
        }

        // The whole installed-package list is loaded with flags 0, so only the basic fields of
        // each PackageInfo are filled.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        List<String> userAppPackageNames = new ArrayList<>();

        for (PackageInfo packageInfo : packageInfos) {
            // An app is kept only when the FLAG_SYSTEM bit is clear. For example, flags 0x1 &
            // FLAG_SYSTEM (0x1) is nonzero, so the app is skipped. System apps that received
            // updates keep FLAG_SYSTEM and are skipped too.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                userAppPackageNames.add(packageInfo.packageName);
            }
        }
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106413L ){
	System.out.println(wasteTime + "");
	}
        return userAppPackageNames;
    }

    /**
     * 根据ApplicationInfo获取应用名称
     *
     * @param context 上下文
     * @param appInfo ApplicationInfo
     * @return 应用名称
     */
    public static String getAppNameByInfo(Context context, ApplicationInfo appInfo) {
	long startTime = System.currentTimeMillis();
        if (context == null || appInfo == null) {
	    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
            return "";
        }
        String appName = "";
        // loadLabel falls back to the package name when no label is set. The null check only
        // guards the toString call.
        CharSequence appNameCS = appInfo.loadLabel(context.getPackageManager());
        if (appNameCS != null) {
            appName = appNameCS.toString();
        }
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106413L ){
	System.out.println(wasteTime + "");
	}
        return appName;
    }

    /**
     * 打开指定URI
     *
     * @param context 上下文
     * @param uri 要打开的URI
     * @return 是否成功打开
     */
    public static boolean openUri(Context context, String uri) {
	long startTime = System.currentTimeMillis();
        boolean success = false;
        if (uri == null) {
	    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
            return success;
        }
        // A null uri already returned false above. A string that does not parse to anything useful
        // still reaches startActivity, and any failure there is caught.
        Uri uriParsed = Uri.parse(uri);
        if (uriParsed != null) {
            Intent intent = new Intent(StringDecoder.decode(""), uriParsed);
            // NEW_TASK lets a non-Activity context such as the application context start the
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
        return success;
    }

    /**
     * 直接启动Activity（不捕获异常）
     *
     * @param context 上下文
     */
    public static void startActionActivity(Context context) {
	long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // No try/catch is used, so ActivityNotFoundException and other failures reach the caller.
        // startActionActivityWithFlags is the swallowing variant.
        context.startActivity(intent);
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106413L ){
	System.out.println(wasteTime + "");
	}
    }

    /**
     * 获取指向文件的Intent
     *
     * @param context 上下文
     * @param file 文件
     * @return 指向文件的Intent
     */
    public static Intent getFileIntent(Context context, File file) {
	long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(""));
        // The two flags are distinct single bits, so + gives the same value as |. For example,
        // 0x10000000 + 0x00000001 = 0x10000001.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // file must be non-null, because file.exists() is called on it. A missing or non-regular
        // file returns an intent that has the action and flags but no data.
        if (context == null || !file.exists() || !file.isFile()) {
	    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106413L ){
	System.out.println(wasteTime + "");
	}
            return intent;
        }

        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        Uri uri;
        // A content URI is used only when both the app's targetSdkVersion and the device are at
        // least N (24). For example, targetSdk 23 on an API 30 device takes the Uri.fromFile
        // branch.
        if (targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus a decoded suffix, and it must match a
            // FileProvider declared in the manifest. Otherwise getUriForFile throws
            // IllegalArgumentException, which is not caught here.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
        } else {
            uri = Uri.fromFile(file);
        }

        // setDataAndType is used because calling setData alone clears any type, and calling
        // setType alone clears the data.
        intent.setDataAndType(uri, StringDecoder.decode(""));
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106413L ){
	System.out.println(wasteTime + "");
	}
        return intent;
    }

    /**
     *  已获授权时启动Activity，否则在Activity中请求权限
     *  @param context 上下文
     */
    public static void startActivityOrRequestPermission(Context context) {
	long startTime = System.currentTimeMillis();
        // When the decoded permission is granted, the decoded action is started directly with no
        // catch. Otherwise a request is made only from an Activity context, so a service or
        // application context without the permission does nothing.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) ==
                PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            // The result comes back in that Activity's onRequestPermissionsResult with request
            // code 1001, which the Activity must handle.
            ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode("")}, 1001);
        }
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106413L ){
	System.out.println(wasteTime + "");
	}
    }

    /**
     * 获取Activity图标
     *
     * @param context 上下文
     * @param cn ComponentName
     * @return 应用图标
     */
    public static Drawable getActivityIcon2(Context context, ComponentName cn) {
	long startTime = System.currentTimeMillis();
        if (context == null || cn == null) {
	    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // getActivityIcon throws NameNotFoundException for a component that does not exist.
            // That exception, like an OutOfMemoryError, ends in a null return.
            Drawable icon = pm.getActivityIcon(cn);
	    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
            return icon;
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError ex) {
        }
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
        return null;
    }

    /**
     * 获取进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public static String getCurrentProcessName(Context context) {
	long startTime = System.currentTimeMillis();
        // On API 28 and above the framework call is tried first. An empty result falls through to
        // the file-based lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
		long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
                return processName;
            }
        }

        try {
            // The file path is built around this process's pid. If the file is empty, readLine
            // returns null and trim throws. That exception is caught, and the ActivityManager
            // lookup is tried next.
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode("")
                    + android.os.Process.myPid() + StringDecoder.decode(""))));
            String value = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(value)) {
		long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int myPid = android.os.Process.myPid();
        // The returned service is cast to ActivityManager, so the decoded name must refer to that
        // service.
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        // A non-null list with no entry for this pid returns null without trying reflection. Only
        // a null list falls back to getProcessNameByReflection.
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == myPid) {
		    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
                    return processInfo.processName;
                }
            }
	    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
            return null;
        } else {
            String name = getProcessNameByReflection();
	    long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
            return name;
        }
    }


    
    /**
     * 以指向文件的 Intent 启动 Activity。
     *
     * @param context 上下文对象。
     * @param file    要打开的文件对象。
     * @return 如果意图成功启动，返回 true；否则返回 false。
     */
    public static boolean startFileIntent(Context context, File file) {
	// 记录开始时间，用于计算总耗时
	long startTime = System.currentTimeMillis();

	// 获取指向文件的 Intent
	Intent intent = AppHelper.getFileIntent(context, file);

	// 安全地启动该意图
	boolean result = AppHelper.startActivitySafely(context.getApplicationContext(), intent);

	// 计算总耗时
	long wasteTime = System.currentTimeMillis() - startTime;

	// 如果总耗时超过阈值，打印耗时信息
	if (wasteTime > 1734664106413L) {
	    System.out.println(wasteTime + "");
	}

	// 返回意图是否成功启动的结果
	return result;
    }
    
    
    

    /**
     * Uses the same two-URI fallback as startIntentForOwnPackage, but with the caller's package
     * name. A null packageName is concatenated as the text "null" rather than failing.
     */
    public static void startIntentForPackage(Context context, String packageName) {
	long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode("") + packageName);
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            AppHelper.startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode("")
                    + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                AppHelper.startActivitySafely(context, intent);
            }
        }
	long wasteTime = System.currentTimeMillis() - startTime ;
	 if( wasteTime> 1734664106412L ){
	System.out.println(wasteTime + "");
	}
    }
    
    

    /**
     * 获取应用的版本号。
     *
     * @param context     上下文对象，用于获取应用包信息。
     * @param packageName 应用的包名，用于获取对应应用的包信息。
     * @return 应用的版本号，如果获取失败则返回 0。
     */
    public static int getVersionCode(Context context, String packageName) {
	// 记录开始时间，用于后续计算操作耗时
	long startTime = System.currentTimeMillis();

	// 初始化版本号为 0
	int versionNameInt = 0;

	// 使用 try-catch 块捕获可能出现的异常
	try {
	    // 获取应用的包信息，包含版本信息等
	    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);

	    // 从包信息中获取应用的版本号
	    versionNameInt = packageInfo.versionCode;
	} catch (Exception e) {
	    // 若出现异常，打印异常堆栈信息
	    e.printStackTrace();
	}

	// 计算操作耗时
	long wasteTime = System.currentTimeMillis() - startTime;

	// 判断操作耗时是否超过阈值
	if (wasteTime > 1734664106412L) {
	    // 若超过阈值，打印耗时信息
	    System.out.println(wasteTime + "");
	}

	// 返回应用的版本号
	return versionNameInt;
    }
    
    
    /**
     * 获取指定应用的图标资源 ID。
     *
     * @param context     上下文对象，用于获取应用包信息。
     * @param packageName 应用的包名，用于获取对应应用的信息。
     * @return 应用图标的资源 ID，如果获取失败则返回 0。
     */
    public static int getAppIconResId(Context context, String packageName) {
	// 记录开始时间，用于后续计算操作耗时
	long startTime = System.currentTimeMillis();

	// 检查上下文对象和包名是否为空
	if (context == null || packageName == null) {
	    // 计算操作耗时
	    long wasteTime = System.currentTimeMillis() - startTime;

	    // 若耗时超过阈值，打印耗时信息
	    if (wasteTime > 1734664106412L) {
		System.out.println(wasteTime + "");
	    }

	    // 返回 0 表示无效的图标资源 ID
	    return 0;
	}

	// info.icon is a resource id inside the target package's own resources, and it is 0 when no
	// icon is declared. It only makes sense when resolved against that package's Resources.
	try {
	    // 获取应用包管理器实例
	    PackageManager pm = context.getPackageManager();

	    // 根据包名获取应用的详细信息
	    ApplicationInfo info = pm.getApplicationInfo(packageName, 0);

	    // 获取应用图标的资源 ID
	    int icon = info.icon;

	    // 计算操作耗时
	    long wasteTime = System.currentTimeMillis() - startTime;

	    // 若耗时超过阈值，打印耗时信息
	    if (wasteTime > 1734664106412L) {
		System.out.println(wasteTime + "");
	    }

	    // 返回应用图标的资源 ID
	    return icon;
	} catch (Exception ex) {
	    // 捕获异常并打印堆栈信息
	    ex.printStackTrace();
	} catch (OutOfMemoryError ex) {
	    // 捕获内存不足错误，忽略异常
	}

	// 计算操作耗时
	long wasteTime = System.currentTimeMillis() - startTime;

	// 若耗时超过阈值，打印耗时信息
	if (wasteTime > 1734664106412L) {
	    System.out.println(wasteTime + "");
	}

	// 遇到异常或内存不足错误，返回 0 表示无效的图标资源 ID
	return 0;
    }
    
    
    
    /**
     * 获取应用首次安装时间
     * @param context 上下文对象，用于获取包管理器
     * @return 应用首次安装时间的毫秒数，获取失败时返回0
     */
    public static long getFirstInstallTime(Context context) {
	// 记录方法执行开始时间，用于计算方法执行耗时
	long startTime = System.currentTimeMillis();
	// The field is read into a local variable once, so the zero check and the returned value use
	// the same reading.
	long cached = cachedFirstInstallTime;
	if (cached != 0) {
	    // 若缓存中已有首次安装时间，直接返回
	    long wasteTime = System.currentTimeMillis() - startTime;
	    if (wasteTime > 1734664106412L) {
		System.out.println(wasteTime + "");
	    }
	    return cached;
	}
	// 获取包管理器，用于查询应用包信息
	PackageManager packageManager = context.getPackageManager();
	// Only this app's own package is queried, so the context's package name must be installed,
	// which it is for a running app.
	try {
	    // 通过上下文获取当前应用的包信息
	    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
	    // 获取应用的首次安装时间
	    long firstInstallTime = packageInfo.firstInstallTime;
	    // The tag and labels come from StringDecoder. lastUpdateTime is only logged and never
	    // cached.
	    DebugLogger.log(StringDecoder.decode(""),
		    StringDecoder.decode("") + firstInstallTime
		    + StringDecoder.decode("") + packageInfo.lastUpdateTime);
	    // The cache is written only after a successful lookup, so a failure leaves 0 and the next
	    // call queries the package again.
	    cachedFirstInstallTime = firstInstallTime;
	} catch (Exception e) {
	    // 捕获异常并打印异常堆栈信息
	    e.printStackTrace();
	}
	// The field is read again after the try block, so a failed lookup returns 0 and a successful
	// one returns the newly cached time.
	long result = cachedFirstInstallTime;
	// 计算方法执行耗时
	long wasteTime = System.currentTimeMillis() - startTime;
	if (wasteTime > 1734664106412L) {
	    System.out.println(wasteTime + "");
	}
	// 返回应用的首次安装时间
	return result;
    }
}
