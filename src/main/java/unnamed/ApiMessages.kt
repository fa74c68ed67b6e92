/*
 * Gives Protocol.JsonCallback a second name, MessageListener, which adds no members of its own.
 */
package unnamed

/** The request callback under the name the link rows use. */
object ApiMessages {
    interface MessageListener : Protocol.JsonCallback
}
