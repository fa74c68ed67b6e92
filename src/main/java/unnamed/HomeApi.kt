/*
 * Each method is one MessageSender.send call whose path is the method's name and whose body is the
 * caller's JSON. request and commandInbox add a path segment from their argument, so request(body,
 * "hot", cb) sends to "request/hot".
 */
package unnamed

import org.json.JSONObject

/** The requests of the home, guest, profile, weather and wallpaper-list pages (see MessageSender). */
class HomeApi {
    // url names the list under the request path.
    fun request(body: JSONObject, url: String, callback: Protocol.JsonCallback) = MessageSender.send("request/$url", body, callback)
    /**
     * The only call here with no body: send receives null for it.
     */
    fun sendPage(callback: Protocol.JsonCallback) = MessageSender.send("sendPage", null, callback)
    fun sendPayload3(body: JSONObject, callback: Protocol.JsonCallback) = MessageSender.send("sendPayload3", body, callback)
    fun sendProfileEvent(body: JSONObject, callback: Protocol.JsonCallback) = MessageSender.send("sendProfileEvent", body, callback)
    // apiType names the list of the user's own under the request path.
    fun commandInbox(body: JSONObject, apiType: String, callback: Protocol.JsonCallback) = MessageSender.send("commandInbox/$apiType", body, callback)
    fun giftCommand(body: JSONObject, callback: Protocol.JsonCallback) = MessageSender.send("giftCommand", body, callback)
    fun sendSeekCommand(body: JSONObject, callback: Protocol.JsonCallback) = MessageSender.send("sendSeekCommand", body, callback)
    fun dispatchPayloadA(body: JSONObject, callback: Protocol.JsonCallback) = MessageSender.send("dispatchPayloadA", body, callback)
}
