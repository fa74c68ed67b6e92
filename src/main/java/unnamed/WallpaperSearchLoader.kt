/*
 * Sends wallpaper search requests, each through a new MessageSender, and parses the JSON replies
 * into beans with GsonUtils. Each request is a JSONObject of parameters whose keys come from
 * StringDecoder. Results go out through two listeners that must be set beforehand: wallpaper lists
 * go to the WallPaperCallback, and search guesses go to the SearchGuessListener. If a listener is
 * still null when a reply arrives, that result is dropped without notice.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean
import org.json.JSONObject

class WallpaperSearchLoader {
    private var wallpaperListener: SearchGuessListener? = null
    private var searchListener: WallPaperCallback? = null

    fun setWallpaperListener(listener: SearchGuessListener) {
        wallpaperListener = listener
    }

    fun setSearchListener(listener: WallPaperCallback) {
        searchListener = listener
    }

    /**
     * Sends the page number, type and page size, defaulting to 4 items on page 0.
     */
    fun loadTagGroups(type: Int, pageSize: Int = 4, pageNum: Int = 0) {
        val params = JSONObject()
        params.put(StringDecoder.decode(""), pageNum)
        params.put(StringDecoder.decode(""), type)
        params.put(StringDecoder.decode(""), pageSize)
        MessageSender().sendPayload(
            params,
            object : JsonCallback {
                override fun onSuccess(response: JSONObject?) {
                    response?.let {
                        val tagGroups = GsonUtils.fromJson<ArrayList<TagGroupBean>>(
                            response.optString(StringDecoder.decode("")),
                            GsonUtils.getListType(TagGroupBean::class.java)
                        )
                    }
                }

                override fun onError(response: JSONObject?) {
                }

            }
        )
    }

    /**
     * Defaults to 10 results on page 0; the search key is sent with the request and passed back to
     * the listener along with the results.
     */
    fun loadWallpapers(key: String, categoryId: Int, pageSize: Int = 10, pageNum: Int = 0) {
        val params = JSONObject()
        params.put(StringDecoder.decode(""), key)
        params.put(StringDecoder.decode(""), categoryId)
        params.put(StringDecoder.decode(""), pageSize)
        params.put(StringDecoder.decode(""), pageNum)
        MessageSender().sendRequestE(
            params,
            object : JsonCallback {
                override fun onSuccess(response: JSONObject?) {
                    // A null response gives a null list, and the next step then makes no listener
                    // call.
                    val wpl = response?.let {
                        GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                            response.optString(StringDecoder.decode("")),
                            GsonUtils.getListType(WallPaperBean::class.java)
                        )
                    }
                    wpl?.let {
                        val f = key
                        searchListener?.onWallPapersLoaded(wpl, f)
                    }
                }

                override fun onError(response: JSONObject?) {
                    // The listener only learns that an error happened; the error response is
                    // discarded.
                    searchListener?.showError()
                }

            }
        )
    }
    /**
     * The request carries no parameters, only a callback.
     */
    fun loadSearchGuess() {
        MessageSender().sendEmpty(
            object: JsonCallback {
                override fun onSuccess(response: JSONObject?) {
                    val qq = response?.let {
                        GsonUtils.fromJson(response.optString(StringDecoder.decode("")),com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean::class.java)
                    }
                     // Unlike the wallpaper path, this calls the listener even when the response
                     // is null, passing null.
                     wallpaperListener?.onSearchGuessResult(qq)
                }

                override fun onError(response: JSONObject?) {
                    // Errors reach the listener as a null result, the same as a null response.
                    wallpaperListener?.onSearchGuessResult(null)
                }

            }
        )
    }
}
