/*
 * Builds JSON parameter objects whose keys come from StringDecoder and passes them to
 * EventTracker3.log. report builds and logs in one step, while buildParams only returns the object
 * for a later track call.
 */
package unnamed

import org.json.JSONObject

object EventReporter {
    /**
     * Puts the four arguments into a fresh JSONObject in argument order, then logs it under a
     * decoded event name.
     */
    fun report(event: String, name: String, value: String, valueType: String) {
        val params = JSONObject()
        params.put(StringDecoder.decode(""), event)
        params.put(StringDecoder.decode(""), name)
        params.put(StringDecoder.decode(""), value)
        params.put(StringDecoder.decode(""), valueType)

        EventTracker3.log(StringDecoder.decode(""), params)
    }

    /**
     * Empty-string defaults let callers supply only the event; nothing is logged until the result
     * goes to track.
     */
    fun buildParams(event: String, name: String = "", page: String = "", code: String = ""): JSONObject {
        val params = JSONObject()
        params.put(StringDecoder.decode(""), event)
        params.put(StringDecoder.decode(""), name)
        params.put(StringDecoder.decode(""), page)
        params.put(StringDecoder.decode(""), code)
        return params
    }

    fun track(eventName: String, params: JSONObject) = EventTracker3.log(eventName, params)
}
