/*
 * An alias interface that extends Protocol.JsonCallback and adds nothing.
 */
package unnamed

/** The request callback under the name the home lists use. */
object NetCallback {
    interface JsonCallback : Protocol.JsonCallback
}
