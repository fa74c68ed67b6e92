/*
 * Asks the server for widget details by code through MessageSender, parses the reply's widget list
 * with Gson and hands one entry to the attached WidgetView. Any failure reaches onLoadFailed with
 * 0.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.widget.bean.WidgetDetailInfoDto
import org.json.JSONObject

/**
 * 超级小组件详情：按code向服务器取小组件信息，交给页面展示
 */
class WidgetPresenter {

    private var view: WidgetView? = null

    /**
     * Returns itself so that attach and load can be chained. Replies that arrive with no view
     * attached are dropped.
     */
    fun attach(view: WidgetView): WidgetPresenter {
        this.view = view
        return this
    }

    fun load(code: String) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), code)
        MessageSender().dispatchPayloadD(jsonObject, object : JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val list = json?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), WidgetDetailInfoDto::class.java)
                }?.widgetInfoList
                // The entry whose widgetCode matches wins. With no match, the first entry is
                // shown, so a reply listing only another code still shows that one. An empty or
                // missing list fails.
                val bean = list?.firstOrNull { it.widgetCode == code } ?: list?.firstOrNull()
                if (bean != null) view?.showWidgetInfo(bean) else view?.onLoadFailed(0)
            }

            override fun onFailure(json: JSONObject?) {
                view?.onLoadFailed(0)
            }
        })
    }
}
