/*
 * Sets a touch wallpaper. It saves the chosen bean as JSON for the service, then runs the callback
 * at once or opens the system picker for the touch service.
 */
package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperService

/** Sets a touch wallpaper: keeps the chosen one for the service and asks the system to pick the service. */
object WallpaperSetter {
    /**
     * The preference key the saved bean is stored under. The service must read the same key.
     */
    private const val KEY_CURRENT = "touch_wallpaper_current"
    /**
     * The picker's result arrives with this code. Result handling must match it to decide whether
     * to run the set action.
     */
    const val REQUEST_CODE = 300

    /** The touch wallpaper being previewed or set. */
    fun prepare(bean: TouchWallpaperBean) = SPUtils.getInstance().put(KEY_CURRENT, GsonUtils.toJson(bean))

    /** Whether the touch guide was shown (the detail page records it under the same key). */
    fun isGuideShown(): Boolean = SPUtils.getInstance().getBoolean(StringDecoder.decode(""), false)

    /**
     * Returns true only when this app's TouchWallpaperService is the current live wallpaper. It
     * returns false when no live wallpaper is set.
     */
    fun isWallpaperSetSuccess(context: Context): Boolean {
        val info = WallpaperManager.getInstance(context)?.wallpaperInfo ?: return false
        return TouchWallpaperService::class.java.name == info.serviceName && context.packageName == info.packageName
    }

    /** [onSet] runs at once when the touch service is already the wallpaper; otherwise the picker's result decides. */
    fun setWallpaper(activity: Activity, bean: TouchWallpaperBean, onSet: () -> Unit) {
        // Saved before the check, so a running service also sees the newly chosen wallpaper.
        prepare(bean)
        // The service is already the wallpaper, so the picker is skipped and onSet runs right
        // away.
        if (isWallpaperSetSuccess(activity)) {
            onSet()
            return
        }
        // The intent's action and extra key come from decoded strings. The extra names this app's
        // touch service component.
        val intent = Intent(StringDecoder.decode(""))
        intent.putExtra(StringDecoder.decode(""), ComponentName(activity, TouchWallpaperService::class.java))
        // Marks an ad as pending before leaving for the system picker.
        AdLifecycleTracker.instance.markAdPending()
        activity.startActivityForResult(intent, REQUEST_CODE)
    }
}
