/*
 * Sends a requestConfig message with no payload through MessageSender and routes its reply to the
 * two consumers.
 */
package unnamed

import android.content.Context
import androidx.core.util.Consumer
import org.json.JSONObject

/** Asks the app's server for the SDK's configuration (MessageSender); the answer or the error comes on the main thread. */
class ConfigRequest(private val context: Context?) {
    fun execute(onSuccess: Consumer<JSONObject>, onError: Consumer<JSONObject?>) {
        MessageSender.send("requestConfig", null, object : Protocol.JsonCallback {
            // A success whose body is null is passed on as an error with a null argument, so
            // onSuccess only ever receives a non-null object.
            override fun onSuccess(result: JSONObject?) = if (result != null) onSuccess.accept(result) else onError.accept(null)

            override fun onError(result: JSONObject?) = onError.accept(result)
        })
    }
}
