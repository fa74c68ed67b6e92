/*
 * Fetches a user-source material list on the first launch of a day and keeps its wallpapers in
 * this singleton for later screens. preload is the entry point: it either saves the listener and
 * starts the request, or calls onFinish at once. The request callback fills wallPapers or records
 * the default-source event, and calls onFinish on both success and error. The detail and
 * attribution methods act only when the list is not empty, and the dialog method empties the list
 * afterwards.
 */
package unnamed

import android.app.Activity
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.bootstrap.AttributionNewbieBootstrapDialog
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.launcher.UserSourceMaterialBean
import org.json.JSONObject

object WallPaperPreloader {
    private var wallPapers = arrayListOf<WallPaperBean>()
    private var finishListener: FinishListener? = null
    private var materialBean: UserSourceMaterialBean? = null

    interface FinishListener {
        fun onFinish()
    }

    fun hasWallPapers(): Boolean {
        return wallPapers.size > 0
    }

    private fun loadDefaultSource() {
        // Sends a tracking event whose name and fields come from StringDecoder.
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.createEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
    }

    fun preload(finishListener: FinishListener) {
        // When this is not the first launch today, no request is made and the listener is not
        // stored.
        if (AppUserState.isFirstLaunchToday()) {
            this.finishListener = finishListener
            loadSourceMaterials()
        } else {
            finishListener.onFinish()
        }
    }

    private fun loadSourceMaterials() {
        UserSourceModel().sendEmptyRequestB(object : Protocol.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                // A null JSON body or a failed parse leaves materialBean null, which leads to the
                // default-source branch.
                materialBean = if (json == null) null else GsonUtils.fromJson<UserSourceMaterialBean>(json.optString(StringDecoder.decode("")), UserSourceMaterialBean::class.java)
                if (materialBean != null && materialBean!!.wps.size > 0) {
                    EventTracker3.track(StringDecoder.decode(""), EventTracker3.createEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mediaID = materialBean?.mediaID.toString()))
                    // Entries are appended without clearing, so earlier entries stay in the list.
                    wallPapers.addAll(materialBean!!.wps)
                } else {
                    loadDefaultSource()
                }
                // Runs after either branch, so the caller always resumes after a successful
                // response.
                finishListener?.onFinish()
            }

            override fun onError(json: JSONObject?) {
                loadDefaultSource()
                finishListener?.onFinish()
            }
        })
    }

    fun openWallPaperDetail(activity: Activity) {
        if (wallPapers.size > 0) {
            // The detail screen opens at index 0 with the whole list, and the list is kept
            // afterwards.
            DetailPresenter.openDetail(activity, DetailSetArgs(wallPapers, 0), pageTag = PageTag.UNKNOWN, fromType = 0)
        }
    }

    fun showAttributionDialog(activity: Activity, attributionListener: AttributionNewbieBootstrapDialog.Callback) {
        if (wallPapers.size > 0) {
            // Only the first wallpaper's id goes to the dialog.
            val wpId = wallPapers[0].id
            AttributionNewbieBootstrapDialog.show(activity, wpId, attributionListener)
            wallPapers = arrayListOf() //打开引导框只执行一次
        }
    }
}
