/*
 * Holds the app's settings as mutable fields on one object. application must be set before
 * context, packageName or versionName are read, or the lateinit access throws. isDebug checks
 * isInitialized first, so before that it is false instead of failing.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * The app's own settings. serverUrl points every request of the app at its server: by default this machine.
 */
object AppConfig {
    @JvmField
    var serverUrl = "http://127.0.0.1:8780/"

    lateinit var application: Application
    val context: Context get() = application

    var appId = ""
    var appKey = ""
    var secret = ""
    var channel = ""
    var userId = ""
    var sessionKey = ""
    var token = ""

    val packageName: String get() = application.packageName
    /**
     * versionName is read from the package manager on every access, and a null name becomes an
     * empty string.
     */
    val versionName: String get() = application.packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    val isDebug: Boolean get() = ::application.isInitialized && application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun isLogEnabled() = isDebug

    @JvmStatic
    fun isEnabled() = SdkConfig.isEnabled()
}
