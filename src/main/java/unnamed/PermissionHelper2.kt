/*
 * Chooses the permission set by Android version and asks through PermissionUtils, which reports to
 * the given callback.
 */
package unnamed

import android.app.Activity
import android.os.Build
import com.blankj.utilcode.util.PermissionUtils

/** Asks for the permission to read the user's pictures and videos (the make pages' gate). */
object PermissionHelper2 {
    fun requestPermission(activity: Activity, callback: PermissionUtils.SimpleCallback) {
        // From API 33, reading media needs the separate image and video permissions; older
        // versions use READ_EXTERNAL_STORAGE.
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        } else {
            arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        }
        PermissionUtils.permission(*permissions).callback(callback).request()
    }
}
