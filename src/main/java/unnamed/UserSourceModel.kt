/*
 * Sends the "sendEmptyRequestB" message with no payload and passes the JSON reply to the callback.
 */
package unnamed

/** The request for the material that fits where the user came from (first launch preload; see MessageSender). */
class UserSourceModel {
    fun sendEmptyRequestB(callback: Protocol.JsonCallback) = MessageSender.send("sendEmptyRequestB", null, callback)
}
