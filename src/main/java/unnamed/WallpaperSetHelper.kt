/*
 * Sets the 4D live wallpaper. It hands the scene to FrameTiming first, then opens the system
 * live-wallpaper picker for the 4D service unless that service is already the current wallpaper.
 */
package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.Pixel4DWallpaper
import org.json.JSONObject

/** Sets the gravity (4D) live wallpaper: its scene goes to the service (FrameTiming), and the system picker shows the service. */
object WallpaperSetHelper {

    /** The scene of a gravity wallpaper: its layers, its extra settings and where its files are. */
    class SetParams(val json: JSONObject, val extraJson: JSONObject, val rootPath: String)

    /** Whether the 4D service already is the live wallpaper. */
    fun hasPermission(context: Context): Boolean {
        val info = WallpaperManager.getInstance(context)?.wallpaperInfo ?: return false
        /**
         * Returns false when no live wallpaper is set. Both the service class and the package must
         * match, so another app's service of the same name does not count.
         */
        return Pixel4DWallpaper::class.java.name == info.serviceName && context.packageName == info.packageName
    }

    fun showWallpaperSetDialog(activity: Activity, requestCode: Int, params: SetParams) {
        // Saved before the check, so an already-running 4D service also gets the new scene.
        FrameTiming.saveScene(params)
        // Already set: the saved scene is enough and no picker opens.
        if (hasPermission(activity)) return
        // The intent's action and extra key come from decoded strings. The extra names this app's
        // 4D service component.
        val intent = Intent(StringDecoder.decode(""))
        intent.putExtra(StringDecoder.decode(""), ComponentName(activity, Pixel4DWallpaper::class.java))
        // Marks an ad as pending before leaving for the system picker.
        AdLifecycleTracker.instance.markAdPending()
        activity.startActivityForResult(intent, requestCode)
    }
}
