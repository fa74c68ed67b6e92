/*
 * Callbacks the desk web page triggers: it closes, or it asks for VIP.
 */
package unnamed

/** What the desk web page asks of the app. */
interface WebCallback {
    fun onClose()
    fun onVip()
}
