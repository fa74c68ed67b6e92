/*
 * Holds one callback in a static field; getHeaders returns null until setCallback gets a non-null
 * one, and passing null turns headers off again.
 */
package unnamed

import org.json.JSONObject

/** Supplies the request headers (the app's device report) once the app allows it. */
object HeaderProvider {
    interface Callback {
        fun getHeaders(): JSONObject?
    }

    private var callback: Callback? = null

    @JvmStatic
    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    @JvmStatic
    fun getHeaders(): JSONObject? = callback?.getHeaders()
}
