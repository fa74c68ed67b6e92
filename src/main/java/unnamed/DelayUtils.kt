/*
 * Both helpers need an Activity and quietly return for any other Context. The result comes back
 * through that activity's onRequestPermissionsResult or onActivityResult with the given request
 * code.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat

/** Permission follow-ups: ask for Bluetooth (earbuds pop-up), or open the app's settings page after a refusal. */
object DelayUtils {

    fun requestBluetooth(context: Context, requestCode: Int) {
        val activity = context as? Activity ?: return
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), requestCode)
    }

    fun delay(context: Context, requestCode: Int) {
        val activity = context as? Activity ?: return
        // The package-scheme Uri built from the activity's own package name opens this app's
        // details page.
        activity.startActivityForResult(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)), requestCode
        )
    }
}
