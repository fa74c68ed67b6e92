/*
 * Asks the server, through MessageSender, for one page of widget templates of a given size and
 * style. It hands the parsed WidgetBean list, or a failure code of -1, to the listener set by
 * bindListeners. Results that arrive before any listener is bound are dropped.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import java.util.ArrayList
import org.json.JSONObject

/** Loads a page of the server's widget templates (of a size and style) for the widget list screen. */
class WidgetListTracker {
    private var listener: WidgetListListener? = null

    fun bindListeners(listener: WidgetListListener) {
        this.listener = listener
    }

    fun onPageResume(sizeType: String, styleType: String, page: String, pageSize: String) {
        // page and pageSize arrive as strings, and unparsable ones fall back to 1 and 20. For
        // example, page "3" with size "10" gives offset 20, and an unparsable page gives offset 0.
        val offset = ((page.toIntOrNull() ?: 1) - 1) * (pageSize.toIntOrNull() ?: 20)
        val body = JSONObject()
            .put(StringDecoder.decode(""), sizeType)
            .put(StringDecoder.decode(""), styleType)
            .put(StringDecoder.decode(""), offset)
        MessageSender.send("fetchWidgetTemplates", body, object : Protocol.JsonCallback {
            override fun onSuccess(result: JSONObject?) {
                val json = result?.optString("").orEmpty()
                val list: ArrayList<WidgetBean>? = if (json.isEmpty()) null
                    else GsonUtils.fromJson(json, GsonUtils.getListType(WidgetBean::class.java))
                // An empty payload counts as a failure, while an empty JSON array still loads as
                // an empty list.
                if (list == null) listener?.onLoadFailed(-1) else listener?.onWidgetsLoaded(list)
            }

            override fun onError(result: JSONObject?) {
                listener?.onLoadFailed(-1)
            }
        })
    }
}
