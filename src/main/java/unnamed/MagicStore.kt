/*
 * Connects a magic make page to its effect materials and to the system's live-wallpaper page.
 * MagicStore turns each element that has a material number into a pair of cache file path and
 * image URL. It fetches them all under the magic's id and passes per-position success or failure
 * on to the page's MakeCallback. MagicLoader opens the live-wallpaper page for MagicService with
 * request code 300, after marking an ad as pending. ElementPanel shows the effects in a horizontal
 * list; a tap sets the chosen effect's image path and restarts the GL surface.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.opengl.GLSurfaceView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.core.view.MagicService
import com.dalritro.pipi.wallpaper.magic.element.ElementAdapter
import com.dalritro.pipi.wallpaper.magic.element.ElementBean

/** What a magic (touch-effect) make page hears: its picture to save, its effects ready, a failure. */
interface MakeCallback {
    fun saveWallpaper()

    fun onSurfaceReady(code: Int)

    fun onError(code: Int)

    fun onSaveFailed(code: Int)
}

/** Fetches a magic's effect materials into the cache (as ElementAdapter and WallpaperPathManager name them), then tells [callback]. */
class MagicStore(private val callback: MakeCallback) {

    fun bindMagic(bean: MagicBean) {
        // Elements without a material number are dropped, so positions reported back can differ
        // from positions in elementGroup.
        val files = bean.elementGroup.filter { it.materialNo != null }.map {
            // A missing image URL becomes an empty string rather than null.
            WallPaperModuleHelper.getCacheDirPath() + it.materialNo + StringDecoder.decode("") to (it.imgUrl ?: "")
        }
        fetchAll(files, bean.id, object : LoadCallback {
            // The fetch's position is passed on as the code argument of onSurfaceReady and
            // onError.
            override fun onSuccess(position: Int) = callback.onSurfaceReady(position)

            override fun onFailed(position: Int) = callback.onError(position)
        })
    }
}

/** Sets a made magic as the live wallpaper: the system's live-wallpaper page for MagicService, answered with 300. */
object MagicLoader {
    fun loadMagic(activity: Activity, bean: MagicBean) {
        // A magic with no elements opens nothing.
        if (bean.elementGroup.isEmpty()) return
        val intent = Intent(StringDecoder.decode(""))
        intent.putExtra(StringDecoder.decode(""), ComponentName(activity, MagicService::class.java))
        AdLifecycleTracker.instance.markAdPending()
        // The activity's onActivityResult gets 300 back as the request code.
        activity.startActivityForResult(intent, 300)
    }
}

/** The effect list of a magic make page: picking one makes it the effect previewed and set. */
class ElementPanel(private val view: View, private val elements: ArrayList<ElementBean>, private val surface: GLSurfaceView) {
    private val adapter = ElementAdapter()

    fun show() {
        view.findViewById<RecyclerView>(R.id.recyclerViewElements).apply {
            layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            adapter = this@ElementPanel.adapter
        }
        adapter.setList(elements)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.updateSelection(position)
            // A tapped element without a material number still moves the selection, but the
            // previous image path stays.
            elements[position].materialNo?.let { WallpaperPathManager.setImagePath(it) }
            // Pausing and then resuming the GLSurfaceView restarts its rendering after the new
            // path has been set.
            surface.onPause()
            surface.onResume()
        }
    }
}

/** Asks a page to consider an interstitial ad again. */
class AdRefreshEvent
