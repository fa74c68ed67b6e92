/*
 * Defines the JSON callback that every request answers through, and Packet, which holds the
 * command, body and callback of one BaseApi request and is filled by chained setters.
 */
package unnamed

import org.json.JSONObject

/**
 * The callbacks of the app's requests (MessageSender, HomeApi, UserSourceModel): the server's answer as JSON,
 * or the failure, with the error answer when the server sent one. Callers name the failure onFailure or onError.
 */
object Protocol {

    interface JsonCallback {
        fun onSuccess(result: JSONObject?)

        /**
         * A failure reaches onError unless onFailure is overridden, and onError does nothing by
         * default, so a callback that implements only onSuccess drops failures.
         */
        fun onFailure(result: JSONObject?) = onError(result)

        fun onError(result: JSONObject?) {}
    }

    /** One request of a BaseApi: its command (the server path), its body and its callback. */
    class Packet {
        internal var path = ""
        internal var body: JSONObject? = null
        internal var jsonCallback: JsonCallback? = null

        fun setCommand(command: String) = apply { path = command }

        fun setData(data: JSONObject?) = apply { body = data }

        fun setCallback(callback: JsonCallback?) = apply { jsonCallback = callback }
    }
}
