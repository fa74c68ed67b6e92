/*
 * Holds one scene in memory for the preview and a stored copy for the live wallpaper. setKey and
 * setElementGroup fill the preview fields, prepareLanding snapshots them, and commitLanding writes
 * the snapshot (or the current fields, when no snapshot was taken) to SPUtils. Readers pass
 * ShowType.preview to get the in-memory scene and any other type to get the stored one. All file
 * paths sit under one app directory.
 */
package unnamed

import android.app.WallpaperManager
import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.home.bean.LandingElementBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.dalritro.pipi.wallpaper.landing.core.view.LandingService
import com.dalritro.pipi.wallpaper.magic.core.util.ShowType
import java.io.File

/**
 * The light-motion (landing) wallpaper's scene: the picture (by key) and the element group on it, as previewed
 * and as set. The live wallpaper draws the set one; the preview draws the previewed one.
 */
object ElementFactory {
    private const val KEY_SET = "landing_set_key"
    private const val GROUP_SET = "landing_set_group"

    private var key: String? = null
    private var group: LandingElementGroupBean? = null
    /**
     * The snapshot taken by prepareLanding; prepare and commitLanding clear it, but release leaves
     * it in place.
     */
    private var pending: Pair<String?, LandingElementGroupBean?>? = null

    fun prepare(context: Context) {
        pending = null
    }

    fun setKey(key: String) {
        this.key = key
    }

    fun loadBean(key: String) = setKey(key)

    fun setElementGroup(group: LandingElementGroupBean) {
        this.group = group
    }

    fun setGroup(group: LandingElementGroupBean) = setElementGroup(group)

    /** Whether the landing service is the live wallpaper, so a new scene only has to be committed. */
    fun isSetUpAvailable(context: Context): Boolean {
        val info = WallpaperManager.getInstance(context)?.wallpaperInfo ?: return false
        // Both the service class and the package must match, so another app's live wallpaper never
        // counts.
        return LandingService::class.java.name == info.serviceName && context.packageName == info.packageName
    }

    fun canSetUp(context: Context) = isSetUpAvailable(context)

    fun prepareLanding() {
        pending = key to group
    }

    /** The previewed (prepared) scene becomes the wallpaper's. */
    fun commitLanding() {
        // Example: prepareLanding, then setKey("b"), then commitLanding stores the key held before
        // prepareLanding, not "b".
        val (k, g) = pending ?: (key to group)
        // A null key is stored as empty, and the group is stored as JSON.
        SPUtils.getInstance().put(KEY_SET, k ?: "")
        SPUtils.getInstance().put(GROUP_SET, GsonUtils.toJson(g))
        pending = null
    }

    fun reset() = commitLanding()

    fun release() {
        key = null
        group = null
    }

    /**
     * Reads the stored group back; missing or unreadable JSON yields null, which
     * getLandingElements turns into an empty list.
     */
    private fun setGroup(): LandingElementGroupBean? = try {
        GsonUtils.fromJson(SPUtils.getInstance().getString(GROUP_SET), LandingElementGroupBean::class.java)
    } catch (e: Exception) {
        null
    }

    fun getLandingElements(type: ShowType): List<LandingElementBean> =
        (if (type == ShowType.preview) group else setGroup())?.elements ?: emptyList()

    // The app cache root (WallPaperModuleHelper.getCacheRootDir), where the make page saves its picture too.
    private fun dir(): File = (Utils.getApp().getExternalFilesDir(null) ?: Utils.getApp().filesDir).apply { mkdirs() }

    /**
     * Files live in the external files directory, or in the internal one when getExternalFilesDir
     * gives null; dir() runs mkdirs on every call.
     */
    fun getMaterialResource(materialNo: String): String = File(dir(), materialNo).path

    fun getBackgroundPath(type: ShowType): String =
        File(dir(), (if (type == ShowType.preview) key else SPUtils.getInstance().getString(KEY_SET)) ?: "").path

    /** Elements stand on a 4-column grid over the picture, in GL coordinates. */
    fun getPositionX(index: Int): Float = -0.75f + (index % 4) * 0.5f

    /**
     * Rows step down by 0.5 from 0.75 and columns step right by 0.5 from -0.75. Example: index 5
     * is column 1, row 1, so x is -0.25 and y is 0.25.
     */
    fun getPositionY(index: Int): Float = 0.75f - (index / 4) * 0.5f
}
