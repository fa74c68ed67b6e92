package unnamed

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.SettingsObject

/** The 4D wallpaper's settings in use and the time between its frames. */
object FrameTiming {
    @JvmField
    val ACTION_SENSOR_CHANGED: String = StringDecoder.decode("")

    @JvmField
    var settings: SettingsObject? = null

    @JvmStatic
    fun loadSettings() = SettingsObject()

    /** The settings in use, loaded on first need. */
    @JvmStatic
    fun getSettings() = settings ?: loadSettings().also { settings = it }

    val frameCost: Long
        get() = getSettings().frameCost
}
