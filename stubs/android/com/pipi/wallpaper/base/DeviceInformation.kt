// Stand-in for the maker's device-information library (com.pipi.wallpaper.base), which no registry serves:
// the device's ids and build values, read from Android.
package com.pipi.wallpaper.base

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.Utils

object DeviceInformation {

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(): String =
        Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The id the app reports the device by: its Android id. */
    @JvmStatic
    fun getDeviceId(): String = getAndroidId()

    @JvmStatic
    fun deviceId(): String = getDeviceId()

    @JvmStatic
    fun getBrand(): String = Build.BRAND ?: ""

    @JvmStatic
    fun getModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getManufacturer(): String = Build.MANUFACTURER ?: ""

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    /** The advertising id; none without the vendors' id services. */
    @JvmStatic
    fun getOaid(): String = ""

    val androidId: String @JvmName("androidIdValue") get() = getAndroidId()
    val brand: String @JvmName("brandValue") get() = getBrand()
    val model: String @JvmName("modelValue") get() = getModel()
    val osVersion: String @JvmName("osVersionValue") get() = getOsVersion()
    val oaid: String @JvmName("oaidValue") get() = getOaid()

    /** No IMEI: apps can't read it on current Android. */
    val imei: String get() = ""

    val screenSize: String
        get() = Resources.getSystem().displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" }
}
