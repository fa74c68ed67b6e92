/*
 * Sends three requests through MessageSender and turns each reply into calls on the attached
 * ThemeView: tabs from start, a page of themes from loadThemes, and one theme from
 * requestThemeDetail. Each request first reports loading, then reports success or failure before
 * handing over any data. parseList turns a reply's array into a typed list with Gson. attachView
 * must come first; with no view the requests still run, but their results go nowhere.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import org.json.JSONObject

/**
 * Loads the theme tabs, the themes of a tab page by page, and one theme's detail from the server, and hands
 * them to its view. Status: [STATUS_LOADING], then [STATUS_SUCCESS] or [STATUS_FAILED].
 */
class ThemePresenter {

    private var view: ThemeView? = null

    /**
     * Returns this so attaching and a request can be chained.
     */
    fun attachView(view: ThemeView): ThemePresenter {
        this.view = view
        return this
    }

    fun start() {
        view?.onStatusChanged(STATUS_LOADING)
        MessageSender.send("themeTabs", null, object : Protocol.JsonCallback {
            override fun onSuccess(result: JSONObject?) {
                val tabs: ArrayList<ThemeTabBean> = parseList(result, ThemeTabBean::class.java)
                view?.onStatusChanged(STATUS_SUCCESS)
                view?.showThemeTabs(tabs)
            }

            override fun onFailure(result: JSONObject?) {
                view?.onStatusChanged(STATUS_FAILED)
            }
        })
    }

    fun loadThemes(page: Int, pageSize: Int, tabCode: String) {
        view?.onStatusChanged(STATUS_LOADING)
        val body = JSONObject()
            .put(StringDecoder.decode(""), page)
            .put(StringDecoder.decode(""), pageSize)
            .put(StringDecoder.decode(""), tabCode)
        MessageSender.send("loadThemes", body, object : Protocol.JsonCallback {
            override fun onSuccess(result: JSONObject?) {
                val themes: ArrayList<ThemeBean> = parseList(result, ThemeBean::class.java)
                view?.onStatusChanged(STATUS_SUCCESS)
                view?.execThemeListData(themes)
            }

            override fun onFailure(result: JSONObject?) {
                view?.onStatusChanged(STATUS_FAILED)
                // The page gets an empty list on failure too, so it can treat a failed page like
                // an empty one.
                view?.execThemeListData(ArrayList())
            }
        })
    }

    fun requestThemeDetail(id: String) {
        view?.onStatusChanged(STATUS_LOADING)
        val body = JSONObject().put(StringDecoder.decode(""), id)
        MessageSender.send("requestThemeDetail", body, object : Protocol.JsonCallback {
            override fun onSuccess(result: JSONObject?) {
                val json = result?.optJSONObject(StringDecoder.decode(""))
                // A reply without the theme object counts as failure, and onThemeLoaded is not
                // called.
                if (json == null) {
                    view?.onStatusChanged(STATUS_FAILED)
                    return
                }
                view?.onStatusChanged(STATUS_SUCCESS)
                view?.onThemeLoaded(GsonUtils.fromJson(json.toString(), ThemeBean::class.java))
            }

            override fun onFailure(result: JSONObject?) {
                view?.onStatusChanged(STATUS_FAILED)
            }
        })
    }

    private fun <T> parseList(result: JSONObject?, type: Class<T>): ArrayList<T> {
        // A null reply or a missing array gives an empty list instead of an error.
        val array = result?.optJSONArray(StringDecoder.decode("")) ?: return ArrayList()
        // getListType builds the List<T> type Gson needs, since type erasure hides T at run time.
        return GsonUtils.fromJson(array.toString(), GsonUtils.getListType(type))
    }

    companion object {
        const val STATUS_LOADING = 0
        const val STATUS_SUCCESS = 1
        const val STATUS_FAILED = 2
    }
}
