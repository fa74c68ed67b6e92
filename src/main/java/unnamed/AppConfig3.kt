/*
 * Exposes AppConfig under other names, many as static methods for Java callers: the same appId,
 * channel and debug flag, plus the app's label. isTestMode gives the debug flag as well.
 */
package unnamed

import android.app.Activity
import android.content.Context

/** The app's settings as the pages read them (see AppConfig). */
object AppConfig3 {
    @JvmStatic
    val instance get() = this

    val isEnabled get() = SdkConfig.isEnabled()

    val appId get() = AppConfig.appId

    @JvmStatic
    fun appId() = AppConfig.appId

    @JvmStatic
    fun getContext(): Context = AppConfig.context

    @JvmStatic
    fun getAppContext(): Context = AppConfig.context.applicationContext

    /**
     * The label is loaded through the package manager on every call.
     */
    @JvmStatic
    fun getAppName() = AppConfig.application.applicationInfo.loadLabel(AppConfig.application.packageManager).toString()

    @JvmStatic
    fun getChannel() = AppConfig.channel

    @JvmStatic
    fun getProductId() = AppConfig.appId

    @JvmStatic
    fun isDebug() = AppConfig.isDebug

    @JvmStatic
    fun isTestMode() = AppConfig.isDebug

    // Nothing of the app waits on a page's focus.
    @JvmStatic
    fun onWindowFocused(activity: Activity) {
    }
}
