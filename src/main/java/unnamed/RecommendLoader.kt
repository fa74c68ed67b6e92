/*
 * Asks MessageSender for a set wallpaper's recommend list and turns the answer into WallPaperBean
 * items for a plain callback. RecommendClickListener lets a page hear taps on those items.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject

/** Hears a tap on a recommended item of the set-success page. */
interface RecommendClickListener {
    fun onRecommendClick(bean: BaseBean, sourceId: String)
}

/** Loads the wallpapers recommended after one was set (the server's recommend list, first page). */
class RecommendLoader {

    fun load(id: String, sourceId: String, sceneId: String, callback: (List<BaseBean>?) -> Unit) {
        val body = JSONObject().apply {
            put(StringDecoder.decode(""), id)
            put(StringDecoder.decode(""), sourceId)
            put(StringDecoder.decode(""), sceneId)
            // The page number is fixed at 1, so only the first page is ever requested.
            put(StringDecoder.decode(""), 1)
        }
        MessageSender().fetchRecommendList(body, object : Protocol.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val list: List<WallPaperBean>? = json?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), GsonUtils.getListType(WallPaperBean::class.java))
                }
                callback(list)
            }

            // Overriding onError covers both failure paths, since onFailure forwards to it. The
            // caller gets null, as it also does when a success carries no JSON.
            override fun onError(json: JSONObject?) = callback(null)
        })
    }
}
