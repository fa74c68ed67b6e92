/*
 * Every guide entry point opens the same course activity, and the settings entries build system
 * settings intents. All of them go through start, which adapts the intent to the kind of context
 * and swallows launch errors. The guide-hiding choices are kept as booleans in the default SPUtils
 * store.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.widget.WidgetCourseAct

/**
 * Opens the app's guide page (the course web page) and the system settings that the guides send the user to;
 * keeps which guides the user chose to hide.
 */
object PageNavigator {

    private fun start(context: Context, intent: Intent) {
        // Starting an activity from a context that is not an activity, such as the application
        // context or a service, requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // Any launch failure, such as no app handling a settings action, is printed and
            // dropped, so callers never get an error.
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The guide page. */
    fun openGuide(context: Context) = start(context, Intent(context, WidgetCourseAct::class.java))

    fun openWidgetGuide(context: Context) = openGuide(context)
    fun openWidgetPage(context: Context) = openGuide(context)
    fun navigate(context: Context) = openGuide(context)
    fun open(context: Context) = openGuide(context)
    fun openPage(context: Context) = openGuide(context)

    /**
     * The boolean parameters here and in navigateTo do not change which page opens.
     */
    fun openTutorial(context: Context, fromTab: Boolean = false) = openGuide(context)

    fun navigateTo(context: Context, fromCustomize: Boolean = false) = openGuide(context)

    /** The theme guide, unless the user hid it. */
    fun startThemeGuide(context: Context, show: Boolean) {
        // Opens only when show is true and the stored flag is false. The flag defaults to false,
        // so a preference that was never set lets the guide open.
        if (show && !SPUtils.getInstance().getBoolean(StringDecoder.decode(""), false)) openGuide(context)
    }

    fun setThemeDetailsGuideHidden(context: Context, hidden: Boolean) {
        SPUtils.getInstance().put(StringDecoder.decode(""), hidden)
    }

    fun setCustomizeGuideHidden(context: Context, hidden: Boolean) {
        SPUtils.getInstance().put(StringDecoder.decode(""), hidden)
    }

    // The system settings the guides lead to
    fun openFloatGuide(context: Context) = start(
        context, Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
    )

    fun openAccessibleGuide(context: Context) = start(context, Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))

    fun openBluetoothGuide(context: Context) = start(context, Intent(Settings.ACTION_BLUETOOTH_SETTINGS))

    /**
     * The package: uri points the settings at this app's own details page.
     */
    fun showSetting(context: Context) = start(
        context, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
    )
}
