/*
 * Gives Protocol.JsonCallback a second name and adds no members.
 */
package unnamed

/** The request callback under the name the wallpaper loaders use. */
object Messages {
    interface MessageListener : Protocol.JsonCallback
}
