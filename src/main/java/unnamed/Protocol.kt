package unnamed

import org.json.JSONObject

/**
 * The callbacks of the app's requests (MessageSender, HomeApi, UserSourceModel): the server's answer as JSON,
 * or the failure, with the error answer when the server sent one. Callers name the failure onFailure or onError.
 */
object Protocol {

    interface JsonCallback {
        fun onSuccess(result: JSONObject?)

        fun onFailure(result: JSONObject?) = onError(result)

        fun onError(result: JSONObject?) {}
    }
}
