/*
 * Opens the user agreement and the privacy policy as VIEW intents. The feedback action copies the
 * version name and device id to the clipboard and shows a toast. reportWithDeviceId tracks one
 * event that carries the device id.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.pipi.wallpaper.base.DeviceInformation

/**
 * The app's information pages and its feedback: the user agreement and the privacy policy open in the browser;
 * feedback puts the app's version and device id on the clipboard for the user to send.
 */
object AppInfoReporter {

    private fun open(context: Context, url: String) {
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an activity,
        // such as the application.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The user agreement. */
    fun reportPreferredInfo(context: Context) = open(context, StringDecoder.decode(""))

    /** The privacy policy. */
    fun reportOverrideInfo(context: Context) = open(context, StringDecoder.decode(""))

    /** The privacy policy, from the settings. */
    fun reportPrefixInfo(context: Context) = reportOverrideInfo(context)

    fun reportAppInfo(context: Context) {
        // The text is decoded labels around the version name and the device id, in that order.
        val info = StringDecoder.decode("") + FeatureFlags.getVersionName(context) +
            StringDecoder.decode("") + DeviceInformation.getDeviceId()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(StringDecoder.decode(""), info))
        ToastUtils.showShort(StringDecoder.decode(""))
    }

    @JvmStatic
    fun reportWithDeviceId(context: Context) {
        // The device id goes out as the parameters that EventTracker3.buildParams makes.
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(DeviceInformation.getDeviceId()))
    }
}
