/*
 * Builds a report's JSON from a ShareInfo, using the value fields of its provider and loader, and
 * sends it through MessageSender.
 */
package unnamed

import org.json.JSONObject

/** Sends a content report (item, kind, action and its description/label/url) to the server. */
object ReportSender3 {
    fun send(info: ShareInfo) {
        val body = JSONObject()
            .put(StringDecoder.decode(""), info.title)
            .put(StringDecoder.decode(""), info.provider.value)
            .put(StringDecoder.decode(""), info.loader.value)
            .put(StringDecoder.decode(""), info.description)
            .put(StringDecoder.decode(""), info.label)
            .put(StringDecoder.decode(""), info.url)
        MessageSender().sendShareEvent(body, object : Protocol.JsonCallback {
            // The answer is ignored, and so are failures, since the default onError does nothing.
            override fun onSuccess(result: JSONObject?) {}
        })
    }
}
