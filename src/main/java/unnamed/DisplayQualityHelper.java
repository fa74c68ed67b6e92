/*
 * Picks a rendering quality level from screen density: getDensityDpi reads the default display's
 * metrics, and applyQualityForDensity switches on that dpi and writes the level into the settings
 * object from FrameTiming.getSettings().
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.SettingsObject;

public class DisplayQualityHelper {

    public static void applyQualityForDensity(Context context) {
        int densityDpi = getDensityDpi(context);
        SettingsObject settings = FrameTiming.getSettings();
        // Low and medium density give level 1; high, extra-high and every other dpi, such as 480,
        // get level 2.
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                settings.setQuality(1);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                settings.setQuality(1);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                settings.setQuality(2);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                settings.setQuality(2);
                break;
            default:
                settings.setQuality(2);
                break;
        }
    }

    public static int getDensityDpi(Context context) {
        // The cast needs the service returned for this name to be a WindowManager, or it throws
        // ClassCastException.
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.densityDpi;
    }
}
