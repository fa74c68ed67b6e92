/*
 * Static helpers that read the screen size and device type, and copy JSON fields from one object
 * to another. The size helpers put the raw width and height into portrait order using the display
 * rotation, then turn pixels into dp with the app's display density.
 */
package unnamed;

import android.view.Surface;

import com.pipi.wallpaper.base.DeviceInformation;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 设备信息与 JSON 的小工具
 */
public class DeviceUtils2 {

    public static String getDeviceOaid() {
        return DeviceInformation.getOaid();
    }

    /** 竖屏方向的宽（像素） */
    public static int getScreenOrientation(int rotation, int width, int height) {
        // Example: ROTATION_90 with width 2400 and height 1080 gives 1080; ROTATION_0 with the
        // same sizes would give 2400.
        return isLandscape(rotation) ? height : width;
    }

    /** 竖屏方向的高（像素） */
    public static int getScreenDensity(int rotation, int width, int height) {
        return isLandscape(rotation) ? width : height;
    }

    public static int getScreenWidthDp(int rotation, int width, int height) {
        return toDp(getScreenOrientation(rotation, width, height));
    }

    public static int getScreenHeightDp(int rotation, int width, int height) {
        return toDp(getScreenDensity(rotation, width, height));
    }

    /** 1 为平板，0 为手机 */
    public static int getDeviceType() {
        return DeviceInfo2.isTablet(SdkCore.getAppContext()) ? 1 : 0;
    }

    /** 把 from 的键值都放进 to */
    public static void copyInto(JSONObject from, JSONObject to) {
        if (from == null || to == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // Keys already present in to are overwritten. A value that put rejects is skipped,
                // and copying goes on with the next key.
                to.put(key, from.opt(key));
            } catch (Exception ignored) {
            }
        }
    }

    public static void copyJson(JSONObject from, JSONObject to) {
        copyInto(from, to);
    }

    public static void mergeInto(JSONObject from, JSONObject to) {
        copyInto(from, to);
    }

    private static boolean isLandscape(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    private static int toDp(int px) {
        float density = SdkCore.getAppContext().getResources().getDisplayMetrics().density;
        // Example: 1080 px at density 2.75 is 392.7, which rounds to 393 dp.
        return Math.round(px / density);
    }
}
