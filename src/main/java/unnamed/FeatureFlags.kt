/*
 * Reads the app's version name and code from its own package info, the OS release and its
 * application info flags, which its requests report.
 */
package unnamed

import android.content.Context
import android.os.Build

/** The app's build values that its requests report. */
object FeatureFlags {

    /** The version of the request format the app speaks. */
    const val version = 1

    /**
     * A package can have no version name set, so null becomes the empty string.
     */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * This is the old int field; its deprecation warning is silenced.
     */
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    fun getSystemVersion(): String = Build.VERSION.RELEASE ?: ""

    /** The flags of the app's build: the debuggable flag of its application info. */
    fun getFlags(context: Context): Int = context.applicationInfo.flags

    /**
     * True only for a debuggable build: Kotlin's infix and binds before !=, so the flags masked
     * with FLAG_DEBUGGABLE are compared with 0.
     */
    fun isEnabled(context: Context): Boolean =
        context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0
}
