/*
 * Keeps the 4D wallpaper's scene in shared preferences, with a cached SettingsObject built from
 * it. saveScene writes the scene's JSON and its root path, then rebuilds the cache. getSettings
 * loads the cache on first use, and frameCost reads through it.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.SettingsObject
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject
import org.json.JSONObject

/** The 4D wallpaper's settings in use (the scene it was last set with) and the time between its frames. */
object FrameTiming {
    private const val KEY_SCENE = "gravity_scene"
    private const val KEY_SCENE_ROOT = "gravity_scene_root"

    @JvmField
    val ACTION_SENSOR_CHANGED: String = StringDecoder.decode("")

    @JvmField
    var settings: SettingsObject? = null

    @JvmStatic
    fun loadSettings() = SettingsObject().apply {
        // getString gives "" for a missing key, so with no saved scene the settings keep the theme
        // SettingsObject starts with; malformed JSON throws JSONException out of this call.
        val scene = SPUtils.getInstance().getString(KEY_SCENE)
        if (scene.isNotEmpty()) currentTheme = ThemesListObject(SPUtils.getInstance().getString(KEY_SCENE_ROOT), JSONObject(scene))
    }

    /** Keeps the scene the wallpaper is set with; the service shows it from its next start or reload. */
    fun saveScene(params: WallpaperSetHelper.SetParams) {
        // Both keys are written before the reload, so the rebuilt settings see the new scene and
        // its root together.
        SPUtils.getInstance().put(KEY_SCENE, params.json.toString())
        SPUtils.getInstance().put(KEY_SCENE_ROOT, params.rootPath)
        settings = loadSettings()
    }

    /** The settings in use, loaded on first need. */
    @JvmStatic
    fun getSettings() = settings ?: loadSettings().also { settings = it }

    val frameCost: Long
        get() = getSettings().frameCost
}
