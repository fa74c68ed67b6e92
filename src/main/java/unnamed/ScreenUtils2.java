/*
 * Static Android helpers for reading display size in pixels or dp, resizing or detaching views,
 * putting an activity into immersive mode and deciding whether the screen has a notch.
 * isNotchScreen short-circuits through a platform cutout check for API 28 and later, three
 * reflection probes whose class, method and property names come from StringDecoder, and a
 * package-manager feature test. getContentHeightDp ties these together: it first applies immersive
 * mode, then measures the real display height and subtracts the status bar only when a notch is
 * found. The two flag constants are the only fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScreenUtils2 {
    
    /**
     * Raw visibility bit that applyImmersiveMode sets on the decor view for API levels 12 through
     * 18.
     */
    public static final int LOW_PROFILE_FLAG = 8;
    
    /**
     * Int argument that hasNotchReflect passes to its reflectively found method.
     */
    public static final int CUTOUT_FLAG = 32;
    
    /**
     * Returns {width, height} in pixels of the default display, or {0, 0} for a null context. On
     * API 17 and later getRealMetrics reports the full display, so these values can exceed
     * getScreenWidth and getScreenHeight, which read resource metrics.
     */
    public static int[] getScreenSize(Context context) {
        long start = System.currentTimeMillis();
        int[] screenSize = new int[]{0, 0};
        
        if (context == null) {
            long end = System.currentTimeMillis() - start;
            if (end > 1734664110368L) {
                System.out.println(end+"");
            }
            return screenSize;
        }

        // The decoded name picks the system service, and the cast assumes it yields a
        // WindowManager; a service of another type throws ClassCastException.
        String windowKey = StringDecoder.decode("");
        WindowManager windowManager = (WindowManager) context.getSystemService(windowKey);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }

        screenSize[0] = metrics.widthPixels;
        screenSize[1] = metrics.heightPixels;
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return screenSize;
    }

    /**
     * Passes a decoded string through replaceMarker and asks the package manager whether the
     * device declares the resulting feature name; context must be non-null.
     */
    public static boolean hasDeviceFeature(Context context) {
        long start = System.currentTimeMillis();
        String encoded = StringDecoder.decode("");
        String featureStr = replaceMarker(encoded);

        boolean hasFeature = context.getPackageManager().hasSystemFeature(featureStr);
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return hasFeature;
    }

    /**
     * Writes width and height into the view's current layout params only when the parent is a
     * FrameLayout, RelativeLayout or LinearLayout; any other parent, or none, leaves the view
     * untouched. Each cast requires the params to match the parent type, or a ClassCastException
     * is thrown. Since width and height live in ViewGroup.LayoutParams, the branches differ only
     * in that cast. setLayoutParams followed by requestLayout makes the new size take effect on
     * the next layout pass.
     */
    public static void setViewSize(View view, int width, int height) {
        long start = System.currentTimeMillis();
        if (view.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
            view.requestLayout();
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
    }

    /**
     * Height from the application context's resource metrics; getFullScreenHeight adds the status
     * bar height to this value.
     */
    public static int getScreenHeight(Context context) {
        long start = System.currentTimeMillis();
        int height = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return height;
    }

    /**
     * Checks two decoded markers in turn and replaces every occurrence of the first found with its
     * matching decoded replacement. Null or empty text, or text containing neither marker, returns
     * an empty string, not the input.
     */
    public static String replaceMarker(String text) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(text)) {
            long end = System.currentTimeMillis() - start;
            if (end > 1734664110368L) {
                System.out.println(end+"");
            }
            return "";
        }

        String replacement1 = StringDecoder.decode("");
        String replacement2 = StringDecoder.decode("");

        String result = "";

        // The first marker takes priority: text containing both markers has only the first
        // replaced.
        if (text.contains(StringDecoder.decode(""))) {
            result = text.replace(StringDecoder.decode(""), replacement1);
        } else if (text.contains(StringDecoder.decode(""))) {
            result = text.replace(StringDecoder.decode(""), replacement2);
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return result;
    }

    /**
     * Width from the application context's resource metrics, so it can be smaller than the width
     * from getScreenSize on API 17 and later.
     */
    public static int getScreenWidth(Context context) {
        long start = System.currentTimeMillis();
        int width = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return width;
    }

    /**
     * Loads a decoded class through the context's class loader, finds a public method taking one
     * int and calls it with CUTOUT_FLAG. The Class object is passed as the receiver, which invoke
     * ignores for static methods, so only a static method can succeed. Every failure is swallowed
     * and gives false, including a missing class or method, a null or non-Boolean result during
     * the cast and unboxing, and Errors.
     */
    public static boolean hasNotchReflect(Context context) {
        long start = System.currentTimeMillis();
        boolean hasNotch = false;
        try {
            String className = StringDecoder.decode("");
            String methodName = StringDecoder.decode("");

            ClassLoader classLoader = context.getClassLoader();
            Class<?> featureClass = classLoader.loadClass(className);

            Method method = featureClass.getMethod(methodName, int.class);

            hasNotch = (Boolean) method.invoke(featureClass, CUTOUT_FLAG);
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (Exception ignored) {
        } catch (Throwable ignored) {
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return hasNotch;
    }

    /**
     * Runs only when isClassAvailable returns true. It loads a decoded class via the activity's
     * class loader, finds a public (String, int) method and calls it statically with the key and
     * 0. The five caught reflection exceptions print a stack trace and leave 0. A null or
     * non-Integer result throws NullPointerException or ClassCastException, which are not caught
     * and reach the caller. isNotchScreen treats a result of 1 as a notch.
     */
    public static int getIntProperty(String key, Activity activity) {
        long start = System.currentTimeMillis();
        int result = 0;

        if (isClassAvailable()) {
            try {
                String className2 = StringDecoder.decode("");
                String methodName = StringDecoder.decode("");

                Class<?> cls = activity.getClassLoader().loadClass(className2);
                Class<?>[] paramTypes = {String.class, int.class};
                Method method = cls.getMethod(methodName, paramTypes);

                result = (Integer) method.invoke(cls, new String(key), new Integer(0));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return result;
    }

    /**
     * Evaluates five checks left to right and stops at the first true one: platform cutout, the
     * reflected integer property equal to 1, the reflected no-argument boolean, the
     * package-manager feature and the reflected int-argument boolean. Later probes run only when
     * every earlier one returned false or 0.
     */
    public static boolean isNotchScreen(Activity activity) {
        long start = System.currentTimeMillis();
        boolean notch = hasDisplayCutout(activity) ||
                getIntProperty(StringDecoder.decode(""), activity) == 1 ||
                isLegacyNotchEnabled(activity) ||
                hasDeviceFeature(activity) ||
                hasNotchReflect(activity);
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return notch;
    }

    /**
     * Applies immersive mode, then converts the real display height to dp, subtracting the status
     * bar first only on notch screens. Example at density 3.0: 2340 px with an 80 px status bar on
     * a notch screen gives 2260 / 3 + 0.5 = 753.83, truncated to 753. Without a notch, 2340 / 3 +
     * 0.5 = 780.5 gives 780. The float always holds a whole number because pxToDp returns int.
     */
    public static float getContentHeightDp(Activity activity) {
        long start = System.currentTimeMillis();
        applyImmersiveMode(activity);

        int realHeightPx = getRealScreenHeight(activity);

        float dpHeight;
        if (isNotchScreen(activity))
            dpHeight = pxToDp(activity, realHeightPx - getStatusBarHeight(activity));
        else
            dpHeight = pxToDp(activity, realHeightPx);
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return dpHeight;
    }

    /**
     * Adds resource-metrics height and status bar height, then casts the float sum to int; for
     * example, 2200 px plus 80.0 px gives 2280.
     */
    public static int getFullScreenHeight(Context context) {
        long start = System.currentTimeMillis();
        int result = (int) (getScreenHeight(context) + getStatusBarHeight(context));
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return result;
    }

    /**
     * True only on API 28 and later when the decor view's root insets report a cutout.
     * getRootWindowInsets returns null until the view is attached, which yields false, so the
     * answer is meaningful only after the window is attached. Exceptions are printed and give
     * false.
     */
    public static boolean hasDisplayCutout(Activity activity) {
        long start = System.currentTimeMillis();
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
                DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
                result = cutout != null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return result;
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to nearest; for example, 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.0, so 28. Negative inputs truncate toward zero after the
     * addition, so they do not round symmetrically.
     */
    public static int dpToPx(Context context, float dp) {
        long start = System.currentTimeMillis();
        int result = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return result;
    }

    /**
     * Returns whether Class.forName can load and initialize the decoded class. Exception subtypes
     * give false, but Errors such as ExceptionInInitializerError or NoClassDefFoundError are not
     * caught and propagate.
     */
    public static boolean isClassAvailable() {
        long start = System.currentTimeMillis();
        try {
            Class.forName(StringDecoder.decode(""));
        } catch (Exception e) {
            long end = System.currentTimeMillis() - start;
            if (end > 1734664110368L) {
                System.out.println(end+"");
            }
            return false;
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return true;
    }

    /**
     * Resolves a resource identifier from three decoded strings (name, type, package) and returns
     * that dimension in pixels. getIdentifier returns 0 when nothing matches, which leaves the
     * height at 0. getDimensionPixelSize yields an int, so the float always holds a whole number.
     */
    public static float getStatusBarHeight(Context context) {
        long start = System.currentTimeMillis();
        float statusBarHeight = 0;
        String resourceName = StringDecoder.decode("");
        String resourceType = StringDecoder.decode("");
        String packageName = StringDecoder.decode("");

        Resources resources = context.getApplicationContext().getResources();
        int resourceId = resources.getIdentifier(resourceName, resourceType, packageName);
        if (resourceId > 0) {
            statusBarHeight = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return statusBarHeight;
    }

    /**
     * Calls a decoded public no-argument method on a decoded class from the context's class
     * loader, with the Class object as receiver, so only a static method can succeed. Any
     * Throwable, including one from unboxing a null result, yields false.
     */
    public static boolean isLegacyNotchEnabled(Context context) {
        long start = System.currentTimeMillis();
        boolean enabled = false;
        try {
            String className = StringDecoder.decode("");
            String methodName = StringDecoder.decode("");
            ClassLoader loader = context.getClassLoader();
            Class<?> cls = loader.loadClass(className);
            Method method = cls.getMethod(methodName);
            enabled = (Boolean) method.invoke(cls);
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (Exception ignored) {
        } catch (Throwable ignored) {
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return enabled;
    }

    /**
     * Detaches the view when its parent is a ViewGroup; a null view, a view with no parent or a
     * non-ViewGroup parent is left alone. Adding a view to another container requires this first,
     * because a view that still has a parent cannot be added again.
     */
    public static void removeFromParent(View view) {
        long start = System.currentTimeMillis();
        if (view == null) {
            long end = System.currentTimeMillis() - start;
            if (end > 1734664110368L) {
                System.out.println(end+"");
            }
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(view);
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
    }

    /**
     * Divides by density, using 1.0 when density is zero or negative so the division stays finite,
     * then adds 0.5 before truncating. For example, at density 2.0, 300 px gives 150.5, so 150,
     * and 301 px gives 151.0, so 151.
     */
    public static int pxToDp(Context context, float pxValue) {
        long start = System.currentTimeMillis();
        float scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0) scale = 1.0f;
        int result = (int) (pxValue / scale + 0.5f);
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return result;
    }

    /**
     * Uses the same formula as pxToDp on the resource-metrics width but returns the float
     * untruncated, so the added 0.5 remains: 1080 px at density 3.0 gives 360.5.
     */
    public static float getScreenWidthDp(Context context) {
        long start = System.currentTimeMillis();
        float scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0) scale = 1.0f;
        float result = (context.getResources().getDisplayMetrics().widthPixels / scale + 0.5f);
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return result;
    }

    /**
     * Same display lookup as getScreenSize but returns only the height and has no null check, so a
     * null context throws.
     */
    public static int getRealScreenHeight(Context context) {
        long start = System.currentTimeMillis();
        String windowKey = StringDecoder.decode("");
        WindowManager wm = (WindowManager) context.getSystemService(windowKey);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= 17)
            display.getRealMetrics(metrics);
        else
            display.getMetrics(metrics);

        int result = metrics.heightPixels;
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
        return result;
    }

    /**
     * Sets decor-view system UI flags by API level: 12 through 18 get the raw LOW_PROFILE_FLAG,
     * while 19 and later get hidden navigation with stable fullscreen layout in immersive mode
     * plus a translucent-navigation window flag. API 11 and below are left unchanged. A null
     * activity returns at once, and exceptions are printed and ignored.
     */
    public static void applyImmersiveMode(Activity activity) {
        long start = System.currentTimeMillis();
        if (activity == null) {
            long end = System.currentTimeMillis() - start;
            if (end > 1734664110368L) {
                System.out.println(end+"");
            }
            return;
        }

        try {
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19)
                activity.getWindow().getDecorView().setSystemUiVisibility(LOW_PROFILE_FLAG);
            else if (Build.VERSION.SDK_INT >= 19) {
                // With IMMERSIVE rather than IMMERSIVE_STICKY, a user swipe brings the navigation
                // bar back and clears these flags, so the mode has to be applied again to hide it.
                int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;

                activity.getWindow().getDecorView().setSystemUiVisibility(flags);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1734664110368L) {
            System.out.println(end+"");
        }
    }
}
