/*
 * Asks the message channel for the voice list and turns its answer into DesktopAudioBean items for
 * the attached view. attachView must come before loadVoiceList, and destroy detaches the view so
 * that answers arriving later are dropped.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import java.util.ArrayList
import org.json.JSONObject

/** Loads the desktop audio widget's voice clips from the server for its setting view. */
class DesktopAudioPresenter {
    private var view: DesktopAudioView? = null

    fun attachView(view: DesktopAudioView) {
        this.view = view
    }

    fun loadVoiceList() {
        MessageSender.send("loadVoiceList", null, object : Protocol.JsonCallback {
            override fun onSuccess(result: JSONObject?) {
                val json = result?.optString("").orEmpty()
                // An absent result or empty text counts as a failure, and so does text that Gson
                // parses to null; both report -1, the same code the error path uses.
                val list: ArrayList<DesktopAudioBean>? = if (json.isEmpty()) null
                    else GsonUtils.fromJson(json, GsonUtils.getListType(DesktopAudioBean::class.java))
                if (list == null) view?.onLoadError(-1) else view?.onVoiceListLoaded(list)
            }

            override fun onError(result: JSONObject?) {
                view?.onLoadError(-1)
            }
        })
    }

    fun destroy() {
        view = null
    }
}
