package unnamed

import org.json.JSONObject

object EventReporter {
    fun report(event: String, name: String, value: String, valueType: String) {
        val params = JSONObject()
        params.put(StringDecoder.decode(""), event)
        params.put(StringDecoder.decode(""), name)
        params.put(StringDecoder.decode(""), value)
        params.put(StringDecoder.decode(""), valueType)

        EventTracker3.log(StringDecoder.decode(""), params)
    }
}
