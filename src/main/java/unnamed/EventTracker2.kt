/*
 * Sends tracking events as protocol packets. reportEvent always dispatches under the tag name
 * decoded once at construction. dispatchEvent builds the command from that name, uses an empty
 * JSONObject when the data is null, attaches the callback and sends the packet, asynchronously
 * unless told otherwise.
 */
package unnamed

import org.json.JSONObject

class EventTracker2 : BaseApi() {

    private val tagName = StringDecoder.decode("")

    override fun getTag(): String {
        return StringDecoder.decode("")
    }

    private fun dispatchEvent(
            eventName: String,
            json: JSONObject?,
            callback: Protocol.JsonCallback,
            async: Boolean = true
    ) {
        Protocol.Packet().apply {
            setCommand(buildCommand(eventName)).setData(json ?: JSONObject())
            setCallback(callback)
        }.run {
            sendPacket(this, async)
        }
    }

    fun reportEvent(json: JSONObject, callback: Protocol.JsonCallback) {
        dispatchEvent(tagName, json, callback)
    }

}
