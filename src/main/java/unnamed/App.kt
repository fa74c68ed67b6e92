/*
 * Gives the application context through Utils.getApp and reads the debuggable flag from its
 * ApplicationInfo. getRunMode turns that flag into 1 or 0.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import com.blankj.utilcode.util.Utils

/** The application's context and how it runs. */
object App {

    fun appContext(): Context = Utils.getApp()

    fun isDebugBuild(): Boolean =
        (appContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** 0 for a release build, 1 for a debug build. */
    fun getRunMode(): Int = if (isDebugBuild()) 1 else 0
}
